/*
 * Runs the background work that the startup listener schedules by calling each service's task
 * method once, directly, on rows the test inserts through jdbc. It covers the exception cache, the
 * job-log start counts and database size, the daily report mail, and the alert scan that mails and
 * texts a plan's contacts. Before each test a fresh GreenMail server starts, and mailParam points
 * a detached copy of the system parameters at it. The alert test opens its own ServerSocket on the
 * port from short-message.properties to act as the SMS gateway. ConfigServlet is driven with mock
 * POST requests, and SpringStopListener with context-closed events.
 */
package com.seltaza.moia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.jayway.jsonpath.JsonPath;
import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.pageModel.ExceptionInfo;
import com.seltaza.moia.service.impl.sms.DashBoardServiceImpl;
import com.seltaza.moia.service.impl.sms.ExceptionServiceImpl;
import com.seltaza.moia.service.impl.sms.LogJobServiceImpl;
import com.seltaza.moia.service.impl.sms.MailAndMessageServiceImpl;
import com.seltaza.moia.service.impl.sms.SysParamServiceImpl;
import com.seltaza.moia.web.servlet.ConfigServlet;
import com.seltaza.moia.web.servlet.SpringStartListener;
import com.seltaza.moia.web.servlet.SpringStopListener;

/**
 * What SpringStartListener starts (each task's service run once by the test, on its own status rows, with mail to
 * GreenMail and SMS to a gateway socket in the test), SpringStopListener's shutdown, and the install-time
 * ConfigServlet.
 */
public class StartupTasksTest extends ConsoleTestBase {

	/**
	 * The SMS gateway thread decodes the frame's length header and body with this charset and
	 * encodes its reply with it too.
	 */
	private static final Charset GBK = Charset.forName("GBK");

	/**
	 * Used to evict the parameter entity and to flush session changes before jdbc reads them back.
	 */
	@Autowired
	private SessionFactory sessionFactory;
	@Autowired
	private SysParamServiceImpl paramService;
	@Autowired
	private ExceptionServiceImpl ecpService;
	@Autowired
	private MailAndMessageServiceImpl mailService;
	@Autowired
	private DashBoardServiceImpl dashBoardService;
	@Autowired
	private LogJobServiceImpl logJobService;
	@Autowired
	private SpringStopListener stopListener;

	/**
	 * A new server per test, so each test counts only its own received messages.
	 */
	private GreenMail smtp;
	private File written;

	@Before
	public void startSmtp() {
		// Port 0 with dynamicPort lets GreenMail choose a free port, which mailParam reads back
		// through getSmtp().getPort().
		smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		smtp.start();
		// This account matches the user, password and sender address that mailParam sets, so the
		// services' SMTP login succeeds.
		smtp.setUser("alerts@h12.test", "alerts", "secret");
	}

	@After
	public void stopSmtp() {
		smtp.stop();
		if (written != null) {
			written.delete();
		}
	}

	@Test
	public void startupLoadsTheSystemParametersForTheTasks() {
		// The startup listener stored the parameter entity in the servlet context, and also stored
		// its page record count under the page-size attribute name.
		EnvSysParam sysParam = (EnvSysParam) wac.getServletContext().getAttribute("sysParam");
		assertEquals("moia", sysParam.getEnvName());
		assertEquals(sysParam.getPageRecNum(), wac.getServletContext().getAttribute(SpringStartListener.contextPageSizeName));
	}

	@Test
	public void theExceptionCacheHoldsFailedPlans() {
		// The node and plan-status rows must exist before cacheException runs, because
		// searchByPager reads the cache it builds, not the tables.
		nodes();
		planStatus(5001);
		ecpService.cacheException();
		// Only the single inserted instance H12PI may match, and it comes back with exception type
		// "1".
		List<?> rows = ecpService.searchByPager("1", "h12plan", "0", "0", 1, 10).getRows();
		assertEquals(1, rows.size());
		assertEquals("H12PI", ((ExceptionInfo) rows.get(0)).getObjInst());
		assertEquals("1", ((ExceptionInfo) rows.get(0)).getEcpType());
	}

	@Test
	public void theCountsFollowTheJobLogAndTheDatabaseSize() throws Exception {
		// Midnight today is used as the day passed to countStartEndJobs.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		int before = startCount(today.getTime()); // the dashboard's first look marks where the cache ends
		Thread.sleep(1100); // times have whole seconds: a job that started after the mark ...
		String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		jdbc.update("insert into T05_LOG_JOB (LOG_ID,JOB_NAME,START_TIME,END_TIME) values ('H12LOG','h12job',?,?)", now, now);
		Thread.sleep(1100); // ... and before the task's run
		// The task folds jobs logged since the dashboard's mark into the cached counts, so today's
		// total rises by exactly one.
		logJobService.cacheStartEndTimeCount();
		assertEquals(before + 1, startCount(today.getTime()));
		// a past day keeps its counts after today was shown
		Calendar yesterday = (Calendar) today.clone();
		yesterday.add(Calendar.DATE, -1);
		// A fixed time of day on the previous date keeps the row inside yesterday.
		String then = new SimpleDateFormat("yyyy/MM/dd 10:00:00").format(yesterday.getTime());
		jdbc.update("insert into T05_LOG_JOB (LOG_ID,JOB_NAME,START_TIME,END_TIME) values ('H12LOG2','h12job',?,?)", then, then);
		// Showing yesterday, then today, then yesterday again checks that caching today does not
		// overwrite another day's counts. Only H12LOG2 falls on yesterday, so the count is 1.
		startCount(yesterday.getTime());
		startCount(today.getTime());
		assertEquals(1, startCount(yesterday.getTime()));
		// cacheDbsUesed stores the size text under the "dbs" key, and that text ends with the
		// "(MB)" unit.
		dashBoardService.cacheDbsUesed();
		assertTrue(dashBoardService.getPnodeDiskDbs().get("dbs").endsWith("(MB)"));
	}

	@Test
	public void theDailyReportIsWrittenAndMailedAsAnAttachment() throws Exception {
		// Report 1's time point and interval are set so that startDailyReport builds the report
		// during this run.
		jdbc.update("update T02_DAILY_REPORT set TIME_POINT='00:00', TIME_INTE=60 where REPORT_ID='1'");
		String userId = user("h12mail@h12.test", "13800000000");
		// The notice row sends the report to the test user, which is why exactly one mail is
		// expected.
		jdbc.update("insert into T04_NOTICE_SEND (NOTICE_ID,NOTICE_TYPE,SEND_TYPE,USER_ID,EXT_COLUMN_1,EXT_COLUMN_2) "
				+ "values ('H12NOTE','1','1',?,0,0)", userId);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
		// The report is cached under the web app's dailyReport/cacheFile directory, named by
		// yesterday's yyyy-MM-dd date.
		written = new File("src/main/webapp/sms/dailyReport/cacheFile/" + date + ".xls");
		written.delete(); // a report already cached for yesterday is neither built nor mailed again

		// mailParam routes the report mail to this test's GreenMail server.
		dashBoardService.startDailyReport(mailParam());
		assertTrue(written.exists());
		MimeMessage[] mails = smtp.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("MoiaControl" + date + "调度日报", mails[0].getSubject());
		Multipart parts = (Multipart) mails[0].getContent();
		// Body part 0 holds the text and part 1 the attachment, named after the report file.
		assertEquals(date + ".xls", parts.getBodyPart(1).getFileName());
	}

	@Test
	public void theAlertScanMailsAndTextsThePlansContacts() throws Exception {
		nodes();
		planStatus(5001);
		String userId = user("h12mail@h12.test", "13800000000");
		String planNode = node("1", "h12plan");
		// The scan replaces the [PLAN_NAME], [JOB_NAME] and [ERR_MSG] tokens with the plan, job
		// and error message of the error-log row, as the subject and body checks below show.
		jdbc.update("insert into T04_MAIL_SEND (USER_ID,PLAN_NODE_ID,MAIL_TOPIC,MAIL_CONTENT) values (?,?,?,?)", userId, planNode,
				"[PLAN_NAME] failed", "[JOB_NAME]: [ERR_MSG]");
		jdbc.update("insert into T04_MSG_SEND (USER_ID,PLAN_NODE_ID,MSG_CONTENT) values (?,?,?)", userId, planNode,
				"[JOB_NAME] 失败");
		// Both send flags start at '0'. After the scan each one reads '2', as the final assertion
		// checks.
		jdbc.update("insert into T05_JOB_ERR_LOG (TASK_NODE_ID,SEQ_NODE_ID,PLAN_NODE_ID,PLAN_INST_NUM,JOB_NODE_ID,CREATE_TIME,"
				+ "DETAIL_STAT,ERR_MSG,JOB_DATE,JOB_STAT,MAIL_FAIL_NUM,MAIL_SEND_FLAG,MSG_FAIL_NUM,MSG_SEND_FLAG,REDO_TIMES,"
				+ "SEND_FLAG,START_TIME) values (?,'0',?,'H12PI',?,?,5001,'exit $1','20261201',5,0,'0',0,'0',0,'1',?)",
				node("2", "h12tn"), planNode, node("4", "h12job"),
				new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()), "2026-12-01 01:00:00");
		StringBuilder sms = new StringBuilder();
		// The socket is bound before startScan runs, so the service's connection finds a listener
		// waiting.
		try (ServerSocket gateway = new ServerSocket(smsPort())) {
			Thread t = new Thread(() -> {
				try (Socket s = gateway.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					// The gateway frame is an 8-byte GBK decimal length, a body of that many
					// bytes, and then one more byte. The test records "<end>" when that trailing
					// byte is 0xFF.
					byte[] head = new byte[8];
					in.readFully(head);
					byte[] body = new byte[Integer.parseInt(new String(head, GBK))];
					in.readFully(body);
					sms.append(new String(body, GBK)).append(in.read() == 0xFF ? "<end>" : "");
					// The reply is written back in GBK.
					s.getOutputStream().write("<stat>0</stat>".getBytes(GBK));
				} catch (Exception e) {
					// Any failure is appended to the text, so the assertion messages below show
					// it.
					sms.append(e);
				}
			});
			t.start();
			EnvSysParam param = mailParam();
			// Setting the message flag makes the scan send an SMS as well as a mail.
			param.setMsgFlag("1");
			param.setMusicFlag("1");
			mailService.startScan(param);
			// The wait is bounded to 10 seconds so a scan that never connects cannot hang the
			// test. The socket then closes with the try block.
			t.join(10000);
		}
		MimeMessage[] mails = smtp.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("h12plan failed", mails[0].getSubject());
		assertEquals("h12job: exit $1", ((Multipart) mails[0].getContent()).getBodyPart(0).getContent());
		assertEquals("h12mail@h12.test", mails[0].getAllRecipients()[0].toString());
		assertTrue(sms.toString(), sms.toString().startsWith("<message><mobile>13800000000</mobile><content>h12job 失败</content>"));
		assertTrue(sms.toString(), sms.toString().endsWith("<end>"));
		// The scan's flag updates are still in the Hibernate session, so they are flushed for the
		// jdbc query in the same transaction to see them.
		sessionFactory.getCurrentSession().flush();
		// This concatenates MAIL_SEND_FLAG and MSG_SEND_FLAG, so "22" means both were marked.
		assertEquals("22", jdbc.queryForObject("select concat(MAIL_SEND_FLAG,MSG_SEND_FLAG) from T05_JOB_ERR_LOG "
				+ "where PLAN_INST_NUM='H12PI'", String.class));
	}

	@Test
	public void configServletReadsWritesAndTestsTheConfiguration() throws Exception {
		File root = new File(ConfigServlet.class.getResource("/").toURI());
		File config = new File(root, "config.properties");
		if (!config.exists()) { // the servlet reads the file at the class path root, which under test is test-classes
			Files.copy(Paths.get(ConfigServlet.class.getResource("/config.properties").toURI()), config.toPath());
			// Recording the copy makes @After delete it, so later runs see the same starting
			// state.
			written = config;
		}
		// With alternating name and value arguments, post sends the "getConfig" type as given.
		String got = post("type", "getConfig").getContentAsString();
		assertEquals("读取应用配置成功!", JsonPath.read(got, "$.msg"));
		assertEquals("mysql", JsonPath.read(got, "$.obj['db.type']"));
		assertEquals("127.0.0.1", JsonPath.read(got, "$.obj.dbIp"));
		assertEquals("moia", JsonPath.read(got, "$.obj.dbName"));

		// setConfig returns the file as a download, and the checks below load that download rather
		// than the file on disk.
		MockHttpServletResponse set = post("type", "setConfig", "connection.type", "JDBC", "db.type", "mysql", "dbIp", "127.0.0.1",
				"dbPort", "3306", "dbName", "moia", "dataSource.username", "moia", "dataSource.password", "moia",
				"interfacePort", "57505", "rmiSevicePort", "57506", "isGmServer", "true", "zk.connect.string", "127.0.0.1:2181");
		assertEquals("attachment; filename=config.properties", set.getHeader("Content-disposition"));
		Properties download = new Properties();
		download.load(new ByteArrayInputStream(set.getContentAsByteArray()));
		assertEquals("jdbc:mysql://127.0.0.1:3306/moia", download.getProperty("dataSource.url"));
		assertEquals("true", download.getProperty("isGmServer"));
		assertEquals("false", download.getProperty("dataSource.password.encrypt"));

		// As a single string, post splits this form on '&' and '=' and adds type=dbConnTest
		// itself.
		String db = "connection.type=JDBC&db.type=mysql&dbIp=127.0.0.1&dbPort=3306&dbName=moia&dataSource.username=moia";
		assertEquals("连接测试成功", JsonPath.read(post(db + "&dataSource.password=moia").getContentAsString(), "$.obj"));
		assertEquals("失败!", JsonPath.read(post(db + "&dataSource.password=wrong").getContentAsString(), "$.msg"));
		// The missing IP, the unsupported database type and the missing JNDI name each come back
		// as their own message in obj.
		assertEquals("数据库IP地址不能为空！", JsonPath.read(post("type", "dbConnTest", "connection.type", "JDBC", "db.type", "mysql")
				.getContentAsString(), "$.obj"));
		assertEquals("数据库类型错误！", JsonPath.read(post(db.replace("mysql", "sybase") + "&dataSource.password=moia")
				.getContentAsString(), "$.obj"));
		assertEquals("jndi名不能为空！", JsonPath.read(post("type", "dbConnTest", "connection.type", "JNDI").getContentAsString(),
				"$.obj"));
	}

	@Test
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public void shutdownClosesThePoolAndTheTasks() throws Exception {
		// Executor is a static field on SpringStartListener, so it is read from the class rather
		// than from an instance.
		ScheduledExecutorService tasks = (ScheduledExecutorService) ReflectionTestUtils.getField(SpringStartListener.class,
				"Executor");
		// Running a query first makes sure the pool is registered before shutdown.
		assertEquals(1, (int) jdbc.queryForObject("select 1", Integer.class));
		stopListener.onApplicationEvent(new ContextClosedEvent(wac)); // the MVC context's close leaves the pool
		assertTrue(ProxoolFacade.getAliases().length > 0);
		stopListener.onApplicationEvent(new ContextClosedEvent(wac.getParent()));
		// Only the close event for the parent context shut down the executor and removed every
		// pool alias.
		assertTrue(tasks.isShutdown());
		assertEquals(0, ProxoolFacade.getAliases().length);
		// the next connection registers the pool again for the other tests
		assertEquals(1, (int) jdbc.queryForObject("select 1", Integer.class));
	}

	// ---------------------------------------------------------------- helpers

	/** The mail settings of the system parameters, pointed at the test's SMTP server (no SSL). */
	private EnvSysParam mailParam() {
		EnvSysParam param = paramService.searchById();
		// Evicting the entity detaches it, so the setters below change only this copy and are not
		// flushed to the parameter row.
		sessionFactory.getCurrentSession().evict(param);
		param.setMailFlag("1");
		param.setMailServer("127.0.0.1");
		param.setMailPort(smtp.getSmtp().getPort());
		param.setMailUser("alerts");
		param.setMailPwd("secret");
		param.setMailAddr("alerts@h12.test");
		param.setValdateFlag("1");
		return param;
	}

	/**
	 * The row has a fixed USER_ID, and that id is returned for use in the notice and send tables.
	 */
	private String user(String email, String mobile) {
		jdbc.update("insert into T02_SMS_USER (USER_ID,LOGIN_NAME,LOGIN_PWD,USER_NAME,USER_STATUS,USER_TYPE,ORG_CODE,USER_EMAIL,"
				+ "USER_MOBILE) values ('H12MAIL','h12mail','x','h12mail','1','1','',?,?)", email, mobile);
		return "H12MAIL";
	}

	/** Plan h12plan with task node h12tn and job h12job, as the definitions leave them. */
	private void nodes() {
		jdbc.update("insert into T02_SMS_ORG (ORG_ID,ORG_CODE,ORG_NAME) values ('H12ORG','h12o1','H12ORG')");
		jdbc.update("insert into T04_PLAN_INFO (PLAN_ID,PLAN_NAME,PLAN_TYPE,ORG_CODE,PLAN_PRI,AVB_FLAG,CREATE_USER,"
				+ "EXT_COLUMN_1,EXT_COLUMN_2) values ('H12PLAN','h12plan','2','h12o1',1,'1','0',0,0)");
		// Each entry gives OBJ_TYPE, NODE_NAME and OBJ_ID, and the node id is "N" plus the object
		// id. node() later finds them by type and name.
		for (String[] n : new String[][] { { "1", "h12plan", "H12PLAN" }, { "2", "h12tn", "H12TASK" }, { "4", "h12job", "H12JOB" } }) {
			jdbc.update("insert into T04_NODE_INFO (NODE_ID,NODE_NAME,OBJ_TYPE,OBJ_ID,CREATE_USER) values (?,?,?,?,'admin')",
					"N" + n[2], n[1], n[0], n[2]);
		}
	}

	private String node(String type, String name) {
		// queryForObject expects exactly one row, so nodes() must have run first.
		return jdbc.queryForObject("select NODE_ID from T04_NODE_INFO where OBJ_TYPE=? and NODE_NAME=?", String.class, type, name);
	}

	private void planStatus(int detailStat) {
		// The plan instance H12PI is fixed, and the detail status comes from the caller.
		jdbc.update("insert into T05_PLAN_STAT (PLAN_INST_NUM,NODE_ID,PLAN_ID,BATCH_NUM,DEAL_JOB,DETAIL_STAT,END_TIME,FAIL_JOB,"
				+ "ORG_CODE,PLAN_DATE,PLAN_STAT,RUN_TIME,START_TIME,SUCC_JOB,UNDO_JOB,WAIT_JOB) values "
				+ "('H12PI',?,'H12PLAN',1,0,?,'',1,'h12o1','20261201',5,0,'2026-12-01 01:00:00',0,0,0)", node("1", "h12plan"),
				detailStat);
	}

	@SuppressWarnings("unchecked")
	private int startCount(Date day) throws Exception {
		int n = 0;
		// countStartEndJobs is asked for 1440-minute slots, and the second column of every slot is
		// summed. For example, slots ending in "2" and "1" give 3.
		for (String[] slot : (List<String[]>) logJobService.countStartEndJobs(day, 1440).get("jobStartEndCount")) {
			n += Integer.parseInt(slot[1]);
		}
		return n;
	}

	/** The SMS gateway's port, from short-message.properties on the class path. */
	private int smsPort() throws Exception {
		Properties p = new Properties();
		try (InputStream in = getClass().getResourceAsStream("/short-message.properties")) {
			p.load(in);
		}
		// The "port" entry must be present and numeric, or parseInt throws.
		return Integer.parseInt(p.getProperty("port"));
	}

	private MockHttpServletResponse post(String... form) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(wac.getServletContext(), "POST", "/moia/configServlet");
		// A single argument is read as an a=b&c=d string and always gets type=dbConnTest. Any
		// other count is read as name, value pairs.
		if (form.length == 1) {
			for (String pair : form[0].split("&")) {
				request.addParameter(pair.split("=")[0], pair.split("=")[1]);
			}
			request.addParameter("type", "dbConnTest");
		} else {
			for (int i = 0; i < form.length; i += 2) {
				request.addParameter(form[i], form[i + 1]);
			}
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The encoding is set to UTF-8 so getContentAsString decodes the Chinese messages
		// correctly.
		response.setCharacterEncoding(StandardCharsets.UTF_8.name());
		// A new servlet is created for each request, and service dispatches on the request method
		// to its POST handling.
		new ConfigServlet().service(request, response);
		return response;
	}
}

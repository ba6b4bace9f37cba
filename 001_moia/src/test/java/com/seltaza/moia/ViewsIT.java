/*
 * Drives the running console over HTTP: before each test, logIn clears and reseeds a licence row,
 * a node row and a function row through direct JDBC, then logs in as admin and keeps the session
 * cookie. removeRows deletes the same rows again after each test. open asserts a full 200 page and
 * follows redirects. request does not follow them and returns the status with Location or body,
 * plus the cookie. The tests cover the session and role checks, the GM sign-on and logout, every
 * menu URL in db/seed.sql plus NAMED, every mapping in VIEWS, and the attribute values listed in
 * SHOWN.
 */
package com.seltaza.moia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.seltaza.moia.util.EncryptAES;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Every view-returning mapping, opened after a login on the running console (the build starts Jetty on
 * jetty.port around the integration tests): each renders its JSP, and the screens that show what their
 * handler sets show it.
 */
public class ViewsIT {

	/**
	 * The port comes from the jetty.port system property the build passes, falling back to 8080.
	 */
	private static final String BASE = "http://127.0.0.1:" + System.getProperty("jetty.port", "8080") + "/moia";

	/**
	 * Used only by the direct JDBC helpers, which share the account and password moia.
	 */
	private static final String DB = "jdbc:mysql://127.0.0.1:3306/moia";

	/** The view-returning mappings, with the parameters their handlers read. */
	private static final String[] VIEWS = {
			"/userController/useradd.action", "/userController/pwdmodify.action", "/userController/userrole.action",
			"/userController/userroleadd.action", "/userController/newuserplanadd.action",
			"/userController/newusertaskadd.action", "/userController/newtaskuseradd.action",
			"/userController/newplanuseradd.action", "/userController/userRoleDialog.action",
			"/userController/usertask.action", "/userController/userplan.action", "/userController/edituser.action",
			"/userController/usertab.action", "/userController/taskrule.action", "/userController/planrule.action",
			"/CountPlanController/countplanadd.action",
			"/excelController/excellist.action?fileName=demo.xls&fileType=1",
			"/excelController/excellist.action?fileName=demo.xls&fileType=2",
			"/excelController/excellist.action?fileName=demo.xls&fileType=3",
			"/excelController/excellist.action?fileName=demo.xls&fileType=4",
			"/excelController/excellist.action?fileName=demo.xls&fileType=5",
			"/excelController/exportlist.action?exportfileType=1",
			"/excelController/exportlist.action?exportfileType=2",
			"/excelController/exportlist.action?exportfileType=3",
			"/excelController/exportlist.action?exportfileType=4",
			"/excelController/exportlist.action?exportfileType=5",
			"/orgController/open.action", "/orgController/add.action", "/orgController/edit.action",
			"/pubcodeController/open.action", "/pubcodeController/add.action", "/pubcodeController/edit.action",
			"/appSysController/appSysInfo.action", "/appSysController/appSysStatusConf.action?sysId=SYS1",
			"/appSysController/appSysObjConf.action?sysId=SYS1",
			"/appSysController/addSendObjInfo.action?sysId=SYS1",
			"/caleController/caleclass.action", "/caleController/calefmtlist.action",
			"/caleController/calefmt.action",
			"/dashBoardController/sysViewSet.action", "/dashBoardController/noStatistics.action",
			"/dashBoardController/countPlanSet.action",
			"/etlController/open.action", "/etlController/add.action", "/etlController/edit.action",
			"/evtController/evtinfo.action", "/evtController/evtsend.action?type=1",
			"/evtController/evtsend.action?type=2",
			"/jobinfoController/jobpara.action", "/jobinfoController/jobParaInfoPage.action?funcId=F1",
			"/jobinfoController/jobStatus.action",
			"/planController/sendMsg.action", "/planController/sendMail.action", "/planController/planinfo.action",
			"/planController/addSendMsg.action?planNodeId=P1", "/planController/addSendMail.action?planNodeId=P1",
			"/planController/planpara.action", "/planController/planevttrig.action",
			"/planController/planevttrigadd.action", "/planController/planevtrela.action",
			"/planController/planevtrelaadd.action", "/planController/planevtrelaedit.action",
			"/planController/planSendMailConfig.action", "/planController/planSendSmgConfig.action",
			"/planController/planevtsrc.action", "/planController/planevtsrcedit.action",
			"/planController/flowConfig.action?planId=P1&planName=demo&operType=1",
			"/planController/contactsPerson.action", "/planController/planContactsAdd.action",
			"/planMonitorController/planFlowMon.action?planId=P1&planInstNum=1&planStat=0&objName=demo",
			"/planMonitorController/planFlowMonPub.action?planId=P1&planInstNum=1&planStat=0&objName=demo",
			"/planMonitorController/taskFlowMon.action?seqId=0&planId=P1&taskId=T1&taskNodeId=N1&taskInstNum=1&planInstNum=1&objStat=0&objName=demo&scrHeight=600&scrWidth=800",
			"/planMonitorController/taskFlowMonPub.action?seqId=0&planId=P1&taskId=T1&taskNodeId=N1&taskInstNum=1&planInstNum=1&objStat=0&objName=demo&scrHeight=600&scrWidth=800",
			"/planMonitorController/planTrigStat.action", "/planMonitorController/planstatContactsPerson.action",
			"/planMonitorController/planStatusCount.action?planStat=1",
			"/pndController/open.action", "/pndController/resList.action", "/pndController/edit.action",
			"/pndController/edit2.action", "/pndController/addNoAgentJsp.action", "/pndController/edit3.action",
			"/redisController/redisInfo.action",
			"/retController/retadd.action", "/retController/editret.action?classId=C001&className=demo",
			"/retController/retpara.action",
			"/cmdController/initChoseRedo.action?objType=3&objId=J1&nodeId=N1&defalutDate=2024-01-01",
			"/cmdController/relationResetdo.action",
			"/cmdController/initPresetPara.action?objType=3&objId=J1&objStat=0&nodeId=N1&taskNodeId=N1&instNum=1&planInstNum=1",
			"/cmdController/jobsuccdo.action", "/cmdController/planredo.action",
			"/cmdController/interruptdialog.action", "/cmdController/sendMailCmd.action",
			"/cmdController/sendMsgCmd.action", "/cmdController/changePlanDate.action",
			"/statusJobController/jobStatusCount.action?jobStat=1",
			"/sysParamController/open.action", "/sysParamController/sendMail.action",
			"/sysParamController/sendMess.action",
			"/taskController/taskinfo.action", "/taskController/taskpara.action",
			"/taskController/taskparaadd.action",
			"/taskController/getTask.action?taskId=T1&taskName=demo&operType=1",
			"/taskController/taskSeqConfig.action?taskId=T1&objId=S1&objName=demo&seqLevel=2&operType=1",
			"/varInfoController/varadd.action", "/varInfoController/varedit.action",
			"/viewController/getUserView.action", "/viewController/getSysView.action",
			"/viewController/sysViewMon.action", "/viewController/userViewMon.action",
			"/viewController/getPlanGroupView.action",
	};

	/** The pages the code names as menu URLs: the GM menus (EmDataServiceImpl) and the licence-shown ones (MenuServiceImpl). */
	private static final String[] NAMED = { "/admin/userList.jsp", "/admin/roleManage.jsp", "/sms/env/envList.jsp",
			"/sms/sysmng/licenseMgr.jsp", "/sms/monitor/planInit.jsp", "/sms/monitor/planStateList.jsp",
			"/sms/monitor/statusJobList.jsp", "/sms/monitor/statusGlobalPlanList.jsp", "/sms/monitor/statusFileList.jsp",
			"/sms/monitor/statusEvtList.jsp", "/sms/monitor/logPlanList.jsp", "/sms/monitor/logTaskList.jsp",
			"/sms/monitor/logJobList.jsp", "/sms/monitor/pnodeStateList.jsp", "/sms/monitor/cntList.jsp",
			"/sms/conf/programInfoList.jsp", "/sms/plan/planlist.jsp", "/sms/task/tasklist.jsp", "/sms/job/joblist.jsp",
			"/sms/excel/excelDownload.jsp", "/sms/excel/excelExport.jsp" };

	/** Form screens, one per family, and what each shows of its handler's attributes (rows set up below). */
	private static final String[][] SHOWN = {
			{ "/planController/addSendMail.action?planNodeId=IT-PN9", "value=\"IT-PN9\"" },
			{ "/appSysController/addSendObjInfo.action?sysId=IT-SYS9", "value=\"IT-SYS9\"" },
			{ "/cmdController/initChoseRedo.action?objType=3&objId=J1&nodeId=N1&defalutDate=2031-02-03",
					"value=\"2031-02-03\"", "<option value=\"ITPND9\">it-node9</option>" },
			{ "/retController/editret.action?classId=IT01&className=itclass", "value=\"itclass\"", "disabled" },
			{ "/excelController/excellist.action?fileName=it9.xls&fileType=2", "value=\"it9.xls\"" },
			{ "/excelController/excellist.action?fileType=8", "name=\"file_type\" value=\"8\"", "fileCode=Cale" },
			{ "/jobinfoController/jobParaInfoPage.action?funcId=ITFUNC9", "ITFUNC9 it-func9 9 it func desc" },
			{ "/taskController/getTask.action?taskId=IT-T9&taskName=itTask&operType=1", "taskId: IT-T9", "itTask任务配置" },
			{ "/viewController/getPlanGroupView.action", "userId: 0", "计划组视图配置" } };

	/**
	 * The admin session as "name=value", sent with every open call.
	 */
	private String cookie;

	/**
	 * Each call opens its own connection with the JDBC default auto-commit, so the rows are
	 * visible to the server at once.
	 */
	private static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(DB, "moia", "moia"); Statement st = c.createStatement()) {
			for (String s : statements) {
				st.executeUpdate(s);
			}
		}
	}

	@Before
	public void logIn() throws Exception {
		// Clearing first means rows left by an aborted run cannot make the inserts fail on
		// duplicate keys.
		removeRows();
		// Each row carries an id removeRows deletes by: AUTH_USER views-it, ITPND9 and ITFUNC9.
		sql("insert into T02_SMS_LICENSE_MNG (PRD_VER,PRD_NAME,AUTH_USER,LIC_TYPE,MAX_PNODE,EXPIRE_DATE,LIC_STAT,LEFT_DAYES)"
				+ " values ('1.0','moia','views-it','O',10,'2099-12-31',0,100)",
				"insert into T02_PNODE_INFO (PNODE_ID,PNODE_NAME,PNODE_ROLE,IP_ADDR) values ('ITPND9','it-node9','0','127.0.0.1')",
				"insert into T03_FUNC_INFO (FUNC_ID,FUNC_NAME,FUNC_TYPE,FUNC_DESC,BAG_ID) values ('ITFUNC9','it-func9','9','it func desc','ITBAG9')");
		String[] login = request("/login.action", null, "loginName=admin&loginPwd=21232f297a57a5a743894a0e4a801fc3");
		// A good login answers with a redirect to home.jsp; anything else fails with the status
		// line as the message.
		assertTrue(login[0], login[0].startsWith("302 ") && login[0].contains("home.jsp"));
		cookie = login[1];
	}

	@After
	public void removeRows() throws Exception {
		sql("delete from T02_SMS_LICENSE_MNG where AUTH_USER='views-it'", "delete from T02_PNODE_INFO where PNODE_ID='ITPND9'",
				"delete from T03_FUNC_INFO where FUNC_ID='ITFUNC9'");
	}

	/** The page, or a message naming the URL and status when it does not render. */
	private String open(String url) throws Exception {
		// HttpURLConnection follows redirects by default, so a bounce to the login page ends as a
		// 200; everyMenuLeaf checks the page title for that reason.
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + url).openConnection();
		c.setRequestProperty("Cookie", cookie);
		int status = c.getResponseCode();
		String page = body(c, status);
		assertEquals(url + "\n" + page, 200, status);
		// The closing tag shows the JSP rendered to the end instead of stopping at an error part
		// way through.
		assertTrue(url + "\n" + page, page.contains("</html>"));
		return page;
	}

	/** The response body, of an error too. */
	private static String body(HttpURLConnection c, int status) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// For 400 and above the body is on the error stream, which can be null; try-with-resources
		// skips closing a null resource.
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			byte[] buf = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
		}
		return body.toString("UTF-8");
	}

	/** A request without a cookie, or with the given one: status and Location or body. */
	private static String[] request(String url, String cookie, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + url).openConnection();
		// Redirects are not followed so a 302 and its Location reach the caller.
		c.setInstanceFollowRedirects(false);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (form != null) {
			// Writing a body makes the request a POST carrying the form.
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = c.getResponseCode();
		String cookieSet = c.getHeaderField("Set-Cookie");
		String body = body(c, status);
		// The first element is e.g. "302 " plus the Location for a redirect, or "403 " plus the
		// page otherwise. The second is the new cookie cut at its first ';', or the passed one
		// when none is set.
		return new String[] { status + " " + (status == 302 ? c.getHeaderField("Location") : body),
				cookieSet == null ? cookie : cookieSet.split(";")[0] };
	}

	@Test
	public void theSessionCheckSendsStrangersToTheLoginAndHoldsMenusToRoles() throws Exception {
		// Without a cookie, a data request and a form post both end in a redirect to the login
		// page.
		assertTrue(request("/userController/datagrid.action?page=1&rows=20", null, null)[0].endsWith("/login.jsp"));
		assertTrue(request("/orgController/addOrg.action", null, "orgCode=ITX9&orgName=itx9")[0].endsWith("/login.jsp"));
		// The rejected post must not have created the organisation.
		try (Connection c = DriverManager.getConnection(DB, "moia", "moia"); Statement st = c.createStatement();
				java.sql.ResultSet rs = st.executeQuery("select count(*) from T02_SMS_ORG where ORG_CODE='ITX9'")) {
			rs.next();
			assertEquals(0, rs.getInt(1));
		}
		// The new user's role is granted menus '1' and '13', and the rest of the test checks what
		// those grants let it open.
		sql("insert into T02_SMS_USER (USER_ID,LOGIN_NAME,LOGIN_PWD,USER_STATUS) values ('ITU9','it-u9','21232f297a57a5a743894a0e4a801fc3','1')",
				"insert into T02_SMS_ROLE (ROLE_ID,ROLE_NAME) values ('ITR9','it-r9')",
				"insert into T02_SMS_ROLE_MENU (ROLE_ID,MENU_ID) values ('ITR9','1'),('ITR9','13')",
				"insert into T02_SMS_USER_ROLE (USER_ID,ROLE_ID) values ('ITU9','ITR9')");
		try {
			String user = request("/login.action", null, "loginName=it-u9&loginPwd=21232f297a57a5a743894a0e4a801fc3")[1];
			// A query string on the same URL is still refused.
			assertEquals("403", request("/orgController/open.action", user, null)[0].substring(0, 3));
			assertEquals("403", request("/orgController/open.action?x=1", user, null)[0].substring(0, 3));
			// Registers GM id it-gm8 for the limited user, so the emId request below is refused
			// just as the user's own session is.
			String name = java.net.URLEncoder.encode(EncryptAES.encrypt("it-u9", "AES_KEY_PLACEHOLDER"), "UTF-8");
			assertTrue(request("/emRegister.action", null, "emId=it-gm8&name=" + name)[0].contains("登陆成功"));
			assertEquals("403", request("/orgController/open.action?emId=it-gm8", null, null)[0].substring(0, 3));
			// The page the role does grant answers 200, and admin's session still opens the
			// refused one.
			assertEquals("200", request("/sysParamController/open.action", user, null)[0].substring(0, 3));
			assertEquals("200", request("/orgController/open.action", cookie, null)[0].substring(0, 3));
		} finally {
			// The user, role, grants and link are removed even when an assertion fails.
			sql("delete from T02_SMS_USER_ROLE where USER_ID='ITU9'", "delete from T02_SMS_ROLE_MENU where ROLE_ID='ITR9'",
					"delete from T02_SMS_ROLE where ROLE_ID='ITR9'", "delete from T02_SMS_USER where USER_ID='ITU9'");
		}
	}

	@Test
	public void aGmSignOnOpensTheConsoleUntilTheGmLogsOut() throws Exception {
		String name = java.net.URLEncoder.encode(EncryptAES.encrypt("admin", "AES_KEY_PLACEHOLDER"), "UTF-8");
		assertTrue(request("/emRegister.action", null, "emId=it-gm9&name=" + name)[0].contains("登陆成功"));
		// Opening home.jsp with the registered GM id logs the GM in as admin and hands back a
		// session cookie.
		String[] home = request("/home.jsp?emId=it-gm9", null, null);
		assertTrue(home[0], home[0].startsWith("200") && home[0].contains("admin"));
		assertTrue(request("/home.jsp", home[1], null)[0].startsWith("200"));
		assertTrue(request("/userController/get4Mapping.action", null, null)[0].contains("admin"));
		// 在环境内注销后GM再打开：已结束的会话放开，重新登录
		assertTrue(request("/login.action", home[1], null)[0].endsWith("login.jsp"));
		home = request("/home.jsp?emId=it-gm9", null, null);
		assertTrue(home[0], home[0].startsWith("200") && home[0].contains("admin"));
		// Passing the GM id as sid ends the GM sign-on and answers "done"; after it, neither the
		// old session nor the GM id opens home.jsp.
		assertEquals("200 done", request("/login.action?sid=it-gm9", null, null)[0]);
		assertTrue(request("/home.jsp", home[1], null)[0].endsWith("/login.jsp"));
		assertTrue(request("/home.jsp?emId=it-gm9", null, null)[0].endsWith("/login.jsp"));
	}

	@Test
	public void everyMenuLeafOfTheSeedAndEveryNamedPageOpens() throws Exception {
		// The seed file is read relative to the working directory.
		String seed = new String(Files.readAllBytes(Paths.get("db/seed.sql")), StandardCharsets.UTF_8);
		int menus = seed.indexOf("insert into T02_SMS_MENU");
		// Only the first T02_SMS_MENU insert, up to its ';', is scanned; every single-quoted value
		// starting with '/' counts as a menu URL, e.g. '/sms/plan/planlist.jsp'.
		Matcher url = Pattern.compile("'(/[^']+)'").matcher(seed.substring(menus, seed.indexOf(";", menus)));
		List<String> urls = new ArrayList<String>(Arrays.asList(NAMED));
		while (url.find()) {
			urls.add(url.group(1));
		}
		for (String u : urls) {
			// open has already followed any redirect, so a lost session shows up as the login
			// page's title.
			assertFalse(u, open(u).contains("<title>moia - login</title>"));
		}
	}

	@Test
	public void everyViewRenders() throws Exception {
		// The first mapping that does not render stops the test, with its URL and page in the
		// message.
		for (String url : VIEWS) {
			open(url);
		}
	}

	@Test
	public void formScreensShowTheirHandlersAttributes() throws Exception {
		// The first element is the URL and every later one must appear in its page; e.g. the
		// ITPND9 option comes from the node row logIn inserts.
		for (String[] s : SHOWN) {
			String page = open(s[0]);
			for (int i = 1; i < s.length; i++) {
				assertTrue(s[0] + " shows " + s[i] + "\n" + page, page.contains(s[i]));
			}
		}
	}
}

/*
 * Exercises the remote interfaces against the test's Spring context. REST requests are built as
 * mock servlet requests and passed straight to a Jersey ServletContainer that is initialised once
 * with RestfulApplication. RMI calls go through a Spring proxy to the exported service on the
 * configured port, and the console-to-console sign-on runs through emRegister and login.action.
 * Where a call reaches the scheduler, a local ServerSocket stands in for it: scheduler() registers
 * it as a main node, records each framed body in received and answers with frames built by the
 * current reply function. Most tests call define() first, then runStatus() to write run-state rows
 * directly before querying or intervening. flush and sync keep JDBC and Hibernate in step, and
 * removeWhatRmiCommitted deletes what RMI committed outside the test transaction.
 */
package com.seltaza.moia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.io.IOUtils;
import org.glassfish.jersey.servlet.ServletContainer;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.remoting.rmi.RmiProxyFactoryBean;
import org.springframework.test.context.transaction.AfterTransaction;

import com.jayway.jsonpath.JsonPath;
import com.seltaza.moia.model.em.UserMapping;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.EmHolder;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.ConfigData;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.InitData;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.JobQuery;
import com.seltaza.moia.remote.bean.OrgInfo;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.RoleInfo;
import com.seltaza.moia.remote.rest.RestfulApplication;
import com.seltaza.moia.remote.rmi.IRMIService;
import com.seltaza.moia.service.impl.sms.ExceptionServiceImpl;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.sun.net.httpserver.HttpServer;

/**
 * The remote APIs: REST through the war's Jersey servlet (RestfulApplication, RestAuthFilter, the Spring
 * RestServiceImpl) on the test's Spring context, the scheduler played by a socket in the test; RMI through the
 * exported RMIService looked up on localhost; and the sign-on a GM console makes into this console.
 */
public class RemoteApiTest extends ConsoleTestBase {

	/**
	 * Static, so the container is built once and reused by every test in the class. startJersey
	 * initialises it on first use with the servlet context of the test's web application context.
	 */
	private static ServletContainer jersey;

	/** The plan instance the status rows describe. */
	private static final String INSTANCE = "'planDate':'20261201','orgName':'H12ORG','batchNum':1";

	/**
	 * Used to flush and clear the current Hibernate session around direct JDBC reads and writes,
	 * and before calling the service directly.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	@Autowired
	private ExceptionServiceImpl ecpService;

	@Autowired
	private UserServiceImpl userService;

	/**
	 * Called directly, bypassing REST, to append a batch and to validate the admin user.
	 */
	@Autowired
	private RemoteServiceImpl remoteService;

	/** rmiSevicePort of config.properties, or the system property that overrides it */
	private final int rmiPort = Integer.getInteger("rmiSevicePort",
			Integer.parseInt(java.util.ResourceBundle.getBundle("config").getString("rmiSevicePort")));

	/** Bodies the scheduler stand-in received, and the stand-in itself. */
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Set by the first scheduler() call in a test and closed by stopScheduler. It stays null in
	 * tests that never reach the scheduler.
	 */
	private ServerSocket scheduler;
	/**
	 * Volatile because the accept thread reads it while the test thread swaps it between calls.
	 */
	private volatile Function<String, String> reply;

	@Before
	public void startJersey() throws Exception {
		if (jersey == null) {
			MockServletConfig config = new MockServletConfig(wac.getServletContext(), "jersey");
			// Names the JAX-RS application class through the standard init parameter, so Jersey
			// builds its resources and filters from it.
			config.addInitParameter("javax.ws.rs.Application", RestfulApplication.class.getName());
			jersey = new ServletContainer();
			jersey.init(config);
		}
	}

	@After
	public void stopScheduler() throws IOException {
		if (scheduler != null) {
			// Closing the socket makes the blocked accept throw, and the loop then ends because
			// the server reports itself closed.
			scheduler.close();
		}
	}

	// ---------------------------------------------------------------- REST

	@Test
	public void restChecksBasicAuthAgainstTheStoredPasswordButNotForTheAppDownload() throws Exception {
		// Missing credentials and a wrong password both get 401. With admin:admin, the service
		// answers the missing organisation inside a 200 JSON reply instead.
		assertEquals(401, sendRest("POST", "getOrgInfo", null, "orgName", "x").getStatus());
		assertEquals(401, sendRest("POST", "getOrgInfo", "admin:wrong", "orgName", "x").getStatus());
		assertEquals("查询机构信息:机构[x]不存在!", JsonPath.read(rest("getOrgInfo", "orgName", "x"), "$.describe"));
		// no package published: the empty apk in the web root answers so, without credentials
		MockHttpServletResponse download = sendRest("GET", "app_download", null);
		assertEquals(200, download.getStatus());
		assertEquals("文件不存在", JsonPath.read(body(download), "$.describe"));
	}

	@Test
	public void definitionsAreAppendedQueriedAndRemoved() throws Exception {
		define();
		// Each query reads back one value that define() wrote, for example redoTimes 2 of h12ret,
		// globalLimit 3 of h12ind and the first calendar rule MON.
		assertEquals("h12o1", JsonPath.read(rest("getOrgInfo", "orgName", "H12ORG"), "$.result.orgCode"));
		assertEquals("MON", JsonPath.read(rest("getCaleInfo", "caleName", "h12cal"), "$.result.caleRules[0].dateFmt"));
		assertEquals(2, (int) JsonPath.read(rest("getRetCalssInfo", "retName", "h12ret"), "$.result.redoTimes"));
		assertEquals("/bin/true", JsonPath.read(rest("getProgram", "programName", "h12prog"), "$.result.localName"));
		assertEquals("v", JsonPath.read(rest("getPlanInfo", "planName", "h12plan"), "$.result.params[0].paramVal"));
		// h12tn2's flow relation names h12tn as its predecessor, and the dotted sequence name made
		// h12seqB belong to h12task.
		assertEquals("h12tn", JsonPath.read(rest("getTaskNode", "taskNodeName", "h12tn2"), "$.result.flowRlas[0].objName"));
		assertEquals("h12task", JsonPath.read(rest("getSeqNode", "seqNodeName", "h12seqB"), "$.result.taskName"));
		assertEquals("h12prog", JsonPath.read(rest("getJobNode", "jobNodeName", "h12job"), "$.result.funcName"));
		assertEquals("h12plan", JsonPath.read(rest("getCtrNode", "ctrNodeName", "h12ctr"), "$.result.planName"));
		assertEquals("127.0.0.1", JsonPath.read(rest("getDbsInfo", "dbName", "h12db"), "$.result.dbsIpAddr"));
		assertEquals(3, (int) JsonPath.read(rest("getIndepInfo", "indepName", "h12ind"), "$.result.globalLimit"));
		assertEquals("d", JsonPath.read(rest("getDomainInfo", "domainName", "h12dom"), "$.result.domainDesc"));
		// The same event appears as an event source of h12tn and as an event relation of h12tn2.
		// The data event lists its first file.
		assertEquals("h12evt", JsonPath.read(rest("getTaskNode", "taskNodeName", "h12tn"), "$.result.evtSrcs[0].evtName"));
		assertEquals("h12evt", JsonPath.read(rest("getTaskNode", "taskNodeName", "h12tn2"), "$.result.evtRlas[0].evtName"));
		assertEquals("/tmp/h12a.dat", JsonPath.read(rest("getEvtGlobInfos", "evtName", "h12evtD"), "$.result.dataEvtSrc[0].dataName"));
		// an organisation keeps its code
		assertEquals("机构信息配置:机构号(当前：h12oX|原：h12o1)不能修改！", JsonPath.read(
				rest("cfgOrgInfo", "orgs", "[{'orgCode':'h12oX','orgName':'H12ORG'}]"), "$.describe"));
		// one batch (RMI config, Excel) giving a control node's name to a job of a task
		CtrNode ctr = new CtrNode();
		// The control's fields mirror those given to cfgCtrNode, and the job reuses the control's
		// name inside task h12task.
		ctr.setPlanName("h12plan");
		ctr.setCtrName("h12ctr");
		ctr.setCtrType("1");
		ctr.setOrgName("0");
		ctr.setCurDate("0");
		ctr.setAvbFlag("1");
		JobNode job = new JobNode();
		job.setTaskName("h12task");
		job.setJobName("h12ctr");
		ConfigData batch = new ConfigData();
		batch.setCtrNodeList(Arrays.asList(ctr));
		batch.setJobNodeList(Arrays.asList(job));
		// Clearing the Hibernate session detaches the entities the REST calls left in it before
		// the service runs in the same session.
		sessionFactory.getCurrentSession().clear();
		try {
			// validateUser supplies the user argument. The batch must throw BiException, so
			// reaching fail means the name clash went unnoticed.
			remoteService.appendConfigData(batch, remoteService.validateUser("admin", "admin"));
			fail();
		} catch (BiException e) {
			assertEquals("作业节点名称[h12ctr]已在其它任务中使用!", e.getDescribe());
		} finally {
			// RemoteCache.clear runs on both paths, so later calls in the test start from an empty
			// cache.
			RemoteCache.clear();
		}

		// Removal runs from dependents to what they reference: links, event sources and data
		// sources, then jobs, sequences (child h12seqB before h12seqA), the control, task nodes,
		// tasks and plans, then programs and resources, and the organisation last.
		ok("delFlowrla", "flowKeys", "[{'srcType':'2','srcName':'h12tn','desType':'2','desName':'h12tn2'}]");
		ok("delEvtrla", "evtKeys", "[{'nodeType':'2','nodeName':'h12tn2','evtName':'h12evt'}]");
		ok("delEvtsrc", "evtKeys", "[{'nodeType':'2','nodeName':'h12tn','evtName':'h12evt'}]");
		ok("delDataEvtSrc", "dataEvtSrcs", "[{'evtName':'h12evtD','dataName':'/tmp/h12a.dat'}]");
		ok("delJob", "jobs", "['h12job','h12job2']");
		ok("delSeq", "seqs", "['h12seqB','h12seqA']");
		ok("delCtr", "ctrs", "['h12ctr']");
		ok("delTaskNode", "taskNodes", "['h12tn2','h12tn']");
		ok("delTaskInfo", "tasks", "['h12task']");
		ok("delPlan", "plans", "['h12plan','h12plan1']");
		ok("delProgram", "programs", "['h12prog']");
		ok("delIndep", "indeps", "['h12ind']");
		ok("delRetclass", "rets", "['h12ret']");
		ok("delCaleClass", "cales", "['h12cal']");
		ok("delDomain", "domains", "['h12dom']");
		ok("delDbs", "dbs", "['h12db']");
		ok("delOrg", "orgs", "['H12ORG']");
		assertEquals("查询计划信息:计划[h12plan]不存在!", JsonPath.read(rest("getPlanInfo", "planName", "h12plan"), "$.describe"));
		// No node whose name starts with h12 is left once every definition is removed.
		assertEquals(0, count("select count(*) from T04_NODE_INFO where NODE_NAME like 'h12%'"));
	}

	@Test
	public void planInstancesAreInitialisedOverTheSocketAndCleared() throws Exception {
		define();
		// An answer of |1 is taken as acceptance by the console.
		scheduler(body -> "|1");
		// The init command is one frame: code 1003, the plan id, the start date, the organisation
		// code h12o1 (not its name), batch 1, the parameters as PP=x, and the expected run time,
		// each followed by a bar.
		ok("init", "initDatas", "[{'planName':'h12plan','orgName':'H12ORG','batNum':1,'startDate':'20261201',"
				+ "'expRunTime':'20261201010000','params':[{'paramName':'PP','paramVal':'x'}]}]");
		assertEquals("|1003|" + id("PLAN", "h12plan") + "|20261201|h12o1|1|PP=x|20261201010000|", received.get(0));
		// a daily plan gets its time plan row instead of a command
		ok("init", "initDatas", "[{'planName':'h12plan1','orgName':'H12ORG','batNum':1,'startDate':'20261201',"
				+ "'expRunTime':'20261201010000'}]");
		// h12plan1 has planType 1, unlike h12plan with 2. Its init writes a T04_TIME_PLAN row, and
		// received still holds one body, so no frame was sent for it.
		assertEquals("20261201", jdbc.queryForObject("select PLAN_DATE from T04_TIME_PLAN where PLAN_ID=?", String.class,
				id("PLAN", "h12plan1")));
		assertEquals(1, received.size());
		scheduler(body -> "|0|plan refused|");
		ok("cfgPlanInfo", "plans", "[{'planName':'h12fail','planType':'2','orgName':'H12ORG','planPri':1,'avbFlag':'1',"
				+ "'realTime':'010000','overTime':'020000'}]");
		assertEquals("计划调度:计划初始化命令发送失败[h12fail]!plan refused", JsonPath.read(rest("init", "initDatas",
				"[{'planName':'h12fail','orgName':'H12ORG','batNum':1,'startDate':'20261201','expRunTime':'20261201010000'}]"),
				"$.describe"));
		// With an instance written, clear deletes the plan's T05_PLAN_STAT row H12PI.
		runStatus(5001);
		ok("clear", "clearDatas", "[{'planName':'h12plan'}]");
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from T05_PLAN_STAT where PLAN_INST_NUM='H12PI'",
				Integer.class));
	}

	@Test
	public void runStatusIsQueriedPerObjectAndInstance() throws Exception {
		define();
		runStatus(5001);
		String instance = INSTANCE;
		assertEquals("H12PI", JsonPath.read(rest("getPlanStat", "planQuery", "{'planName':'h12plan'," + instance + "}"),
				"$.result[0].planInstNum"));
		String children = rest("getPlanStatAndChildren", "planQuery", "{'planName':'h12plan'," + instance + "}");
		// The job state 5001 is reached through the plan's task list, filtered to h12tn, and then
		// its first job.
		assertEquals(children, Collections.singletonList(5001),
				JsonPath.read(children, "$.result[0].taskStats[?(@.taskNode=='h12tn')].jobStats[0].detailStat"));
		assertEquals("H12TI", JsonPath.read(rest("getTaskStat", "taskQuery", "{'taskNode':'h12tn'," + instance + "}"),
				"$.result[0].taskInstNum"));
		assertEquals("h12job", JsonPath.read(rest("getTaskStatAndChildren", "taskQuery", "{'taskNode':'h12tn'," + instance + "}"),
				"$.result[0].jobStats[0].jobName"));
		assertEquals(5001, (int) JsonPath.read(rest("getJobStat", "jobQuery",
				"{'jobName':'h12job','taskNode':'h12tn'," + instance + "}"), "$.result[0].detailStat"));
		assertEquals("h12ctr", JsonPath.read(rest("getCtrStat", "ctrQuery", "{'ctrName':'h12ctr'," + instance + "}"), "$.result[0].ctrName"));
		assertEquals("h12seqA", JsonPath.read(rest("getSeqStat", "seqQuery", "{'seqName':'h12seqA','taskNode':'h12tn'," + instance + "}"),
				"$.result[0].seqName"));
		// Before any trigger the event's status is 0. eventsAndFilesAreTriggered shows it becoming
		// 8001.
		assertEquals(0, (int) JsonPath.read(rest("getEvtStat", "evtStatQuery",
				"{'evtName':'h12evt','date':'20261201','orgName':'H12ORG','batchNum':1}"), "$.result.status"));
		// Changing only the date to a day without an instance yields a not-found describe that
		// echoes the key fields.
		assertEquals("查询计划监控信息:h12plan计划实例不存在[planDate=20261202,orgName=H12ORG,batchNum=1]", JsonPath.read(
				rest("getPlanStat", "planQuery", "{'planName':'h12plan','planDate':'20261202','orgName':'H12ORG','batchNum':1}"),
				"$.describe"));
	}

	@Test
	public void runLogsAreFetchedOverTheSocket() throws Exception {
		define();
		runStatus(5001);
		scheduler(body -> "|2|line one\n|2|line two\n|1|");
		String jobQuery = "{'jobName':'h12job','taskNode':'h12tn'," + INSTANCE + "}";
		assertEquals("line oneline two", JsonPath.read(rest("getJobLog", "jobQuery", jobQuery), "$.describe"));
		// The log request carries code 2006, the job's node id, the task instance H12TI and UTF-8
		// as its last field.
		assertEquals("|2006|" + id("NODE", "h12job") + "|H12TI|0||||UTF-8|", received.get(0));
		// The control's log goes through the same socket and gets the same three-frame answer.
		assertEquals("line oneline two", JsonPath.read(rest("getCtrLog", "ctrQuery", "{'ctrName':'h12ctr'," + INSTANCE + "}"), "$.describe"));
		scheduler(body -> "|0|no such log");
		// An answer of |0| followed by a message makes describe end with that message.
		assertTrue(JsonPath.<String>read(rest("getJobLog", "jobQuery", jobQuery), "$.describe").endsWith("no such log"));
	}

	@Test
	public void interventionsGoOverTheSocketOrIntoTheQueues() throws Exception {
		define();
		runStatus(5001);
		scheduler(body -> "|1");
		// The shared interpose fields pick the job node (type 4) in task node h12tn of the
		// instance described by INSTANCE.
		String job = "'nodeType':4,'nodeName':'h12job','taskNode':'h12tn'," + INSTANCE;
		String jobId = id("NODE", "h12job");
		ok("nodeInterrupt", "stopFlag", "1", "interpose", "{" + job + "}");
		ok("nodeContinue", "interpose", "{" + job + "}");
		ok("nodeSetDone", "evtFlag", "1", "interpose", "{" + job + "}");
		ok("nodeRedo", "redoType", "1", "redoDate", "", "runType", "", "pnode", "", "params", "{}", "interpose", "{" + job + "}");
		ok("nodeRedo", "redoType", "2", "redoDate", "20261201", "runType", "1", "pnode", "", "params", "{}",
				"interpose", "{" + job + "}");
		// Each intervention is one frame with its own code: interrupt 2003 with stop flag 1,
		// continue 2002, set-done 2005 with event flag 1, redo type 1 as 2001 and redo type 2 as
		// 2008. For redo type 1, the empty date prints as null; redo type 2 carries the date and
		// run type 1.
		assertEquals(Arrays.asList("|2003|" + jobId + "|H12TI|1|", "|2002|" + jobId + "|H12TI|", "|2005|" + jobId + "|H12TI|1|",
				"|2001|" + jobId + "|H12TI|null|", "|2008|" + jobId + "|H12TI|20261201|1|"), received);
		// set-done is for jobs and controls only
		assertEquals("发送[强制成功]命令:请选择作业/控件进行操作", JsonPath.read(rest("nodeSetDone", "evtFlag", "1", "interpose",
				"{'nodeType':1,'nodeName':'h12plan'}"), "$.describe"));

		// waiting for a resource: priority and jump the queue
		jdbc.update("update T05_JOB_STAT set DETAIL_STAT=1002 where NODE_ID=?", jobId);
		// After the JDBC update, sync flushes and clears the session, so the service reloads the
		// job state as 1002.
		sync();
		// The resource queue row for the job starts with DEAL_PRI 1 and JUMP_PRI '0'.
		jdbc.update("insert into T05_QUE_RES (NODE_ID,INST_NUM,DEAL_DATE,DEAL_FLAG,DEAL_PNODE,DOMAIN_ID,FUNC_ID,JOB_ID,CTRL_TIME,"
				+ "JUMP_PRI,MULTI_FLAG,OBJ_TYPE,ORG_CODE,PLAN_ID,PLAN_INST_NUM,SEQ_ID,START_TIME,TASK_ID,DEAL_PRI) values "
				+ "(?,'H12TI','20261201','0','','','',?,'','0','0','4','h12o1',?,'H12PI','0','',?,1)", jobId, id("JOB", "h12job"),
				id("PLAN", "h12plan"), id("TASK", "h12task"));
		sync();
		// Setting priority 9 while the job waits for a resource changes DEAL_PRI from 1 to 9 in
		// the queue row. flush makes the change visible to JDBC.
		ok("nodeSetPri", "priValue", "9", "jumpPri", "true", "interpose", "{" + job + "}");
		flush();
		assertEquals(9, (int) jdbc.queryForObject("select DEAL_PRI from T05_QUE_RES where NODE_ID=?", Integer.class, jobId));
		ok("nodeForceRun", "priValue", "99", "jumpPri", "true", "foceFlag", "false", "interpose", "{" + job + "}",
				"runType", "1", "runNode", "");
		// Force run is the sixth frame (index 5): code 2004 with priority 99 followed by the
		// run-type and flag fields.
		assertEquals("|2004|" + jobId + "|H12TI|99|1|0||", received.get(5));
		// not yet run: preset parameters, ignore the conditions in the wait queue
		jdbc.update("update T05_JOB_STAT set DETAIL_STAT=1001 where NODE_ID=?", jobId);
		// The state is set back to 1001 behind Hibernate, so the session is synced again.
		sync();
		ok("nodePreParam", "params", "{'A':'2'}", "interpose", "{" + job + "}");
		// Preset parameters go out as code 2011 with A=2, as the seventh frame (index 6).
		assertEquals("|2011|1|" + jobId + "||H12TI|A=2|", received.get(6));
		jdbc.update("insert into T05_QUE_WAIT (NODE_ID,INST_NUM,OBJ_TYPE,PLAN_ID,PLAN_INST_NUM,START_TIME) values (?,?,?,?,?,?)",
				jobId, "H12TI", "4", id("PLAN", "h12plan"), "H12PI", "010000");
		sync();
		// ignoreType 0 rewrites the wait-queue START_TIME from 010000 to 000000.
		ok("nodeIgnore", "ignoreType", "0", "interpose", "{" + job + "}");
		flush();
		assertEquals("000000", jdbc.queryForObject("select START_TIME from T05_QUE_WAIT where NODE_ID=?", String.class, jobId));
		// Setting and then removing the cut flag switches CUT_FLAG on T04_JOB_INFO from '1' back
		// to '0'.
		ok("nodeSetCut", "interpose", "{" + job + "}");
		flush();
		assertEquals("1", jdbc.queryForObject("select CUT_FLAG from T04_JOB_INFO where JOB_NAME='h12job'", String.class));
		ok("nodeDelCut", "interpose", "{" + job + "}");
		flush();
		assertEquals("0", jdbc.queryForObject("select CUT_FLAG from T04_JOB_INFO where JOB_NAME='h12job'", String.class));
		assertEquals(0, ((List<?>) JsonPath.read(ok("nodeRlaView", "interpose", "{" + job + "}"), "$.result")).size());
		// Seven frames in all: the five interventions, the force run and the preset. Set-priority,
		// ignore, cut and the relation view added no frame.
		assertEquals(7, received.size());
	}

	@Test
	public void eventsAndFilesAreTriggered() throws Exception {
		define();
		// Triggering the event for its date, organisation and batch 1 raises its status from 0 to
		// 8001.
		ok("nodeEvtTrigger", "evtSrc", "{'evtName':'h12evt','orgName':'H12ORG','dateRule':'20261201','batchRule':1}");
		assertEquals(8001, (int) JsonPath.read(rest("getEvtStat", "evtStatQuery",
				"{'evtName':'h12evt','date':'20261201','orgName':'H12ORG','batchNum':1}"), "$.result.status"));
		// The file event records size 10 for its path. flush makes the row readable through JDBC.
		ok("fileEvtTrigger", "filePath", "/tmp/h12a.dat", "size", "10", "date", "20261201");
		flush();
		assertEquals("10", jdbc.queryForObject("select FILE_SIZE from T04_EVT_FILE_STAT where FILE_PATH='/tmp/h12a.dat'",
				String.class));
		// h12evtD was defined with evtType 1, and it is refused as a trigger for a non-scheduling
		// event.
		assertEquals("发送[调度事件触发]命令:事件[h12evtD]不是调度事件!", JsonPath.read(rest("nodeEvtTrigger", "evtSrc",
				"{'evtName':'h12evtD','orgName':'H12ORG','dateRule':'20261201','batchRule':1}"), "$.describe"));
	}

	@Test
	public void usersRolesPermissionsAndVariablesAreAdministered() throws Exception {
		define();
		// The second role has no menus, and each user takes one role by name.
		ok("cfgRole", "roles", "[{'name':'h12role1','desc':'r1','menus':['机构管理','公共代码']},{'name':'h12role2','desc':'r2'}]");
		assertEquals("r1", JsonPath.read(rest("getRole", "roleName", "h12role1"), "$.result.desc"));
		ok("cfgUser", "users", "[{'loginName':'h12u1','loginPwd':'pw1','name':'U1','status':'1','roles':['h12role1']},"
				+ "{'loginName':'h12u2','loginPwd':'pw2','name':'U2','status':'1','roles':['h12role2'],"
				+ "'email':'h12.u2@example.com','tel':'0755-1234567'}]");
		assertEquals("h12role1", JsonPath.read(rest("getUser", "userName", "h12u1"), "$.result.roles[0]"));
		assertEquals("h12.u2@example.com", JsonPath.read(rest("getUser", "userName", "h12u2"), "$.result.email"));
		ok("cfgPermission", "permissions", "[{'loginName':'h12u1','objType':'1','objName':'h12plan','operType':'1'},"
				+ "{'loginName':'h12u1','objType':'2','objName':'h12task','operType':'1'}]");
		assertEquals(Arrays.asList("h12plan", "h12task"), JsonPath.read(rest("getPermission", "permission", "{'loginName':'h12u1'}"),
				"$.result[*].objName"));
		// the new user signs in with his own password and sees his plan only
		assertEquals("h12plan", JsonPath.read(restAs("h12u1:pw1", "getPlanInfo", "planName", "h12plan"), "$.result.planName"));
		assertEquals("查询计划信息:用户没有计划权限!", JsonPath.read(restAs("h12u1:pw1", "getPlanInfo", "planName", "h12plan1"),
				"$.describe"));
		ok("cfgEnvVar", "envVars", "[{'name':'h12v1','type':'1','value':'abc'},{'name':'h12v2','type':'2','value':'secret'}]");
		// A type 2 variable's value is returned as given. Type 0 is refused.
		assertEquals("secret", JsonPath.read(rest("getEnvVar", "envVarName", "h12v2"), "$.result.value"));
		assertEquals("环境变量配置信息:变量类型[0]不是有效值[12]", JsonPath.read(rest("cfgEnvVar", "envVars",
				"[{'name':'h12v3','type':'0','value':'x'}]"), "$.describe"));
		ok("delPermission", "permission", "{'loginName':'h12u1'}");
		ok("delUser", "loginNames", "['h12u1','h12u2']");
		ok("delRole", "roleNames", "['h12role1','h12role2']");
		ok("delEnvVar", "envVarNames", "['h12v1','h12v2']");
		assertEquals(0, count("select count(*) from T02_SMS_USER where LOGIN_NAME like 'h12u%'"));

		ok("cfgEvtGlobInfos", "evtGlobInfos", "[{'evtName':'h12evt2','evtType':'0','evtDesc':'e2'}]");
		assertEquals("e2", JsonPath.read(rest("getEvtGlobInfos", "evtName", "h12evt2"), "$.result.evtDesc"));
		ok("delEvtGlobInfos", "evtNames", "['h12evt2']", "forceFlag", "false");
		ok("cfgRedisInfos", "redisInfos", "[{'redisName':'h12r1','redisStr':'127.0.0.1:6379'},{'redisName':'h12r2','redisStr':'x'}]");
		ok("cfgAppSyses", "appSyses", "[{'appName':'h12app','redisName':'h12r1','queName':'q1','sysStat':'1',"
				+ "'appSendObjStates':[{'objStat':'S'}],'appSendObjTypes':[{'planName':'h12plan1'}]}]");
		ok("cfgAppSendObjs", "AppSendObjs", "[{'appName':'h12app','planName':'h12plan'}]");
		// Two object-type rows belong to h12app: h12plan1 from cfgAppSyses and h12plan from
		// cfgAppSendObjs.
		assertEquals(2, count("select count(*) from T10_APP_SEND_OBJTYPE t join T10_APP_SYS s on "
				+ "t.SYS_ID=s.SYS_ID where s.SYS_NAME='h12app'"));
		// objStat S was accepted above, while 1 is refused for the same application.
		assertEquals("应用系统信息配置:发送状态配置[1]不正确!", JsonPath.read(rest("cfgAppSyses", "appSyses", "[{'appName':'h12app',"
				+ "'redisName':'h12r1','queName':'q1','sysStat':'1','appSendObjStates':[{'objStat':'1'}]}]"), "$.describe"));
		ok("cfgFileTriggers", "FileTriggers", "[{'evtName':'h12evtD','planName':'h12plan'}]");
		ok("delFileTriggers", "FileTriggers", "[{'evtName':'h12evtD','planName':'h12plan'}]");
		ok("delAppSendObjs", "appName", "h12app", "planNames", "['h12plan']");
		ok("delApps", "apps", "['h12app']");
		ok("delRedis", "redises", "['h12r1','h12r2']");
		assertEquals(0, count("select count(*) from T10_APP_REDIS where REDIS_NAME like 'h12%'"));
	}

	@Test
	public void theMobileAppAndTheDashboardReadTheirFigures() throws Exception {
		define();
		runStatus(5001);
		// A licence row is inserted only when the table is empty, so an existing licence is kept.
		if (count("select count(*) from T02_SMS_LICENSE_MNG") == 0) {
			insertLicence();
		}
		assertEquals("获取license信息成功", JsonPath.read(rest("app_getLicense"), "$.describe"));
		assertEquals("/bin/true", JsonPath.read(rest("app_getJobAttribute", "jobName", "h12job"), "$.result.taskFunc"));
		assertContains(rest("app_getJobStats", "jobName", "h12job", "nowPage", "1", "pageRow", "10"), "\"instNum\":\"H12TI\"");
		// The plan state is set to 5001 and the exception cache is rebuilt, so the app list then
		// includes instance H12PI.
		jdbc.update("update T05_PLAN_STAT set DETAIL_STAT=5001 where PLAN_INST_NUM='H12PI'");
		ecpService.cacheException();
		assertContains(rest("app_getEcpList", "objName", "h12plan", "nowPage", "1", "pageRow", "10"), "\"objInst\":\"H12PI\"");
		// getType 1 without objName is refused with a describe that explains the parameter.
		assertEquals("app获取计划监控信息:必须objName。 0-所有计划监控；填写对象名表示获取下一级所有对象",
				JsonPath.read(rest("app_getPlanStats", "getType", "1", "nowPage", "1", "pageRow", "10"), "$.describe"));
		assertNotNull(JsonPath.read(rest("monitor_errJobCount"), "$.details[0].failed"));
		assertTrue(JsonPath.<Boolean>read(rest("monitor_getJobStatsCount"), "$.done"));
		assertTrue(JsonPath.<Boolean>read(rest("monitor_getObjRunTimesOrder", "objType", "1", "row", "5"), "$.done"));
	}

	@Test
	public void plansNodesAndResourcesAreListed() throws Exception {
		define();
		ok("cfgUser", "users", "[{'loginName':'h12u1','loginPwd':'pw1','name':'U1','status':'1'}]");
		ok("cfgPermission", "permissions", "[{'loginName':'h12u1','objType':'1','objName':'h12plan','operType':'1'}]");
		// h12u1 holds permission on h12plan only, so it is the one plan listed for that user.
		assertEquals(Collections.singletonList("h12plan"), JsonPath.read(rest("getPlansByUser", "userName", "h12u1"),
				"$.result[*].planName"));
		assertEquals(Arrays.asList("h12tn", "h12tn2"), JsonPath.read(rest("getTaskNodesByPlan", "planName", "h12plan"),
				"$.result[*].nodeName"));
		// Only h12job is at the task's top level (seqName 0). h12job2 lives in h12seqA and is not
		// listed.
		assertEquals(Collections.singletonList("h12job"), JsonPath.read(rest("getTaskLowerNodes", "taskName", "h12task"),
				"$.result.jobNode[*].jobName"));
		// The dotted name h12seqA.h12seqB made h12seqB the one child of h12seqA.
		assertEquals(Collections.singletonList("h12seqB"), JsonPath.read(rest("getSeqLowerNodes", "seqName", "h12seqA"),
				"$.result.seqNode[*].seqName"));
		// The data source, domain and independent resource filters match by name prefix or part.
		assertEquals(Collections.singletonList("h12db"), JsonPath.read(rest("getDbs", "dbsQuery", "{'dbsName':'h12'}"),
				"$.result[*].dbsName"));
		assertEquals(Collections.singletonList("h12dom"), JsonPath.read(rest("getDomain", "domainName", "h12d"),
				"$.result[*].domainName"));
		assertEquals(Collections.singletonList("h12ind"), JsonPath.read(rest("getIndRes", "indName", "h12i"),
				"$.result[*].indepName"));
		assertEquals("h12tn", JsonPath.read(rest("bloodRelationship", "nodeQuery", "{'nodeType':'2','nodeName':'h12tn','level':2}"),
				"$.result.root.objName"));
		assertEquals(0, ((List<?>) JsonPath.read(ok("getLogJob", "logJobQuery", "{'jobName':'h12job'}"), "$.result")).size());
		// Disabling a job sets its avbFlag to 9, read back as a string.
		ok("disableJobs", "jobNames", "['h12job']");
		assertEquals("9", JsonPath.read(rest("getJobNode", "jobNodeName", "h12job"), "$.result.avbFlag"));
		assertEquals("查询任务下一级节点信息:任务[nosuch]不存在!", JsonPath.read(rest("getTaskLowerNodes", "taskName", "nosuch"),
				"$.describe"));
	}

	@Test
	public void aNormalConsoleHoldsTheGmSignOnUntilTheGmConsoleLogsOut() throws Exception {
		// the GM console's side of the sign-on, sent to a listener in the test
		HttpServer gmTarget = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> forms = new ArrayList<String>();
		// The handler records each form body it receives and answers {"msg":"ok"}.
		gmTarget.createContext("/", exchange -> {
			forms.add(IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8));
			byte[] reply = "{\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		// remoteLogin posts the sign-on form to the mapping's envUrl. The listener is stopped in
		// finally, even if the call fails.
		gmTarget.start();
		UserMapping map = new UserMapping();
		map.setEnvName("h12env");
		map.setEnvUrl("http://127.0.0.1:" + gmTarget.getAddress().getPort() + "/moia");
		map.setEnvStatus(1);
		map.setLoginName("admin");
		try {
			userService.remoteLogin(Arrays.asList(map));
		} finally {
			gmTarget.stop(0);
		}
		// ... replayed to this console: it holds a session for the GM session id until the GM console logs out
		String emId = forms.get(0).replaceAll("^emId=([^&]*)&.*", "$1");
		// The first form starts with emId=. The regex keeps its value up to the first &. Replaying
		// the whole form signs in and stores a session under that id.
		mvc.perform(post("/emRegister.action").contentType(MediaType.APPLICATION_FORM_URLENCODED).content(forms.get(0)))
				.andExpect(jsonPath("$.msg").value("登陆成功"));
		assertEquals("admin", EmHolder.validateSession(emId, new MockHttpSession()).getLoginName());
		// The same form sent again is answered as already signed in.
		mvc.perform(post("/emRegister.action").contentType(MediaType.APPLICATION_FORM_URLENCODED).content(forms.get(0)))
				.andExpect(jsonPath("$.msg").value("已登陆"));
		// login.action with sid set to the held id answers done and drops the held session.
		mvc.perform(get("/login.action").param("sid", emId)).andExpect(content().string("done"));
		assertFalse(EmHolder.hasSessionInfo(emId));
		// Without the rest of the form, a later registration with just emId and name fails.
		mvc.perform(post("/emRegister.action").param("emId", emId).param("name", "admin"))
				.andExpect(jsonPath("$.success").value(false));
	}

	// ---------------------------------------------------------------- RMI

	@Test
	public void rmiRefusesAWrongPasswordAndServesEachGroup() throws Exception {
		IRMIService rmi = rmi();
		// A wrong password and an unknown user get different describes, and no organisation is
		// written.
		assertEquals("机构信息配置:用户名密码不匹配!", rmi.cfgOrgInfo("admin", "wrong", Collections.<OrgInfo>emptyList()).getDescribe());
		assertEquals("机构信息配置:用户名不存在!", rmi.cfgOrgInfo("nobody", "admin", Collections.<OrgInfo>emptyList()).getDescribe());
		// definitions (the RMI call commits; the test removes what it added)
		OrgInfo org = new OrgInfo();
		org.setOrgCode("h12r1");
		org.setOrgName("H12RMI");
		// The organisation is written, read back by name and removed. The final query confirms it
		// is gone.
		assertTrue(rmi.cfgOrgInfo("admin", "admin", Arrays.asList(org)).isDone());
		assertEquals("h12r1", ((OrgInfo) rmi.getOrgInfo("admin", "admin", "H12RMI").getResult()).getOrgCode());
		assertTrue(rmi.delOrg("admin", "admin", Arrays.asList("H12RMI")).isDone());
		assertEquals("查询机构信息:机构[H12RMI]不存在!", rmi.getOrgInfo("admin", "admin", "H12RMI").getDescribe());
		// the batch configuration
		IndepInfo indep = new IndepInfo();
		indep.setIndepName("h12rmiind");
		ConfigData batch = new ConfigData();
		batch.setIndepInfoList(Arrays.asList(indep));
		// The batch configuration adds one independent resource, which is then removed by name.
		assertTrue(rmi.config("admin", "admin", batch).isDone());
		assertTrue(rmi.delIndep("admin", "admin", Arrays.asList("h12rmiind")).isDone());
		// queries, plan instances, run status, logs, interventions and triggers reach the service
		assertEquals("查询计划信息:计划[h12none]不存在!", rmi.getPlanInfo("admin", "admin", "h12none").getDescribe());
		InitData init = new InitData();
		init.setPlanName("h12none");
		// Each group reaches the service, as the describes show: unknown plan, node and plan
		// instance, and an empty file path.
		assertEquals("计划调度:计划[h12none]不存在!", rmi.init("admin", "admin", Arrays.asList(init)).getDescribe());
		assertEquals("查询作业日志:节点[h12none]不存在!", rmi.getJobLog("admin", "admin",
				new JobQuery("h12none", "h12none", "20261201", "H12RMI", 1)).getDescribe());
		assertEquals("查询计划监控信息:计划[h12none]不存在!", rmi.getPlanStat("admin", "admin",
				new PlanQuery("h12none", "20261201", "H12RMI", 1)).getDescribe());
		Interpose pose = new Interpose();
		pose.setNodeType(4);
		pose.setNodeName("h12none");
		assertEquals("发送[调整优先级]命令:节点[h12none]不存在!", rmi.nodeSetPri("admin", "admin", 1, false, pose).getDescribe());
		assertEquals("发送[文件事件触发]命令:文件路径不能为空!", rmi.fileEvtTrigger("admin", "admin", "", 1, "20261201").getDescribe());
		// administration
		RoleInfo role = new RoleInfo();
		role.setName("h12rmirole");
		role.setDesc("r");
		// A role is written, read back and removed, which exercises the administration calls.
		assertTrue(rmi.cfgRole("admin", "admin", Arrays.asList(role)).isDone());
		assertEquals("r", ((RoleInfo) rmi.getRole("admin", "admin", "h12rmirole").getResult()).getDesc());
		assertTrue(rmi.delRole("admin", "admin", Arrays.asList("h12rmirole")).isDone());
	}

	@AfterTransaction
	public void removeWhatRmiCommitted() {
		jdbc.update("delete from T02_SMS_ORG where ORG_NAME='H12RMI'");
		jdbc.update("delete from T02_SMS_ROLE where ROLE_NAME='h12rmirole'");
		jdbc.update("delete from T02_INDEP_RES where INDEP_NAME='h12rmiind'");
		jdbc.update("delete from T02_SMS_OPER_LOG where OPER_CONTENT like '%H12RMI%' or OPER_CONTENT like '%h12rmirole%'");
	}

	// ---------------------------------------------------------------- helpers

	/** The definitions every group uses, appended over REST in the test's transaction. */
	private void define() throws Exception {
		// Two organisations: h12o1/H12ORG is the one the plans use, and H12ORG2 is unused.
		ok("cfgOrgInfo", "orgs", "[{'orgCode':'h12o1','orgName':'H12ORG'},{'orgCode':'h12o2','orgName':'H12ORG2'}]");
		// The calendar has two rules, and its first, MON, is the one read back.
		ok("cfgCalendarInfo", "calendars", "[{'caleName':'h12cal','caleRules':[{'caleType':1,'dateFmt':'MON'},"
				+ "{'caleType':0,'dateFmt':'YYYYMM01'}]}]");
		ok("cfgRetclassInfo", "rets", "[{'className':'h12ret','timeInte':5,'redoTimes':2,'retRules':[{'retCode':3,'retFlag':1}]}]");
		ok("cfgIndepInfo", "indeps", "[{'indepName':'h12ind','pnodeLimit':2,'globalLimit':3}]");
		ok("cfgDomainInfo", "domains", "[{'domainName':'h12dom','domainDesc':'d'}]");
		ok("cfgDbsInfo", "dbs", "[{'dbsName':'h12db','dbsType':'MYSQL','dbsIpAddr':'127.0.0.1','dbsPort':3306}]");
		ok("cfgProgramInfo", "programs", "[{'bagName':'h12bag','funcName':'h12prog','funcType':'9','localName':'/bin/true',"
				+ "'multiFlag':'0','params':[{'paramType':'0','paramProfix':'-a','paramName':'A','paramVal':'1'}]}]");
		ok("cfgTaskInfo", "tasks", "[{'taskName':'h12task','params':[{'paramName':'TP'}]}]");
		// h12plan has planType 2 and a parameter PP = v. h12plan1 has planType 1, which the init
		// test shows getting a time plan row.
		ok("cfgPlanInfo", "plans", "[{'planName':'h12plan','planType':'2','orgName':'H12ORG','planPri':5,'avbFlag':'1',"
				+ "'realTime':'010000','overTime':'020000','params':[{'paramName':'PP','paramVal':'v'}]},"
				+ "{'planName':'h12plan1','planType':'1','orgName':'H12ORG','planPri':1,'avbFlag':'1','realTime':'010000',"
				+ "'overTime':'020000'}]");
		// Both task nodes share these fields. They differ only in name, event source and links.
		String taskNode = "'planName':'h12plan','taskName':'h12task','orgName':'0','curDate':'0','caleName':'h12cal',"
				+ "'realTime':'010000','overTime':'020000','doMain':'h12dom','taskPri':3,'avbFlag':'1'";
		ok("cfgEvtGlobInfos", "evtGlobInfos", "[{'evtName':'h12evt','evtType':'0'},{'evtName':'h12evtD','evtType':'1'}]");
		// h12tn has event source h12evt. h12tn2 follows h12tn and has an event relation on h12evt.
		ok("cfgTaskNode", "taskNodes", "[{" + taskNode + ",'nodeName':'h12tn','evtSrcs':[{'evtName':'h12evt','triggerType':'1',"
				+ "'orgName':'0','dateRule':'0','batchRule':0}]},{" + taskNode + ",'nodeName':'h12tn2','flowRlas':[{'rlaType':'0',"
				+ "'objType':'2','objName':'h12tn'}],'evtRlas':[{'rlaType':'0','evtName':'h12evt','orgName':'0','dateRule':'0',"
				+ "'batchRule':0}]}]");
		String seq = "'taskName':'h12task','caleName':'h12cal','realTime':'010000','overTime':'020000','cutFlag':'0','avbFlag':'1'";
		// The dotted name h12seqA.h12seqB places h12seqB under h12seqA.
		ok("cfgSeqNode", "seqNodes", "[{" + seq + ",'seqName':'h12seqA'},{" + seq + ",'seqName':'h12seqA.h12seqB'}]");
		String job = "'taskName':'h12task','funcName':'h12prog','doMain':'0','jobPri':1,'jobWeight':1,'jobMaxPid':1,"
				+ "'caleName':'h12cal','realTime':'010000','expRunTime':10,'overTime':'020000','failTrans':'0','retcName':'h12ret',"
				+ "'operLog':'0','cutFlag':'0','avbFlag':'1'";
		// h12job sits at the task's top level (seqName 0), while h12job2 sits in h12seqA.
		ok("cfgJobNode", "jobNodes", "[{" + job + ",'seqName':'0','jobName':'h12job'},{" + job
				+ ",'seqName':'h12seqA','jobName':'h12job2'}]");
		ok("cfgCtrNode", "ctrNodes", "[{'planName':'h12plan','ctrType':'1','ctrName':'h12ctr','orgName':'0','curDate':'0',"
				+ "'avbFlag':'1'}]");
		ok("cfgDataEvtSrc", "dataEvtSrcs", "[{'evtName':'h12evtD','dataName':'/tmp/h12a.dat'},"
				+ "{'evtName':'h12evtD','dataName':'/tmp/h12b.dat'}]");
		ok("cfgEvtsrcInfo", "evtSrcs", "[{'nodeType':'4','nodeName':'h12job','evtName':'h12evt','triggerType':'1','orgName':'0',"
				+ "'dateRule':'0','batchRule':0}]");
		// Node type 4 names the control h12ctr: it relates to task node h12tn through an event
		// relation and follows h12tn2 through a flow link.
		ok("cfgEvtrlaInfo", "evtRlas", "[{'desType':'4','desName':'h12ctr','rlaType':'1','objType':'2','objName':'h12tn',"
				+ "'orgName':'0','dateRule':'0','batchRule':0}]");
		ok("cfgFlowrlaInfo", "flowRlas", "[{'desType':'4','desName':'h12ctr','rlaType':'0','objType':'2','objName':'h12tn2'}]");
		// Flushed so the JDBC lookups in id() and runStatus() see the rows.
		flush();
	}

	/**
	 * What the scheduler writes for a run of the plan: instance H12PI of h12plan (org h12o1, 20261201, batch 1), its
	 * task h12tn (task instance H12TI) and job h12job in the given detail state, the sequence and the control; the live
	 * main node points at the test's scheduler stand-in.
	 */
	private void runStatus(int jobStat) {
		String plan = id("PLAN", "h12plan");
		// The plan's own node is the one with OBJ_TYPE '1'. id() excludes that type so it can find
		// other nodes by name.
		String planNode = jdbc.queryForObject("select NODE_ID from T04_NODE_INFO where OBJ_TYPE='1' and NODE_NAME='h12plan'",
				String.class);
		jdbc.update("insert into T05_PLAN_STAT (PLAN_INST_NUM,NODE_ID,PLAN_ID,BATCH_NUM,DEAL_JOB,DETAIL_STAT,END_TIME,FAIL_JOB,"
				+ "ORG_CODE,PLAN_DATE,PLAN_STAT,RUN_TIME,START_TIME,SUCC_JOB,UNDO_JOB,WAIT_JOB) values "
				+ "('H12PI',?,?,1,0,4001,'',1,'h12o1','20261201',4,0,'2026-12-01 01:00:00',0,0,0)", planNode, plan);
		jdbc.update("insert into T05_TASK_STAT (PLAN_INST_NUM,NODE_ID,PLAN_ID,TASK_ID,TASK_INST_NUM,BATCH_NUM,DEAL_JOB,"
				+ "DETAIL_STAT,FAIL_JOB,ORG_CODE,SUCC_JOB,TASK_DATE,TASK_STAT,UNDO_JOB,WAIT_JOB) values "
				+ "('H12PI',?,?,?,'H12TI',1,0,4001,1,'h12o1',0,'20261201',4,0,0)", id("NODE", "h12tn"), plan, id("TASK", "h12task"));
		// JOB_STAT is jobStat / 1000, so 5001 gives 5, and RET_CODE 1 with message exit 1 matches
		// a failed run.
		jdbc.update("insert into T05_JOB_STAT (NODE_ID,TASK_INST_NUM,PLAN_INST_NUM,PLAN_ID,TASK_ID,SEQ_ID,JOB_ID,BATCH_NUM,"
				+ "DETAIL_STAT,JOB_DATE,JOB_STAT,ORG_CODE,REDO_TIMES,RET_CODE,RUN_TIME,STAT_MSG,START_TIME) values "
				+ "(?,'H12TI','H12PI',?,?,'0',?,1,?,'20261201',?,'h12o1',0,1,5,'exit 1','2026-12-01 01:00:00')",
				id("NODE", "h12job"), plan, id("TASK", "h12task"), id("JOB", "h12job"), jobStat, jobStat / 1000);
		// The control is written as a job-state row with the plan instance in TASK_INST_NUM and
		// detail state 8001.
		jdbc.update("insert into T05_JOB_STAT (NODE_ID,TASK_INST_NUM,PLAN_INST_NUM,PLAN_ID,TASK_ID,SEQ_ID,JOB_ID,BATCH_NUM,"
				+ "DETAIL_STAT,JOB_DATE,JOB_STAT,ORG_CODE) values (?,'H12PI','H12PI',?,'0','0',?,1,8001,'20261201',8,'h12o1')",
				id("NODE", "h12ctr"), plan, id("JOB", "h12ctr"));
		// The sequence row has detail state 1001 and sits at level 1 under no parent sequence
		// (UP_SEQ_ID '0').
		jdbc.update("insert into T05_SEQ_STAT (NODE_ID,TASK_INST_NUM,PLAN_INST_NUM,PLAN_ID,TASK_ID,SEQ_ID,BATCH_NUM,DETAIL_STAT,"
				+ "END_TIME,ORG_CODE,RUN_TIME,SEQ_DATE,SEQ_LEVEL,SEQ_STAT,START_TIME,UP_SEQ_ID) values "
				+ "(?,'H12TI','H12PI',?,?,?,1,1001,'','h12o1',0,'20261201',1,1,'','0')", id("NODE", "h12seqA"), plan,
				id("TASK", "h12task"), id("SEQ", "h12seqA"));
	}

	/**
	 * The scheduler stand-in, the live main node: answers every frame with reply(body) in the frame
	 * CommunicationServiceImpl parses; a later call only changes the answer.
	 */
	private void scheduler(Function<String, String> reply) throws IOException {
		// The reply is replaced first, so a later call only changes the answer and returns before
		// opening a second socket.
		this.reply = reply;
		if (scheduler != null) {
			return;
		}
		// Port 0 lets the system pick a free port, which is then stored as the node's EVT_PORT.
		ServerSocket server = new ServerSocket(0);
		scheduler = server;
		// sorting before any other live main node the database may hold
		jdbc.update("insert into T02_PNODE_INFO (PNODE_ID,PNODE_NAME,PNODE_ROLE,IP_ADDR,EVT_PORT,EXT_COLUMN_1,EXT_COLUMN_2) "
				+ "values ('0000H12','h12main','1','127.0.0.1',?,0,0)", server.getLocalPort());
		// The node also gets a state row with PNODE_STAT 0.
		jdbc.update("insert into T02_PNODE_STAT (PNODE_ID,PNODE_STAT) values ('0000H12',0)");
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					// A frame is four ASCII digits giving the body length, then that many bytes. A
					// head of 0036, for example, reads a 36-byte body.
					byte[] head = new byte[4];
					in.readFully(head);
					byte[] body = new byte[Integer.parseInt(new String(head))];
					in.readFully(body);
					String text = new String(body);
					// The body is recorded before any answer is written, so it is in received when
					// the console's call returns.
					received.add(text);
					OutputStream out = s.getOutputStream();
					// The answer is split on newlines into frames, each written with its UTF-8
					// length as four digits. For example, |1 goes out as 0002|1.
					for (String frame : this.reply.apply(text).split("\n")) {
						byte[] b = frame.getBytes(StandardCharsets.UTF_8);
						out.write(String.format("%04d", b.length).getBytes());
						out.write(b);
					}
					out.flush();
				} catch (IOException e) {
					// closed
				}
			}
		});
		// A daemon thread, so it never keeps the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
	}

	private String id(String kind, String name) {
		// queryForObject expects exactly one row, so an ambiguous or missing name fails the test.
		// Any kind other than the four listed, such as NODE, looks up a node by name.
		switch (kind) {
		case "PLAN":
			return jdbc.queryForObject("select PLAN_ID from T04_PLAN_INFO where PLAN_NAME=?", String.class, name);
		case "TASK":
			return jdbc.queryForObject("select TASK_ID from T04_TASK_INFO where TASK_NAME=?", String.class, name);
		case "JOB":
			return jdbc.queryForObject("select JOB_ID from T04_JOB_INFO where JOB_NAME=?", String.class, name);
		case "SEQ":
			return jdbc.queryForObject("select SEQ_ID from T04_SEQ_INFO where SEQ_NAME=?", String.class, name);
		default:
			return jdbc.queryForObject("select NODE_ID from T04_NODE_INFO where OBJ_TYPE<>'1' and NODE_NAME=?", String.class, name);
		}
	}

	private static void assertContains(String reply, String part) {
		assertTrue(reply, reply.contains(part));
	}

	private void flush() {
		sessionFactory.getCurrentSession().flush();
	}

	/** After the test changed rows behind Hibernate's back. */
	private void sync() {
		// Flushes pending writes, then clears the session so entities changed by JDBC are reloaded
		// on next use.
		flush();
		sessionFactory.getCurrentSession().clear();
	}

	private int count(String sql) {
		// Flushes first so writes still pending in the Hibernate session are counted by the JDBC
		// query.
		flush();
		return jdbc.queryForObject(sql, Integer.class);
	}

	/** A REST call as admin that has to succeed; returns the reply. */
	private String ok(String endpoint, String... form) throws Exception {
		String reply = rest(endpoint, form);
		// A reply whose done flag is false fails with the endpoint name and the whole reply.
		assertTrue(endpoint + ": " + reply, JsonPath.<Boolean>read(reply, "$.done"));
		return reply;
	}

	private String rest(String endpoint, String... form) throws Exception {
		return restAs("admin:admin", endpoint, form);
	}

	private String restAs(String credentials, String endpoint, String... form) throws Exception {
		MockHttpServletResponse response = sendRest("POST", endpoint, credentials, form);
		// Every REST reply that passes authentication is HTTP 200, with success or failure carried
		// inside the JSON.
		assertEquals(200, response.getStatus());
		return body(response);
	}

	/** One request through the Jersey servlet mapped at /rest/* of the /moia web app. */
	private MockHttpServletResponse sendRest(String method, String endpoint, String credentials, String... form) throws Exception {
		// The context path, servlet path and path info are set separately, so Jersey sees
		// /RestService/endpoint as the resource path.
		MockHttpServletRequest request = new MockHttpServletRequest(wac.getServletContext(), method,
				"/moia/rest/RestService/" + endpoint);
		request.setContextPath("/moia");
		request.setServletPath("/rest");
		request.setPathInfo("/RestService/" + endpoint);
		// With null credentials no Authorization header is sent, which is how the 401 and download
		// cases are built.
		if (credentials != null) {
			request.addHeader("Authorization",
					"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		}
		StringBuilder content = new StringBuilder();
		// form holds name/value pairs, so its length must be even. Single quotes become double
		// quotes before URL encoding, so {'a':'b'} is sent as the JSON {"a":"b"}.
		for (int i = 0; i < form.length; i += 2) {
			content.append(i == 0 ? "" : "&").append(form[i]).append('=')
					.append(URLEncoder.encode(form[i + 1].replace('\'', '"'), "UTF-8"));
		}
		// Only POST carries the encoded form as its body. The GET download sends no body.
		if (method.equals("POST")) {
			request.setContentType("application/x-www-form-urlencoded");
			request.setCharacterEncoding("UTF-8");
			request.setContent(content.toString().getBytes(StandardCharsets.UTF_8));
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		jersey.service(request, response);
		return response;
	}

	private static String body(MockHttpServletResponse response) {
		return new String(response.getContentAsByteArray(), StandardCharsets.UTF_8);
	}

	private IRMIService rmi() {
		// The proxy is built outside any container, so afterPropertiesSet must run before
		// getObject to set up the stub for the RMIService name on the configured port.
		RmiProxyFactoryBean proxy = new RmiProxyFactoryBean();
		proxy.setServiceUrl("rmi://127.0.0.1:" + rmiPort + "/RMIService");
		proxy.setServiceInterface(IRMIService.class);
		proxy.afterPropertiesSet();
		return (IRMIService) proxy.getObject();
	}
}

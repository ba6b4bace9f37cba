/*
 * Drives the console's monitoring and intervention controllers through MockMvc as one logged-in
 * user, against status rows that a SQL script loads before each test. Every request goes through
 * call, which attaches that session. flush pushes pending Hibernate work to the database before
 * plain JDBC checks read the tables. Tests that talk to the main node first run liveMainNode. It
 * opens a loopback socket served by the nested Scheduler thread and points the main node's port at
 * it, and that thread records each frame it receives so tests can assert the exact wire text. The
 * after-hook closes the socket again.
 */
package com.seltaza.moia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.jdbc.JdbcTestUtils;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.seltaza.moia.service.impl.sms.ExceptionServiceImpl;

/**
 * Monitoring, operator interventions (over the socket and in the database), run logs, dashboard and statistics
 * scope, exception centre, white list, checks and alarm music. The status rows are the ones the scheduler would
 * write (monitor-fixture.sql); the live main node is a socket this test answers on.
 */
@SuppressWarnings("deprecation")
public class MonitorJobsTest extends ConsoleTestBase {

	/**
	 * Used to flush and clear the Hibernate session the controllers write through, so that JDBC
	 * reads and later requests see the same data.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Called directly to fill the exception cache that the exception grid reads, instead of
	 * waiting for a background scan.
	 */
	@Autowired
	private ExceptionServiceImpl exceptionService;

	/**
	 * Logged-in session created anew before each test and attached to every request by call.
	 */
	private MockHttpSession session;

	/**
	 * Set only by liveMainNode, so it stays null in tests that never talk to the main node and the
	 * after-hook then skips the close.
	 */
	private Scheduler scheduler;

	@Before
	public void fixture() throws Exception {
		// Logs in first so that every later request runs with the user's rights, which the
		// permission checks further down depend on.
		session = login();
		// With continueOnError false, the first failing statement aborts the setup, so a test
		// never runs against half-loaded status rows.
		JdbcTestUtils.executeSqlScript(jdbc, new ClassPathResource("monitor-fixture.sql"), false);
	}

	@After
	public void stopScheduler() throws IOException {
		// Closing the server socket makes the worker's blocked accept throw, and its loop then
		// ends because isClosed is true.
		if (scheduler != null) {
			scheduler.server.close();
		}
		// Removes the daily report file that the dashboard test caches, so each run builds it
		// again; delete just returns false when the file is absent.
		new File(wac.getServletContext().getRealPath("/sms/dailyReport/cacheFile/2026-11-29.xls")).delete();
	}

	@Test
	public void monitorListsDetailsAndTopologyData() throws Exception {
		// Without a state filter the name filter matches three plan rows, even though the name is
		// given in lower case here and in upper case below.
		call(get("/planMonitorController/datagrid.action").param("page", "1").param("rows", "10").param("planName", "plan_h11"))
				.andExpect(jsonPath("$.total").value(3));
		// the state filter of the lists
		String planId = "H11PA-H11IA-0-H11NPA-H11PA-null-null-null";
		// Adding stateStr narrows the same search to the one plan in that state, whose progress
		// comes back already formatted as a percent string.
		call(get("/planMonitorController/datagrid.action").param("page", "1").param("rows", "10").param("planName", "PLAN_H11")
				.param("stateStr", "5001")).andExpect(jsonPath("$.total").value(1))
				.andExpect(jsonPath("$.rows[0].id").value(planId)).andExpect(jsonPath("$.rows[0].progress").value("66%"));
		// The job grid takes its state filter as detailStatStr, and its name filter matches the
		// lower-case text too.
		call(get("/statusJobController/datagrid.action").param("page", "1").param("rows", "10").param("jobName", "h11")
				.param("detailStatStr", "5001")).andExpect(jsonPath("$.total").value(1))
				.andExpect(jsonPath("$.rows[0].jobName").value("JOB_H11A"));
		// tree: plan -> task -> sequence and job
		call(get("/planMonitorController/datagrid.action").param("id", planId))
				.andExpect(jsonPath("$[0].name").value("TASK_H11A")).andExpect(jsonPath("$[0].detailStat").value(5001));
		// Given a task row's id, the same action returns that task's children, and both the
		// sequence and the job must be among them.
		call(get("/planMonitorController/datagrid.action").param("id", "H11TA-H11IA-1-H11NTA-H11PA-H11KA-H11TA-H11NTA"))
				.andExpect(jsonPath("$[*].name", hasItem("SEQ_H11A"))).andExpect(jsonPath("$[*].name", hasItem("JOB_H11A")));
		// topology data of the plan and task flow views
		call(get("/planMonitorController/getPlanNodeStat.action").param("planId", "H11PA").param("planInstNum", "H11IA"))
				.andExpect(jsonPath("$.taskStatList[0].nodeName").value("TASK_H11A"));
		// Instance H11IC still has to report TASK_H11B as its first node.
		call(get("/planMonitorController/getPlanNodeStat.action").param("planId", "H11PB").param("planInstNum", "H11IC"))
				.andExpect(jsonPath("$.taskStatList[0].nodeName").value("TASK_H11B")); // queued: TASK_H11B ran only in H11IB
		// With a real sequence id the response lists the jobs of that sequence with their average
		// times, here 60 for JOB_H11B.
		call(get("/planMonitorController/getTaskNodeStat.action").param("taskId", "H11TA").param("taskInstNum", "H11KA")
				.param("seqId", "H11SA")).andExpect(jsonPath("$.jobStatList[0].nodeName").value("JOB_H11B"))
				.andExpect(jsonPath("$.jobStatList[0].avgScha").value(60));
		// A sequence id of "0" switches the response to the task's sequences, whose success rate
		// is a "succeeded/total" string such as 1/1.
		call(get("/planMonitorController/getTaskNodeStat.action").param("taskId", "H11TA").param("taskInstNum", "H11KA")
				.param("seqId", "0")).andExpect(jsonPath("$.seqStatList[0].succRate").value("1/1"));
		// This view is a page, not JSON, so the test checks only the JSP it forwards to.
		call(get("/planMonitorController/planFlowMon.action").param("planId", "H11PA").param("objName", "PLAN_H11A"))
				.andExpect(forwardedUrl("/jtopo/PlanFlowMon.jsp"));
		// H11TX is not a task of the plan, so the check answers with the plain-text "task not
		// found" message rather than JSON.
		call(get("/planMonitorController/check.action").param("planId", "H11PA").param("objId", "H11TX").param("objType", "1"))
				.andExpect(content().string("未找到该任务"));
	}

	@Test
	public void monitorsEventAndFileStatusRowsSetByHand() throws Exception {
		// evtId accepts a comma-separated list, and one call adds a status row for each event in
		// it.
		call(get("/statusEvtController/addEvtStatus.action").param("evtId", "H11EA,H11EF").param("evtDate", "2026-12-01")
				.param("orgCode", "H1101").param("batchNum", "1")).andExpect(jsonPath("$.success").value(true));
		// Adding an existing event again is rejected, and the message names the event by its name,
		// not by its id.
		call(get("/statusEvtController/addEvtStatus.action").param("evtId", "H11EA").param("evtDate", "2026-12-01")
				.param("orgCode", "H1101").param("batchNum", "1")).andExpect(jsonPath("$.msg").value("事件状态已存在:EVT_H11A"));
		// Both new rows come back, the first one in state 8001.
		call(get("/statusEvtController/datagrid.action").param("page", "1").param("rows", "10").param("evtName", "EVT_H11"))
				.andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[0].evtStat").value(8001));
		// Deletion takes parallel comma lists in which the i-th entries together identify one row,
		// and the dates here use yyyyMMdd although add took yyyy-MM-dd.
		call(get("/statusEvtController/delEvtStatus.action").param("evtIds", "H11EA,H11EF").param("evtDates", "20261201,20261201")
				.param("orgCodes", "H1101,H1101").param("batchNums", "1,1")).andExpect(jsonPath("$.success").value(true));
		// fileTime is given as yyyy-MM-dd HH:mm:ss and comes back below in yyyy/MM/dd form.
		call(get("/statusFileController/add.action").param("filePath", "/data/h11/a.txt").param("fileTime", "2026-12-01 10:00:00"))
				.andExpect(jsonPath("$.success").value(true));
		call(get("/statusFileController/datagrid.action").param("page", "1").param("rows", "10").param("filePath", "/data/h11"))
				.andExpect(jsonPath("$.rows[0].fileTime").value("2026/12/01 10:00:00"));
		// A request without a file path is refused before anything is stored.
		call(get("/statusFileController/add.action").param("fileSize", "1")).andExpect(jsonPath("$.msg").value("文件路径不能为空"));
		// The deletes must be flushed first, or the JDBC count below would still see the rows.
		flush();
		assertEquals(0, count("select count(*) from T04_EVT_SRC_STAT where EVT_ID like 'H11%'"));
	}

	@Test
	public void sendsInterventionsToTheLiveMainNode() throws Exception {
		// Must run before any command, because the commands look up the main node's port in the
		// tables that this call rewrites.
		liveMainNode();
		// planIds are split on "@@", and each of the two plans gets its own frame on the socket,
		// so success is counted as 2.
		call(get("/cmdController/planInit.action").param("planIds", "H11PA@@H11PB").param("planDate", "2026-12-02")
				.param("shiftTime", "20261202010000").param("orgCode", "H1101").param("batchNum", "1"))
				.andExpect(jsonPath("$.msg").value("计划初始化完成，成功2个，失败0个！"));
		// The later frame assertions rely on this call order: frames are recorded in the order in
		// which the requests reach the socket.
		call(get("/cmdController/interrupt.action").param("objids", "H11PA").param("planids", "H11PA").param("nodeids", "H11NPA")
				.param("insnums", "H11IA").param("objtypes", "0").param("stopFlag", "1")).andExpect(jsonPath("$.msg").value("中断命令发送成功！"));
		call(get("/cmdController/failredo.action").param("nodeids", "H11NJA").param("planids", "H11PA").param("objids", "H11JA")
				.param("objtypes", "3").param("objstates", "5001").param("insnums", "H11KA")).andExpect(jsonPath("$.msg").value("断点续作命令发送成功！"));
		call(get("/cmdController/redo.action").param("nodeids", "H11NPB").param("planids", "H11PB").param("objids", "H11PB")
				.param("objtypes", "0").param("objstates", "8001").param("insnums", "H11IB").param("redodate", "2026-12-01").param("objnames", "PLAN_H11B"))
				.andExpect(jsonPath("$.msg").value("重做命令发送成功！"));
		// jobA supplies the job identity, and the extra run parameters end up in the 2007 frame
		// checked below.
		call(jobA(get("/cmdController/choseRedo.action")).param("objStat", "5001").param("redoDate", "2026-12-01")
				.param("runType", "1").param("runNode", "PNODE_H11A").param("paras", "a=1")).andExpect(jsonPath("$.msg").value("重做命令发送成功！"));
		call(jobA(get("/cmdController/relationReset.action")).param("objStat", "5001").param("relayFlag", "1").param("cascade", "1"))
				.andExpect(jsonPath("$.msg").value("重做命令发送成功！"));
		call(jobA(get("/cmdController/presetPara.action")).param("objStat", "0").param("taskNodeId", "H11NTA")
				.param("planInstNum", "H11IA").param("paras", "p1=v1")).andExpect(jsonPath("$.msg").value("预设参数命令发送成功！"));
		// With control rights on H11PA the priority change is accepted and sends one frame.
		call(get("/cmdController/adjustPri.action").param("planIds", "H11PA").param("nodeIds", "H11NJA").param("instNums", "H11KA")
				.param("priValue", "9").param("objNames", "JOB_H11A").param("jumpPri", "on").param("detailStats", "1002").param("objType", "0"))
				.andExpect(jsonPath("$.success").value(true));
		jdbc.update("update T02_SMS_USER_PLAN set OPER_TYPE='1' where USER_ID='0' and PLAN_ID='H11PA'"); // view rights only
		// With only view rights the same request is refused and, going by the frame numbering
		// asserted below, sends nothing to the socket.
		call(get("/cmdController/adjustPri.action").param("planIds", "H11PA").param("nodeIds", "H11NJA").param("instNums", "H11KA")
				.param("priValue", "9").param("objNames", "JOB_H11A").param("jumpPri", "on").param("detailStats", "1002").param("objType", "0"))
				.andExpect(jsonPath("$.msg").value("你没有控制权限！"));
		// The plan monitor's own priority action checks the same right but answers in plain text,
		// without the trailing punctuation.
		call(get("/planMonitorController/adjustPri.action").param("planId", "H11PA").param("nodeId", "H11NJA").param("instNum", "H11KA")
				.param("detailStats", "1002").param("dealPri", "9").param("jumpPri", "true")).andExpect(content().string("你没有控制权限"));
		// Grants control again so that the commands after this line are allowed.
		jdbc.update("update T02_SMS_USER_PLAN set OPER_TYPE='2' where USER_ID='0' and PLAN_ID='H11PA'");
		call(get("/cmdController/jobsucc.action").param("jobids", "H11JA").param("planids", "H11PA").param("nodeids", "H11NJA")
				.param("insnums", "H11KA").param("jobstats", "5001").param("evtFlag", "1")).andExpect(jsonPath("$.msg").value("作业强制成功命令发送成功！"));
		// The forecast is the 2018 frame, and the end time in the message is the one the socket's
		// 2018 reply carries.
		call(get("/cmdController/forecast.action").param("nodeId", "H11NJA").param("insNum", "H11KA").param("jobName", "JOB_H11A"))
				.andExpect(jsonPath("$.msg").value("作业JOB_H11A预计结束时间为：2026/12/01 03:00:00"));
		// The log text is the concatenation of the two "|2|" frames the socket sends before "|1|"
		// ends the log.
		call(get("/cmdController/getObjLog.action").param("option", "0").param("nodeId", "H11NJA").param("insNum", "H11KA")
				.param("taskNodeName", "TASK_H11A").param("objName", "JOB_H11A")).andExpect(jsonPath("$.obj").value("line one\nline two\n"));
		call(get("/planMonitorController/interrupt.action").param("planId", "H11PA").param("objId", "H11JA").param("nodeId", "H11NJA")
				.param("instnum", "H11KA").param("objType", "3").param("stopFlag", "1")).andExpect(content().string(containsString("成功")));
		// Thirteen frames: two for the initialisation, one for each of the nine allowed commands
		// that follow and none for the two refused priority changes, which puts the 2007 redo at
		// index 5, the preset at 7 and the log request at 11.
		assertEquals(scheduler.frames.toString(), 13, scheduler.frames.size());
		// The plan date arrives as yyyyMMdd, and an empty field sits between the batch number and
		// the shift time.
		assertEquals("|1003|H11PA|20261202|H1101|1||20261202010000|", scheduler.frames.get(0));
		assertEquals("|2003|H11NPA|H11IA|1|", scheduler.frames.get(2));
		assertEquals("|2007|H11NJA|H11KA|20261201|1|PNODE_H11A|a=1|", scheduler.frames.get(5));
		assertEquals("|2011|0|H11NJA|H11NTA|H11IA|p1=v1|", scheduler.frames.get(7));
		// The log request names the task rather than the job, leaves two fields empty and ends
		// with the character set.
		assertEquals("|2006|H11NJA|H11KA|0|TASK_H11A|||UTF-8|", scheduler.frames.get(11));
		// the scheduler refuses: its message reaches the page
		call(jobA(get("/cmdController/choseRedo.action")).param("objStat", "5001").param("redoDate", "2026-12-01")
				.param("runType", "0").param("paras", "FAIL")).andExpect(jsonPath("$.msg").value("refused"));
	}

	/**
	 * The stored definition value is 10 and the run's value is 25, so seeing 25 and the "-l"
	 * prefix proves the dialog reads the execution row.
	 */
	@Test
	public void showsTheParameterValuesAJobRanWith() throws Exception {
		// the scheduler writes the run's values by column name; the dialog reads the row by position
		jdbc.update("insert into T04_JOB_PARAM (PARAM_ID,JOB_ID,PARAM_NAME,PARAM_ORDER,PARAM_TYPE,PARAM_VAL) values (?,?,?,?,?,?)",
				"H11PRM", "H11JA", "LIMIT", 1, "1", "10");
		// Fills every column that this statement names, so the value the dialog shows comes from
		// this row.
		jdbc.update("insert into T05_JOB_PARAM_EXEC (PARAM_ID,NODE_ID,INST_NUM,Job_ID,Job_DATE,ORG_CODE,PARAM_NAME,PARAM_ORDER,"
				+ "PARAM_PROFIX,PARAM_VAL) values (?,?,?,?,?,?,?,?,?,?)", "H11PRM", "H11NJA", "H11KA", "H11JA", "20261201", "H1101",
				"LIMIT", "1", "-l", "25");
		call(jobA(get("/planMonitorController/initPresetPara.action")).param("objStat", "5001").param("taskNodeId", "H11NTA")
				.param("instNum", "H11KA").param("planInstNum", "H11IA")).andExpect(jsonPath("$.preList[0].paramName").value("LIMIT"))
				.andExpect(jsonPath("$.preList[0].paramProfix").value("-l")).andExpect(jsonPath("$.preList[0].paramVal").value("25"));
	}

	/**
	 * No live main node is set up here, so these actions can only change the tables that the
	 * assertions at the end read.
	 */
	@Test
	public void intervenesInTheDatabase() throws Exception {
		// Both objects are ignored in one call; the i-th entries of the comma lists belong
		// together.
		call(get("/cmdController/ignoreAll.action").param("nodeIds", "H11NPB,H11NJA").param("objIds", "H11PB,H11JA")
				.param("planIds", "H11PB,H11PA").param("objTypes", "0,3").param("objStats", "1001,1001").param("insNums", "H11IC,H11KA"))
				.andExpect(jsonPath("$.msg").value("忽略所有命令发送成功！"));
		// Sets a breakpoint on a sequence and a job; the next line clears it again on the sequence
		// only.
		call(get("/cmdController/setcut.action").param("planids", "H11PA,H11PA").param("objids", "H11SA,H11JB")
				.param("objtypes", "2,3").param("objstates", "8001,8001")).andExpect(jsonPath("$.msg").value("设置断点命令成功！"));
		call(get("/planMonitorController/cancelcut.action").param("planId", "H11PA").param("objId", "H11SA").param("objType", "2"))
				.andExpect(content().string(containsString("成功")));
		jdbc.update("update T05_PLAN_STAT set DETAIL_STAT=5001 where PLAN_INST_NUM='H11IC'"); // the next run of PLAN_H11B failed too
		// Confirms the warnings of both instances at once; each of them is then marked as
		// confirmed in the plan status rows.
		call(get("/cmdController/warnconfirm.action").param("nodeids", "H11NPA,H11NPB").param("insnums", "H11IA,H11IC")
				.param("planids", "H11PA,H11PB").param("plannames", "PLAN_H11A,PLAN_H11B")).andExpect(jsonPath("$.success").value(true));
		// The same confirmation aimed at the earlier instance H11IB is refused.
		call(get("/cmdController/warnconfirm.action").param("nodeids", "H11NPB").param("insnums", "H11IB").param("planids", "H11PB")
				.param("plannames", "PLAN_H11B")).andExpect(jsonPath("$.success").value(false));
		// Clears the history of both ids, although only one name is passed in objnames.
		call(get("/cmdController/clearHistory.action").param("ids", "H11JA,H11JB").param("objtype", "3").param("objnames", "JOB_H11A"))
				.andExpect(jsonPath("$.success").value(true));
		// Moves instance H11IA to a new plan date; the count below sums the job rows and the plan
		// row that now carry that date.
		call(get("/cmdController/doChangePlanDate.action").param("planid", "H11PA").param("planname", "PLAN_H11A").param("instnum", "H11IA")
				.param("changedate", "2026-12-05").param("plandate", "2026-12-01")).andExpect(jsonPath("$.success").value(true));
		call(get("/cmdController/taskundo.action").param("taskids", "H11TA").param("nodeids", "H11NTA").param("planids", "H11PA")
				.param("taskstats", "5001").param("planinstnums", "H11IA")).andExpect(jsonPath("$.msg").value("任务暂停命令发送成功！"));
		flush();
		// The two ignored objects each leave one waiting-queue row with a zero start time and both
		// event flags set.
		assertEquals(2, count("select count(*) from T05_QUE_WAIT where NODE_ID like 'H11%' and START_TIME='000000' and EVT_FLOW_FLAG='1' and EVT_GLOB_FLAG='1'"));
		// Read as "sequence|job": the sequence's breakpoint was cancelled and the job's was kept.
		assertEquals("0|1", jdbc.queryForObject("select concat(s.CUT_FLAG,'|',j.CUT_FLAG) from T04_SEQ_INFO s, T04_JOB_INFO j"
				+ " where s.SEQ_ID='H11SA' and j.JOB_ID='H11JB'", String.class));
		assertEquals("1", jdbc.queryForObject("select WARN_CONFIRM from T05_PLAN_STAT where PLAN_INST_NUM='H11IA'", String.class));
		assertEquals("1", jdbc.queryForObject("select WARN_CONFIRM from T05_PLAN_STAT where PLAN_INST_NUM='H11IC'", String.class));
		assertEquals(0, count("select count(*) from T05_CNT_JOB where JOB_ID like 'H11%'"));
		// Three rows in all carry the new date: the plan row plus the job rows of the instance.
		assertEquals(3, count("select count(*) from T05_JOB_STAT where PLAN_INST_NUM='H11IA' and JOB_DATE='20261205'")
				+ count("select count(*) from T05_PLAN_STAT where PLAN_INST_NUM='H11IA' and PLAN_DATE='20261205'"));
		assertEquals("1", jdbc.queryForObject("select PAUSE_FLAG from T05_TASK_STAT where NODE_ID='H11NTA'", String.class));
	}

	@Test
	public void showsRunLogsAndNodeServiceLogs() throws Exception {
		liveMainNode();
		// Only two of the plan log rows match, and one of them has to carry the expected start
		// time.
		call(get("/logPlanController/datagrid.action").param("page", "1").param("rows", "10").param("planName", "PLAN_H11"))
				.andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[*].startTime", hasItem("2026-11-30 01:00:00")));
		call(get("/logTaskController/datagrid.action").param("page", "1").param("rows", "10").param("taskName", "TASK_H11"))
				.andExpect(jsonPath("$.total").value(2));
		call(get("/logJobController/datagrid.action").param("page", "1").param("rows", "10").param("jobName", "JOB_H11"))
				.andExpect(jsonPath("$.rows.length()").value(2));
		// as an agent node registers itself, without its total
		jdbc.update("update T02_PNODE_INFO set EXT_COLUMN_1=null, RES_TOTAL=null where PNODE_ID='H11PNA'");
		// The node with a null total still shows 0% used and is listed first, with its role as
		// text.
		call(get("/pnodeMonitorController/datagrid.action").param("page", "1").param("rows", "10").param("pnodeName", "pnode_h11"))
				.andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[0].pnodeRole").value("执行节点"))
				.andExpect(jsonPath("$.rows[0].resUsedPer").value("0%"));
		// The socket's 2016 reply alternates names and sizes, so the second entry is moia-evt.log
		// with size 30.
		call(get("/pnodeMonitorController/servicelogdatagrid.action").param("pnodeId", "H11PNA").param("logDate", "2026-12-01"))
				.andExpect(jsonPath("$.obj[0].serviceName").value("moia-svc.log")).andExpect(jsonPath("$.obj[1].serviceSize").value("30"));
		// logSize is passed on as the size field of the 2017 frame asserted below.
		call(get("/pnodeMonitorController/nodeServiceLogDown.action").param("option", "0").param("nodeId", "H11PNA")
				.param("serviceName", "moia-svc.log").param("logDate", "2026-12-01").param("logSize", "120"))
				.andExpect(jsonPath("$.obj").value("line one\nline two\n"));
		// A service name containing a parent-directory step is refused with a message.
		call(get("/pnodeMonitorController/nodeServiceLogDown.action").param("option", "1").param("nodeId", "H11PNA")
				.param("serviceName", "../moia-svc.log").param("logDate", "2026-12-01")).andExpect(jsonPath("$.msg").value("日志文件名不合法"));
		// The log list asks with the node id and the compact log date.
		assertEquals("|2016|H11PNA|20261201|", scheduler.frames.get(0));
		assertEquals("|2017|moia-svc.log|H11PNA|20261201|120|UTF-8|", scheduler.frames.get(1));
	}

	/**
	 * Works from the run logs in the fixture and the servlet context's real path; no socket is
	 * involved.
	 */
	@Test
	public void showsTheDashboardDailyReportAndStatisticsScope() throws Exception {
		// Only the types of the counts are checked, since their values depend on all the status
		// rows in the database.
		call(get("/dashBoardController/getDashBorderPlanJobData.action").param("objType", "plan"))
				.andExpect(jsonPath("$.ERR").isNumber()).andExpect(jsonPath("$.WAIT").isNumber());
		call(get("/dashBoardController/getDailyReportCfg.action")).andExpect(jsonPath("$.obj.dailyReport.timePoint").value("08:00"));
		// the daily report from 2026-11-29 08:00: built from the run logs into the template, cached as a file
		call(get("/dashBoardController/getPlanRunData.action").param("date", "2026-11-29"))
				.andExpect(jsonPath("$.obj[*][0]", hasItem("PLAN_H11A")));
		// Same date as the call above, which built and cached the report file.
		call(get("/dashBoardController/getSysNodeData.action").param("date", "2026-11-29"))
				.andExpect(jsonPath("$.obj[*][0]", hasItem("PNODE_H11A")));
		// The report has to exist as a file, because the attribute removal below makes the next
		// read depend on it.
		assertTrue(new File(wac.getServletContext().getRealPath("/sms/dailyReport/cacheFile/2026-11-29.xls")).isFile());
		wac.getServletContext().removeAttribute("DAILY-REPORT-MAP"); // a restart: the report now comes from the file
		// Succeeds only if the report can be read back from the cached file once the map is gone.
		call(get("/dashBoardController/getNodeJobRunData2.action").param("date", "2026-11-29")).andExpect(jsonPath("$.success").value(true));
		call(get("/CountPlanController/addcountplan.action").param("planids", "H11PA,H11PB").param("orgCode", "H1101").param("batchNum", "1"))
				.andExpect(jsonPath("$.success").value(true));
		flush(); // each request is a transaction of its own in the console
		// Deleting one of the two counted plans leaves PLAN_H11B as the only H11 row in the grid.
		call(get("/CountPlanController/delCountPlans.action").param("planids", "H11PA").param("orgcodes", "H1101").param("batchnums", "1"))
				.andExpect(jsonPath("$.success").value(true));
		flush();
		call(get("/CountPlanController/datagrid.action").param("rows", "10").param("page", "1").param("planName", "H11"))
				.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].planName").value("PLAN_H11B"));
		// Marks H11PA as not counted; the list below then offers PLAN_H11B alone.
		call(get("/NotCountPlanController/addnotcountplan.action").param("planids", "H11PA").param("orgCode", "H1101").param("batchNum", "1"))
				.andExpect(jsonPath("$.success").value(true));
		flush();
		call(get("/NotCountPlanController/getplans.action").param("rows", "10").param("page", "1").param("planName", "H11"))
				.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].planName").value("PLAN_H11B"));
		// names, widths and showflags are parallel lists, so the i-th entry of each describes one
		// column.
		call(get("/pageSetController/StatusAttSet.action").param("names", "planName,jobName").param("widths", "100,120")
				.param("showflags", "1,0").param("menuId", "H11")).andExpect(jsonPath("$.success").value(true));
		flush();
		// The second entry of the returned rows starts with the second name saved above.
		call(get("/pageSetController/getStatusAtt.action").param("menuId", "H11")).andExpect(jsonPath("$[1][0]").value("jobName"));
	}

	@Test
	public void keepsTheExceptionCentreWhiteListChecksAndAlarmMusic() throws Exception {
		// The exception grid reads the cache, so without this call it would find nothing.
		exceptionService.cacheException(); // as the background scan does
		// Before any white-list entry the plan row reports hasWhite "2"; adding one below changes
		// it to "1".
		call(post("/ExceptionController/exceptionDg.action").param("objName", "PLAN_H11")).andExpect(jsonPath("$.total").value(1))
				.andExpect(jsonPath("$.rows[0].hasWhite").value("2"));
		call(post("/WhiteController/add.action").param("objType", "1").param("objName", "PLAN_H11A"))
				.andExpect(jsonPath("$.success").value(true));
		// Type 0 looks the name up as a physical node, so a plan name is refused.
		call(post("/WhiteController/add.action").param("objType", "0").param("objName", "PLAN_H11A"))
				.andExpect(jsonPath("$.msg").value("物理节点不存在：PLAN_H11A"));
		call(post("/ExceptionController/exceptionDg.action").param("objName", "PLAN_H11")).andExpect(jsonPath("$.rows[0].hasWhite").value("1"));
		call(get("/WhiteController/whiteDg.action").param("objName", "H11")).andExpect(jsonPath("$.total").value(1));
		// The key joins the object type 1 with the plan id H11PA.
		call(post("/WhiteController/delByException.action").param("keys[]", "1H11PA")).andExpect(jsonPath("$.success").value(true));
		// data check by checksql.txt: an orphan job status row shows as garbage data
		jdbc.update("insert into T05_JOB_STAT (NODE_ID, TASK_INST_NUM, JOB_ID, SEQ_ID) values ('H11NXX', 'H11KA', 'H11JX', '0')");
		// The inserted job status row uses node H11NXX, which has no node behind it, so the
		// job_node check reports it.
		call(get("/WhiteController/list.action")).andExpect(jsonPath("$.job_node").value("存在垃圾数据"))
				.andExpect(jsonPath("$.que_deal_plan").exists());
		// Without credentials the check lists the current user's tablespace, marked as the current
		// user.
		call(get("/WhiteController/systemExamination.action")).andExpect(jsonPath("$.rows[*].tablespace", hasItem("moia(当前用户)")));
		// With credentials it lists that user's tablespace under the plain name.
		call(get("/WhiteController/systemExamination.action").param("dbUser", "moia").param("dbPassWd", "moia"))
				.andExpect(jsonPath("$.rows[*].tablespace", hasItem("moia")));
		call(post("/MusicController/setTime.action").param("closeTime", "30")).andExpect(jsonPath("$.obj.closeTime").value(30));
		// Written through JDBC, so Hibernate still holds the old parameter row until the flush and
		// clear below.
		jdbc.update("update T02_SMS_PARAM set MUSIC_FLAG='2'");
		flush();
		// Drops the cached entities so that the next request reads the flag set through JDBC.
		sessionFactory.getCurrentSession().clear();
		call(post("/ExceptionController/getAlertMsg.action")).andExpect(jsonPath("$.msg", containsString("音乐暂停中")));
		// A close time of 0 leaves no resume time, so regainDate comes back empty.
		call(post("/MusicController/setTime.action").param("closeTime", "0")).andExpect(jsonPath("$.obj.regainDate").value(""));
		// With the pause gone, the alert returns the music file to play.
		call(post("/ExceptionController/getAlertMsg.action")).andExpect(jsonPath("$.obj").value("bkground.mp3"));
	}

	/**
	 * Every request goes through here so that none runs without the logged-in session.
	 */
	private ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
		return mvc.perform(request.session(session));
	}

	/** The failed JOB_H11A of PLAN_H11A as the monitor page names it. */
	private static MockHttpServletRequestBuilder jobA(MockHttpServletRequestBuilder request) {
		// Adds the node, plan, object, type and instance ids that identify JOB_H11A to whatever
		// other parameters a request already has.
		return request.param("nodeId", "H11NJA").param("planId", "H11PA").param("objId", "H11JA").param("objType", "3")
				.param("insNum", "H11KA");
	}

	private void flush() {
		// Pushes pending Hibernate changes to the database so that JDBC queries see what a request
		// just wrote.
		sessionFactory.getCurrentSession().flush();
	}

	private int count(String sql) {
		// Unboxes the result; count queries always return a row, so a null never reaches the
		// unboxing.
		return jdbc.queryForObject(sql, Integer.class);
	}

	/** Makes this test's socket the only live main node. */
	private void liveMainNode() throws IOException {
		// The constructor already listens and serves, so the port read on the next line is live.
		scheduler = new Scheduler();
		// The port number comes from the socket because the server asks for any free port.
		jdbc.update("update T02_PNODE_INFO set EVT_PORT=? where PNODE_ID='H11PNM'", scheduler.server.getLocalPort());
		// Sets the state of every other node with role '1'; the subquery restricts the change to
		// those nodes and leaves all the others alone.
		jdbc.update("update T02_PNODE_STAT set PNODE_STAT=1 where PNODE_ID<>'H11PNM'"
				+ " and PNODE_ID in (select PNODE_ID from T02_PNODE_INFO where PNODE_ROLE='1')");
	}

	/**
	 * The scheduler's live main node as the console talks to it: a frame is a 4-digit byte length and "|code|field|...|";
	 * it answers "|1|fields|" or "|0|message|", and a log as "|2|text" frames closed by "|1|".
	 */
	static class Scheduler implements Runnable {
		/**
		 * Port 0 lets the system pick a free port, the backlog is 5 and the socket binds to
		 * loopback only, so it needs no fixed port.
		 */
		final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		/**
		 * Synchronized because the worker thread adds frames while the test thread reads them.
		 */
		final List<String> frames = Collections.synchronizedList(new ArrayList<String>());

		/**
		 * Field initialisers run before this body, so the socket is open before the thread starts
		 * accepting on it.
		 */
		Scheduler() throws IOException {
			Thread t = new Thread(this, "scheduler-stand-in");
			// A daemon thread, so a worker still blocked in accept cannot keep the JVM alive.
			t.setDaemon(true);
			t.start();
		}

		public void run() {
			// Serves one connection at a time and one frame per connection; the try-with-resources
			// closes the socket after the reply.
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					byte[] head = new byte[4];
					in.readFully(head);
					// The header is four ASCII digits, so "0042" is parsed to 42 and exactly that
					// many body bytes are read.
					byte[] body = new byte[Integer.parseInt(new String(head))];
					in.readFully(body);
					// The body is decoded as GBK, the same charset reply encodes with.
					String frame = new String(body, "GBK");
					frames.add(frame);
					// The frame starts with "|", so splitting "|1003|H11PA|..." gives an empty
					// first element and the code at index 1.
					String code = frame.split("\\|")[1];
					OutputStream out = s.getOutputStream();
					// Any frame containing "FAIL" gets a refusal, whatever its code, and the
					// message "refused" reaches the page.
					if (frame.contains("FAIL")) {
						reply(out, "|0|refused|");
					} else if (code.equals("2006") || code.equals("2017")) {
						// A log comes back as "|2|" frames of text, and the final "|1|" ends it.
						reply(out, "|2|line one\n");
						reply(out, "|2|line two\n");
						reply(out, "|1|");
					} else if (code.equals("2016")) {
						reply(out, "|1|moia-svc.log|120|moia-evt.log|30|");
					} else if (code.equals("2018")) {
						reply(out, "|1|2026/12/01 03:00:00|");
					} else {
						reply(out, "|1|ok|");
					}
				} catch (IOException e) {
					// closed
				}
			}
		}

		/**
		 * Writes one frame of the same shape the worker reads: the byte length, then the body.
		 */
		private static void reply(OutputStream out, String msg) throws IOException {
			byte[] b = msg.getBytes("GBK");
			// The length counts GBK bytes, not characters, and is zero-padded to four digits, so
			// "|1|ok|" goes out as "0006|1|ok|".
			out.write(String.format("%04d", b.length).getBytes());
			out.write(b);
			out.flush();
		}
	}
}

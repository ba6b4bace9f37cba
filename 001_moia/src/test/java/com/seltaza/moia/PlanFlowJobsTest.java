/*
 * Drives the console's scheduling-definition controllers end to end through a logged-in session.
 * It covers plans with their parameters, events, message and mail notifications and contacts;
 * tasks with sequences, jobs and their flow; the plan flow with task and control nodes; and the
 * refusals for duplicate names, definitions still referenced and a flow that loops back. Small
 * helpers create a plan, task, event, sequence, job, plan task node or program and return the ids
 * read from the reply. The tests chain them: a task and a program feed a sequence and a job, and a
 * plan and a task feed a plan node. Each test logs in first, then checks both the JSON replies and
 * row counts read straight from the tables.
 */
package com.seltaza.moia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;


/**
 * Scheduling definitions, part two: plans with their parameters, events, notifications and
 * contacts; the plan and task flow editors; tasks, sequences and jobs; and the rules they rest on
 * (definitions in use cannot be deleted, a flow loop is reported, names are unique).
 */
public class PlanFlowJobsTest extends ConsoleTestBase {

	/**
	 * Asserts a refusal: the reply's success flag is false and its msg contains the given
	 * fragment. The whole reply is the assertion message, so an unexpected success shows what came
	 * back. The cast needs success to be present as a boolean.
	 */
	private static void refused(String json, String msg) {
		assertFalse(json, (Boolean) read(json, "$.success"));
		assertThat((String) read(json, "$.msg"), containsString(msg));
	}

	private String addPlan(String name) throws Exception {
		// Creates a plan with fixed type 1, priority 5 and available flag 1, and returns the new
		// plan id from obj.planId of the reply.
		return read(call("/planController/add.action", "planName", name, "planType", "1", "planPri", "5", "avbFlag", "1"), "$.obj.planId");
	}

	private String addTask(String name) throws Exception {
		return read(call("/taskController/add.action", "taskName", name, "pauseFlag", "0"), "$.obj.taskId");
	}

	private String addEvent(String name, String type) throws Exception {
		// The event type is passed as extClumn1. The tests pass 1 for the event they attach as a
		// plan trigger and 0 for events used as relations or sources.
		return read(call("/evtController/add.action", "evtName", name, "extClumn1", type), "$.obj.evtId");
	}

	/** A sequence at the task's top level: {nodeId, seqId}. */
	private String[] addSeq(String task, String name) throws Exception {
		// Places the sequence directly under the task (upSeqId 0, level 1), with objType 3 for its
		// flow node. The reply lists both the new node and the new sequence, and the first entry
		// of each list is taken.
		String r = call("/taskController/saveSeqInfo.action", "seqName", name, "taskId", task, "upSeqId", "0", "seqLevel", "1",
				"avbFlag", "1", "createUser", "0", "nodeName", name, "objType", "3");
		return new String[] { (String) read(r, "$.nodList[0].nodeId"), (String) read(r, "$.seqList[0].seqId") };
	}

	/** A job in the sequence: {nodeId, jobId}. */
	private String[] addJob(String task, String seq, String name, String func, String... more) throws Exception {
		// The fixed pairs set function type 9, creator 0 and available flag 1. Any pairs in more
		// are appended after them, which is how refusesToDeleteDefinitionsStillInUse adds a
		// calendar, a retry class and a domain.
		String[] f = { "jobName", name, "taskId", task, "seqId", seq, "funcType", "9", "funcId", func, "createUser", "0", "avbFlag", "1" };
		// The two arrays are concatenated in order. With the 14 fixed strings and six extra ones,
		// all has 20 entries and the extras start at index 14.
		String[] all = new String[f.length + more.length];
		System.arraycopy(f, 0, all, 0, f.length);
		System.arraycopy(more, 0, all, f.length, more.length);
		String r = call("/taskController/saveJobInfo.action", all);
		// Unlike the sequence reply, this reply carries the ids at top level: nodeId for the flow
		// node and objId for the job.
		return new String[] { (String) read(r, "$.nodeId"), (String) read(r, "$.objId") };
	}

	/** A task put into a plan's flow: its plan node id. */
	private String addTaskNode(String plan, String task) throws Exception {
		// The node is named N followed by the task id and uses objType 2 for a task. Its id comes
		// from nodlist, spelled with a lower-case l, which is a different key from the nodList of
		// the sequence reply.
		return read(call("/planController/saveTaskNode.action", "nodeName", "N" + task, "objType", "2", "objId", task, "planId", plan,
				"avbFlag", "1", "taskPri", "5"), "$.nodlist[0].nodeId");
	}

	private String addProgram(String name) throws Exception {
		// A program needs a package first. saveType 1 creates the package name_BAG, then saveType
		// 2 creates the program inside it with type 9 and command /bin/true. Both replies put the
		// new id in obj.id.
		String bag = read(call("/programMngController/add.action", "saveType", "1", "bagName", name + "_BAG"), "$.obj.id");
		return read(call("/programMngController/add.action", "saveType", "2", "bagId", bag, "funcName", name, "funcType", "9",
				"taskFunc", "/bin/true"), "$.obj.id");
	}

	@Test
	public void definesPlansWithParametersEventsNotificationsAndContacts() throws Exception {
		session = login();
		String p1 = addPlan("H10PLAN1");
		addPlan("H10PLAN2");
		// Plan names are unique: adding a second H10PLAN1 and renaming p1 to H10PLAN2 are both
		// refused with the same duplicate fragment.
		refused(call("/planController/add.action", "planName", "H10PLAN1", "planType", "1"), "已存在");
		refused(call("/planController/edit.action", "planId", p1, "planName", "H10PLAN2", "typeplan", "1"), "已存在");
		assertEquals("H10PLAN1X", read(call("/planController/edit.action", "planId", p1, "planName", "H10PLAN1X", "typeplan", "1",
				"planPri", "3", "avbFlag", "1"), "$.obj.planName"));
		// The grid search finds the renamed plan from a lower-case part of its name, so the filter
		// matches by substring regardless of case.
		assertEquals("H10PLAN1X", read(call("/planController/datagrid.action", "planName", "h10plan1", "page", "1", "rows", "10"), "$.rows[0].planName"));
		// Parameters arrive as parallel lists split on @@: names P_A and P_B, both with id P, and
		// values 1 and 2. Adding P_A again is then refused.
		call("/planController/addplanpara.action", "paranames", "P_A@@P_B", "paraids", "P@@P", "paravals", "1@@2", "planId", p1);
		refused(call("/planController/addplanpara.action", "paranames", "P_A", "paraids", "P", "paravals", "3", "planId", p1), "已存在");
		String params = call("/planController/planparadatagrid.action", "planId", p1, "page", "1", "rows", "10");
		// The removal uses the paramId of the grid's second row, so exactly one of the two is
		// deleted and one row remains.
		call("/planController/removeplanpara.action", "planId", p1, "paraids", (String) read(params, "$.rows[1].paramId"));
		assertEquals(1, count("select count(*) from T04_PLAN_PARAM where PLAN_ID=?", p1));

		// ef (type 1) is used as a plan trigger, while e1 and e2 (type 0) are used as a relation
		// and as a source.
		String ef = addEvent("H10FEVT", "1"), e1 = addEvent("H10EVT1", "0"), e2 = addEvent("H10EVT2", "0");
		call("/planController/addplanevttrig.action", "ids", ef, "planId", p1);
		assertEquals("H10FEVT", read(call("/planController/planevttrigdatagrid.action", "planId", p1, "page", "1", "rows", "10"), "$.rows[0].evtName"));
		call("/planController/removeevttrig.action", "ids", ef, "planId", p1);
		// The first relation links the existing e1 by id. The second creates a new event H10NEWEVT
		// from evtNames and links it in the same call. Creating the same name again is refused.
		call("/planController/addplanevtrela.action", "evtId", e1, "evtDesId", p1, "planevtFlag", "2", "planruleFlag", "1");
		call("/planController/addplanevtrela.action", "evtDesId", p1, "planevtFlag", "1", "planruleFlag", "2", "evtNames", "H10NEWEVT",
				"evtDescs", "null", "evtTypes", "0", "dateRule", "0", "batchRule", "1");
		refused(call("/planController/addplanevtrela.action", "evtDesId", p1, "planevtFlag", "1", "planruleFlag", "1",
				"evtNames", "H10NEWEVT", "evtDescs", "null", "evtTypes", "0"), "事件名称已存在");
		call("/planController/editplanevtrela.action", "evtId", e1, "evtDesId", p1, "batchRule", "2");
		String relas = call("/planController/planevtreladatagrid.action", "planId", p1, "page", "1", "rows", "10", "extClumn1", "-1");
		// The grid holds e1 and H10NEWEVT, so the total is 2. The filter expression returns a
		// list, which is why the edited batchRule is compared as a one-element list holding the
		// number 2.
		assertEquals((Integer) 2, read(relas, "$.total"));
		assertEquals(Arrays.asList(2), read(relas, "$.rows[?(@.evtName == 'H10EVT1')].batchRule"));
		call("/planController/removeevtrela.action", "ids", e1, "planId", p1);
		// srcAddType 2 adds the existing e2 by id, and 1 creates H10SRCEVT by name. The value 3 is
		// refused.
		call("/planController/addplanevtsrc.action", "srcAddType", "2", "planId", p1, "evtId", e2, "trigerType", "1");
		call("/planController/addplanevtsrc.action", "srcAddType", "1", "planId", p1, "evtName", "H10SRCEVT", "trigerType", "1");
		refused(call("/planController/addplanevtsrc.action", "srcAddType", "3", "planId", p1), "未知添加类型");
		call("/planController/editplanevtsrc.action", "evtId", e2, "evtSrcId", p1, "trigerType", "2");
		// trigerType comes back as the string "2", while batchRule above came back as a number.
		assertEquals(Arrays.asList("2"), read(call("/planController/planevtsrcdatagrid.action", "planId", p1, "page", "1", "rows", "10", "extClumn1", "-1"),
				"$.rows[?(@.evtName == 'H10EVT2')].trigerType"));
		call("/planController/removeevtsrc.action", "ids", e2, "planId", p1);
		// After e2 is removed, only the H10SRCEVT source is left. EVT_SRC_ID holds a node id, so
		// the count joins to the node whose OBJ_ID is the plan.
		assertEquals(1, count("select count(*) from T04_EVT_GLOB_SRC s join T04_NODE_INFO n on n.NODE_ID=s.EVT_SRC_ID where n.OBJ_ID=?", p1));

		String u2 = read(call("/userController/add.action", "loginName", "h10u1", "loginPwd", "abc12345", "userName", "H10U1", "userStatus", "1",
				"userType", "1", "userEmail", "h10u1@localhost", "userMobile", "13800000001"), "$.obj.userId");
		// userId 0 resolves to the admin login in the reply, and u2 then gets its own message
		// entry.
		assertEquals("admin", read(call("/planController/addSendMsgConfig.action", "planNodeId", p1, "userId", "0", "msgContent", "hi"), "$.obj.loginName"));
		call("/planController/addSendMsgConfig.action", "planNodeId", p1, "userId", u2, "msgContent", "hi");
		// The mail reply's planNodeId is kept as pn and used to edit and remove both notification
		// kinds. An unknown plan is refused.
		String pn = read(call("/planController/addSendMailConfig.action", "planNodeId", p1, "userId", "0", "mailTopic", "t", "mailContent", "b"), "$.obj.planNodeId");
		refused(call("/planController/addSendMailConfig.action", "planNodeId", "nosuchplan", "userId", "0"), "未知错误");
		// Moving admin's message entry (uIdInput 0) to u2 is refused because u2 already has one.
		// Keeping userId 0 while changing the text succeeds.
		refused(call("/planController/editSendMsg.action", "planNodeId", pn, "userId", u2, "msgContent", "x", "uIdInput", "0"), "已存在");
		call("/planController/editSendMsg.action", "planNodeId", pn, "userId", "0", "msgContent", "changed", "uIdInput", "0");
		assertEquals(Arrays.asList("changed"), read(call("/planController/planSendSmgdatagrid.action", "planId", p1, "page", "1", "rows", "10"),
				"$.rows[?(@.userId == '0')].msgContent"));
		call("/planController/removeSendMsg.action", "ids", u2, "pNodeId", pn);
		call("/planController/removeSendMail.action", "ids", "0", "pNodeId", pn);
		// After u2's message and admin's mail are removed, one row remains across the two tables:
		// admin's message.
		assertEquals(1, count("select count(*) from T04_MSG_SEND where PLAN_NODE_ID=?", pn) + count("select count(*) from T04_MAIL_SEND where PLAN_NODE_ID=?", pn));

		call("/planController/contactsAdd.action", "planId", p1, "personName", "Zhang", "contactsEmail", "z@localhost", "contactsMobile", "13800000001");
		assertTrue((Boolean) read(call("/planController/contactsAdd.action", "planId", p1, "personName", "Li", "contactsEmail", "l@localhost",
				"contactsMobile", "13800000002"), "$.success"));
		// Contacts are keyed by plan and person name. A second Zhang is refused, a missing email
		// is refused, and editing a name the plan lacks is refused. contactsRemove takes plan ids
		// and names as parallel values.
		refused(call("/planController/contactsAdd.action", "planId", p1, "personName", "Zhang", "contactsEmail", "z@localhost", "contactsMobile", "1"), "已被该计划使用");
		refused(call("/planController/contactsAdd.action", "planId", p1, "personName", "Wang", "contactsMobile", "1"), "邮箱不能为空");
		refused(call("/planController/contactsEdit.action", "planId", p1, "personName", "Wang", "contactsEmail", "w", "contactsMobile", "1"), "不存在");
		call("/planController/contactsEdit.action", "planId", p1, "personName", "Li", "contactsEmail", "l2@localhost", "contactsMobile", "13800000003");
		call("/planController/contactsRemove.action", "ids", p1, "names", "Zhang");
		assertEquals("l2@localhost", read(call("/planController/plancontactsdatagrid.action", "planId", p1, "page", "1", "rows", "10"), "$.rows[0].contactsEmail"));

		assertTrue((Boolean) read(call("/planController/remove.action", "ids", p1), "$.success"));
		// Removing the plan also removes every node whose OBJ_ID is the plan id, so both counts
		// add up to 0.
		assertEquals(0, count("select count(*) from T04_PLAN_INFO where PLAN_ID=?", p1) + count("select count(*) from T04_NODE_INFO where OBJ_ID=?", p1));
	}

	@Test
	public void definesTasksWithSequencesJobsAndTheirFlow() throws Exception {
		session = login();
		String task = addTask("H10TASK1");
		addTask("H10TASK2");
		refused(call("/taskController/add.action", "taskName", "H10TASK1"), "已存在");
		refused(call("/taskController/edit.action", "taskId", task, "taskName", "H10TASK2"), "已存在");
		call("/taskController/edit.action", "taskId", task, "taskName", "H10TASK1X", "pauseFlag", "0");
		// Task parameters are split on commas, unlike the @@ used for plan parameters. After the
		// duplicate TA is refused, the grid total stays at 2.
		call("/taskController/addtaskpara.action", "paranames", "TA,TB", "paraids", "P,P", "taskId", task);
		refused(call("/taskController/addtaskpara.action", "paranames", "TA", "paraids", "P", "taskId", task), "已存在");
		assertEquals((Integer) 2, read(call("/taskController/taskparadatagrid.action", "taskId", task, "page", "1", "rows", "10"), "$.total"));

		String func = addProgram("H10CMD1");
		// The program gets one parameter, F1 = v, which the new job reports as its own parameter
		// further down.
		call("/programMngController/addParam.action", "funcId", func, "paramName", "F1", "paramType", "2", "paramLevel", "1", "paramVal", "v");
		String[] s1 = addSeq(task, "H10SEQ1"), s2 = addSeq(task, "H10SEQ2");
		String[] j1 = addJob(task, s1[1], "H10JOB1", func), j2 = addJob(task, s1[1], "H10JOB2", func);
		// checkJobName answers the bare text true rather than JSON, here for the existing name
		// H10JOB1.
		assertEquals("true", call("/taskController/checkJobName.action", "jobName", "H10JOB1"));
		assertEquals("v", read(call("/taskController/getJobPara.action", "jobId", j1[1]), "$[0].paramVal"));
		// A parallel limit of 2 is refused and 1 is accepted, and the reply echoes the new name.
		refused(call("/jobinfoController/edit.action", "jobId", j2[1], "jobName", "H10JOB2X", "jobMaxPid", "2"), "并行上限只能为1");
		assertEquals("H10JOB2X", read(call("/jobinfoController/edit.action", "jobId", j2[1], "jobName", "H10JOB2X", "jobMaxPid", "1"), "$.obj.jobName"));
		// Flow saves take parallel comma lists indexed alike: node ids, object types (4 for a job,
		// 3 for a sequence), coordinates, sequence ids and task ids. The link lists hold source,
		// destination, event, relation code and relation type. This save is the flow inside s1
		// (upSeqId s1) with the link j1 to j2.
		call("/taskController/saveTaskFlow.action", "objIdList", j1[0] + "," + j2[0], "objTypeList", "4,4", "objXList", "10,100",
				"objYList", "10,10", "seqIdList", s1[1] + "," + s1[1], "taskIdList", task + "," + task, "evtSrcIdList", j1[0],
				"evtDesIdList", j2[0], "evtIdList", "0", "relaCodeList", "0", "relaTypeList", "0", "taskId", task, "upSeqId", s1[1]);
		// This second save is the task's top level (upSeqId 0): it holds both sequences, with the
		// link s1 to s2 using relation code 3 and relation type 1.
		call("/taskController/saveTaskFlow.action", "objIdList", s1[0] + "," + s2[0], "objTypeList", "3,3", "objXList", "10,100",
				"objYList", "10,10", "seqIdList", "0,0", "taskIdList", task + "," + task, "evtSrcIdList", s1[0], "evtDesIdList", s2[0],
				"evtIdList", "0", "relaCodeList", "3", "relaTypeList", "1", "taskId", task, "upSeqId", "0");
		// initData with objId s1 returns the flow inside that sequence: its two jobs and the link
		// into j2. With objId 0 it returns the top level, whose link has relation code 3.
		String flow = call("/taskController/initData.action", "taskId", task, "objId", s1[1]);
		assertEquals(2, ((List<?>) read(flow, "$.jobList")).size());
		assertEquals(j2[0], read(flow, "$.evtRelaList[0].evtDesId"));
		assertEquals((Integer) 3, read(call("/taskController/initData.action", "taskId", task, "objId", "0"), "$.evtRelaList[0].relaCode"));
		// a sequence's flow saved with its nodes and no links
		assertEquals("true", call("/taskController/saveTaskFlow.action", "objIdList", j1[0] + "," + j2[0], "objTypeList", "4,4",
				"objXList", "10,100", "objYList", "10,10", "seqIdList", s1[1] + "," + s1[1], "taskIdList", task + "," + task, "taskId", task,
				"upSeqId", s1[1]));

		// Renaming a sequence also carries the node name, objId and objType, so the node and the
		// sequence stay in step.
		call("/taskController/updateSeqInfo.action", "seqId", s2[1], "seqName", "H10SEQ2X", "taskId", task, "upSeqId", "0",
				"createUser", "0", "objId", s2[1], "objType", "3", "nodeName", "H10SEQ2X");
		// The combobox lists the task's sequences after one leading entry, which the [1:] slice
		// skips.
		assertEquals(Arrays.asList("H10SEQ1", "H10SEQ2X"), read(call("/seqinfoController/expcombobox.action", "id", task), "$[1:].text"));
		call("/taskController/updateJobInfo.action", "jobId", j1[1], "jobName", "H10JOB1X", "taskId", task, "seqId", s1[1], "funcType", "9",
				"funcId", func, "jobPri", "7", "createUser", "0", "objId", j1[1], "objType", "4", "nodeName", "H10JOB1X");
		// Renaming the job also renames its type 4 node, which is found by the new name.
		assertEquals("H10JOB1X", read(call("/NodeController/getByName.action", "nodeType", "4", "nodeName", "H10JOB1X"), "$.obj.nodeName"));
		// A job parameter JP is added and a second JP is refused. setJobPara then renames it to
		// JPX, found by its paramId.
		String jp = read(call("/jobinfoController/addJobPara.action", "jobId", j1[1], "paramName", "JP", "paramType", "2", "paramVal", "1"), "$.obj.paramId");
		refused(call("/jobinfoController/addJobPara.action", "jobId", j1[1], "paramName", "JP", "paramType", "2"), "已存在");
		call("/jobinfoController/setJobPara.action", "paramId", jp, "jobId", j1[1], "paramName", "JPX", "paramType", "2", "paramVal", "9", "paramOrder", "2");
		assertEquals(Arrays.asList("JPX"), read(call("/jobinfoController/jobparadatagrid.action", "jobId", j1[1]), "$.rows[?(@.paramId == '" + jp + "')].paramName"));
		// modifyType 0 sets AVB_FLAG to '0' on both listed jobs, and an unknown job id is refused.
		call("/jobinfoController/editModifyJobStatus.action", "jobids", j1[1] + "," + j2[1], "modifyType", "0");
		assertEquals(2, count("select count(*) from T04_JOB_INFO where TASK_ID=? and AVB_FLAG='0'", task));
		refused(call("/jobinfoController/editModifyJobStatus.action", "jobids", "nosuchjob", "modifyType", "0"), "作业不存在");

		// The link into j2 is removed before its node. Removing the node deletes the job row and
		// its T04_FLOW_TASK row as well.
		call("/taskController/deleteEvtRelaLine.action", "evtDesId", j2[0], "evtSrcId", j1[0]);
		call("/taskController/removeNodeInfo.action", "nodeId", j2[0]);
		assertEquals(0, count("select count(*) from T04_JOB_INFO where JOB_ID=?", j2[1]) + count("select count(*) from T04_FLOW_TASK where OBJ_ID=?", j2[0]));
		// Removing j1 through the job controller leaves the task with no jobs. Removing the task
		// then also removes its sequences.
		assertTrue((Boolean) read(call("/jobinfoController/remove.action", "ids", j1[1]), "$.success"));
		assertEquals(0, count("select count(*) from T04_JOB_INFO where TASK_ID=?", task));
		assertTrue((Boolean) read(call("/taskController/remove.action", "ids", task), "$.success"));
		assertEquals(0, count("select count(*) from T04_SEQ_INFO where TASK_ID=?", task));
	}

	@Test
	public void savesAndLoadsThePlanFlow() throws Exception {
		session = login();
		String plan = addPlan("H10PLAN1"), t1 = addTask("H10TASK1"), t2 = addTask("H10TASK2");
		// The TA parameter reappears later in the task node's info, read through the plan node n1.
		call("/taskController/addtaskpara.action", "paranames", "TA", "paraids", "P", "taskId", t1);
		String n1 = addTaskNode(plan, t1), n2 = addTaskNode(plan, t2);
		// A control definition H10CTRL with one parameter, SECONDS = 10, is written straight into
		// the T03 tables for the plan to use.
		jdbc.update("insert into T03_CTRL_INFO (CTRL_ID,CTRL_NAME,CTRL_PATH,CTRL_TYPE) values ('H10CTRL','wait','/ctrl/wait','1')");
		jdbc.update("insert into T03_CTRL_PARAM (PARAM_ID,CTRL_ID,PARAM_NAME,PARAM_ORDER,PARAM_TYPE,PARAM_VAL) values ('H10CP','H10CTRL','SECONDS',1,'2','10')");
		// The control goes into the plan as objType 5 with funcId H10CTRL. The reply holds the new
		// node and the control's parameters.
		String ctrl = call("/planController/savePlanNodeInfo.action", "nodeName", "H10CTL1", "objType", "5", "jobName", "H10CTL1",
				"funcId", "H10CTRL", "funcType", "c", "planId", plan, "taskId", "0", "seqId", "0", "avbFlag", "1");
		String nc = read(ctrl, "$.nodeInfo.nodeId");
		assertEquals("SECONDS", read(ctrl, "$.paramList[0].paramName"));
		assertEquals("true", call("/planController/checkNameByPlan.action", "jobName", "H10CTL1"));
		// Three nodes (two tasks of type 2 and the control of type 5) with two links, n1 to n2 and
		// n2 to nc. evtIdList has one entry per link. The save answers the bare text true.
		assertEquals("true", call("/planController/savePlanFlowEvt.action", "planId", plan, "objIdList", n1 + "," + n2 + "," + nc,
				"objTypeList", "2,2,5", "objXList", "10,100,200", "objYList", "10,10,10", "evtSrcIdList", n1 + "," + n2,
				"evtDesIdList", n2 + "," + nc, "evtIdList", "0,0"));
		String flow = call("/planController/initData.action", "planId", plan);
		assertEquals(3, ((List<?>) read(flow, "$.flowNodeList")).size());
		assertEquals(Arrays.asList(nc), read(flow, "$.evtRelaList[?(@.evtDesId == '" + nc + "')].evtDesId"));
		// The node grid counts all three plan nodes, the control included.
		assertEquals((Integer) 3, read(call("/planController/planNodeDatagrid.action", "planId", plan, "page", "1", "rows", "10"), "$.total"));
		assertEquals(t1, read(call("/planController/getTaskId.action", "nodeId", n1), "$.taskId"));
		assertEquals("TA", read(call("/planController/getTaskNodeInfo.action", "nodeId", n1, "planId", plan), "$.paramList[0].paramName"));

		// A node parameter NP is saved for n1 in this plan. checkParaName answers true for it, and
		// it is then renamed to NPX and deleted by id and name.
		String np = read(call("/planController/savePlanParam.action", "planId", plan, "nodeId", n1, "paramName", "NP", "paramType", "2", "paramVal", "7"), "$.paramId");
		assertEquals("true", call("/planController/checkParaName.action", "planId", plan, "nodeId", n1, "paramName", "NP"));
		call("/planController/updatePlanParaName.action", "paramId", np, "planId", plan, "nodeId", n1, "paramName", "NPX", "paramType", "2", "paramVal", "8");
		call("/planController/deletePlanParam.action", "paramIds", np, "paramNames", "NPX", "nodeId", n1, "planId", plan);
		assertEquals(0, count("select count(*) from T04_PLAN_NODE_PARAM where PARAM_ID=?", np));
		call("/planController/updatePlanNode.action", "nodeId", n1, "nodeName", "N1X", "objType", "2", "objId", t1, "planId", plan, "taskPri", "9", "avbFlag", "1");
		// count returns the selected TASK_PRI itself, so the value 9 confirms the priority update.
		assertEquals(9, count("select TASK_PRI from T04_PLAN_NODE where NODE_ID=?", n1));

		// The link n2 to nc is removed before the nodes. Deleting nc also leaves no T04_JOB_INFO
		// row for the plan.
		call("/planController/deleteEvtRelaLine.action", "evtDesId", nc, "evtSrcId", n2);
		call("/planController/deleteNode.action", "nodeId", nc, "planId", plan);
		call("/planController/deleteNode.action", "nodeId", n2, "planId", plan);
		assertEquals(0, count("select count(*) from T04_JOB_INFO where PLAN_ID=?", plan));
		// Each flow entry's objId is compared with a plan node id, so the single n1 left shows
		// both deletions took effect.
		assertEquals(Arrays.asList(n1), read(call("/planController/initData.action", "planId", plan), "$.flowNodeList[*].objId"));
	}

	@Test
	public void refusesToDeleteDefinitionsStillInUse() throws Exception {
		session = login();
		// addNoAgent replies with the node name, so the id is looked up in T02_PNODE_INFO by that
		// name.
		String node = read(call("/pndController/addNoAgent.action", "pnodeName", "h10n1", "ipAddr", "127.0.0.1"), "$.obj.pnodeName");
		node = jdbc.queryForObject("select PNODE_ID from T02_PNODE_INFO where PNODE_NAME=?", String.class, node);
		String dom = read(call("/etlController/addEtl.action", "domainName", "H10DOM1"), "$.obj.domainId");
		// The node now serves domain dom, which is why deleting the node is refused below.
		call("/etlController/addEtlServer.action", "sPnodeId", node, "domainId", dom);
		String ds = read(call("/DataSourceController/add.action", "dbsName", "h10ds1", "dbsType", "1"), "$.obj.dbsId");
		String bag = read(call("/programMngController/add.action", "saveType", "1", "bagName", "H10BAG1"), "$.obj.id");
		// A type 5 program is tied to data source ds, so the data source cannot be removed while
		// the program exists.
		String func = read(call("/programMngController/add.action", "saveType", "2", "bagId", bag, "funcName", "H10DBS1", "funcType", "5",
				"dbsId", ds), "$.obj.id");
		String cale = read(call("/caleController/add.action", "caleName", "H10CAL1"), "$.obj.caleId");
		String ret = read(call("/retController/add.action", "className", "H10RET1", "timeInte", "1", "redoTimes", "1"), "$.obj.classId");
		String task = addTask("H10TASK1"), plan = addPlan("H10PLAN1");
		String[] seq = addSeq(task, "H10SEQ1");
		// The job references the program, the calendar, the retry class and the domain through the
		// extra pairs. Each of these then counts as in use.
		String[] job = addJob(task, seq[1], "H10JOB1", func, "calenderId", cale, "classId", ret, "initDomain", dom);
		String evt = addEvent("H10EVT1", "0");
		// The event is related to the job's node and the task is placed in the plan, which makes
		// both the event and the task referenced.
		call("/evtController/addEvtRla.action", "evtId", evt, "evtDesId", job[0]);
		addTaskNode(plan, task);

		refused(call("/pndController/delNoAgent.action", "ids", node), "已被执行域配置");
		refused(call("/etlController/remove.action", "ids", dom), "已被使用");
		String freeDom = read(call("/etlController/addEtl.action", "domainName", "H10DOM2"), "$.obj.domainId");
		// A batch that also names an unused domain is still refused while any listed domain is in
		// use.
		refused(call("/etlController/remove.action", "ids", dom + "," + freeDom), "已被使用");
		refused(call("/DataSourceController/remove.action", "ids", ds), "被程序引用");
		refused(call("/programMngController/removePro.action", "ids", func), "已被作业引用");
		refused(call("/programMngController/remove.action", "saveType", "1", "id", bag), "已被引用");
		refused(call("/caleController/remove.action", "ids", cale), "已被作业引用");
		refused(call("/retController/remove.action", "ids", ret), "已被作业配置");
		refused(call("/evtController/remove.action", "ids", evt), "已被对象配置");
		refused(call("/taskController/remove.action", "ids", task), "已被计划引用");
		// The job and the task both still exist: one row each, 2 in all.
		assertEquals(2, count("select count(*) from T04_JOB_INFO where JOB_ID=?", job[1]) + count("select count(*) from T04_TASK_INFO where TASK_ID=?", task));
	}

	@Test
	public void reportsAFlowThatLoopsBack() throws Exception {
		session = login();
		// Each task is created inline and placed in the plan, so n1 and n2 are plan node ids.
		String plan = addPlan("H10PLAN1"), n1 = addTaskNode(plan, addTask("H10TASK1")), n2 = addTaskNode(plan, addTask("H10TASK2"));
		// The links n1 to n2 and n2 to n1 close a cycle, yet the save itself still answers true.
		assertEquals("true", call("/planController/savePlanFlowEvt.action", "planId", plan, "objIdList", n1 + "," + n2, "objTypeList", "2,2",
				"objXList", "10,100", "objYList", "10,10", "evtSrcIdList", n1 + "," + n2, "evtDesIdList", n2 + "," + n1, "evtIdList", "0,0"));
		// The check is called with no parameters. Its reply is a refusal whose obj lists each
		// looping edge as a srcId/desId pair.
		String r = call("/WhiteController/checkEvtLoop.action");
		refused(r, "有循环依赖");
		assertEquals(Arrays.asList(n2), read(r, "$.obj[?(@.srcId == '" + n1 + "')].desId"));
		assertEquals(Arrays.asList(n1), read(r, "$.obj[?(@.srcId == '" + n2 + "')].desId"));
		// saved again with its nodes and no links
		assertEquals("true", call("/planController/savePlanFlowEvt.action", "planId", plan, "objIdList", n1 + "," + n2, "objTypeList", "2,2",
				"objXList", "10,100", "objYList", "10,10"));
		// Saving without any link lists leaves the plan with no relations, which clears the loop.
		assertEquals(0, ((List<?>) read(call("/planController/initData.action", "planId", plan), "$.evtRelaList")).size());
	}
}

/*
 * Drives the console's definition screens end to end through call, read and count from
 * ConsoleTestBase, after a login() in each test, and checks both the JSON replies and the rows the
 * actions leave in the database. Tests create their own named objects and check that duplicate
 * names and bad values are refused with the expected message fragment. They then edit, list and
 * delete those objects, checking that dependent rows go with them. The scheduler helper stands in
 * for the main scheduling node on a local socket, so programs can be run and DataStage lists
 * refreshed without a real node.
 */
package com.seltaza.moia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import com.seltaza.moia.common.ShiftEncrypt;

/**
 * Scheduling definitions, part one: physical nodes, ETL domains, data sources, calendars,
 * return-code classes, the program library with its scheduler commands, events, application systems,
 * Redis targets and big screens.
 */
public class DefinitionJobsTest extends ConsoleTestBase {

	/**
	 * Asserts a refused action: success must be false and the message must contain msg. The whole
	 * reply is the failure text, so a wrong answer shows what came back.
	 */
	private static void refused(String json, String msg) {
		assertFalse(json, (Boolean) read(json, "$.success"));
		assertThat((String) read(json, "$.msg"), containsString(msg));
	}

	/**
	 * Reads one string column. queryForObject fails unless the query yields exactly one row, so a
	 * missing or duplicated row also fails the test.
	 */
	private String str(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	/**
	 * Adds a node without agent on the loopback interface with event port 7001, passing pwd as
	 * extColumn4. It returns the new id by looking the node up by name, so names must be unique
	 * among the test's nodes.
	 */
	private String addNode(String name, String pwd) throws Exception {
		assertTrue((Boolean) read(call("/pndController/addNoAgent.action", "pnodeName", name, "ipAddr", "127.0.0.1",
				"hostName", name, "evtPort", "7001", "extColumn4", pwd), "$.success"));
		return str("select PNODE_ID from T02_PNODE_INFO where PNODE_NAME=?", name);
	}

	/**
	 * Builds the form for a program (saveType 2) in bag bagId: name, type and a taskFunc that is
	 * the lower-cased name, then the extra name/value pairs in more. For example, addProgram(bag,
	 * "H10CMD1", "9", "dbsId", ds) posts twelve strings, six pairs, and returns $.obj.id.
	 */
	private String addProgram(String bagId, String name, String type, String... more) throws Exception {
		String[] f = { "saveType", "2", "bagId", bagId, "funcName", name, "funcType", type, "taskFunc", name.toLowerCase() };
		String[] all = new String[f.length + more.length];
		System.arraycopy(f, 0, all, 0, f.length);
		System.arraycopy(more, 0, all, f.length, more.length);
		return read(call("/programMngController/add.action", all), "$.obj.id");
	}

	/** A scheduler main node answering on a local port: each connection gets the next reply; frames are kept. */
	private List<String> scheduler(String nodeId, final String... replies) throws Exception {
		// Port 0 picks a free port; backlog 5 and the loopback bind keep the listener local to
		// this machine.
		final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		// Puts every node that already has role '1' into status '1' before nodeId takes role '1'
		// with the listener's port. The console's connections for that role must reach this
		// listener, which the frame checks depend on.
		jdbc.update("update T02_PNODE_STAT set PNODE_STAT='1' where PNODE_ID in (select PNODE_ID from T02_PNODE_INFO where PNODE_ROLE='1')");
		jdbc.update("update T02_PNODE_INFO set PNODE_ROLE='1', EVT_PORT=? where PNODE_ID=?", server.getLocalPort(), nodeId);
		// Written by the listener thread and read by the test thread, hence a copy-on-write list.
		// A frame is there once its connection has been read, and the test reads the list after
		// the calls that caused the frames have returned.
		final List<String> frames = new CopyOnWriteArrayList<String>();
		new Thread() {
			public void run() {
				try {
					// Serves one connection per reply, in order, then closes the server. If fewer
					// connections come, the thread stays waiting in accept.
					for (String reply : replies) {
						Socket s = server.accept();
						DataInputStream in = new DataInputStream(s.getInputStream());
						// Each request starts with four ASCII digits giving the body length in
						// bytes. The stored frame is header plus body, so
						// frames.get(1).substring(4) is the body alone.
						byte[] head = new byte[4];
						in.readFully(head);
						byte[] body = new byte[Integer.parseInt(new String(head))];
						in.readFully(body);
						frames.add(new String(head) + new String(body, "UTF-8"));
						// The length counts the reply with its leading bar: reply "1|" becomes
						// "|1|", three bytes, and is sent as "0003|1|".
						byte[] out = ("|" + reply).getBytes("UTF-8");
						s.getOutputStream().write((String.format("%04d", out.length) + "|" + reply).getBytes("UTF-8"));
						s.close();
					}
					server.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return frames;
	}

	@Test
	public void managesPhysicalNodesAndTheirResources() throws Exception {
		session = login();
		// Two nodes, so that the rename and duplicate checks have a name to clash with.
		String n1 = addNode("h10n1", "secret1"), n2 = addNode("h10n2", "secret2");
		// The password posted as extColumn4 is stored in its ShiftEncrypt form, not as posted.
		assertEquals(ShiftEncrypt.encrypt("secret1"), str("select EXT_COLUMN_4 from T02_PNODE_INFO where PNODE_ID=?", n1));
		// A node added this way gets role "0".
		assertEquals("0", str("select PNODE_ROLE from T02_PNODE_INFO where PNODE_ID=?", n2));
		refused(call("/pndController/addNoAgent.action", "pnodeName", "h10n2"), "相同的节点名称");
		// A new node already has two resource rows before any are added.
		assertEquals((Integer) 2, read(call("/pndController/pndresinfoList.action", "pnodeId", n1, "page", "1", "rows", "10"), "$.total"));
		// Parallel comma-separated lists are paired by position: disk goes to /d1 in pool p1,
		// scratchdisk to /s1 in p2. The blank first description keeps the positions aligned.
		call("/pndController/addpndresinfo.action", "pnodeId", n1, "resNames", "disk,scratchdisk", "resLocations", "/d1,/s1",
				"resPoolss", "p1,p2", "resDescs", " ,scratch");
		assertEquals("/s1", str("select RES_LOCATION from T02_PNODE_RESINFO where PNODE_ID=? and RES_NAME='scratchdisk'", n1));
		// A resource name other than those accepted above is refused with a not-exists message.
		refused(call("/pndController/addpndresinfo.action", "pnodeId", n1, "resNames", "tape", "resLocations", "/t",
				"resPoolss", "x", "resDescs", "x"), "不存在");
		assertTrue((Boolean) read(call("/pndController/editPnd.action", "pnodeId", n1, "pnodeName", "h10n1b", "ipAddr", "127.0.0.1",
				"evtPort", "7005", "pnodeRole", "0"), "$.success"));
		refused(call("/pndController/editPnd.action", "pnodeId", n1, "pnodeName", "h10n2"), "相同的节点名称");
		// The name filter finds the renamed h10n1b from h10n1, so it is not an exact-name match.
		assertEquals("h10n1b", read(call("/pndController/list.action", "page", "1", "rows", "50", "pnodeName", "h10n1"), "$.rows[0].pnodeName"));
		// ids takes a comma-separated list. Deleting the nodes also removes their resource and
		// status rows, checked below as one sum.
		assertTrue((Boolean) read(call("/pndController/delNoAgent.action", "ids", n1 + "," + n2), "$.success"));
		assertEquals(0, count("select count(*) from T02_PNODE_RESINFO where PNODE_ID in (?,?)", n1, n2)
				+ count("select count(*) from T02_PNODE_STAT where PNODE_ID in (?,?)", n1, n2));
	}

	@Test
	public void managesEtlDomainsWithServersAndClients() throws Exception {
		session = login();
		String n1 = addNode("h10n1", "p"), n2 = addNode("h10n2", "p");
		// A domain id comes back in $.obj; the description is optional, as the second add shows.
		String d1 = read(call("/etlController/addEtl.action", "domainName", "H10DOM1", "domainDesc", "d1"), "$.obj.domainId");
		String d2 = read(call("/etlController/addEtl.action", "domainName", "H10DOM2"), "$.obj.domainId");
		refused(call("/etlController/addEtl.action", "domainName", "H10DOM1"), "不能重复");
		assertTrue((Boolean) read(call("/etlController/editEtl.action", "domainId", d1, "domainName", "H10DOM1X"), "$.success"));
		// Renaming onto another domain's name is refused, just as adding a duplicate is.
		refused(call("/etlController/editEtl.action", "domainId", d1, "domainName", "H10DOM2"), "不能重复");
		// The client is attached under server n1 of the same domain, so the server link is added
		// first.
		call("/etlController/addEtlServer.action", "sPnodeId", n1, "domainId", d1);
		call("/etlController/addEtlClient.action", "sPnodeId", n1, "cPnodeId", n2, "domainId", d1);
		assertEquals(n2, read(call("/etlController/findEtlClientByList.action", "id", d1), "$[0].cPnodeId"));
		assertEquals(n1, read(call("/etlController/findEtlServerByList.action", "id", d1), "$[0].sPnodeId"));
		// The client goes before its server, the reverse of the order they were added; then both
		// link tables must be empty for the domain.
		call("/etlController/deleteClient.action", "cPnodeIds", n2, "domainId", d1, "sPnodeId", n1);
		call("/etlController/deleteServer.action", "sPnodeId", n1, "domainId", d1);
		assertEquals(0, count("select count(*) from T02_DOMAIN_SERVER where DOMAIN_ID=?", d1)
				+ count("select count(*) from T02_DOMAIN_CLIENT where DOMAIN_ID=?", d1));
		assertTrue((Boolean) read(call("/etlController/remove.action", "ids", d1 + "," + d2), "$.success"));
		assertEquals(0, count("select count(*) from T02_DOMAIN_INFO where DOMAIN_ID in (?,?)", d1, d2));
	}

	@Test
	public void managesDataSourcesAndTheirConnectionParameters() throws Exception {
		session = login();
		String s1 = read(call("/DataSourceController/add.action", "dbsName", "h10ds1", "dbsType", "1", "resTotal", "5"), "$.obj.dbsId");
		String s2 = read(call("/DataSourceController/add.action", "dbsName", "h10ds2", "dbsType", "2"), "$.obj.dbsId");
		// Type 10 is refused, while types 1 and 2 pass.
		refused(call("/DataSourceController/add.action", "dbsName", "h10ds3", "dbsType", "10"), "类型错误");
		refused(call("/DataSourceController/add.action", "dbsName", "h10ds1", "dbsType", "1"), "已存在");
		refused(call("/DataSourceController/edit.action", "dbsId", s1, "dbsName", "h10ds2", "dbsType", "1"), "已存在");
		// Port 70000 lies beyond the TCP port range and is refused; 50000 is accepted next.
		// paramId carries the data source id.
		refused(call("/DataSourceController/config.action", "paramId", s2, "dbsIpAddr", "127.0.0.1", "dbsPort", "70000",
				"dbsUser", "u", "dbsUserPwd", "p", "dbsTnsName", "SAMPLE"), "端口错误");
		call("/DataSourceController/config.action", "paramId", s2, "dbsIpAddr", "127.0.0.1", "dbsPort", "50000",
				"dbsUser", "u", "dbsUserPwd", "p", "dbsTnsName", "SAMPLE");
		assertEquals("SAMPLE", read(call("/DataSourceController/getParam.action", "id", s2), "$.obj.dbsTnsName"));
		// getdbsName answers with the bare name, not JSON.
		assertEquals("h10ds1", call("/DataSourceController/getdbsName.action", "dbsId", s1));
		// Program type 5 offers data sources of both type 1 and type 2.
		String options = call("/DataSourceController/getByFuncType.action", "funcType", "5");
		assertTrue(options.contains(s1) && options.contains(s2));
		// Removing the data sources also drops their connection parameter rows.
		assertTrue((Boolean) read(call("/DataSourceController/remove.action", "ids", s1 + "," + s2), "$.success"));
		assertEquals(0, count("select count(*) from T02_DBS_PARAM where DBS_ID in (?,?)", s1, s2));
	}

	@Test
	public void managesCalendarsAndTheirDateFormats() throws Exception {
		session = login();
		String c1 = read(call("/caleController/add.action", "caleName", "H10CAL1"), "$.obj.caleId");
		String c2 = read(call("/caleController/add.action", "caleName", "H10CAL2"), "$.obj.caleId");
		refused(call("/caleController/add.action", "caleName", "H10CAL1"), "已存在");
		refused(call("/caleController/edit.action", "caleId", c1, "caleName", "H10CAL2"), "已存在");
		// dateFmt is a comma-separated list: one call stores two dates, which the grid then totals
		// as 2.
		call("/caleController/addcalefmt.action", "caleId", c1, "dateType", "1", "dateFmt", "20260101,20260102");
		// A date already in the calendar is refused even when sent alone.
		refused(call("/caleController/addcalefmt.action", "caleId", c1, "dateType", "1", "dateFmt", "20260102"), "已存在");
		String fmts = call("/caleController/calefmtdatagrid.action", "caleId", c1, "page", "1", "rows", "10");
		assertEquals((Integer) 2, read(fmts, "$.total"));
		// dateids takes the id read back from the first grid row, leaving one of the two dates.
		call("/caleController/removecalefmt.action", "caleId", c1, "dateids", (String) read(fmts, "$.rows[0].dateId"));
		assertEquals(1, count("select count(*) from T04_CALE_FMT where CALE_ID=?", c1));
		// The filter yields a list of the selected flags of items with c2's id, so "[true]" means
		// exactly one such item, marked selected by the select parameter.
		assertEquals("[true]", read(call("/caleController/combobox.action", "select", c2), "$[?(@.id == '" + c2 + "')].selected").toString());
		assertTrue((Boolean) read(call("/caleController/remove.action", "ids", c1 + "," + c2), "$.success"));
		assertEquals(0, count("select count(*) from T04_CALE_CLASS where CALE_ID in (?,?)", c1, c2));
		// with their dates
		assertEquals(0, count("select count(*) from T04_CALE_FMT where CALE_ID=?", c1));
	}

	@Test
	public void managesReturnCodeClassesAndCodes() throws Exception {
		session = login();
		// The duplicate check looks only at the name, as the third add with other timeInte and
		// redoTimes values shows.
		String r1 = read(call("/retController/add.action", "className", "H10RET1", "timeInte", "30", "redoTimes", "2"), "$.obj.classId");
		String r2 = read(call("/retController/add.action", "className", "H10RET2", "timeInte", "30", "redoTimes", "2"), "$.obj.classId");
		refused(call("/retController/add.action", "className", "H10RET1", "timeInte", "1", "redoTimes", "1"), "已存在");
		// className2 is sent empty; with a clashing className the update is refused.
		refused(call("/retController/updateretclass.action", "classId", r1, "className", "H10RET2", "className2", ""), "已存在");
		assertTrue((Boolean) read(call("/retController/updateretclass.action", "classId", r1, "className", "H10RET1X",
				"className2", "", "timeInte", "5", "redoTimes", "1"), "$.success"));
		// Two codes in one call, paired by position, both code P with values 1 and 2. Uniqueness
		// is by code and value together, so P with value 2 is refused next.
		call("/retController/addretpara.action", "codeIds", "P,P", "values", "1,2", "extClumn1s", "0,0", "descs", " ,warn",
				"retFlags", "0,1", "classId", r1);
		refused(call("/retController/addretpara.action", "codeIds", "P", "values", "2", "extClumn1s", "0", "descs", "x",
				"retFlags", "0", "classId", r1), "已存在");
		String codes = call("/retController/retparadatagrid.action", "classId", r1, "page", "1", "rows", "10");
		// Row 1 of the grid holds the second code, the one described warn; its codeId is then
		// removed, leaving one.
		assertEquals("warn", read(codes, "$.rows[1].codeDesc"));
		call("/retController/removeretpara.action", "classId", r1, "codeIds", (String) read(codes, "$.rows[1].codeId"));
		assertEquals(1, count("select count(*) from T04_RET_CODE where CLASS_ID=?", r1));
		// An id with no class behind it makes removal fail rather than succeed with nothing
		// deleted.
		refused(call("/retController/remove.action", "ids", "1234"), "删除失败");
		assertTrue((Boolean) read(call("/retController/remove.action", "ids", r1 + "," + r2), "$.success"));
		// Removing the classes removes their codes too.
		assertEquals(0, count("select count(*) from T04_RET_CODE where CLASS_ID=?", r1));
	}

	@Test
	public void managesProgramsPluginsAndParameters() throws Exception {
		session = login();
		// saveType 1 creates a bag; saveType 2, as used by addProgram, creates a program whose
		// BAG_ID points at it.
		String bag = read(call("/programMngController/add.action", "saveType", "1", "bagName", "H10BAG1"), "$.obj.id");
		refused(call("/programMngController/add.action", "saveType", "1", "bagName", "H10BAG1"), "已经被使用");
		String ds = read(call("/DataSourceController/add.action", "dbsName", "h10ds1", "dbsType", "1"), "$.obj.dbsId");
		// The same dbsId goes to a type-9 and a type-5 program. Only the type-5 one keeps it; the
		// other stores an empty string, not null.
		String cmd = addProgram(bag, "H10CMD1", "9", "dbsId", ds);
		String dbs = addProgram(bag, "H10DBS1", "5", "dbsId", ds);
		// Type z is a plug-in program and carries plugType and its command fields; statCmd is a
		// single blank.
		String plug = addProgram(bag, "H10PLUG1", "z", "plugType", "1", "execCmd", "run.sh", "statCmd", " ", "logCmd", "log.sh");
		refused(call("/programMngController/add.action", "saveType", "2", "bagId", bag, "funcName", "H10CMD1", "funcType", "9"), "已经被使用");
		assertEquals("", str("select DBS_ID from T03_FUNC_INFO where FUNC_ID=?", cmd));
		assertEquals(ds, str("select DBS_ID from T03_FUNC_INFO where FUNC_ID=?", dbs));
		// The bag now holds three programs.
		assertEquals((Integer) 3, read(call("/programMngController/treeNodeExpand.action", "bagId", bag, "page", "1", "rows", "10"), "$.total"));
		assertEquals("H10CMD1", read(call("/programMngController/getPhjInfo.action", "funcId", cmd), "$.funcName"));
		String p1 = read(call("/programMngController/addParam.action", "funcId", plug, "paramName", "a", "paramType", "0", "paramLevel", "1"), "$.obj.id");
		String p2 = read(call("/programMngController/addParam.action", "funcId", plug, "paramName", "d", "paramType", "0", "paramLevel", "2"), "$.obj.id");
		// paramProfix longer than eight characters (here nine) is refused.
		refused(call("/programMngController/addParam.action", "funcId", plug, "paramName", "e", "paramProfix", "123456789"), "8位");
		call("/programMngController/editParam.action", "id", p1, "funcId", plug, "paramName", "a2", "paramType", "0", "paramLevel", "1");
		// Direction 1 moves p2 (d) ahead of p1, so d becomes the first row.
		call("/programMngController/adjustParamOrder.action", "paramId", p2, "direction", "1");
		assertEquals("d", read(call("/programMngController/datagridParam.action", "funcId", plug, "page", "1", "rows", "10"), "$.rows[0].paramName"));
		assertEquals("run.sh", read(call("/programMngController/queryPlug.action", "funcId", plug), "$.execCmd"));
		// savePlugParam answers the bare text true. Two names are sent, and plugParamList below
		// has two entries.
		assertEquals("true", call("/programMngController/savePlugParam.action", "funcId", plug, "paramType", "1", "paramNames", "a2,x"));
		String mapping = call("/programMngController/plugParamMappingDatagrid.action", "funcId", plug, "paramType", "1");
		assertEquals("d", read(mapping, "$.funcParamList[0].paramName"));
		assertEquals(2, ((List<?>) read(mapping, "$.plugParamList")).size());
		// p2 goes before the program; removePro then deletes the plug-in row as well.
		call("/programMngController/removeParam.action", "id", p2);
		assertEquals("删除成功！", read(call("/programMngController/removePro.action", "ids", plug), "$.msg"));
		assertEquals(0, count("select count(*) from T03_FUNC_PLUG where FUNC_ID=?", plug));
		// Removing the bag by id with saveType 1 deletes the programs left in it.
		assertTrue((Boolean) read(call("/programMngController/remove.action", "saveType", "1", "id", bag), "$.success"));
		assertEquals(0, count("select count(*) from T03_FUNC_INFO where BAG_ID=?", bag));
	}

	@Test
	public void listsDataStageObjectsAndRunsProgramsThroughTheScheduler() throws Exception {
		session = login();
		String node = addNode("h10main", "p");
		String bag = read(call("/programMngController/add.action", "saveType", "1", "bagName", "H10DSBAG"), "$.obj.id");
		// Four replies for the four scheduler requests below, in order: the project refresh
		// succeeds, the job refresh fails with a message, and the two program runs succeed, then
		// fail. A leading 1 is success; 0 is a failure followed by its message.
		List<String> frames = scheduler(node, "1|", "0|no such project|", "1|", "0|node busy|");
		// refreshDsProjs sends frame 2102 with the node id. refreshDsJobs sends 2103 with node and
		// project and passes the scheduler's failure text through as $.msg.
		assertTrue((Boolean) read(call("/programMngController/refreshDsProjs.action", "pnodeId", node), "$.success"));
		assertEquals("no such project", read(call("/programMngController/refreshDsJobs.action", "pnodeId", node, "projName", "P1"), "$.msg"));
		// what the scheduler writes back into the database after 2102/2103
		jdbc.update("insert into T02_DS_PROJ values (?,'P1',0,0,0,'','','ok')", node);
		for (String job : new String[] { "LOADA", "LOADB" }) {
			jdbc.update("insert into T02_DS_JOB values (?,'P1',?,0,0,0,'','','ok')", job, node);
		}
		jdbc.update("insert into T02_DS_JOB_PARAM values ('LOADA','P_DATE','P1',?,'20260101','date','0','0',0,0,'','','')", node);
		assertEquals("P1", read(call("/programMngController/getDsProjs.action", "pnodeId", node), "$[0].id"));
		assertEquals((Integer) 2, read(call("/programMngController/dsJobDatagrid.action", "pnodeId", node, "projName", "P1", "page", "1", "rows", "10"), "$.total"));
		assertTrue((Boolean) read(call("/programMngController/addDsJobs.action", "bagId", bag, "funcType", "2", "selectAll", "true",
				"pnodeId", node, "projName", "P1"), "$.success"));
		// Ordered by name, so funcs.get(0) is the program made from LOADA and funcs.get(1) the one
		// from LOADB.
		List<String> funcs = jdbc.queryForList("select FUNC_ID from T03_FUNC_INFO where BAG_ID=? order by FUNC_NAME", String.class, bag);
		assertEquals(2, funcs.size());
		// The job parameter's value is copied into the new program's parameter.
		assertEquals("20260101", str("select PARAM_VAL from T03_FUNC_PARAM where FUNC_ID=? and PARAM_NAME='P_DATE'", funcs.get(0)));
		// With execType 2 and no runDate the request is refused before it reaches the scheduler,
		// so it uses none of the replies.
		refused(call("/programMngController/exec.action", "execType", "2", "ids", funcs.get(0), "pnodeId", node, "retId", "R"), "执行日期不能为空");
		// Each program id goes out as its own 2012 frame, in list order, taking the third and
		// fourth replies. The reply counts one success and one failure and names the failed
		// program with the scheduler's text.
		String r = call("/programMngController/exec.action", "execType", "2", "ids", funcs.get(0) + "," + funcs.get(1), "bagId", bag,
				"runDate", "2026-12-01", "pnodeId", node, "retId", "R1", "params", "p=1");
		assertThat((String) read(r, "$.msg"), containsString("提交成功1个，提交失败1个"));
		assertThat((String) read(r, "$.msg"), containsString("程序[LOADB]:node busy"));
		assertEquals(4, frames.size());
		// The dashed run date arrives without dashes and params as sent, each field closed by a
		// bar. The expected frame is that body prefixed with its four-digit length, as the
		// listener stores it.
		String f0 = "|2102|" + node + "|", f2 = "|2012|" + funcs.get(0) + "|" + bag + "|20261201|R1|" + node + "|p=1|";
		assertEquals(String.format("%04d", f0.length()) + f0, frames.get(0));
		// Only the body is compared for 2103, skipping the length header.
		assertEquals("|2103|" + node + "|P1|", frames.get(1).substring(4));
		assertEquals(String.format("%04d", f2.length()) + f2, frames.get(2));
	}

	@Test
	public void managesEventsWithTheirSourcesDependantsAndForwarding() throws Exception {
		session = login();
		// extClumn1 0 and 1 make two kinds of event: e1 takes object sources, and ef takes the
		// data-name source added later.
		String e1 = read(call("/evtController/add.action", "evtName", "H10EVT1", "extClumn1", "0"), "$.obj.evtId");
		String ef = read(call("/evtController/add.action", "evtName", "H10FEVT", "extClumn1", "1"), "$.obj.evtId");
		refused(call("/evtController/add.action", "evtName", "H10EVT1"), "已存在");
		refused(call("/evtController/edit.action", "evtId", e1, "evtName", "H10FEVT"), "已存在");
		String task = read(call("/taskController/add.action", "taskName", "H10TASK1"), "$.obj.taskId");
		// Two job sequences in a new task supply node ids to use as event source and dependant.
		String n1 = read(call("/taskController/saveSeqInfo.action", "seqName", "H10SEQ1", "taskId", task, "upSeqId", "0",
				"createUser", "0", "nodeName", "H10SEQ1", "objType", "3"), "$.nodList[0].nodeId");
		String n2 = read(call("/taskController/saveSeqInfo.action", "seqName", "H10SEQ2", "taskId", task, "upSeqId", "0",
				"createUser", "0", "nodeName", "H10SEQ2", "objType", "3"), "$.nodList[0].nodeId");
		// evtType 0: the source is the object n1, with trigger type 1.
		call("/evtController/addEvtSrc.action", "evtType", "0", "evtId", e1, "evtSrcId", n1, "trigerType", "1");
		call("/evtController/addEvtRla.action", "evtId", e1, "evtDesId", n2);
		// A dateRule in an unrecognised format is refused.
		refused(call("/evtController/addEvtRla.action", "evtId", e1, "evtDesId", n2, "dateRule", "BAD"), "格式错误");
		assertEquals("H10SEQ2", read(call("/evtController/evtRlaDatagrid.action", "evtId", e1, "page", "1", "rows", "10"), "$.rows[0].objName"));
		assertEquals("H10SEQ1", read(call("/evtController/evtSrcDatagrid.action", "evtType", "0", "evtId", e1, "page", "1", "rows", "10"), "$.rows[0].objName"));
		// evtType 1: the source is a data name, and the same name again on the same event is
		// refused.
		call("/evtController/addEvtSrc.action", "evtType", "1", "evtId", ef, "dataName", "/data/in/a.txt", "dataType", "0");
		refused(call("/evtController/addEvtSrc.action", "evtType", "1", "evtId", ef, "dataName", "/data/in/a.txt"), "已存在");
		// Parallel lists joined by @@ and paired by position: two targets, each with its own port
		// and message.
		call("/evtController/addevtsend.action", "evtId", e1, "sendips", "127.0.0.1@@127.0.0.2", "sendports", "9001@@9002", "sendmsgs", "a@@b");
		// Removing a target that is not configured is refused; removing one of the two leaves one.
		refused(call("/evtController/removeevtsend.action", "evtId", e1, "sendips", "127.0.0.9"), "不存在");
		call("/evtController/removeevtsend.action", "evtId", e1, "sendips", "127.0.0.2");
		assertEquals((Integer) 1, read(call("/evtController/evtsenddatagrid.action", "evtId", e1, "page", "1", "rows", "10"), "$.total"));
		// A repeated name inside one envNames list is refused.
		refused(call("/evtController/addEvtTrans.action", "evtId", e1, "envNames", "ENV_A@@ENV_A"), "重复");
		call("/evtController/addEvtTrans.action", "evtId", e1, "envNames", "ENV_A@@ENV_B");
		call("/evtController/removeEvtTrans.action", "evtId", e1, "envNames", "ENV_B");
		assertEquals("ENV_A", read(call("/evtController/evtTransDatagrid.action", "evtId", e1, "page", "1", "rows", "10"), "$.rows[0].envName"));
		// An event still used as source or dependant cannot be removed; once both links go,
		// removal succeeds.
		refused(call("/evtController/remove.action", "ids", e1), "已被对象配置");
		call("/evtController/delEvtSrc.action", "evtType", "0", "evtId", e1, "ids", n1);
		call("/evtController/delEvtRla.action", "evtId", e1, "ids", n2);
		assertTrue((Boolean) read(call("/evtController/remove.action", "ids", e1), "$.success"));
		assertEquals(0, count("select count(*) from T04_EVT_GLOB_INFO where EVT_ID=?", e1));
	}

	@Test
	public void managesApplicationSystemsRedisTargetsAndBigScreens() throws Exception {
		session = login();
		String rd1 = read(call("/redisController/add.action", "redisName", "h10redis1", "connStr", "127.0.0.1:6379/1"), "$.obj.redisId");
		String rd2 = read(call("/redisController/add.action", "redisName", "h10redis2", "connStr", "127.0.0.1:6379/2"), "$.obj.redisId");
		// The duplicate check ignores case: H10REDIS1 clashes with h10redis1.
		refused(call("/redisController/add.action", "redisName", "H10REDIS1"), "已存在");
		refused(call("/redisController/edit.action", "redisId", rd1, "redisName", "h10redis2"), "已存在");
		String s1 = read(call("/appSysController/add.action", "sysName", "H10SYS1", "redisId", rd1, "queueName", "q1", "sysStat", "1"), "$.obj.sysId");
		refused(call("/appSysController/add.action", "sysName", "H10SYS1", "redisId", rd1), "已存在");
		// The edit's reply carries the name of the newly linked Redis target.
		assertEquals("h10redis2", read(call("/appSysController/edit.action", "sysId", s1, "sysName", "H10SYS1X", "redisId", rd2,
				"queueName", "q1x", "sysStat", "1"), "$.obj.redisName"));
		// The two entries in objStats lead to eleven rows in T10_APP_SEND_OBJSTAT for this system.
		assertEquals("true", call("/appSysController/saveSendStat.action", "sysId", s1, "objStats", "1001,8001"));
		assertEquals(11, count("select count(*) from T10_APP_SEND_OBJSTAT where SYS_ID=?", s1));
		String plan = read(call("/planController/add.action", "planName", "H10PLAN1", "planType", "1", "avbFlag", "1"), "$.obj.planId");
		// planIds links plans to the system; the configuration grid then lists the plan by name.
		assertEquals("true", call("/appSysController/saveSendObj.action", "sysId", s1, "planIds", plan));
		assertEquals("H10PLAN1", read(call("/appSysController/appSysObjConfDatagrid.action", "sysId", s1, "page", "1", "rows", "10"), "$.rows[0].planName"));
		// A Redis target still referenced by a system cannot be removed; once the system goes,
		// both can be.
		refused(call("/redisController/remove.action", "ids", rd2), "已被使用");
		assertTrue((Boolean) read(call("/appSysController/remove.action", "ids", s1), "$.success"));
		assertTrue((Boolean) read(call("/redisController/remove.action", "ids", rd1 + "," + rd2), "$.success"));

		String scr = read(call("/ScreenController/addScreen.action", "name", "h10scr1", "width", "1920", "height", "1080"), "$.obj.screenId");
		refused(call("/ScreenController/addScreen.action", "width", "1"), "页面名称不能为空");
		// setScreen finds the screen by name, and an empty height is stored as 100%, as the
		// read-back shows.
		call("/ScreenController/setScreen.action", "name", "h10scr1", "width", "1280", "height", "");
		assertEquals("100%", read(call("/ScreenController/getScreen.action", "screenId", scr), "$.obj.height"));
		String cf = read(call("/ScreenController/addConfig.action", "screenId", scr, "monitorId", "1", "width", "50%", "refreshRate", "30"), "$.obj.configId");
		// A config without monitorId is refused.
		refused(call("/ScreenController/addConfig.action", "screenId", scr), "参数错误");
		call("/ScreenController/setConfig.action", "configId", cf, "screenId", scr, "monitorId", "3", "refreshRate", "60");
		assertEquals("3", read(call("/ScreenController/getConfigByScreenId.action", "screenId", scr), "$.obj[0].monitorId"));
		// Both delete actions take array-style parameter names; afterwards neither the screen nor
		// its configs remain.
		call("/ScreenController/delConfig.action", "configIds[]", cf);
		call("/ScreenController/delScreen.action", "screenIds[]", scr);
		assertEquals(0, count("select count(*) from T02_FULL_SCREEN where SCREEN_ID=?", scr)
				+ count("select count(*) from T02_SCREEN_CONFIG where SCREEN_ID=?", scr));
	}
}

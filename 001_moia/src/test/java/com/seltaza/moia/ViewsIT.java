package com.seltaza.moia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Every view-returning mapping, opened after a login on the running console (the build starts Jetty on
 * jetty.port around the integration tests): each renders its JSP, and the screens that show what their
 * handler sets show it.
 */
public class ViewsIT {

	private static final String BASE = "http://127.0.0.1:" + System.getProperty("jetty.port", "8080") + "/moia";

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

	/** Form screens, one per family, and what each shows of its handler's attributes (rows set up below). */
	private static final String[][] SHOWN = {
			{ "/planController/addSendMail.action?planNodeId=IT-PN9", "value=\"IT-PN9\"" },
			{ "/appSysController/addSendObjInfo.action?sysId=IT-SYS9", "value=\"IT-SYS9\"" },
			{ "/cmdController/initChoseRedo.action?objType=3&objId=J1&nodeId=N1&defalutDate=2031-02-03",
					"value=\"2031-02-03\"", "<option value=\"ITPND9\">it-node9</option>" },
			{ "/retController/editret.action?classId=IT01&className=itclass", "value=\"itclass\"", "disabled" },
			{ "/excelController/excellist.action?fileName=it9.xls&fileType=2", "value=\"it9.xls\"" },
			{ "/jobinfoController/jobParaInfoPage.action?funcId=ITFUNC9", "ITFUNC9 it-func9 9 it func desc" },
			{ "/taskController/getTask.action?taskId=IT-T9&taskName=itTask&operType=1", "taskId: IT-T9", "itTask任务配置" },
			{ "/viewController/getPlanGroupView.action", "userId: 0", "计划组视图配置" } };

	private String cookie;

	private static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(DB, "moia", "moia"); Statement st = c.createStatement()) {
			for (String s : statements) {
				st.executeUpdate(s);
			}
		}
	}

	@Before
	public void logIn() throws Exception {
		removeRows();
		sql("insert into T02_SMS_LICENSE_MNG (PRD_VER,PRD_NAME,AUTH_USER,LIC_TYPE,MAX_PNODE,EXPIRE_DATE,LIC_STAT,LEFT_DAYES)"
				+ " values ('1.0','moia','views-it','O',10,'2099-12-31',0,100)",
				"insert into T02_PNODE_INFO (PNODE_ID,PNODE_NAME,PNODE_ROLE,IP_ADDR) values ('ITPND9','it-node9','0','127.0.0.1')",
				"insert into T03_FUNC_INFO (FUNC_ID,FUNC_NAME,FUNC_TYPE,FUNC_DESC,BAG_ID) values ('ITFUNC9','it-func9','9','it func desc','ITBAG9')");
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/login.action").openConnection();
		c.setInstanceFollowRedirects(false);
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write("loginName=admin&loginPwd=21232f297a57a5a743894a0e4a801fc3".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(302, c.getResponseCode());
		assertTrue(c.getHeaderField("Location"), c.getHeaderField("Location").contains("home.jsp"));
		cookie = c.getHeaderField("Set-Cookie").split(";")[0];
	}

	@After
	public void removeRows() throws Exception {
		sql("delete from T02_SMS_LICENSE_MNG where AUTH_USER='views-it'", "delete from T02_PNODE_INFO where PNODE_ID='ITPND9'",
				"delete from T03_FUNC_INFO where FUNC_ID='ITFUNC9'");
	}

	/** The page, or a message naming the URL and status when it does not render. */
	private String open(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + url).openConnection();
		c.setRequestProperty("Cookie", cookie);
		int status = c.getResponseCode();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			byte[] buf = new byte[8192];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
		}
		String page = body.toString("UTF-8");
		assertEquals(url + "\n" + page, 200, status);
		assertTrue(url + "\n" + page, page.contains("</html>"));
		return page;
	}

	@Test
	public void everyViewRenders() throws Exception {
		for (String url : VIEWS) {
			open(url);
		}
	}

	@Test
	public void formScreensShowTheirHandlersAttributes() throws Exception {
		for (String[] s : SHOWN) {
			String page = open(s[0]);
			for (int i = 1; i < s.length; i++) {
				assertTrue(s[0] + " shows " + s[i] + "\n" + page, page.contains(s[i]));
			}
		}
	}
}

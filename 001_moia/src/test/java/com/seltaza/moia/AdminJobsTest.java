/*
 * Exercises the console's administration endpoints end to end. Each test logs in, passes form
 * parameters to a controller action through call, takes values out of the JSON reply with read,
 * and checks tables directly through jdbc and count. Test data carries an h9 prefix, so the like
 * and count queries pick out only rows a test made. The session field is shared state: most tests
 * set it from login() first, and the password test replaces it with a session for a newly created
 * user, so later calls act as that user. The mail and SMS tests run a local SMTP server and a
 * socket listener to receive what the console sends.
 */
package com.seltaza.moia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.util.DigestUtils;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.seltaza.moia.common.ShiftEncrypt;

/**
 * Console administration: users and passwords, roles, data permissions, organisations, public
 * codes, environment variables, system parameters with the mail and SMS tests, operation and error logs,
 * configuration version snapshots.
 */
public class AdminJobsTest extends ConsoleTestBase {

	/**
	 * Creates an active user with status and type "1" and returns the new id from the reply's obj;
	 * the display name is the login name upper-cased, and the email is the login name at
	 * localhost.
	 */
	private String addUser(String loginName, String pwd) throws Exception {
		String r = call("/userController/add.action", "loginName", loginName, "loginPwd", pwd, "userName", loginName.toUpperCase(),
				"userStatus", "1", "userType", "1", "userEmail", loginName + "@localhost", "userMobile", "13800000001");
		return read(r, "$.obj.userId");
	}

	/**
	 * Creates a role whose menus are the comma-separated menuIds and returns its id from the
	 * reply's obj.
	 */
	private String addRole(String name, String menuIds) throws Exception {
		return read(call("/roleController/add.action", "roleName", name, "roleDesc", name, "menuIds", menuIds), "$.obj.roleId");
	}

	@Test
	public void managesUsersAndTheirRoles() throws Exception {
		session = login();
		String u1 = addUser("h9u1", "abc12345"), u2 = addUser("h9u2", "abc12345");
		// The stored password is the MD5 hex digest of the plain text, not the text itself.
		assertEquals(DigestUtils.md5DigestAsHex("abc12345".getBytes()),
				jdbc.queryForObject("select LOGIN_PWD from T02_SMS_USER where USER_ID=?", String.class, u1));
		// With one row per page, page 2 holds the second match: total is 2 and that row is h9u2,
		// so the test relies on the list putting h9u1 first.
		String list = call("/userController/datagrid.action", "loginName", "h9u", "rows", "1", "page", "2");
		assertEquals(2, (int) read(list, "$.total"));
		assertEquals("h9u2", read(list, "$.rows[0].loginName"));
		// edit, the administrator setting a new password
		String r = call("/userController/edit.action", "userId", u2, "loginName", "h9u2", "loginPwd", "newpw", "userName", "U2b",
				"userStatus", "1");
		assertTrue(read(r, "$.success"));
		// An administrator edit that carries loginPwd replaces the stored digest with the digest
		// of the new value.
		assertEquals(DigestUtils.md5DigestAsHex("newpw".getBytes()),
				jdbc.queryForObject("select LOGIN_PWD from T02_SMS_USER where USER_ID=?", String.class, u2));
		String r1 = addRole("h9r1", "1,11"), r2 = addRole("h9r2", "2");
		// Role ids go in as one comma-separated string, and two ids give two user-role rows, as
		// the next line checks.
		assertTrue(read(call("/userController/userrolesave.action", "userId", u1, "roleids", r1 + "," + r2), "$.success"));
		assertEquals(2, ((List<?>) read(call("/userController/getUserRoleList.action", "userId", u1), "$")).size());
		call("/userController/userroleremove.action", "userId", u1, "roleids", r2);
		// After r2 is removed from u1, the first entry of this list is expected to be r2.
		assertEquals(r2, read(call("/userController/userRoleList.action", "userId", u1), "$[0].roleId"));
		call("/userController/addUserRole.action", "userId", u2, "roleIds", r2);
		// The user datagrid reports each user's role names; u1 keeps only h9r1 here.
		assertEquals("h9r1", read(call("/userController/datagrid.action", "loginName", "h9u1", "rows", "10", "page", "1"), "$.rows[0].roleName"));
		assertTrue(read(call("/userController/remove.action", "ids", u1 + "," + u2), "$.success"));
		// Removing both users also drops their user-role links, so neither role keeps any rows.
		assertEquals(0, count("select count(*) from T02_SMS_USER where LOGIN_NAME like 'h9u%'"));
		assertEquals(0, count("select count(*) from T02_SMS_USER_ROLE where ROLE_ID in (?,?)", r1, r2));
		// Each user removal writes one operation-log row of type '4' whose content names the user,
		// giving two rows for two users.
		assertEquals(2, count("select count(*) from T02_SMS_OPER_LOG where OPER_CONTENT in ('用户：h9u1','用户：h9u2') and OPER_TYPE='4'"));
	}

	@Test
	public void refusesADuplicateLoginName() throws Exception {
		session = login();
		String u1 = addUser("h9u1", "a");
		addUser("h9u2", "a");
		// The add and edit refusals use different wording, so each message is matched exactly.
		assertEquals("添加失败:用户名已存在", read(call("/userController/add.action", "loginName", "h9u1", "loginPwd", "x"), "$.msg"));
		assertEquals("更新失败！用户名已存在！", read(call("/userController/edit.action", "userId", u1, "loginName", "h9u2",
				"loginPwd", "x"), "$.msg"));
		// Neither refused call wrote a row, so h9u1 still appears once.
		assertEquals(1, count("select count(*) from T02_SMS_USER where LOGIN_NAME='h9u1'"));
	}

	@Test
	public void changesThePasswordKeepingItsHistoryAndSavesThePasswordRules() throws Exception {
		session = login();
		addUser("h9u1", "abc12345");
		// Logs in as the new user, sending the MD5 digest of the password, and replaces session so
		// the password and history calls below act for h9u1.
		session = (MockHttpSession) mvc.perform(post("/login.action").param("loginName", "h9u1")
				.param("loginPwd", DigestUtils.md5DigestAsHex("abc12345".getBytes()))).andReturn().getRequest().getSession();
		// Creating the user already put one entry in the password history.
		assertEquals(1, ((List<?>) read(call("/pwdPatternInfoController/getHisPwd.action"), "$")).size());
		assertEquals("原密码不正确", read(call("/userController/modifyPwd.action", "oldPass", "wrong", "newPass", "Next1234"), "$.msg"));
		assertTrue(read(call("/userController/modifyPwd.action", "oldPass", "abc12345", "newPass", "Next1234"), "$.success"));
		String his = call("/pwdPatternInfoController/getHisPwd.action");
		// After one change, the newest history entry comes first with hisOrder "2" and holds the
		// digest of the new password.
		assertEquals("2", read(his, "$[0].hisOrder"));
		assertEquals(DigestUtils.md5DigestAsHex("Next1234".getBytes()), read(his, "$[0].hidPwd"));

		// The three lists are parallel: entry i of each gives a rule name, its value and whether
		// it is switched on. Here the two rules get 10 and 3 and are both enabled.
		assertTrue(read(call("/pwdPatternInfoController/savePwdPattern.action", "patternNameList", "pwdMinLength,pwdLockNumb",
				"patternValueList", "10,3", "checkedList", "true,true"), "$.success"));
		String rules = call("/pwdPatternInfoController/patternList.action");
		assertEquals("10", ((List<?>) read(rules, "$[?(@.patternName=='pwdMinLength')].patternValue")).get(0));
		// A checked rule is stored with effectFlag "1".
		assertEquals("1", ((List<?>) read(rules, "$[?(@.patternName=='pwdLockNumb')].effectFlag")).get(0));
		// lists of unequal length are refused as a whole
		assertEquals("保存失败", read(call("/pwdPatternInfoController/savePwdPattern.action", "patternNameList",
				"pwdMinLength,pwdCycleEdit", "patternValueList", "4", "checkedList", "false"), "$.msg"));
		// The refused save left pwdMinLength at 10, so nothing from the mismatched lists was
		// written.
		assertEquals("10", jdbc.queryForObject("select PATTERN_VALUE from T02_PWD_PATTERN_INFO where PATTERN_NAME='pwdMinLength'",
				String.class));
	}

	@Test
	public void managesRolesAndTheirMenus() throws Exception {
		session = login();
		String r1 = addRole("h9r1", "1,11,12");
		addRole("h9r2", "2");
		// Duplicate and empty role names are refused with distinct messages.
		assertEquals("角色[h9r1]已存在", read(call("/roleController/add.action", "roleName", "h9r1"), "$.msg"));
		assertEquals("角色名称不能为空", read(call("/roleController/add.action", "roleName", ""), "$.msg"));
		// Editing with menuIds replaces the menu set: the role had three menus and now has exactly
		// the two given, whose names come back in obj.menuNames.
		String r = call("/roleController/edit.action", "roleId", r1, "roleName", "h9r1", "roleDesc", "d", "menuIds", "1,13");
		assertEquals("系统管理,系统参数", read(r, "$.obj.menuNames"));
		assertEquals(2, count("select count(*) from T02_SMS_ROLE_MENU where ROLE_ID=?", r1));
		// An edit without menuIds still succeeds and renames the role.
		assertEquals("编辑成功", read(call("/roleController/edit.action", "roleId", r1, "roleName", "h9rx"), "$.msg"));
		assertEquals(1, count("select count(*) from T02_SMS_ROLE where ROLE_ID=? and ROLE_NAME='h9rx'", r1));
		// The filter h9r matches both h9rx and h9r2, so the total is 2.
		assertEquals(2, (int) read(call("/roleController/datagrid.action", "roleName", "h9r", "rows", "10", "page", "1"), "$.total"));
		assertEquals("h9r2", read(call("/roleController/combogrid.action", "roleName", "h9r2", "rows", "10", "page", "1"), "$.rows[0].roleName"));
		// Removing a role also deletes its role-menu rows.
		assertTrue(read(call("/roleController/remove.action", "ids", r1), "$.success"));
		assertEquals(0, count("select count(*) from T02_SMS_ROLE_MENU where ROLE_ID=?", r1));
	}

	@Test
	public void refusesToRemoveARoleInUse() throws Exception {
		session = login();
		String u = addUser("h9u1", "a"), role = addRole("h9r1", "1");
		// Linking the role to a user is what blocks the removal below; the refusal names both the
		// role and the user, and the role row stays.
		call("/userController/addUserRole.action", "userId", u, "roleIds", role);
		assertEquals(1, (int) read(call("/roleController/getUserRoles.action", "userId", u, "rows", "10", "page", "1"), "$.total"));
		assertEquals("角色[h9r1]已被用户[h9u1]配置", read(call("/roleController/remove.action", "ids", role), "$.msg"));
		assertEquals(1, count("select count(*) from T02_SMS_ROLE where ROLE_ID=?", role));
	}

	@Test
	public void grantsAndRevokesPlansAndTasks() throws Exception {
		session = login();
		String u1 = addUser("h9u1", "a"), u2 = addUser("h9u2", "a");
		for (String n : new String[] { "1", "2" }) {
			// Plans and tasks are inserted straight into their tables, so the permission endpoints
			// have targets without going through plan or task creation.
			jdbc.update("insert into T04_PLAN_INFO (PLAN_ID,AVB_FLAG,CREATE_USER,PLAN_NAME,PLAN_PRI,PLAN_TYPE,ORG_CODE) values (?,'1','0',?,1,'1','00000')",
					"h9p" + n, "h9plan" + n);
			jdbc.update("insert into T04_TASK_INFO (TASK_ID,PAUSE_FLAG,TASK_NAME) values (?,'0',?)", "h9t" + n, "h9task" + n);
		}
		// planids and opertypes are parallel lists, so u1 gets operation type 1 on h9p1 and type 2
		// on h9p2.
		assertTrue(read(call("/PermissionController/addUserPlans.action", "userId", u1, "planids", "h9p1,h9p2", "opertypes", "1,2"), "$.success"));
		call("/PermissionController/addPlanUsers.action", "planId", "h9p1", "userids", u2, "opertypes", "1");
		assertEquals(2, (int) read(call("/PermissionController/getUserPlans.action", "userId", u1, "rows", "10", "page", "1"), "$.total"));
		// h9p1 now has two users: u1 from the grant above and u2 from addPlanUsers.
		assertEquals(2, (int) read(call("/PermissionController/getPlanUsers.action", "planId", "h9p1", "rows", "10", "page", "1"), "$.total"));
		// Both h9plan plans are already granted to u1, so the list of plans u1 lacks is empty.
		assertEquals(0, ((List<?>) read(call("/PermissionController/getNotUserPlans.action", "userId", u1, "planName", "h9plan",
				"rows", "10", "page", "1"), "$.rows")).size());
		call("/PermissionController/delUserPlans.action", "userId", u1, "planids", "h9p2");
		call("/PermissionController/delPlanUsers.action", "planId", "h9p1", "userids", u2);
		// Of the three plan grants, only u1 on h9p1 is left after h9p2 is taken from u1 and u2
		// from h9p1.
		assertEquals(1, count("select count(*) from T02_SMS_USER_PLAN where PLAN_ID like 'h9p%'"));

		assertTrue(read(call("/PermissionController/addUserTasks.action", "userId", u1, "taskids", "h9t1,h9t2", "opertypes", "1,2"), "$.success"));
		call("/PermissionController/addTaskUsers.action", "taskId", "h9t1", "userids", u2, "opertypes", "2");
		assertEquals(2, (int) read(call("/PermissionController/getTaskUsers.action", "taskId", "h9t1", "rows", "10", "page", "1"), "$.total"));
		// The task filter picks h9task2, whose type was the second value of opertypes.
		assertEquals("2", read(call("/PermissionController/getUserTasks.action", "userId", u1, "taskName", "h9task2", "rows", "10",
				"page", "1"), "$.rows[0].operType"));
		call("/PermissionController/delUserTasks.action", "userId", u1, "taskids", "h9t1,h9t2");
		call("/PermissionController/delTaskUsers.action", "taskId", "h9t1", "userids", u2);
		assertEquals(0, count("select count(*) from T02_SMS_USER_TASK where TASK_ID like 'h9t%'"));
		// An operation type outside the accepted values is refused, and the message quotes the
		// rejected value.
		assertEquals("保存失败:权限类型[9]不是有效值[12]", read(call("/PermissionController/addUserTasks.action", "userId", u1,
				"taskids", "h9t1", "opertypes", "9"), "$.msg"));
	}

	@Test
	public void managesOrganisationsPublicCodesAndVariables() throws Exception {
		session = login();
		// The add reply carries the new organisation id, which the edits below use.
		String a = read(call("/orgController/addOrg.action", "orgCode", "H9A", "orgName", "org a"), "$.obj.orgId");
		call("/orgController/addOrg.action", "orgCode", "H9B", "orgName", "org b");
		assertEquals("机构编号已存在，添加失败！", read(call("/orgController/addOrg.action", "orgCode", "H9A", "orgName", "x"), "$.msg"));
		// Editing may keep the organisation's own code, but taking another organisation's code is
		// refused.
		assertTrue(read(call("/orgController/editOrg.action", "orgId", a, "orgCode", "H9A", "orgName", "org a2"), "$.success"));
		assertEquals("机构号重复，修改失败！", read(call("/orgController/editOrg.action", "orgId", a, "orgCode", "H9B"), "$.msg"));
		// A plan row pointing at H9A makes that organisation impossible to remove, while H9B has
		// no such reference and is removed.
		jdbc.update("insert into T04_PLAN_INFO (PLAN_ID,AVB_FLAG,CREATE_USER,PLAN_NAME,PLAN_PRI,PLAN_TYPE,ORG_CODE) values ('h9p1','1','0','h9plan1',1,'1','H9A')");
		assertEquals("机构已被计划配置，无法删除", read(call("/orgController/remove.action", "ids", "H9A"), "$.msg"));
		call("/orgController/remove.action", "ids", "H9B");
		assertEquals("org a2", read(call("/orgController/list.action", "orgCode", "H9", "page", "1", "rows", "10"), "$.rows[0].orgName"));
		// The combobox marks the entry whose id equals select, checked here on the raw JSON text.
		assertTrue(call("/orgController/combobox.action", "select", "H9A").contains("\"id\":\"H9A\",\"text\":\"org a2\",\"selected\":true"));

		String c = read(call("/pubcodeController/addPubcode.action", "codeName", "h9code1"), "$.obj.codeId");
		call("/pubcodeController/addPubcode.action", "codeName", "h9code2");
		// Code names must be unique on both add and edit; a rename to an unused name succeeds.
		assertEquals("添加失败！代码名称已存在", read(call("/pubcodeController/addPubcode.action", "codeName", "h9code1"), "$.msg"));
		assertEquals("修改失败！代码名称已存在", read(call("/pubcodeController/editPubcode.action", "codeId", c, "codeName", "h9code2"), "$.msg"));
		assertTrue(read(call("/pubcodeController/editPubcode.action", "codeId", c, "codeName", "h9code1b"), "$.success"));
		call("/pubcodeController/remove.action", "ids", c);
		assertEquals(0, count("select count(*) from T02_SMS_PUBCODE where CODE_NAME like 'h9code1%'"));
		assertTrue(call("/pubcodeController/list.action", "page", "1", "rows", "50").contains("h9code2"));

		// Variable type 1 is kept as given; type 2 is written through ShiftEncrypt, so the stored
		// text differs from the input and equals ShiftEncrypt.encrypt of it.
		String v = read(call("/varInfoController/add.action", "varName", "H9_PLAIN", "varType", "1", "varValue", "v1"), "$.obj.varId");
		call("/varInfoController/add.action", "varName", "H9_SECRET", "varType", "2", "varValue", "secret9");
		String stored = jdbc.queryForObject("select VAR_VALUE from T02_VAR_INFO where VAR_NAME='H9_SECRET'", String.class);
		assertNotEquals("secret9", stored);
		assertEquals(ShiftEncrypt.encrypt("secret9"), stored);
		assertEquals("添加失败变量名称[H9_PLAIN]已被使用", read(call("/varInfoController/add.action", "varName", "H9_PLAIN", "varType", "1",
				"varValue", "x"), "$.msg"));
		// A variable without a value is refused.
		assertEquals("变量值不能为空", read(call("/varInfoController/add.action", "varName", "H9_X", "varType", "1"), "$.msg"));
		call("/varInfoController/edit.action", "varId", v, "varName", "H9_PLAIN", "varType", "1", "varValue", "v2");
		// The filter is given in lower case yet finds H9_PLAIN, and the value reflects the edit to
		// v2.
		assertEquals("v2", read(call("/varInfoController/datagrid.action", "varName", "h9_plain", "page", "1", "rows", "10"), "$.rows[0].varValue"));
		call("/varInfoController/remove.action", "ids", v);
		// Only H9_SECRET remains under the H9_ filter once H9_PLAIN is removed.
		assertEquals(1, (int) read(call("/varInfoController/combogrid.action", "varName", "H9_", "page", "1", "rows", "10"), "$.total"));
	}

	@Test
	public void savesSystemParametersAndSendsTheTestMail() throws Exception {
		session = login();
		// GreenMail listens on a free port chosen at start, and setUser makes it require these
		// credentials, which the wrong-password call below relies on.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.setUser("h9sender@localhost", "h9sender", "secret");
		smtp.start();
		try {
			String port = String.valueOf(smtp.getSmtp().getPort());
			// Saving the parameters turns mail on and points it at the local SMTP server and its
			// port.
			String r = call("/sysParamController/addParam.action", "envName", "moia", "fileLogDays", "3", "tabLogDays", "30",
					"maxResTimes", "3", "pageRecNum", "20", "mailFlag", "1", "msgFlag", "0", "musicFlag", "0", "valdateFlag", "1",
					"mailServer", "127.0.0.1", "mailPort", port, "mailAddr", "h9sender@localhost", "mailUser", "h9sender",
					"mailPwd", "secret", "extColumn2", "0");
			assertTrue(read(r, "$.success"));
			String p = call("/sysParamController/list.action");
			assertEquals("127.0.0.1", read(p, "$.mailServer"));
			// The log-days lookup returns three entries in obj.
			assertEquals(3, ((List<?>) read(call("/sysParamController/getLogDays.action"), "$.obj")).size());
			// One test mail goes to each inbox, so the server receives two messages in send order.
			for (String inbox : new String[] { "ops1@localhost", "ops2@localhost" }) {
				assertTrue(read(call("/sysParamController/sendMailTest.action", "mailServer", read(p, "$.mailServer"), "mailPort", port,
						"valdateFlag", "1", "mailAddr", "h9sender@localhost", "mailUser", "h9sender", "mailPwd", "secret",
						"inbox", inbox), "$.success"));
			}
			MimeMessage[] got = smtp.getReceivedMessages();
			assertEquals(2, got.length);
			assertEquals("ops2@localhost", got[1].getAllRecipients()[0].toString());
			// The test mail body is the first part of a multipart message and holds a fixed text.
			assertEquals("MoiaControl邮件测试！", ((MimeMultipart) got[0].getContent()).getBodyPart(0).getContent());
			// The same settings with a wrong password must fail, with the authentication
			// exception's name in the message.
			String bad = call("/sysParamController/sendMailTest.action", "mailServer", "127.0.0.1", "mailPort", port, "valdateFlag", "1",
					"mailAddr", "h9sender@localhost", "mailUser", "h9sender", "mailPwd", "wrong", "inbox", "ops1@localhost");
			assertThatMsg(bad, "AuthenticationFailedException");
		} finally {
			// The server is stopped even when an assertion fails, which frees its port.
			smtp.stop();
		}
	}

	private static void assertThatMsg(String json, String part) {
		// The reply must report failure, and its msg must contain part.
		assertFalse((Boolean) read(json, "$.success"));
		org.junit.Assert.assertThat((String) read(json, "$.msg"), containsString(part));
	}

	/** The SMS gateway of short-message.properties (127.0.0.1:57510), as stubs/SmsGateway answers it. */
	@Test
	public void sendsTheTestSmsThroughTheGateway() throws Exception {
		session = login();
		// The header and the body are both read as GBK text.
		final Charset gbk = Charset.forName("GBK");
		// The listener thread adds to this list while the test thread reads it afterwards, so a
		// thread-safe list is used.
		final List<String> received = new CopyOnWriteArrayList<String>();
		// Binding the fixed port fails if anything else already holds it.
		final ServerSocket gateway = new ServerSocket(57510, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			try {
				// The loop ends only when accept throws after the gateway is closed, and the catch
				// absorbs that.
				while (true) {
					try (Socket s = gateway.accept()) {
						DataInputStream in = new DataInputStream(s.getInputStream());
						// Each message starts with an 8-byte header holding the body length as
						// text, so "00000123" gives a 123-byte body; readFully blocks until every
						// byte has arrived.
						byte[] head = new byte[8];
						in.readFully(head);
						byte[] body = new byte[Integer.parseInt(new String(head, gbk))];
						in.readFully(body);
						// One more byte should follow and be 0xFF; otherwise a marker is appended,
						// so the content assertion shows it.
						received.add(new String(body, gbk) + (in.read() == 0xFF ? "" : "<no 0xFF>"));
						OutputStream out = s.getOutputStream();
						// The listener answers with status 0 and shuts its output, so the client
						// sees end of stream after the reply.
						out.write("<stat>0</stat>".getBytes(gbk));
						s.shutdownOutput();
					}
				}
			} catch (Exception closed) {
				// the test closes the gateway
			}
		});
		t.start();
		try {
			assertTrue(read(call("/sysParamController/sendMessageTest.action", "phNum", "13800000001"), "$.success"));
			assertTrue(read(call("/sysParamController/sendMessageTest.action", "phNum", "13900000002"), "$.success"));
		} finally {
			// Closing the server socket ends the listener, and join waits up to five seconds for
			// it before the received list is checked.
			gateway.close();
			t.join(5000);
		}
		assertEquals(2, received.size());
		assertTrue(received.get(0), received.get(0).contains("<mobile>13800000001</mobile><content>MoiaControl短信测试！</content>"));
		assertTrue(received.get(1).contains("<mobile>13900000002</mobile>"));
		// This call runs after the gateway is closed and expects the send-failure message.
		assertEquals("发送短信失败，MessageSender方法有问题！", read(call("/sysParamController/sendMessageTest.action", "phNum", "1"), "$.msg"));
	}

	@Test
	public void showsTheOperationAndErrorLogs() throws Exception {
		session = login();
		// Adding and then removing an organisation writes the delete entry that is searched for
		// below.
		call("/orgController/addOrg.action", "orgCode", "H9A", "orgName", "a");
		call("/orgController/remove.action", "ids", "H9A");
		// The content filter gives the code in lower case, yet one row matches the upper-case H9A.
		String log = call("/operLogController/datagrid.action", "userId", "admin", "operType", "4", "operContent", "机构编号:h9a",
				"page", "1", "rows", "10");
		assertEquals(1, (int) read(log, "$.total"));
		assertEquals("删除", read(log, "$.rows[0].operTypeStr"));
		// With emptyItem set, the type list is expected to hold the delete label at index 4, and
		// the user list starts with a placeholder entry.
		assertEquals("删除", read(call("/operLogController/getLogTypes.action", "emptyItem", "true"), "$[4].text"));
		assertEquals("请选择", read(call("/operLogController/getUsers.action", "emptyItem", "true"), "$[0].text"));

		// Two error rows of types 3 and 4 are inserted directly, both with process names starting
		// with H9.
		jdbc.update("insert into T05_LOG_SYS_ERR (SYS_DATE,PROC_NAME,LOG_TIME,LINE_NUM,FILE_NAME,ERR_TYPE,ERR_MSG) values"
				+ " ('20990101','H9SCHED','20990101000001','1','s.c',3,'queue full'),('20990101','H9AGENT','20990101000002','2','a.c',4,'disk')");
		String err = call("/errLogMonitorController/datagrid.action", "procName", "H9", "page", "1", "rows", "10");
		assertEquals(2, (int) read(err, "$.total"));
		assertEquals("致命错误", read(err, "$.rows[0].errTypeStr"));
		// Filtering on errType 3 leaves only the queue-full row.
		assertEquals("queue full", read(call("/errLogMonitorController/datagrid.action", "procName", "H9", "errType", "3", "page", "1",
				"rows", "10"), "$.rows[0].errMsg"));
		assertEquals(5, ((List<?>) read(call("/errLogMonitorController/getErrTypes.action"), "$")).size());
	}

	@Test
	public void savesSwitchesAndDeletesConfigurationVersions() throws Exception {
		session = login();
		// Seeds one row in each table that a version snapshot covers, plus an event with a file
		// source, so saving and switching can be checked table by table.
		jdbc.update("insert into T04_PLAN_INFO (PLAN_ID,AVB_FLAG,CREATE_USER,PLAN_NAME,PLAN_PRI,PLAN_TYPE,PLAN_DESC) values ('h9p1','1','0','h9plan1',1,'1','one')");
		jdbc.update("insert into T03_PLUG_PARAM (PARAM_ID,PARAM_FLAG,PARAM_NAME,PLUG_Id) values ('h9pp1','1','host','h9plug')");
		jdbc.update("insert into T04_RET_CODE (CODE_ID,CLASS_ID,RET_CODE,RET_FLAG) values ('h9rc1','h9rcl',99901,1)");
		jdbc.update("insert into T02_CONTACTS_PERSON (PERSON_NAME,OBJ_ID,OBJ_TYPE,CONTACTS_EMAIL,CONTACTS_MOBILE) values ('h9c','h9p1','1','c@h9','1')");
		String evt = read(call("/evtController/add.action", "evtName", "H9FEVT", "extClumn1", "1"), "$.obj.evtId");
		call("/evtController/addEvtSrc.action", "evtType", "1", "evtId", evt, "dataName", "/data/h9v.txt", "dataType", "0");
		// A new version copies the current configuration into the T06 tables under its id, as the
		// counts below show.
		String v1 = read(call("/VersionController/saveVersion.action", "versionName", "h9v1", "versionDesc", "first", "createType", "new"),
				"$.versionId");
		assertEquals(1, count("select count(*) from T06_PLAN_INFO_VER where VERSION_ID=? and PLAN_ID='h9p1'", v1));
		assertEquals(1, count("select count(*) from T06_RET_CODE_VER where VERSION_ID=? and CODE_ID='h9rc1'", v1));
		assertEquals(1, count("select count(*) from T06_CONTACTS_PERSON_VER where VERSION_ID=? and PERSON_NAME='h9c'", v1));
		// The name check answers as a bare string, "true" for a taken name when a new version is
		// being created.
		assertEquals("true", call("/VersionController/checkExistVersionName.action", "versionName", "h9v1", "newVersion", "true"));
		// The plan description changes after v1, so switching back to v1 must restore "one".
		jdbc.update("update T04_PLAN_INFO set PLAN_DESC='two' where PLAN_ID='h9p1'");
		String v2 = read(call("/VersionController/saveVersion.action", "versionName", "h9v2", "createType", "new", "preVersion", v1),
				"$.versionId");
		// When a version is edited, its own name does not count as taken.
		assertEquals("false", call("/VersionController/checkExistVersionName.action", "versionName", "h9v2", "versionId", v2,
				"newVersion", "false"));
		assertEquals("h9v2b", read(call("/VersionController/saveVersion.action", "versionId", v2, "versionName", "h9v2b", "createType",
				"edit"), "$.versionName"));
		// The renamed version is the active one, with flag "1" and no description.
		assertTrue(call("/VersionController/getInitData.action").contains("\"versionName\":\"h9v2b\",\"versionDesc\":null,\"versionFlag\":\"1\""));

		// Switching rewrites the live tables from v1's snapshot and marks v1 active.
		assertEquals(v1, read(call("/VersionController/switchVersion.action", "versionId", v1), "$.versionId"));
		assertEquals("one", jdbc.queryForObject("select PLAN_DESC from T04_PLAN_INFO where PLAN_ID='h9p1'", String.class));
		assertEquals(1, count("select count(*) from T03_PLUG_PARAM where PARAM_ID='h9pp1'"));
		assertEquals(1, count("select count(*) from T02_CONTACTS_PERSON where PERSON_NAME='h9c'"));
		assertEquals("/data/h9v.txt", read(call("/evtController/evtSrcDatagrid.action", "evtType", "1", "evtId", evt, "page", "1",
				"rows", "10"), "$.rows[0].objName"));
		assertEquals("1", jdbc.queryForObject("select VERSION_FLAG from T02_SMS_VERSION where VERSION_ID=?", String.class, v1));

		// Deleting v1 sets v2's previous-version link to "0" and removes v1's snapshot rows.
		assertEquals(v1, read(call("/VersionController/deleteVersion.action", "versionId", v1), "$.versionId"));
		assertEquals("0", jdbc.queryForObject("select PRE_VERSION from T02_SMS_VERSION where VERSION_ID=?", String.class, v2));
		assertEquals(0, count("select count(*) from T06_PLAN_INFO_VER where VERSION_ID=?", v1));
	}
}

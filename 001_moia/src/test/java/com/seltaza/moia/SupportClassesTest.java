/*
 * Tests helper classes through the same calls their callers make: PndDaoImpl paging and lookup by
 * name, EnumUtil code and label lookups, Encrypt's digest and the EncryptAES round trip, DateUtil
 * formats and date rules, the command socket client, RestAuthFilter and
 * RemoteServiceImpl.validateUser. The command client talks to a one-connection ServerSocket that
 * reads a frame with a four-digit ASCII length and answers in the same framing. RestAuthFilter
 * gets a dynamic proxy request context that handles only the methods the filter calls. All rows
 * are inserted through jdbc.
 */
package com.seltaza.moia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ContainerRequestContext;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.PndPO;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.rest.RestAuthFilter;
import com.seltaza.moia.service.impl.sms.CommandServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.util.Encrypt;
import com.seltaza.moia.util.EncryptAES;

/**
 * The classes written from their callers: the DAO base, enum labels, password digest and
 * cipher, date formats, the scheduler socket client, REST Basic auth and the remote user check.
 */
public class SupportClassesTest extends ConsoleTestBase {

	@Autowired
	private PndDaoImpl pndDao;

	@Autowired
	private SimpleCmdServiceImpl simcmdService;

	@Autowired
	private CommandServiceImpl commandService;

	@Autowired
	private RestAuthFilter restAuthFilter;

	@Autowired
	private RemoteServiceImpl remoteService;

	/**
	 * Each node needs both an info row and a status row. The address is loopback, so the command
	 * client connects to the test's own socket on evtPort.
	 */
	private void insertNode(String id, String name, String role, int evtPort, int stat) {
		jdbc.update("insert into T02_PNODE_INFO (PNODE_ID,PNODE_NAME,PNODE_ROLE,IP_ADDR,EVT_PORT) values (?,?,?,?,?)", id,
				name, role, "127.0.0.1", evtPort);
		jdbc.update("insert into T02_PNODE_STAT (PNODE_ID,PNODE_STAT) values (?,?)", id, stat);
	}

	@Test
	public void pagesAndBindsNamedParametersThroughANodeDao() {
		// "!" sorts before the letters and digits other rows' names start with
		insertNode("CGT1", "!cg1", "0", 1, 0);
		insertNode("CGT2", "!cg2", "0", 1, 0);
		insertNode("CGT3", "!cg3", "0", 1, 0);
		PndPO po = new PndPO();
		// Page 2 with 2 rows per page starts at the third row in name order. The three "!" names
		// sort first, so "!cg3" opens that page.
		po.setPage(2);
		po.setRows(2);
		DataGrid dg = pndDao.datagrid(po);
		// The total counts every T02_PNODE_INFO row, not just the page.
		assertEquals(jdbc.queryForObject("select count(*) from T02_PNODE_INFO", Long.class), dg.getTotal());
		assertEquals("!cg3", ((PndPO) dg.getRows().get(0)).getPnodeName());
		po.setPage(1);
		assertEquals(2, pndDao.datagrid(po).getRows().size());
		assertEquals("CGT2", pndDao.selectByName("!cg2").getPnodeId());
		// An unknown name gives null rather than an exception.
		assertNull(pndDao.selectByName("!cg4"));
	}

	@Test
	public void bindsEnumCodesAndLabels() throws Exception {
		// The program-type list is served as id and text pairs in enum order, with ids that are
		// not always digits.
		mvc.perform(get("/programMngController/getPrgTypes.action")).andExpect(jsonPath("$[2].id").value("9"))
				.andExpect(jsonPath("$[2].text").value("CMD")).andExpect(jsonPath("$[4].id").value("a"));
		assertEquals("处理中(重做)", EnumUtil.getEnumLabelByValue("4002", EnumConstants.MonitorDetailStat.class));
		assertEquals("日常计划", EnumUtil.getEnumLabelByValue(1, EnumConstants.PlanType.class));
		assertSame(EnumConstants.FuncType.perl, EnumUtil.findEnumByValue("a", EnumConstants.FuncType.class));
		// An unknown code returns null.
		assertNull(EnumUtil.getEnumLabelByValue("7777", EnumConstants.MonitorDetailStat.class));
		// getEnumValue joins the values of the fail constant with commas.
		assertEquals("5001,5002,5003,5004,5005,5006", EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.fail));
	}

	@Test
	public void digestsPasswordsAndRoundTripsTheCipherAsTheCallersDo() throws Exception {
		// ADMIN_PWD from the base class is the stored digest of "admin".
		assertEquals(ADMIN_PWD, Encrypt.md5("admin"));
		// ConfigServlet stores the datasource password enciphered and reads it back
		String stored = EncryptAES.encrypt("moia", "AES_KEY_PLACEHOLDER");
		assertEquals("moia", EncryptAES.decrypt(stored, "AES_KEY_PLACEHOLDER"));
		// UserServiceImpl.remoteLogin sends the enciphered login name that LoginController.emRegister reads
		String emId = "cg-" + System.nanoTime();
		// nanoTime makes the emId unique for each run.
		mvc.perform(post("/emRegister.action").param("emId", emId)
				.param("name", EncryptAES.encrypt("admin", "AES_KEY_PLACEHOLDER")))
				.andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.msg").value("登陆成功"));
		// A different emId paired with an unknown enciphered name is refused with the missing-user
		// message.
		mvc.perform(post("/emRegister.action").param("emId", "cg-x" + emId)
				.param("name", EncryptAES.encrypt("nobody", "AES_KEY_PLACEHOLDER")))
				.andExpect(jsonPath("$.msg").value("用户不存在!"));
	}

	@Test
	public void formatsDatesAsTheCallersRead() {
		// FlowPlanDaoImpl and ExceptionServiceImpl turn a yyyyMMdd column into yyyy-MM-dd, "" when it does not parse
		assertEquals("2024-01-31", DateUtil.format(DateUtil.format("20240131", "yyyyMMdd"), "yyyy-MM-dd"));
		assertEquals("", DateUtil.format(DateUtil.format("x", "yyyyMMdd"), "yyyy-MM-dd"));
		// MusicServiceImpl writes and reads the default form
		assertEquals("2024/01/31 08:09:10", DateUtil.format(DateUtil.format("2024/01/31 08:09:10")));
		assertEquals(29, DateUtil.getDaysInMonth("2024", "02"));
		assertEquals(28, DateUtil.getDaysInMonth("2023", "02"));
		// With a month only, "02" still gives 29 days.
		assertEquals(29, DateUtil.getDaysInMonth("02"));
		// event date rules, as EvtServiceImpl and SendCmdDaoImpl map them
		assertEquals("2024-02-28", DateUtil.mapRealDate("20240131", "[DATE,1M:-1D,YYYY-MM-DD]"));
		assertEquals("20231231", DateUtil.mapRealDate("20240131", "[DATE,-31]"));
		assertEquals("20240131", DateUtil.mapRealDate("20240131", "[DATE]"));
		assertEquals("20200101", DateUtil.mapRealDate("20240131", "20200101"));
	}

	/** One connection: records the frame received and answers with the reply body framed the same way. */
	private Future<String> scheduler(final ServerSocket server, final String replyBody) {
		// A single-thread executor serves one connection. Calling shutdown right after submit lets
		// its thread end once that task finishes.
		ExecutorService ex = Executors.newSingleThreadExecutor();
		Future<String> f = ex.submit(new Callable<String>() {
			public String call() throws Exception {
				try (Socket s = server.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					byte[] head = new byte[4];
					in.readFully(head);
					byte[] body = new byte[Integer.parseInt(new String(head, StandardCharsets.US_ASCII))];
					in.readFully(body);
					OutputStream out = s.getOutputStream();
					// The reply is framed as four zero-padded digits of length followed by the
					// body. For "|1|x:y|" that is "0007|1|x:y|".
					out.write(String.format("%04d%s", replyBody.length(), replyBody).getBytes(StandardCharsets.US_ASCII));
					out.flush();
					return new String(head, StandardCharsets.US_ASCII) + new String(body, StandardCharsets.US_ASCII);
				}
			}
		});
		ex.shutdown();
		return f;
	}

	@Test
	public void sendsACommandFrameToTheLiveMainNodeAndParsesTheReply() throws Exception {
		// A backlog of 1 on loopback with port 0 binds a free local port, and the same server is
		// reused for both frames.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			// getInfo finds node CGMAIN by id and connects to its event port.
			insertNode("CGMAIN", "!cgmain", "1", server.getLocalPort(), 0);
			Future<String> frame = scheduler(server, "|1|x:y|");
			simcmdService.getInfo(1003, "CGMAIN", null);
			simcmdService.setSendBody(new String[] { "P1", "20240131" });
			simcmdService.sendCmd();
			// The body "|1003|P1|20240131|" has 18 characters, which gives the header "0018".
			assertEquals("0018|1003|P1|20240131|", frame.get());
			// The received message drops the reply's leading '|'. The second field becomes the
			// return value and the remaining fields become the result list.
			assertEquals("1|x:y|", simcmdService.getReceivedMsg());
			assertEquals(1, commandService.getRetVal());
			assertEquals(Arrays.asList("x:y"), commandService.getResultV());

			frame = scheduler(server, "|0|plan busy|");
			commandService.SendCmd("2003|P1|");
			// "|2003|P1|" is 9 characters, and a leading 0 in the reply puts the next field into
			// getErrMsg.
			assertEquals("0009|2003|P1|", frame.get());
			assertEquals(0, commandService.getRetVal());
			assertEquals("plan busy", commandService.getErrMsg());
		}
	}

	/** A request context holding only what RestAuthFilter reads and writes. */
	private ContainerRequestContext request(final String authorization, final Map<String, Object> props) {
		// The method is held in a one-element array so the lambda can replace it when setMethod is
		// called.
		final String[] method = { "POST" };
		return (ContainerRequestContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ContainerRequestContext.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "getMethod":
						return method[0];
					case "setMethod":
						method[0] = (String) args[0];
						return null;
					case "getHeaderString":
						// The header name is matched case-insensitively, and any other header
						// gives null.
						return "authorization".equalsIgnoreCase((String) args[0]) ? authorization : null;
					case "setProperty":
						props.put((String) args[0], args[1]);
						return null;
					case "getProperty":
						return props.get(args[0]);
					// Every method not listed returns null.
					default:
						return null;
					}
				});
	}

	private static String basic(String userAndPassword) {
		// The credentials are encoded as UTF-8 and then Base64, after the "Basic " scheme word.
		return "Basic " + Base64.getEncoder().encodeToString(userAndPassword.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void restFilterAcceptsTheStoredPasswordAndRefusesOthers() throws Exception {
		Map<String, Object> props = new HashMap<String, Object>();
		// Valid credentials store the matching SysUser under the "RestUser" request property.
		restAuthFilter.filter(request(basic("admin:admin"), props));
		SysUser user = (SysUser) props.get("RestUser");
		assertEquals("0", user.getUserId());
		assertEquals("admin", user.getLoginName());
		// A wrong password, a value without a colon, another scheme and a missing header must each
		// end in a 401 WebApplicationException.
		for (String auth : Arrays.asList(basic("admin:wrong"), basic("admin"), "Bearer x", null)) {
			try {
				restAuthFilter.filter(request(auth, new HashMap<String, Object>()));
				fail(auth);
			} catch (WebApplicationException e) {
				assertEquals(401, e.getResponse().getStatus());
			}
		}
	}

	@Test
	public void remoteValidateUserChecksNameAndPassword() {
		assertEquals("0", remoteService.validateUser("admin", "admin").getUserId());
		// Each entry gives a name, a password and the BiException message expected for it.
		List<String[]> bad = Arrays.asList(new String[] { "admin", "x", "用户名密码不匹配!" },
				new String[] { "nobody", "admin", "用户名不存在!" });
		for (String[] b : bad) {
			try {
				remoteService.validateUser(b[0], b[1]);
				fail(b[0]);
			} catch (BiException e) {
				assertEquals(b[2], e.getMessage());
			}
		}
	}
}

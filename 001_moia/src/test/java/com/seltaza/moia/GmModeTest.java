/*
 * Boots the console a second time as the GM console, with its own property overrides, database and
 * an embedded ZooKeeper, and tests it through MockMvc. A Curator client on the same namespace
 * plays the environments' side: it writes the licence, plan and refresh nodes the console reads
 * and checks the nodes the console creates. A local HTTP server stands in for an environment
 * console and records each request, so tests can check what the GM console sent. startGmConsole
 * sets up this JVM-wide state before any test, and stopGmConsole undoes it: the pool, the
 * ZooKeeper client, the GM flag and ContextLoader's current context.
 */
package com.seltaza.moia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.RetryOneTime;
import org.apache.curator.test.TestingServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

import com.jayway.jsonpath.JsonPath;
import com.seltaza.moia.pageModel.EmHolder;
import com.seltaza.moia.service.impl.Zookeeper;
import com.seltaza.moia.web.servlet.SpringStartListener;
import com.sun.net.httpserver.HttpServer;

/**
 * The console in GM mode (isGmServer=true) on its own database moia_gm and an in-process ZooKeeper: what its
 * start-up seeds, the licence gate of its login, environment management and the sign-on into an environment console
 * (a stand-in HTTP server in the test), and the global plan status read from ZooKeeper.
 */
public class GmModeTest {

	/**
	 * The stored login password of the seeded admin. The login form posts it as is, and the
	 * start-up test expects it in T02_SMS_USER.
	 */
	private static final String ADMIN_PWD = "21232f297a57a5a743894a0e4a801fc3";

	/**
	 * Its connect string feeds both the console's zk.connect.string and the test's own client.
	 */
	private static TestingServer zookeeper;
	/**
	 * The test-side client works under the moia namespace, so "/license" here is /moia/license on
	 * the server.
	 */
	private static CuratorFramework zk;
	/**
	 * Root context from applicationContext.xml; the MVC context below is its child, and MockMvc is
	 * built on the child.
	 */
	private static XmlWebApplicationContext root;
	private static XmlWebApplicationContext web;
	private static MockMvc mvc;
	/**
	 * Taken from the GM root context, so it works on moia_gm.
	 */
	private static JdbcTemplate gmDb;

	/** The environment console stand-in: what it was asked, and its address. */
	private static final List<String> envCalls = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Listens on an ephemeral loopback port; envUrl is its base with the /moia path.
	 */
	private static HttpServer envConsole;
	private static String envUrl;

	@BeforeClass
	public static void startGmConsole() throws Exception {
		// The connection pool has one JVM-wide alias: the normal console's pool (of the other tests) goes, so that the
		// GM console registers its own on moia_gm, and the normal console's background tasks no longer take it.
		SpringStartListener.stopInitThreadPool();
		ProxoolFacade.shutdown(0);
		// true starts the server at once on a free port.
		zookeeper = new TestingServer(true);
		Map<String, Object> gm = new HashMap<String, Object>();
		gm.put("isGmServer", "true");
		// These entries are put first among the property sources by context(), so they override
		// the console's own properties.
		gm.put("dataSource.url", "jdbc:mysql://127.0.0.1:3306/moia_gm?nullDatabaseMeansCurrent=true");
		gm.put("dataSource.default.schema", "moia_gm");
		gm.put("zk.connect.string", zookeeper.getConnectString());
		// Fresh free ports for the console's RMI and interface listeners.
		gm.put("rmiSevicePort", String.valueOf(freePort()));
		gm.put("interfacePort", String.valueOf(freePort()));
		// Resources resolve against src/main/webapp on disk, so the run needs the project
		// directory as its working directory.
		MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		root = context(servletContext, null, "classpath:applicationContext.xml", gm);
		// Published under the root attribute before refresh, as a web container's ContextLoader
		// would leave it.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, root);
		root.refresh();
		// ContextLoader keeps the current context in a static field. Setting it makes
		// ContextLoader.getCurrentWebApplicationContext() return the GM root; stopGmConsole sets
		// it back to null.
		ReflectionTestUtils.setField(ContextLoader.class, "currentContext", root);
		web = context(servletContext, root, "classpath:spring-mvc.xml", gm);
		web.refresh();
		mvc = MockMvcBuilders.webAppContextSetup(web).build();
		gmDb = root.getBean(JdbcTemplate.class);
		// RetryOneTime(100): a failed operation is retried once after 100 ms.
		zk = CuratorFrameworkFactory.builder().connectString(zookeeper.getConnectString()).namespace("moia")
				.retryPolicy(new RetryOneTime(100)).build();
		zk.start();

		envConsole = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Each request is logged as its path, then ?query if any, then a space and the form body
		// if any. A POST to /moia/emRegister.action is logged as "/moia/emRegister.action emId=…".
		envConsole.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String form = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
			envCalls.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query) + (form.isEmpty() ? "" : " " + form));
			String path = exchange.getRequestURI().getPath();
			// Replies by path ending: registration gets a successful JSON, the user list two
			// names, login the text done, anything else console. Every reply has status 200 and an
			// exact length.
			String reply = path.endsWith("/emRegister.action") ? "{\"success\":true,\"msg\":\"登陆成功\"}"
					: path.endsWith("/userController/get4Mapping.action") ? "{\"success\":true,\"obj\":[\"admin\",\"ops\"]}"
							: path.endsWith("/login.action") ? "done" : "console";
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		envConsole.start();
		envUrl = "http://127.0.0.1:" + envConsole.getAddress().getPort() + "/moia";
		// The environment tables start and end empty, since tests add environments by fixed names
		// that the duplicate check would refuse on a second run.
		gmDb.update("delete from T02_EM_USER_MAPPING");
		gmDb.update("delete from T02_EM_ENV");
	}

	@AfterClass
	public static void stopGmConsole() throws Exception {
		gmDb.update("delete from T02_EM_USER_MAPPING");
		gmDb.update("delete from T02_EM_ENV");
		envConsole.stop(0);
		zk.close();
		web.close();
		root.close(); // SpringStopListener: the GM pool goes, the next test registers the normal console's again
		// Closes the console's ZooKeeper singleton and clears the client inside its static zk
		// holder by reflection.
		Zookeeper.inst().close();
		ReflectionTestUtils.setField(ReflectionTestUtils.getField(Zookeeper.class, "zk"), "client", null);
		zookeeper.close();
		// The GM flag is static state set through an instance; resetting it returns later tests to
		// normal mode.
		new EmHolder().setGmServer(false);
		ReflectionTestUtils.setField(ContextLoader.class, "currentContext", null);
	}

	@Test
	public void startupSeedsTheMenusTheAdminAndTheZookeeperNodes() throws Exception {
		// Start-up read isGmServer=true into EmHolder.
		assertTrue(EmHolder.isGmServer());
		// The GM menu set has twenty entries, and menu 64 leads to the environment list page.
		assertEquals(20, (int) gmDb.queryForObject("select count(*) from T02_SMS_MENU", Integer.class));
		assertEquals("/sms/env/envList.jsp", gmDb.queryForObject("select MENU_URL from T02_SMS_MENU where MENU_ID='64'",
				String.class));
		assertEquals(ADMIN_PWD, gmDb.queryForObject("select LOGIN_PWD from T02_SMS_USER where USER_ID='0' and LOGIN_NAME='admin'",
				String.class));
		// Nodes the start-up creates under /moia; checkExists returns null for a missing node, and
		// the message names it.
		for (String node : new String[] { "/planlist", "/count", "/globres", "/cluster", "/refresh", "/license/licstat",
				"/license/liccount" }) {
			assertNotNull(node, zk.checkExists().forPath(node));
		}
		// The page size start-up puts into the servlet context is 50.
		assertEquals(50, root.getServletContext().getAttribute(SpringStartListener.contextPageSizeName));
	}

	@Test
	public void theLoginReadsTheLicenceFromZookeeper() throws Exception {
		// An empty licence node makes the login forward back to login.jsp with the empty-licence
		// message.
		zk.setData().forPath("/license", new byte[0]);
		mvc.perform(post("/login.action").param("loginName", "admin").param("loginPwd", ADMIN_PWD))
				.andExpect(forwardedUrl("login.jsp")).andExpect(model().attribute("message", "系统License为空,请录入License！"));
		zk.setData().forPath("/license", "moia|1.0|h12|O|10|2099-12-31|H12TEST|2026-12-01".getBytes());
		// With a licence present but -1 as the first field of licstat, the login is refused as
		// invalid. login() then writes status 0 and must succeed, leaving good nodes for the other
		// tests.
		zk.setData().forPath("/license/licstat", "-1|0|0|0".getBytes());
		mvc.perform(post("/login.action").param("loginName", "admin").param("loginPwd", ADMIN_PWD))
				.andExpect(model().attribute("message", "系统License无效,请录入License！"));
		login();
	}

	@Test
	public void environmentsAreManagedAndSignedOnTo() throws Exception {
		MockHttpSession session = login();
		// The URL is added with a trailing slash, and the grid shows it without one, so the slash
		// is dropped on add.
		String env = add(session, "h12env", envUrl + "/");
		// Nothing listens on port 1, so this environment cannot be reached.
		String down = add(session, "h12down", "http://127.0.0.1:1/moia");
		mvc.perform(post("/envController/add.action").session(session).param("envName", "h12env").param("envUrl", envUrl))
				.andExpect(jsonPath("$.msg").value("环境[h12env]已存在"));
		mvc.perform(get("/envController/envDg.action").session(session).param("page", "1").param("rows", "10"))
				.andExpect(jsonPath("$.rows[?(@.envName=='h12env')].envUrl").value(envUrl));
		// Adding an environment creates its nodes under /refresh and /license/liccount.
		assertNotNull(zk.checkExists().forPath("/refresh/h12env"));
		assertNotNull(zk.checkExists().forPath("/license/liccount/h12env"));
		// envIds are joined by @@; activation is tried per environment, and the message reports
		// each result in order.
		mvc.perform(post("/envController/active.action").session(session).param("envIds", env + "@@" + down))
				.andExpect(jsonPath("$.msg").value("h12env激活成功；h12down激活失败；"));
		mvc.perform(get("/envController/get4Mapping.action").session(session).param("userId", "0"))
				.andExpect(jsonPath("$[?(@.envName=='h12env')].envUsers[1]").value("ops"));

		// the admin of the GM console is admin on h12env: mapping him signs him on there
		envCalls.clear();
		mvc.perform(post("/userController/setMapping.action").session(session).param("userId", "0").param("envIds", env)
				.param("mapUsers", "admin")).andExpect(jsonPath("$.success").value(true));
		session = login();
		mvc.perform(get("/envTest.action").session(session)).andExpect(jsonPath("$.obj.h12env").value("登陆成功"));
		String register = envCalls.get(envCalls.size() - 1);
		assertTrue(register, register.startsWith("/moia/emRegister.action emId=" + session.getId() + "&name="));
		// A GET of login.action with a live session redirects to login.jsp and sends the session
		// id as sid to the environment's login.action.
		mvc.perform(get("/login.action").session(session)).andExpect(redirectedUrl("login.jsp"));
		assertEquals("/moia/login.action?sid=" + session.getId(), envCalls.get(envCalls.size() - 1));

		session = login();
		// Renaming an environment creates the /refresh node under the new name.
		mvc.perform(post("/envController/set.action").session(session).param("envId", down).param("envName", "h12down2")
				.param("envUrl", "http://127.0.0.1:2/moia")).andExpect(jsonPath("$.obj.envName").value("h12down2"));
		assertNotNull(zk.checkExists().forPath("/refresh/h12down2"));
		// Deleting removes the environment's refresh node and its user mappings.
		mvc.perform(post("/envController/del.action").session(session).param("envIds", env + "@@" + down))
				.andExpect(jsonPath("$.success").value(true));
		assertEquals(null, zk.checkExists().forPath("/refresh/h12env"));
		assertEquals(0, (int) gmDb.queryForObject("select count(*) from T02_EM_USER_MAPPING", Integer.class));
	}

	@Test
	public void theGlobalPlanStatusComesFromZookeeper() throws Exception {
		MockHttpSession session = login();
		String env = add(session, "h12glob", "http://127.0.0.1:1/moia");
		// /planlist/<env> holds the environment's plan summary; each child is one plan instance,
		// here H12INST.0 with bar-separated fields in GBK.
		zk.create().creatingParentsIfNeeded().forPath("/planlist/h12glob", "20261201|1".getBytes());
		zk.create().forPath("/planlist/h12glob/H12INST.0", ("20261201|1|h12glob|h12gplan|2|20261201|h12o1|1|5001|x|exit 1|"
				+ "2026-12-01 01:00:00||60|0|0|0|3|1").getBytes("GBK"));
		zk.setData().forPath("/refresh/h12glob", "now".getBytes()); // what the environment does when its plans change
		String grid = "";
		// Polls up to 50 times at 100 ms, about five seconds, until the grid lists the plan, since
		// it fills only after the console has picked up the refresh change.
		for (int i = 0; i < 50 && !grid.contains("h12gplan"); i++) {
			Thread.sleep(100);
			grid = mvc.perform(get("/statusGlobalPlanController/datagrid.action").session(session)
					.param("globalPlanEnv", "h12glob").param("page", "1").param("rows", "10")).andReturn().getResponse()
					.getContentAsString();
		}
		assertEquals("75%", JsonPath.read(grid, "$.rows[0].progress"));
		// The instance id is the child's name without its .0 suffix; the node's data holds no such
		// field.
		assertEquals("H12INST", JsonPath.read(grid, "$.rows[0].instanceId"));
		mvc.perform(get("/statusGlobalPlanController/globalPlanEnv.action").session(session))
				.andExpect(jsonPath("$[?(@.value=='h12glob')].text").value("h12glob"));
		// an environment that has published no plan data yet has an empty grid
		String idle = add(session, "h12idle", "http://127.0.0.1:1/moia");
		// No /planlist node exists for h12idle, yet the grid answers with a total of 0 rather than
		// an error.
		mvc.perform(get("/statusGlobalPlanController/datagrid.action").session(session).param("globalPlanEnv", "h12idle")
				.param("page", "1").param("rows", "10")).andExpect(jsonPath("$.total").value(0));
		// Deletes both environments, so their names are free on the next run.
		mvc.perform(post("/envController/del.action").session(session).param("envIds", env + "@@" + idle));
	}

	// ---------------------------------------------------------------- helpers

	/** Logs admin in behind the test's own licence node (status 0). */
	private static MockHttpSession login() throws Exception {
		// Writes a licence and a licstat with status 0 before every login, so a test that changed
		// them does not affect the next one. A successful login redirects to home.jsp, and the
		// session of that request is returned.
		zk.setData().forPath("/license", "moia|1.0|h12|O|10|2099-12-31|H12TEST|2026-12-01".getBytes());
		zk.setData().forPath("/license/licstat", "0|0|0|90".getBytes());
		return (MockHttpSession) mvc.perform(post("/login.action").param("loginName", "admin").param("loginPwd", ADMIN_PWD))
				.andExpect(redirectedUrl("home.jsp")).andReturn().getRequest().getSession();
	}

	/**
	 * Adds an environment with order 1, asserts the success text that names it, and returns the
	 * new envId; on failure the whole reply is the assertion message.
	 */
	private static String add(MockHttpSession session, String name, String url) throws Exception {
		String reply = mvc.perform(post("/envController/add.action").session(session).param("envName", name).param("envUrl", url)
				.param("envOrder", "1")).andReturn().getResponse().getContentAsString();
		assertEquals(reply, name + ":环境信息添加成功！", JsonPath.read(reply, "$.msg"));
		return JsonPath.read(reply, "$.obj.envId");
	}

	private static XmlWebApplicationContext context(MockServletContext servletContext, WebApplicationContext parent,
			String config, Map<String, Object> properties) {
		// Returns a context not yet refreshed; the caller sets any further attributes and calls
		// refresh. addFirst puts the map before all other property sources, so its values override
		// them.
		XmlWebApplicationContext context = new XmlWebApplicationContext();
		context.setServletContext(servletContext);
		context.setParent(parent);
		context.setConfigLocation(config);
		context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("gm", properties));
		return context;
	}

	private static int freePort() throws IOException {
		// Opens an ephemeral server socket only to read its port, then closes it; the port is free
		// at that moment but not reserved.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}

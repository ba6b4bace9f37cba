package com.seltaza.moia;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

import com.jayway.jsonpath.JsonPath;

/**
 * The war's own Spring XML (root context and MVC context) on the project's MariaDB; every test runs in
 * a transaction that is rolled back, so the seed stays as it is.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({ @ContextConfiguration("classpath:applicationContext.xml"),
		@ContextConfiguration("classpath:spring-mvc.xml") })
@Transactional
public abstract class ConsoleTestBase {

	/** MD5 hex of the seeded super user's password "admin", as the login page sends it. */
	protected static final String ADMIN_PWD = "21232f297a57a5a743894a0e4a801fc3";

	@Autowired
	protected WebApplicationContext wac;

	@Autowired
	protected JdbcTemplate jdbc;

	@Autowired
	protected SessionFactory sessionFactory;

	protected MockMvc mvc;

	/** The session {@link #call} sends its requests in. */
	protected MockHttpSession session;

	@Before
	public void setUpMvc() {
		// the root context, as ContextLoaderListener publishes it in the war
		ReflectionTestUtils.setField(ContextLoader.class, "currentContext", wac.getParent());
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	/** The test's own licence row: the seed has none. */
	protected void insertLicence() {
		jdbc.update("insert into T02_SMS_LICENSE_MNG (PRD_VER,PRD_NAME,AUTH_USER,LIC_TYPE,MAX_PNODE,EXPIRE_DATE,LIC_STAT,LEFT_DAYES)"
				+ " values (?,?,?,?,?,?,?,?)", "1.0", "moia", "test", "O", 10, "2099-12-31", 0, 100);
	}

	/** Logs the super user in and returns the session. */
	protected MockHttpSession login() throws Exception {
		insertLicence();
		return (MockHttpSession) mvc.perform(post("/login.action").param("loginName", "admin").param("loginPwd", ADMIN_PWD))
				.andReturn().getRequest().getSession();
	}

	/** POSTs the form fields (name, value, ...) in the session and returns the response body. */
	protected String call(String url, String... fields) throws Exception {
		MockHttpServletRequestBuilder rq = post(url).session(session);
		for (int i = 0; i < fields.length; i += 2) {
			rq.param(fields[i], fields[i + 1]);
		}
		String body = mvc.perform(rq).andReturn().getResponse().getContentAsString();
		// each request of the console commits on its own: write it out and start afresh, as the next request would
		sessionFactory.getCurrentSession().flush();
		sessionFactory.getCurrentSession().clear();
		return body;
	}

	protected static <T> T read(String json, String path) {
		return JsonPath.read(json, path);
	}

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}
}

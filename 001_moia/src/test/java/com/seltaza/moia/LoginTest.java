/*
 * Tests the normal console's login controller through ConsoleTestBase's mvc, jdbc, login() and
 * insertLicence(): login and logout, refused credentials, locale change and the version banner,
 * and showing and setting the licence. The tests that post to login.action themselves call
 * insertLicence() first.
 */
package com.seltaza.moia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import com.seltaza.moia.pageModel.SessionInfo;

/** Log in and out, language, version banner, licence view and set. */
public class LoginTest extends ConsoleTestBase {

	@Test
	public void logsInWithTheRightPasswordAndOut() throws Exception {
		insertLicence();
		// The session carries a sessionInfo holding the login name and a menu map keyed by menu
		// id.
		MockHttpSession session = (MockHttpSession) mvc
				.perform(post("/login.action").param("loginName", "admin").param("loginPwd", ADMIN_PWD))
				.andExpect(redirectedUrl("home.jsp")).andReturn().getRequest().getSession();
		SessionInfo info = (SessionInfo) session.getAttribute("sessionInfo");
		assertEquals("admin", info.getLoginName());
		assertEquals("/orgController/open.action", info.getMenuInfoMap().get("11").getMenuUrl());
		// A GET to login.action is the logout: it redirects and invalidates the session.
		mvc.perform(get("/login.action").session(session)).andExpect(redirectedUrl("login.jsp"));
		assertTrue(session.isInvalid());
	}

	@Test
	public void refusesAWrongPasswordAndADeregisteredUser() throws Exception {
		insertLicence();
		// Admin is deregistered, yet the wrong password still gets the bad-credentials message,
		// and only the right password reaches "deregistered". So the password is checked before
		// the user status.
		jdbc.update("update T02_SMS_USER set USER_STATUS='0' where USER_ID='0'");
		// Replaces the first character, which gives a different password of the same length.
		mvc.perform(post("/login.action").param("loginName", "admin").param("loginPwd", "0" + ADMIN_PWD.substring(1)))
				.andExpect(forwardedUrl("login.jsp")).andExpect(model().attribute("message", "用户名或登录密码不正确"));
		mvc.perform(post("/login.action").param("loginName", "admin").param("loginPwd", ADMIN_PWD))
				.andExpect(model().attribute("message", "用户已被注销"));
	}

	@Test
	public void changesLanguageAndShowsTheVersion() throws Exception {
		MockHttpSession session = login();
		mvc.perform(get("/localChangeController/changeLocale.action").param("lang", "en").session(session))
				.andExpect(redirectedUrl("/index.jsp"));
		// The chosen locale is kept in the session under this attribute name.
		assertEquals("en", session.getAttribute("LOCALE_SESSION_ATTRIBUTE_NAME"));
		mvc.perform(get("/VersionController/getInfo.action").session(session)).andExpect(jsonPath("$.number").value("1.0.0"));
	}

	@Test
	public void showsTheLicenceAndRefusesAnInvalidOne() throws Exception {
		MockHttpSession session = login();
		mvc.perform(get("/VersionController/getLicense.action").session(session))
				.andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.obj.authUser").value("test"));
		// A licence key that fails validation is refused with a message mentioning License, and
		// the existing licence row for AUTH_USER "test" is left in place.
		mvc.perform(post("/VersionController/setLicense.action").session(session).param("prdName", "moia")
				.param("prdVer", "1.0").param("authUser", "x").param("licType", "O").param("expireDate", "2099-12-31")
				.param("license", "AAAAAAAA").param("maxPnodeStr", "5"))
				.andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.msg", containsString("License")));
		assertNotNull(jdbc.queryForObject("select AUTH_USER from T02_SMS_LICENSE_MNG where AUTH_USER='test'", String.class));
	}
}

/*
 * Checks that the URL-right filter serves a signed-in session only the URLs among its menus, with
 * obviable paths passing for everyone. Sessions are built by hand with a CAS assertion, an empty
 * UserInfo and a USER_MENUS list, so no CAS server is needed and the chain gets an empty
 * configuration. The URL_CTL_LEVEL property chooses the comparison: level 2, the value restored
 * after each change, compares whole URLs, while level 1 drops the parameters first.
 */
package com.valvalio.client.filter;

import static org.junit.Assert.assertEquals;

import com.valvalio.TestDatabase;
import com.valvalio.WebXmlFilters;
import com.valvalio.crm.core.web.SessionInfo;
import com.valvalio.crm.system.model.UserInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.jasig.cas.client.util.CasClientConfig;
import org.jasig.cas.client.validation.AssertionImpl;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class VerifyUrlRightFilterTest {
	private static final String NO_RIGHT = "http://localhost:8080/cas/jsp/index/noRight.jsp";
	private static WebXmlFilters web;

	@BeforeClass
	public static void start() throws Exception {
		TestDatabase.start();
		web = new WebXmlFilters(Collections.<String, String>emptyMap());
	}

	/** A signed-in session whose menus are the given URLs. */
	private static MockHttpSession session(String... menus) {
		MockHttpSession session = new MockHttpSession();
		// An assertion under this attribute makes the sign-on filter take the session as signed
		// in.
		session.setAttribute("_const_cas_assertion_", new AssertionImpl("testuser1"));
		session.setAttribute(SessionInfo.USER_INFO, new UserInfo());
		session.setAttribute("USER_MENUS", Arrays.asList(menus));
		return session;
	}

	private static String answer(String path, MockHttpSession session) throws Exception {
		web.run(WebXmlFilters.request("GET", "localhost", path, session));
		// A non-null servedTo means the end of the chain was reached; any other outcome counts as
		// a redirect.
		return web.servedTo != null ? "PAGE" : "redirect";
	}

	@Test
	public void onlyTheUsersMenuUrlsAreServed() throws Exception {
		MockHttpSession session = session("/jsp/example/table.jsp", "/jsp/example/report.jsp?rpt=1");
		assertEquals("PAGE", answer("/jsp/example/table.jsp", session));
		assertEquals(NO_RIGHT, web.run(WebXmlFilters.request("GET", "localhost", "/jsp/example/dataRight.jsp", session)).getRedirectedUrl());
		// The menu "/jsp/example/report.jsp?rpt=1" does not match "/jsp/example/report.jsp"
		// because the query is part of the comparison.
		assertEquals("level 2 compares whole URLs", "redirect", answer("/jsp/example/report.jsp", session));
		assertEquals("an obviable path passes", "PAGE", answer("/jsp/failure.jsp", session));
		MockHttpServletRequest pathParameter = WebXmlFilters.request("GET", "localhost", "/jsp/example/dataRight.jsp", session);
		// A path parameter that holds an obviable path does not make the whole request obviable.
		pathParameter.setRequestURI("/crm/jsp/example/dataRight.jsp;/jsp/failure.jsp");
		assertEquals("an obviable fragment in a path parameter", NO_RIGHT, web.run(pathParameter).getRedirectedUrl());
	}

	@Test
	public void levelOneComparesWithoutParameters() throws Exception {
		// The level lives in a private static Properties of CasClientConfig, so it is changed in
		// place through reflection and reset in finally.
		Field field = CasClientConfig.class.getDeclaredField("config");
		field.setAccessible(true);
		Properties config = (Properties) field.get(null);
		config.setProperty("URL_CTL_LEVEL", "1");
		try {
			MockHttpSession session = session("/jsp/example/report.jsp?rpt=1", "/example/list.action!query");
			assertEquals("PAGE", answer("/jsp/example/report.jsp", session));
			// The "!query" suffix is dropped as well, so "/example/list.action!query" matches
			// "/example/list.action".
			assertEquals("PAGE", answer("/example/list.action", session));
			assertEquals("redirect", answer("/jsp/example/table.jsp", session));
		} finally {
			config.setProperty("URL_CTL_LEVEL", "2");
		}
	}
}

/*
 * Runs requests through the web.xml filter chain against a local HTTP server that answers CAS
 * service-validate calls, so sign-on, session loading, login redirects, timeout answers and single
 * sign-out are checked end to end. The server and the chain are built once in start and shared by
 * every test; the server's real port feeds the chain's casServerUrlPrefix. Tests that change
 * dictionary, user or IP-mapping rows restore them in finally blocks and reload the caches, so
 * later tests see the seed data again.
 */
package com.valvalio.client.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valvalio.TestDatabase;
import com.valvalio.WebXmlFilters;
import com.valvalio.client.sys.dao.SysIpMapped;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.CRMDict;
import com.valvalio.crm.core.web.LogInfoManager;
import com.valvalio.crm.core.web.SessionInfo;
import com.valvalio.crm.system.model.Menu;
import com.valvalio.crm.system.model.User;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

public class SSOClientFilterTest {
	/**
	 * Must equal the service URL the chain sends for the table page, because the validator answers
	 * success only when the decoded query contains "service=" followed by exactly this string.
	 */
	private static final String SERVICE = "http://localhost:8080/crm/jsp/example/table.jsp";
	private static HttpServer cas;
	/**
	 * Holds the last run's outcome in servedTo, so assertions about it must follow the run they
	 * concern.
	 */
	private static WebXmlFilters web;

	/** The test's CAS answerer: ST-<user> is a good ticket of that user for SERVICE. */
	@BeforeClass
	public static void start() throws Exception {
		TestDatabase.start();
		CRMDict.init();
		BeanFactory.loadApplicationContext(new MockServletContext());
		// Port 0 lets the system choose a free port; the chosen port is read back through
		// getAddress once the server is started.
		cas = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		cas.createContext("/cas/serviceValidate", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// The whole query is decoded first so that the percent-encoded service URL can be
				// compared with SERVICE as plain text.
				String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
				// Keeps only the ticket value, up to the next "&"; for example
				// "ticket=ST-testuser1&service=..." gives "ST-testuser1".
				String ticket = query.replaceAll(".*ticket=([^&]*).*", "$1");
				// The user name is the ticket without "ST-", so ST-ghost signs in "ghost"; a wrong
				// service or another prefix gets an INVALID_TICKET failure.
				String body = query.contains("service=" + SERVICE) && ticket.startsWith("ST-")
						? "<cas:serviceResponse xmlns:cas='http://www.yale.edu/tp/cas'><cas:authenticationSuccess><cas:user>"
								+ ticket.substring(3) + "</cas:user></cas:authenticationSuccess></cas:serviceResponse>"
						: "<cas:serviceResponse xmlns:cas='http://www.yale.edu/tp/cas'><cas:authenticationFailure code='INVALID_TICKET'>"
								+ "no</cas:authenticationFailure></cas:serviceResponse>";
				byte[] bytes = body.getBytes("UTF-8");
				// The length is the UTF-8 byte count, not the character count, so the header
				// matches what is written.
				exchange.sendResponseHeaders(200, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		cas.start();
		// Built after cas.start so that the port in the prefix is the one actually bound.
		web = new WebXmlFilters(Collections.singletonMap("casServerUrlPrefix",
				"http://localhost:" + cas.getAddress().getPort() + "/cas"));
	}

	@AfterClass
	public static void stop() {
		cas.stop(0);
	}

	/**
	 * A null session means the request carries none, which is how the tests reach the
	 * not-signed-in paths.
	 */
	private static MockHttpServletResponse get(String host, String path, MockHttpSession session) throws Exception {
		return web.run(WebXmlFilters.request("GET", host, path, session));
	}

	/** The request with a ticket of the user, as the browser sends it after the login form. */
	private static MockHttpServletRequest ticketRequest(String userCode, MockHttpSession session) {
		MockHttpServletRequest request = WebXmlFilters.request("GET", "localhost", "/jsp/example/table.jsp", session);
		// The Spring mock does not parse the query string into parameters, so the ticket is set
		// both ways for code that reads either one.
		request.setQueryString("ticket=ST-" + userCode);
		request.setParameter("ticket", "ST-" + userCode);
		return request;
	}

	@Test
	public void signInLoadsTheSessionAndServesTheMenuPage() throws Exception {
		MockHttpServletResponse response = get("localhost", "/jsp/example/table.jsp", null);
		// With no session the chain redirects to the login page of the request's host on port
		// 8080, with the URL-encoded service and the requested path as menuUrl.
		assertEquals("http://localhost:8080/cas/login?service=http%3A%2F%2Flocalhost%3A8080%2Fcrm%2Fjsp%2Fexample%2Ftable.jsp"
				+ "&menuUrl=%2Fjsp%2Fexample%2Ftable.jsp", response.getRedirectedUrl());
		MockHttpServletRequest pathParameter = WebXmlFilters.request("GET", "localhost", "/jsp/example/table.jsp", null);
		// The path parameter holds "/js/", yet the request is not treated as an obviable path; it
		// gets the noSession redirect instead of the login redirect.
		pathParameter.setRequestURI("/crm/jsp/example/table.jsp;x=/js/");
		assertEquals("an obviable fragment in a path parameter", "http://localhost:8080/cas/jsp/index/noSession.jsp",
				web.run(pathParameter).getRedirectedUrl());

		MockHttpSession session = new MockHttpSession();
		// The ticket is checked against the local server, then testuser1's user record, area,
		// county and menus are loaded into the session before the page is served.
		response = web.run(ticketRequest("testuser1", session));
		assertEquals("PAGE", response.getContentAsString());
		assertEquals("testuser1", web.servedTo);
		User user = SessionInfo.getUserInfo(session).getUser();
		assertEquals("合肥", user.getAreaName());
		assertEquals("瑶海区", user.getCountyName());
		assertEquals("营业员", user.getUser_level_name());
		assertEquals("55101", user.getArea_code());
		// The area and county codes are kept as separate session attributes beside the user
		// object.
		assertEquals("551", session.getAttribute("AREA_ID"));
		assertEquals("55101", session.getAttribute("COUNTY_ID"));
		assertEquals("testuser1", session.getAttribute("USER_CODE"));
		// USER_MENUS is the list of menu URLs that the URL-right check compares the request with.
		assertTrue(((List) session.getAttribute("USER_MENUS")).contains("/jsp/example/table.jsp"));

		// The same session now passes without a ticket.
		assertEquals("PAGE", get("localhost", "/jsp/example/table.jsp", session).getContentAsString());

		// Clearing the login info removes both the user info and the plain attributes.
		LogInfoManager.logInfoLoadClear(session);
		assertNull(session.getAttribute(SessionInfo.USER_INFO));
		assertNull(session.getAttribute("USER_CODE"));
	}

	@Test
	public void internetFrameGetsWholeMenuUrlsAndCookies() throws Exception {
		// The frame type is read from the dictionary cache, so the row change needs reloadData
		// before it counts.
		TestDatabase.execute("UPDATE TAB_DICT_ITEM SET ITEM_NAME='internet' WHERE DICT_ID='DEPT_ITEM' AND ITEM_CODE='FRAME_TYPE'");
		CRMDict.reloadData();
		try {
			MockHttpSession session = new MockHttpSession();
			MockHttpServletResponse response = web.run(ticketRequest("testuser1", session));
			// Only in the internet frame are the user name and the province code set as cookies.
			assertEquals("testuser1", response.getCookie("crm-user-name").getValue());
			assertEquals("34", response.getCookie("crm-user-area").getValue());
			Menu menu = (Menu) SessionInfo.getUserInfo(session).getUserAuthTree().get(0);
			// Menu URLs become absolute, led by scheme, host, port and the /crm context.
			assertTrue(menu.getMenu_url(), menu.getMenu_url().startsWith("http://localhost:8080/crm/jsp/example/"));
			// Clearing the employee link of user 3 makes the load fail with a ServletException
			// before the page is reached; the finally block puts back its seed value.
			TestDatabase.execute("UPDATE TAB_USER SET EMPLOYEE_ID=NULL WHERE USER_ID=3");
			try {
				web.run(ticketRequest("areauser", new MockHttpSession()));
				fail("a user without an employee record is not loaded");
			} catch (ServletException e) {
				assertNull(e.getMessage(), web.servedTo);
			} finally {
				TestDatabase.execute("UPDATE TAB_USER SET EMPLOYEE_ID=1002 WHERE USER_ID=3");
			}
		} finally {
			TestDatabase.execute("UPDATE TAB_DICT_ITEM SET ITEM_NAME='intranet' WHERE DICT_ID='DEPT_ITEM' AND ITEM_CODE='FRAME_TYPE'");
			CRMDict.reloadData();
		}
	}

	@Test
	public void unknownUserEndsOnTheFailurePage() throws Exception {
		MockHttpServletRequest request = ticketRequest("ghost", new MockHttpSession());
		MockHttpServletResponse response = web.run(request);
		// The ticket is valid for any "ST-" name, so the failure comes from the user lookup, which
		// forwards to the failure page with the message in the warn attribute.
		assertEquals("/jsp/failure.jsp", response.getForwardedUrl());
		assertEquals("用户[ghost]不存在", request.getAttribute("warn"));
	}

	@Test
	public void loginUrlOfTheHost() throws Exception {
		String path = "/jsp/example/table.jsp";
		// With no mapping row the login URL follows the request's host and port 8080.
		assertTrue(get("127.0.0.1", path, null).getRedirectedUrl().startsWith("http://127.0.0.1:8080/cas/login?"));
		TestDatabase.execute("INSERT INTO SYS_IP_MAPPED VALUES ('00', '127.0.0.1', '8080', 'http://sso.mapped/login')");
		try {
			SysIpMapped.reloadData();
			assertTrue("the mapping wins", get("127.0.0.1", path, null).getRedirectedUrl().startsWith("http://sso.mapped/login?"));
			// Only the mapped host changes; localhost still falls back to its own login URL.
			assertTrue(get("localhost", path, null).getRedirectedUrl().startsWith("http://localhost:8080/cas/login?"));
			Map<String, String> held = SysIpMapped.getMpSysIpMapped();
			SysIpMapped.reloadData();
			// The reload puts a new map in place instead of emptying the one callers already hold.
			assertEquals("a reload leaves a held map as it was", "http://sso.mapped/login", held.get("00_127.0.0.1_8080"));
		} finally {
			TestDatabase.execute("DELETE FROM SYS_IP_MAPPED WHERE MAPPED_ID='http://sso.mapped/login'");
			SysIpMapped.reloadData();
		}
	}

	@Test
	public void timeoutAnswersForOtherRequests() throws Exception {
		// Without a session the url_source parameter picks the answer: an XML tag for XMLHTTP,
		// JSON with the redirect URL for the page interaction manager, an error document for
		// XMLHTTP_RPT, and a plain redirect otherwise.
		assertEquals("<LOGIN_OUT>LOGINOUT</LOGIN_OUT>", timeout("XMLHTTP").getContentAsString());
		assertEquals("{\"STATUS_CODE\":\"0\",\"_SESSION_INVALID_\":\"0\",\"_REDIRECT_URL_\":"
				+ "\"http://localhost:8080/cas/jsp/index/noSession.jsp\"}", timeout("AilkPageInteractionManager").getContentAsString());
		assertEquals("<root><error session=\"out\"></error><error url=\"http://localhost:8080/cas/jsp/index/noSession.jsp\">"
				+ "</error></root>", timeout("XMLHTTP_RPT").getContentAsString());
		assertEquals("http://localhost:8080/cas/jsp/index/noSession.jsp", timeout(null).getRedirectedUrl());

		MockHttpServletRequest ajax = WebXmlFilters.request("POST", "localhost", "/jsp/example/other.jsp", null);
		// The XMLHttpRequest header lets the request past the sign-on check with no session, so it
		// is the URL-right check that turns it away.
		ajax.addHeader("x-requested-with", "XMLHttpRequest");
		ajax.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
		assertEquals("past sign-on, stopped by the URL rights", "http://localhost:8080/cas/jsp/index/noRight.jsp",
				web.run(ajax).getRedirectedUrl());
		MockHttpServletRequest turnPage = WebXmlFilters.request("GET", "localhost", "/gridturnpage", null);
		// The turnpage action is served with no session at all.
		turnPage.setParameter("action", "turnpage");
		assertEquals("PAGE", web.run(turnPage).getContentAsString());
	}

	private static MockHttpServletResponse timeout(String urlSource) throws Exception {
		MockHttpServletRequest request = WebXmlFilters.request("GET", "localhost", "/jsp/example/other.jsp", null);
		if (urlSource != null) {
			request.setParameter("url_source", urlSource);
		}
		return web.run(request);
	}

	@Test
	public void singleSignOutEndsTheSession() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// areauser signs in, so the session is tied to ticket ST-areauser, but table.jsp is not
		// among the user's menus.
		assertEquals("signed in, but without the menu", "http://localhost:8080/cas/jsp/index/noRight.jsp",
				web.run(ticketRequest("areauser", session)).getRedirectedUrl());
		MockHttpServletRequest logout = WebXmlFilters.request("POST", "localhost", "/jsp/example/table.jsp", null);
		// The SessionIndex names the sign-in ticket, which is how the chain finds the session to
		// end even though this request carries none.
		logout.setParameter("logoutRequest", "<samlp:LogoutRequest xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" ID=\"1\">"
				+ "<samlp:SessionIndex>ST-areauser</samlp:SessionIndex></samlp:LogoutRequest>");
		web.run(logout);
		assertTrue(session.isInvalid());
	}
}

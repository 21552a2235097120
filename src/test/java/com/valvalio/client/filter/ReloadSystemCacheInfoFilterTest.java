/*
 * Drives the web.xml filters with cache reload requests. A POST carrying a CacheInfoIndex element
 * names a TAB_SYS_CACHE row, and the filters answer with reloadok or the failure's message instead
 * of the page. Setup starts the database, the Spring context and the dictionaries, and adds rows
 * whose reload method needs a web action context, does not exist, or throws without a message.
 */
package com.valvalio.client.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvalio.TestDatabase;
import com.valvalio.WebXmlFilters;
import com.valvalio.client.sys.dao.MenuUrlDaoUtil;
import com.valvalio.client.sys.dao.TabSysCacheDaoDS;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.CRMDict;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

public class ReloadSystemCacheInfoFilterTest {
	private static WebXmlFilters web;

	@BeforeClass
	public static void start() throws Exception {
		TestDatabase.start();
		BeanFactory.loadApplicationContext(new MockServletContext());
		CRMDict.init();
		web = new WebXmlFilters(Collections.<String, String>emptyMap());
		// Row 92 points at this class's own method below.
		TestDatabase.execute("INSERT INTO TAB_SYS_CACHE (CACHE_ID, CACHE_CLAZZ, IMP_METHOD) VALUES (90, 'com.valvalio.crm.core.web.SessionInfo', 'getUserInfo')",
				"INSERT INTO TAB_SYS_CACHE (CACHE_ID, CACHE_CLAZZ, IMP_METHOD) VALUES (91, 'com.valvalio.crm.core.common.CRMDict', 'noSuchMethod')",
				"INSERT INTO TAB_SYS_CACHE (CACHE_ID, CACHE_CLAZZ, IMP_METHOD) VALUES (92, 'com.valvalio.client.filter.ReloadSystemCacheInfoFilterTest', 'failWithoutMessage')");
	}

	/** A reload that fails with no message. */
	public static void failWithoutMessage() {
		throw new IllegalStateException();
	}

	/** The framework server's reload request for a TAB_SYS_CACHE row, with no session. */
	private static String reload(Object cacheId) throws Exception {
		MockHttpServletRequest request = WebXmlFilters.request("POST", "localhost", "/", null);
		// The index is the row's CACHE_ID; any text is sent as it stands, so a non-number reaches
		// the parse.
		request.setParameter("reloadSystemCacheInfoRequest", "<CacheInfoIndex>" + cacheId + "</CacheInfoIndex>");
		return web.run(request).getContentAsString();
	}

	@Test
	public void reloadsTheCacheOfTheRow() throws Exception {
		// New rows are added first, so the reloads of rows 3 and 1 must pick them up from the
		// database.
		TestDatabase.execute("INSERT INTO TAB_COUNTY VALUES ('55302', '弋江区', '553')",
				"INSERT INTO TAB_MENU (MENU_ID, MENU_NAME, MENU_URL, MENU_TYPE, MENU_STATUS) VALUES (30, '新功能', '/jsp/example/new2.jsp', '1', '0')",
				"INSERT INTO WP_WIDGET VALUES (2, '无链接', NULL, '{\"height\":100}', '1', 'CRM')");
		assertEquals("reloadok", reload(3));
		assertEquals("弋江区", CRMDict.getDictItemName("TAB_COUNTY", "553", "55302"));
		assertEquals("reloadok", reload(1));
		assertTrue(MenuUrlDaoUtil.isContantedUrl(WebXmlFilters.request("GET", "localhost", "/jsp/example/new2.jsp", null)));
		assertEquals("CRM", new TabSysCacheDaoDS().getTabSysCacheById(1).getSystem_id());
	}

	@Test
	public void failedMenuReloadKeepsTheMenus() throws Exception {
		// Renaming a table that the menu reload reads makes the reload fail; the finally restores
		// the name so the other tests still see it.
		TestDatabase.execute("ALTER TABLE TASK_TO_DEAL_CONF RENAME TO TASK_TO_DEAL_CONF_OFF");
		try {
			assertTrue(reload(1).contains("TASK_TO_DEAL_CONF"));
		} finally {
			TestDatabase.execute("ALTER TABLE TASK_TO_DEAL_CONF_OFF RENAME TO TASK_TO_DEAL_CONF");
		}
		// Menus loaded before the failed reload still match.
		assertTrue(MenuUrlDaoUtil.isContantedUrl(WebXmlFilters.request("GET", "localhost", "/jsp/example/table.jsp", null)));
	}

	@Test
	public void failingReloadAnswersItsMessage() throws Exception {
		String answer = reload(90);
		assertTrue(answer, answer.contains("ActionContext"));
		assertEquals("com.valvalio.crm.core.common.CRMDict.noSuchMethod()", reload(91));
		// Row 99 does not exist; the answer is the message from reading the first of no rows.
		assertEquals("no such row", "Index 0 out of bounds for length 0", reload(99));
		// A failure without a message is answered with a fixed text.
		assertEquals("未给出异常具体提示", reload(92));
		assertEquals("For input string: \"abc\"", reload("abc"));
	}
}

package com.valvalio.client.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvalio.TestDatabase;
import com.valvalio.WebXmlFilters;
import com.valvalio.client.sys.dao.MenuUrlDaoUtil;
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
		TestDatabase.execute("INSERT INTO TAB_SYS_CACHE (CACHE_ID, CACHE_CLAZZ, IMP_METHOD) VALUES (90, 'com.valvalio.crm.core.web.SessionInfo', 'getUserInfo')",
				"INSERT INTO TAB_SYS_CACHE (CACHE_ID, CACHE_CLAZZ, IMP_METHOD) VALUES (91, 'com.valvalio.crm.core.common.CRMDict', 'noSuchMethod')");
	}

	/** The framework server's reload request for a TAB_SYS_CACHE row, with no session. */
	private static String reload(int cacheId) throws Exception {
		MockHttpServletRequest request = WebXmlFilters.request("POST", "localhost", "/", null);
		request.setParameter("reloadSystemCacheInfoRequest", "<CacheInfoIndex>" + cacheId + "</CacheInfoIndex>");
		return web.run(request).getContentAsString();
	}

	@Test
	public void reloadsTheCacheOfTheRow() throws Exception {
		TestDatabase.execute("INSERT INTO TAB_COUNTY VALUES ('55302', '弋江区', '553')",
				"INSERT INTO TAB_MENU (MENU_ID, MENU_NAME, MENU_URL, MENU_TYPE, MENU_STATUS) VALUES (30, '新功能', '/jsp/example/new2.jsp', '1', '0')");
		assertEquals("reloadok", reload(3));
		assertEquals("弋江区", CRMDict.getDictItemName("TAB_COUNTY", "553", "55302"));
		assertEquals("reloadok", reload(1));
		assertTrue(MenuUrlDaoUtil.isContantedUrl(WebXmlFilters.request("GET", "localhost", "/jsp/example/new2.jsp", null)));
	}

	@Test
	public void failingReloadAnswersItsMessage() throws Exception {
		String answer = reload(90);
		assertTrue(answer, answer.contains("ActionContext"));
		assertEquals("com.valvalio.crm.core.common.CRMDict.noSuchMethod()", reload(91));
		assertEquals("no such row", "未给出异常具体提示", reload(99));
	}
}

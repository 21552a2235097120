/*
 * Starts InitConfigServlet once, as a container would, and checks what it loads into static
 * holders: dictionaries in CRMDict, menu rights in AllRight and the IP mapping in SysIpMapped.
 * Config files are read from the test classpath through a servlet context that drops the
 * /WEB-INF/classes prefix. The last test adds rows after startup and shows that they reach memory
 * only after reloadData.
 */
package com.valvalio.crm.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvalio.TestDatabase;
import com.valvalio.client.sys.dao.SysIpMapped;
import com.valvalio.crm.core.common.AllRight;
import com.valvalio.crm.core.common.CRMDict;

import java.io.InputStream;

import javax.servlet.ServletException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class InitConfigServletTest {

	/** Starts the servlet as the container does, with /WEB-INF/classes served from the classpath. */
	@BeforeClass
	public static void startUp() throws Exception {
		TestDatabase.start();
		// The row must exist before init, since the mapping is read when the servlet starts.
		TestDatabase.execute("INSERT INTO SYS_IP_MAPPED VALUES ('CRM', '10.0.0.1', '8080', 'http://sso.local/login')");
		MockServletContext context = new MockServletContext() {
			@Override
			public InputStream getResourceAsStream(String path) {
				// Maps a web path such as /WEB-INF/classes/application-config.xml to
				// /application-config.xml on the test classpath.
				return InitConfigServletTest.class.getResourceAsStream(path.replace("/WEB-INF/classes", ""));
			}
		};
		MockServletConfig config = new MockServletConfig(context);
		config.addInitParameter("config", "/WEB-INF/classes/application-config.xml");
		new InitConfigServlet().init(config);
	}

	@Test
	public void startLoadsDictionariesRightsAndIpMapping() {
		assertEquals("安徽", CRMDict.getDictItemName("TAB_PROVINCE", "", "34"));
		assertEquals("营业员", CRMDict.getDictItemName("USER_LEVEL", "", "05"));
		assertTrue(AllRight.isRight("/jsp/example/bulletin.jsp"));
		assertFalse("a stopped menu is no right", AllRight.isRight("/jsp/example/old.jsp"));
		// The mapping key joins system, IP and port with underscores.
		assertEquals("http://sso.local/login", SysIpMapped.getMapped_id("CRM_10.0.0.1_8080"));
	}

	@Test(expected = ServletException.class)
	public void aFailedStartIsReported() throws Exception {
		// With a plain context and a config file that cannot be found, init ends in
		// ServletException.
		MockServletConfig config = new MockServletConfig(new MockServletContext());
		config.addInitParameter("config", "/WEB-INF/classes/no-such-config.xml");
		new InitConfigServlet().init(config);
	}

	@Test
	public void reloadPicksUpNewRowsAndRefreshesSuperRole() throws Exception {
		TestDatabase.execute("INSERT INTO TAB_AREA VALUES ('554', '淮南', '34')",
				"INSERT INTO TAB_MENU (MENU_ID, MENU_NAME, MENU_URL, MENU_TYPE, MENU_STATUS) VALUES (14, '新菜单', '/jsp/example/new.jsp', '1', '0')",
				"INSERT INTO TAB_ROLE_2_DATA VALUES (2, 'AREA', '551', '551', DATE '2099-12-31')");
		// Rows inserted after startup are not seen until the reload.
		assertEquals("", CRMDict.getDictItemName("TAB_AREA", "34", "554"));

		InitConfigServlet.reloadData();

		assertEquals("淮南", CRMDict.getDictItemName("TAB_AREA", "34", "554"));
		assertTrue(AllRight.isRight("/jsp/example/new.jsp"));
		// DO_SUPER_ROLE=1: the super role (SUPER_ROLE_ID 1) holds every valid menu and every data right
		assertEquals(TestDatabase.queryValue("select count(*) from TAB_MENU where MENU_STATUS='0'"),
				TestDatabase.queryValue("select count(*) from TAB_ROLE_2_MENU where ROLE_ID=1"));
		// The reload also grants the super role the data right that was inserted for role 2.
		assertEquals(1L, ((Number) TestDatabase.queryValue(
				"select count(*) from TAB_ROLE_2_DATA where ROLE_ID=1 and DATA_CODE='AREA' and DATA_VALUE='551'")).longValue());
	}
}

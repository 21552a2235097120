/*
 * Decides whether a servlet request's path, with its query string, is a registered menu or allowed
 * URL, using two static tables loaded from the database when the class loads and again on
 * reloadData. getMenuUrls runs five queries, and addMenuUrl files each URL under its path without
 * the query string. Widget, menu, task and type-1 obviable URLs go to the exact-match table, and
 * type-2 obviable URLs go to the substring table. isContantedUrl looks up the request path in both
 * tables and compares the full request with the listed URLs. Both public methods are synchronized
 * on the class, so a check never runs during a reload.
 */
package com.valvalio.client.sys.dao;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.MapHandler;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class MenuUrlDaoUtil {
	private static final Logger logger = Logger.getLogger(MenuUrlDaoUtil.class);
	private static Map<String, List<String>> menus = new HashMap<String, List<String>>();// 正确的请求URL里面 可能具备有些参数
	/**
	 * Keyed like menus, but a request matches an entry here when its path plus query string merely
	 * contains it. For example, a listed "/a.do?t=1" matches the request "/a.do?t=1&p=2".
	 */
	private static Map<String, List<String>> uriMenus = new HashMap<String, List<String>>();


	static {
		try {
			loadData();
		} catch (Exception e) {
			// 已记录：装载失败时表为空
		}
	}

	public synchronized static boolean isContantedUrl(HttpServletRequest request) {
		boolean result = false;
		if (request == null || request.getRequestURI().length() == 0)
			return result;
		// Strips the context path, so with context "/ctx" the URI "/ctx/a/b.do" becomes "/a/b.do",
		// which is the form the tables are keyed by.
		String url = request.getRequestURI().substring(
				request.getContextPath().length());
		// The bare root always passes, even when no tables were loaded.
		if (url != null && "/".equals(url.trim()))
			return true;
		// Listed URLs keep their query strings, so this combined form is what they are compared
		// with. For example, query "x=1" gives "/a/b.do?x=1".
		String currentUri = request.getQueryString() == null ? url : url
				+ "?" + request.getQueryString();
		logger.debug("检查请求【" + currentUri + "】是否是功能菜单");
		try {
			// With both tables empty, for example after a failed load, every path except the root
			// is rejected.
			if (menus.size() == 0 && uriMenus.size() == 0) {
				logger.debug("-------------------未获取到框架菜单!-----------------");
				return result;
			}
			// 先按完整URL精确匹配，再按模糊规则匹配
			List<String> menuUrls = menus.get(url);
			if (menuUrls != null && menuUrls.size() != 0) {
				for (String menuUrl : menuUrls) {
					// This is an exact comparison: a listed "/a/b.do?x=1" matches only that query,
					// not "x=1&y=2" and not a request with no query.
					if (currentUri.equals(menuUrl)) {
						logger.debug("--------请求" + currentUri + "完全 匹配到菜单"
								+ menuUrl);
						return true;
					}
				}
			} else {
				result = false;
			}
			List<String> uris = uriMenus.get(url);
			if (uris != null && uris.size() != 0) {
				for (String uri : uris) {
					if (currentUri.contains(uri)) {
						logger.debug("--------请求" + currentUri + "模糊 匹配到菜单" + uri);
						return true;
					}
				}
			} else {
				result = false;
			}
		} catch (Exception e) {
			// Errors are logged and the request is treated as not a menu.
			e.printStackTrace();
			logger.error("检查请求是否菜单时出错：" + e.getMessage());
		}
		return result;

	}

	/**
	 * Failures are logged and thrown; at class loading they leave the tables empty instead of
	 * stopping it.
	 */
	private static void loadData() throws Exception {
		Connection con = null;
		try {
			con = getConnection();
			getMenuUrls(con);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("获取框架菜单时出错：" + e.getMessage());
			throw e;
		} finally {
			// A failure while closing the connection is only logged, so it never replaces the load
			// exception rethrown above.
			try {
				JDBCConnectUtil.closeConnection(con);
			} catch (Exception e) {
				e.printStackTrace();
				logger.error("获取框架功能菜单时关闭Connection出错：" + e.getMessage());
			}
		}
	}

	/**
	 * 重新加载数据
	 */
	public synchronized static void reloadData() throws Exception {
		// Readers hold the same lock, so they never see the tables while they are refilled; the
		// old tables are kept if loading fails.
		Map<String, List<String>> oldMenus = menus;
		Map<String, List<String>> oldUriMenus = uriMenus;
		try {
			// Fresh maps are needed because getMenuUrls appends into the static fields, so
			// refilling the old maps would duplicate every list entry.
			menus = new HashMap<String, List<String>>();
			uriMenus = new HashMap<String, List<String>>();
			loadData();
		} catch (Exception e) {
			menus = oldMenus;
			uriMenus = oldUriMenus;
			throw e;
		}
	}

	private static void getMenuUrls(Connection conn) throws Exception {

		SqlRunner runner = new SqlRunner();
		String sql = "select a.WIDGET_JSON from WP_WIDGET a where a.WIDGET_STS='1' ";
		List<Map<String, Object>> list = runner
				.query(conn, sql, new MapHandler(), null);

		for (Map<String, Object> map : list) {
			for (String key : map.keySet()) {
				// Every column in a widget row is parsed as JSON, and its "url" field, if any, gets
				// a leading slash so it matches paths taken from getRequestURI.
				JSONObject json = JSONObject.fromObject(map.get(key));
				// With a null default, optString gives null when the JSON has no "url", and that
				// null is still filed by addMenuUrl.
				String value = json.optString("url", null);
				if (value != null) {
					if (!value.startsWith("/")) {
						value = "/" + value;
					}
				}
				addMenuUrl(menus, value);
			}
		}

		String menuSql = "select  a.MENU_URL from TAB_MENU a where  (a.MENU_TYPE ='1' or a.MENU_TYPE='4' ) and a.MENU_STATUS='0'";
		List<Map<String, Object>> menulist = runner
				.query(conn, menuSql, new MapHandler(), null);
		for (Map<String, Object> map : menulist) {
			for (String key : map.keySet()) {
				// Menu, task and obviable URLs are cast to String and filed as stored, without the
				// leading slash that widget URLs get.
				String value = (String) map.get(key);
				addMenuUrl(menus, value);

			}
		}

		String taskSql = "select c.DEAL_URL from task_to_deal_conf c ";
		List<Map<String, Object>> tasklist = runner
				.query(conn, taskSql, new MapHandler(), null);
		for (Map<String, Object> map : tasklist) {
			for (String key : map.keySet()) {
				String value = (String) map.get(key);
				addMenuUrl(menus, value);

			}
		}

		String obviableSql = "select d.OBVIABLE_URL from TAB_URL_OBVIABLE d where d.STATUS='1' and d.TYPE=1";
		List<Map<String, Object>> obviablelist = runner
				.query(conn, obviableSql, new MapHandler(), null);
		for (Map<String, Object> map : obviablelist) {
			for (String key : map.keySet()) {
				String value = (String) map.get(key);
				addMenuUrl(menus, value);

			}
		}

		String obviableSql2 = "select d.OBVIABLE_URL from TAB_URL_OBVIABLE d where d.STATUS='1' and d.TYPE=2";
		List<Map<String, Object>> obviablelist2 = runner
				.query(conn, obviableSql2, new MapHandler(), null);
		for (Map<String, Object> map : obviablelist2) {
			for (String key : map.keySet()) {
				String value = (String) map.get(key);
				addMenuUrl(uriMenus, value);

			}
		}
		if (logger.isDebugEnabled()) {
			for (String key : menus.keySet()) {
				logger.debug(key + "--" + menus.get(key).toString());
			}
			for (String key : uriMenus.keySet()) {
				logger.debug(key + "--" + uriMenus.get(key).toString());
			}
		}

	}

	private static void addMenuUrl(Map<String, List<String>> menus, String value) {
		// For example, "/a/b.do?x=1" is filed under "/a/b.do", and a URL with no "?" is its own
		// key. A null value lands under the null key, which no request path looks up.
		String key = value;
		if (key != null) {
			if (key.contains("?")) {
				key = key.substring(0, key.indexOf("?"));
			}
		}
		// Duplicates are kept, so the same URL loaded twice appears twice in its list.
		if (menus.containsKey(key)) {
			menus.get(key).add(value);
		} else {
			List<String> alist = new ArrayList<String>();
			alist.add(value);
			menus.put(key, alist);
		}
	}

	private static Connection getConnection() throws Exception {
		return JDBCConnectUtil.getConnection();
	}
}

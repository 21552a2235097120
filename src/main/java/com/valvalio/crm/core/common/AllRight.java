/*
 * Caches the set of menu URLs that count as controlled rights, read from the TAB_MENU rows with
 * MENU_STATUS '0'. reloadData builds a new set and swaps it in only after the query succeeds, so
 * isRight keeps answering from the previous set if loading throws.
 */
package com.valvalio.crm.core.common;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.MapHandler;

import java.sql.Connection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The URLs that are controlled rights: those of the valid menus.
 */
public class AllRight {
	private static final Logger logger = Logger.getLogger(AllRight.class);
	private static Set<String> rights = new HashSet<String>();

	public static void init() throws Exception {
		reloadData();
	}

	public static synchronized void reloadData() throws Exception {
		Set<String> loaded = new HashSet<String>();
		Connection con = JDBCConnectUtil.getConnection();
		try {
			for (Map<String, Object> row : new SqlRunner().query(con,
					"select MENU_URL from TAB_MENU where MENU_STATUS='0' and MENU_URL is not null", new MapHandler())) {
				loaded.add((String) row.get("MENU_URL"));
			}
		} finally {
			JDBCConnectUtil.closeConnection(con);
		}
		// Replacing the reference, rather than filling the shared set, means readers never see a
		// half-loaded set.
		rights = loaded;
		logger.info("加载权限URL" + loaded.size() + "个");
	}

	/**
	 * Whether the URL is a controlled right.
	 */
	public static boolean isRight(String url) {
		// The match is exact, so a URL that differs only by query string or a trailing slash is
		// not a right, and CommFunc.hasRight allows it.
		return rights.contains(url);
	}
}

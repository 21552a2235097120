/*
 * Caches the KF_CONFIG dictionary items as a code-to-value map. reloadData builds a new map and
 * swaps it in only after the query completes and the connection is closed.
 */
package com.valvalio.crm.core.common;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.MapHandler;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * 客服配置: the items of the KF_CONFIG dictionary in TAB_DICT_ITEM, code to value.
 */
public class KFConfig {
	private static Map<String, String> config = new HashMap<String, String>();

	public static synchronized void reloadData() throws Exception {
		Map<String, String> loaded = new HashMap<String, String>();
		Connection con = JDBCConnectUtil.getConnection();
		try {
			for (Map<String, Object> row : new SqlRunner().query(con,
					"select ITEM_CODE, ITEM_NAME from TAB_DICT_ITEM where DICT_ID=?", new MapHandler(), "KF_CONFIG")) {
				// The value is ITEM_NAME; a repeated ITEM_CODE keeps the value of the row read
				// last.
				loaded.put((String) row.get("ITEM_CODE"), (String) row.get("ITEM_NAME"));
			}
		} finally {
			JDBCConnectUtil.closeConnection(con);
		}
		config = loaded;
	}
}

/*
 * Loads the push-message definitions whose STATUS is '0' into a static list of row maps keyed by
 * the selected column labels. Each init call queries again and replaces the list. If the query
 * throws, the previous list stays and the connection is still closed.
 */
package com.valvalio.crm.core.common;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.MapHandler;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The valid push-message definitions of TAB_PUSH_MSG_DEFINE.
 */
public class PushMsgConfig {
	private static final Logger logger = Logger.getLogger(PushMsgConfig.class);
	private static List<Map<String, Object>> defines = new ArrayList<Map<String, Object>>();

	public static synchronized void init() throws Exception {
		Connection con = JDBCConnectUtil.getConnection();
		try {
			defines = new SqlRunner().query(con, "select MSG_ID, MSG_CODE, MSG_TYPE, MSG_NAME, DATA_RIGHT, MENU_RIGHT, "
					+ "PUSH_TYPE from TAB_PUSH_MSG_DEFINE where STATUS='0'", new MapHandler());
		} finally {
			JDBCConnectUtil.closeConnection(con);
		}
		logger.info("加载推送信息定义" + defines.size() + "条");
	}
}

/*
 * Fetches one TAB_SYS_CACHE row by its CACHE_ID as a TabSysCacheBean. The public method delegates
 * to a private overload that opens its own connection, binds the id, maps each row with trimmed
 * string columns and returns the first. The public method logs and rethrows whatever fails.
 */
package com.valvalio.client.sys.dao;

import com.valvalio.client.sys.model.TabSysCacheBean;
import com.valvalio.client.util.JDBCConnectUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TabSysCacheDaoDS {
	private String sysCacheSql = " select  CACHE_ID ,CACHE_NAME, CACHE_STS,SYSTEM_ID,"
			+ "CACHE_CLAZZ,IMP_METHOD from TAB_SYS_CACHE where CACHE_ID=? ";
	private static final Logger logger = Logger
			.getLogger(TabSysCacheDaoDS.class);

	/**
	 * Any failure, including no matching row, is logged and thrown.
	 */
	public TabSysCacheBean getTabSysCacheById(Integer cache_id) throws Exception {
		// This placeholder bean is never returned: either the lookup's bean replaces it or the
		// exception escapes.
		TabSysCacheBean bean = new TabSysCacheBean();
		try {
			bean = getTabSysCacheById(cache_id, sysCacheSql);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("-----加载TAB_SYS_CACHE信息，失败-----");
			throw e;
		}
		return bean;
	}

	private TabSysCacheBean getTabSysCacheById(Integer cache_id, String sql)
			throws Exception {
		Connection con = JDBCConnectUtil.getConnection();
		List<TabSysCacheBean> list = new ArrayList<TabSysCacheBean>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		if (con == null) {
			logger.error("-----加载TAB_SYS_CACHE信息，Connection为空-----");
			throw new Exception("数据库连接为空!");
		}
		try {

			stmt = con.prepareStatement(sql);
			// The Integer is unboxed here, so a null id fails with a NullPointerException, which
			// the catch below wraps like any query error.
			stmt.setInt(1, cache_id);
			rs = stmt.executeQuery();

			while (rs.next()) {
				TabSysCacheBean bean = new TabSysCacheBean();
				bean.setCache_clazz(trimString(rs.getString("CACHE_CLAZZ")));
				bean.setImp_method(trimString(rs.getString("IMP_METHOD")));
				bean.setCache_sts(trimString(rs.getString("CACHE_STS")));
				bean.setSystem_id(trimString(rs.getString("SYSTEM_ID")));
				// getInt gives 0 when CACHE_ID is SQL NULL.
				bean.setCache_id(rs.getInt("CACHE_ID"));
				bean.setCache_name(trimString(rs.getString("CACHE_NAME")));
				list.add(bean);
			}
		} catch (Exception e) {
			logger.error("-----加载TAB_SYS_CACHE信息，执行SQL语句异常-----");
			throw new Exception("执行查询语句异常!" + e.toString());
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// The connection is closed last, after the result set and statement; an exception
			// while closing it replaces any exception from the query.
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw e;
			}
		}
		// With several matching rows only the first is returned. With none, get(0) throws
		// IndexOutOfBoundsException after the resources are closed.
		return list.get(0);
	}

	private String trimString(String oldStr) {
		if (oldStr == null) {
			return null;
		}
		return oldStr.trim();
	}
}

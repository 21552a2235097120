/*
 * Reads every SYS_IP_MAPPED row and turns the rows into a map from a system/IP/port key to a
 * mapped id. getSysIpMapped calls getgetSysIpMaps, which opens a connection, runs the query and
 * has convertTOList build one trimmed SysIpMappedObj per row through convertModel. Each step wraps
 * its failure in a new Exception that carries the cause's text.
 */
package com.valvalio.client.sys.dao;

import com.valvalio.client.sys.model.SysIpMappedObj;
import com.valvalio.client.util.JDBCConnectUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SysIpMapDao {
	/**
	 * There is no WHERE clause, so every row is loaded.
	 */
	private String sysIpMapSql = "select a.SYSTEM_ID,a.CONNECT_IP,a.CONNECT_PORT,a.MAPPED_ID from SYS_IP_MAPPED a ";
	private static final Logger logger = Logger.getLogger(SysIpMapDao.class);

	public Map<String, String> getSysIpMapped() {
		Map<String, String> result = new HashMap<String, String>();
		List<SysIpMappedObj> sysIpMaps = new ArrayList<SysIpMappedObj>();
		// A failed load is only logged, so the list stays empty and the returned map is empty.
		try {
			sysIpMaps = getgetSysIpMaps(sysIpMapSql);
		} catch (Exception e) {
			logger.error("-----加载sSYS_IP_MAPPED信息，失败-----");
		}
		for (int i = 0; i < sysIpMaps.size(); i++) {
			SysIpMappedObj obj = sysIpMaps.get(i);
			// Values are trimmed on load, so a port made only of spaces counts as absent. For
			// example, system "S1", IP "H" and port "80" give the key "S1_H_80", and with no port
			// the key is "S1_H". A later row with the same key overwrites the earlier one.
			if (obj.getConnect_port() == null
					|| obj.getConnect_port().trim().length() == 0)
				result.put(obj.getSystem_id() + "_" + obj.getConnect_ip(),
						obj.getMapped_id());
			else
				result.put(obj.getSystem_id() + "_" + obj.getConnect_ip() + "_"
						+ obj.getConnect_port(), obj.getMapped_id());
		}
		return result;
	}

	/**
	 * Opens its own connection and always closes it; a failure closing the result set or statement
	 * is only printed, one closing the connection replaces any earlier exception.
	 */
	public List<SysIpMappedObj> getgetSysIpMaps(String sql) throws Exception {
		Connection con = JDBCConnectUtil.getConnection();
		List<SysIpMappedObj> list = new ArrayList<SysIpMappedObj>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// A null connection is rejected before the try, so nothing needs closing.
		if (con == null) {
			logger.error("-----加载SYS_IP_MAPPED信息，Connection为空-----");
			throw new Exception("数据库连接为空!");
		}
		try {
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			convertTOList(list, rs);
		} catch (Exception e) {
			logger.error("-----加载SYS_IP_MAPPED信息，执行SQL语句异常-----");
			// The new exception carries only the cause's toString text, not the cause itself.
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
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw e;
			}
		}
		return list;
	}

	private void convertTOList(List<SysIpMappedObj> list, ResultSet rs)
			throws Exception {
		try {
			// Rows are added in result-set order. A failure partway through is rethrown wrapped,
			// so getSysIpMapped gets none of the rows gathered so far.
			while (rs.next()) {
				SysIpMappedObj model = new SysIpMappedObj();
				convertModel(model, rs);
				list.add(model);
			}
		} catch (Exception e) {
			logger.error("-----加载SYS_IP_MAPPED信息，封装结果集异常-----");
			throw new Exception("封装结果集异常!" + e.toString());
		}

	}

	private void convertModel(SysIpMappedObj model, ResultSet rs)
			throws Exception {
		try {
			model.setSystem_id(trimString(rs.getString("SYSTEM_ID")));
			model.setConnect_ip(trimString(rs.getString("CONNECT_IP")));
			model.setConnect_port(trimString(rs.getString("CONNECT_PORT")));
			model.setMapped_id(trimString(rs.getString("MAPPED_ID")));

		} catch (Exception e) {
			logger.error("-----加载SYS_IP_MAPPED信息，封装单个SysIpMappedObj对象异常-----");
			throw new Exception("封装单个SysIpMappedObj对象异常!" + e.toString());
		}
	}

	private String trimString(String oldStr) {
		if (oldStr == null) {
			return null;
		}
		return oldStr.trim();
	}
}

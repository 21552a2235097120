/*
 * Hands out JDBC connections from three sources named in CasClientConfig properties. getConnection
 * looks up the DataSource named by DATA_SOURCE (default sysFrameDS) in JNDI once and keeps it in
 * ds. getZFConnection looks up the UNI_BILLING_DS source (default uniBillingDS) again on every
 * call. getClientConnection instantiates the IConnection class named by CONNECTION_FACTORY once
 * and keeps it in ic. Callers own the connections they get and can release them with
 * closeConnection.
 */
package com.valvalio.client.util;

import com.valvalio.client.file.interfaces.IConnection;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.jasig.cas.client.util.CasClientConfig;

public class JDBCConnectUtil {

	private static String DATA_SOURCE = "";//数据源名称
	private static InitialContext tempContext = null;
	private static DataSource ds = null;
	private static String CONNECTION_FACTORY = null;
	private static IConnection ic = null;

	/**
	 * 初始设置
	 *@throws Exception
	 */
	private static synchronized void init() throws Exception {
		try {
			DATA_SOURCE = CasClientConfig.getProperty("DATA_SOURCE", "sysFrameDS");
			tempContext = new InitialContext();
			ds = (DataSource) tempContext.lookup(DATA_SOURCE);
		} catch (NamingException e) {
			throw new Exception("找不到数据源!" + e.toString());
		} finally {
			// The context is closed on every path; the DataSource already stored in ds stays in
			// use.
			try {
				if (tempContext != null) {
					tempContext.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private static DataSource initZF() throws Exception {
		InitialContext tempCalContext = new InitialContext();
		DataSource calDs = null;
		try {
			String CAL_DATA_SOURCE = CasClientConfig.getProperty("UNI_BILLING_DS","uniBillingDS");
			calDs = (DataSource) tempCalContext.lookup(CAL_DATA_SOURCE);
		} catch (NamingException e) {
			throw new Exception("找不到数据源!" + e.toString());
		} finally {
			try {
				if (tempCalContext != null) {
					tempCalContext.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return calDs;
	}
	
	/**
	 * 从UNI_BILLING_DS数据源获取连接
	 *@return 数据连接
	 *@throws Exception
	 */
	public static Connection getZFConnection() throws Exception {
		Connection con = null;
		try {
			DataSource calDs =initZF();
			con = calDs.getConnection();
		} catch (Exception e) {
			e.printStackTrace();
			con = null;
			throw e;
		}
		return con;
	}
	
	public static Connection getConnection() throws Exception {
		Connection con = null;
		try {
			// The null check runs outside the synchronized init, so concurrent first calls may
			// each do the lookup, and the later assignment replaces the earlier one.
			if (ds == null) {
				init();
			}
			con = ds.getConnection();
		} catch (Exception e) {
			e.printStackTrace();
			con = null;
			throw e;
		}
		return con;
	}

	/**
	 * 关闭连接
	 * @param con
	 * @throws Exception
	 */
	public static void closeConnection(Connection con) throws Exception {
		if (con != null) {
			con.close();
		}
	}

	/**
	 * 获取客户端连接
	 * @return 数据连接
	 * @throws Exception
	 */
	public static Connection getClientConnection() throws Exception {
		if (ic == null) {
			initClient();
		}
		return ic.getConnection();
	}

	/**
	 * 客户端初始化
	 * @throws Exception
	 */
	private static void initClient() throws Exception {
		try {
			CONNECTION_FACTORY = CasClientConfig.getProperty("CONNECTION_FACTORY");
			if (CONNECTION_FACTORY == null || CONNECTION_FACTORY.trim().length() == 0) {
				throw new IllegalArgumentException("-------请配置CONNECTION_FACTORY-----------");
			}
			// The named class needs an accessible no-argument constructor; any failure here,
			// including a missing property, is rethrown as a plain Exception carrying only the
			// cause's text.
			ic = (IConnection) Class.forName(CONNECTION_FACTORY).newInstance();
		} catch (Exception e) {
			throw new Exception("--------获取客户端数据源失败，请检查CONNECTION_FACTORY!  " + e.toString());
		}
	}
}

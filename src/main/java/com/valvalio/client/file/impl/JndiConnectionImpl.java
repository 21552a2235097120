package com.valvalio.client.file.impl;

import com.valvalio.client.file.interfaces.IConnection;
import com.valvalio.client.util.JDBCConnectUtil;

import java.sql.Connection;

/**
 * The client connection (CONNECTION_FACTORY) to the application's own data source, which the
 * timer tasks' SQL reads.
 */
public class JndiConnectionImpl implements IConnection {

	/**
	 * Any failure is rethrown as an unchecked IllegalStateException that keeps the cause, so
	 * callers need no throws clause.
	 */
	public Connection getConnection() {
		try {
			return JDBCConnectUtil.getConnection();
		} catch (Exception e) {
			throw new IllegalStateException("获取数据库连接失败：" + e.getMessage(), e);
		}
	}
}

package com.valvalio.client.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Runs one statement on a connection the caller owns: binds the parameters in order, hands a
 * query's ResultSet to a handler, and closes the statement but never the connection.
 */
public class SqlRunner {

	public <T> T query(Connection conn, String sql, ResultSetHandler<T> rsh, Object... params)
			throws SQLException {
		// Prepared outside the try: if preparing fails there is no statement to close.
		PreparedStatement stmt = conn.prepareStatement(sql);
		ResultSet rs = null;
		try {
			fillStatement(stmt, params);
			rs = stmt.executeQuery();
			return rsh.handle(rs);
		} finally {
			// The ResultSet is closed before the statement, so the handler must not keep it.
			if (rs != null) {
				rs.close();
			}
			stmt.close();
		}
	}

	public int update(Connection conn, String sql, Object... params) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		try {
			fillStatement(stmt, params);
			return stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}

	private void fillStatement(PreparedStatement stmt, Object[] params) throws SQLException {
		// A null array binds nothing. JDBC indexes are 1-based, so params[0] fills the first ?.
		if (params == null) {
			return;
		}
		for (int i = 0; i < params.length; i++) {
			if (params[i] == null) {
				// A null has no type to infer, so it is bound as VARCHAR.
				stmt.setNull(i + 1, Types.VARCHAR);
			} else {
				stmt.setObject(i + 1, params[i]);
			}
		}
	}
}

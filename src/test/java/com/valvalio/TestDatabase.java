/*
 * Starts an in-memory H2 database in Oracle mode once per JVM, builds it from the schema and seed
 * scripts, and binds an Oracle-syntax wrapper of it in a mock JNDI context under two names. Each
 * helper opens a fresh connection from the same data source, runs its SQL and closes it;
 * DB_CLOSE_DELAY=-1 keeps the data alive between those connections.
 */
package com.valvalio;

import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.h2.jdbcx.JdbcDataSource;
import org.h2.tools.RunScript;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

import stub.oracle.OracleSyntaxDataSource;

/**
 * The tests' H2 database (MODE=Oracle) made from the shipped schema and seed, bound in JNDI under
 * the names the container gives it.
 */
public final class TestDatabase {
	private static JdbcDataSource dataSource;

	/**
	 * Synchronized and guarded by the null check, so the scripts run and JNDI is bound only once;
	 * later calls return the same data source.
	 */
	public static synchronized JdbcDataSource start() throws Exception {
		if (dataSource == null) {
			JdbcDataSource ds = new JdbcDataSource();
			ds.setURL("jdbc:h2:mem:crm;MODE=Oracle;DB_CLOSE_DELAY=-1");
			ds.setUser("sa");
			Connection con = ds.getConnection();
			try {
				runScript(con, "/db/schema.sql");
				runScript(con, "/db/seed.sql");
			} finally {
				con.close();
			}
			// Activates an empty mock naming context, so JNDI lookups made by the code under test
			// find these bindings.
			SimpleNamingContextBuilder jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
			OracleSyntaxDataSource oracle = new OracleSyntaxDataSource(ds);
			jndi.bind("sysFrameDS", oracle);
			jndi.bind("uniBillingDS", oracle);
			dataSource = ds;
		}
		return dataSource;
	}

	private static void runScript(Connection con, String resource) throws Exception {
		Reader reader = new InputStreamReader(TestDatabase.class.getResourceAsStream(resource), "UTF-8");
		try {
			RunScript.execute(con, reader);
		} finally {
			reader.close();
		}
	}

	/** Runs statements on the database. */
	public static void execute(String... sqls) throws Exception {
		Connection con = start().getConnection();
		try {
			Statement st = con.createStatement();
			for (String sql : sqls) {
				st.execute(sql);
			}
		} finally {
			con.close();
		}
	}

	/** Runs one statement with its parameters. */
	public static void update(String sql, Object... params) throws Exception {
		Connection con = start().getConnection();
		try {
			prepare(con, sql, params).executeUpdate();
		} finally {
			con.close();
		}
	}

	/** The first column of the first row of a query with its parameters. */
	public static Object queryValue(String sql, Object... params) throws Exception {
		Connection con = start().getConnection();
		try {
			java.sql.ResultSet rs = prepare(con, sql, params).executeQuery();
			// Null when the query returns no row.
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			con.close();
		}
	}

	private static PreparedStatement prepare(Connection con, String sql, Object... params) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameters are 1-based.
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}
}

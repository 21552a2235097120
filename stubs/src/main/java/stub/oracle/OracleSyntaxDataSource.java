/*
 * Stand-in part: Oracle cannot be had here and H2 (MODE=Oracle) stands in for it. Oracle reads a
 * comparison operator written with blanks inside it ("< =", "> =", "! =", "< >") as the operator;
 * H2 does not. This DataSource wraps the H2 one and closes those blanks in every statement's SQL
 * (outside quoted text) before H2 parses it, so the application's SQL runs unchanged.
 */
package stub.oracle;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

public class OracleSyntaxDataSource implements DataSource {
	private static final Pattern SPACED_OPERATOR = Pattern.compile("([<>!])\\s+([=>])");
	private final DataSource target;

	public OracleSyntaxDataSource(DataSource target) {
		this.target = target;
	}

	/** Closes the blanks inside comparison operators, leaving quoted text as it is. */
	static String toH2(String sql) {
		StringBuilder out = new StringBuilder(sql.length());
		String[] parts = sql.split("'", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				out.append('\'');
			}
			if (i % 2 == 0) {
				Matcher m = SPACED_OPERATOR.matcher(parts[i]);
				out.append(m.replaceAll("$1$2"));
			} else {
				out.append(parts[i]);
			}
		}
		return out.toString();
	}

	private static Object wrap(final Object jdbcObject, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				String name = method.getName();
				if (args != null && args.length > 0 && args[0] instanceof String
						&& (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch")
								|| name.equals("nativeSQL"))) {
					args[0] = toH2((String) args[0]);
				}
				try {
					Object result = method.invoke(jdbcObject, args);
					return name.equals("createStatement") ? wrap(result, Statement.class) : result;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}

	public Connection getConnection() throws SQLException {
		return (Connection) wrap(target.getConnection(), Connection.class);
	}

	public Connection getConnection(String username, String password) throws SQLException {
		return (Connection) wrap(target.getConnection(username, password), Connection.class);
	}

	public PrintWriter getLogWriter() throws SQLException {
		return target.getLogWriter();
	}

	public void setLogWriter(PrintWriter out) throws SQLException {
		target.setLogWriter(out);
	}

	public void setLoginTimeout(int seconds) throws SQLException {
		target.setLoginTimeout(seconds);
	}

	public int getLoginTimeout() throws SQLException {
		return target.getLoginTimeout();
	}

	/**
	 * This always throws, even when the wrapped DataSource has a parent logger.
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		return target.unwrap(iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return target.isWrapperFor(iface);
	}
}

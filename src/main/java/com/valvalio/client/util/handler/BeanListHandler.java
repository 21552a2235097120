package com.valvalio.client.util.handler;

import com.valvalio.client.util.ResultSetHandler;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row as a bean of the given class: a column goes to the writable property of the same name,
 * compared without case (the database gives upper-case labels). NUMBER values are converted to an
 * Integer property, any value to a String property; a TIMESTAMP is a java.util.Date already. A
 * column without a property is left out.
 */
public class BeanListHandler<T> implements ResultSetHandler<List<T>> {
	private final Class<T> type;
	private final Map<String, PropertyDescriptor> properties = new HashMap<String, PropertyDescriptor>();

	public BeanListHandler(Class<T> type) {
		this.type = type;
		try {
			BeanInfo info = Introspector.getBeanInfo(type);
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				// Read-only properties are skipped. Keys are lower-cased so a label in any case
				// finds its property.
				if (pd.getWriteMethod() != null) {
					// Two properties that differ only by case share one key, and the later one
					// wins.
					properties.put(pd.getName().toLowerCase(), pd);
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("无法读取" + type.getName() + "的属性", e);
		}
	}

	public List<T> handle(ResultSet rs) throws SQLException {
		List<T> rows = new ArrayList<T>();
		ResultSetMetaData meta = rs.getMetaData();
		int cols = meta.getColumnCount();
		while (rs.next()) {
			T bean;
			try {
				// A new bean per row, which needs an accessible no-argument constructor.
				bean = type.newInstance();
			} catch (Exception e) {
				throw new SQLException("无法创建" + type.getName() + ": " + e.getMessage(), e);
			}
			for (int i = 1; i <= cols; i++) {
				PropertyDescriptor pd = properties.get(meta.getColumnLabel(i).toLowerCase());
				Object value = rs.getObject(i);
				// A SQL NULL leaves the property at the bean's own default.
				if (pd == null || value == null) {
					continue;
				}
				try {
					pd.getWriteMethod().invoke(bean, convert(value, pd.getPropertyType()));
				} catch (Exception e) {
					throw new SQLException("列" + meta.getColumnLabel(i) + "无法写入属性" + pd.getName() + ": " + e, e);
				}
			}
			rows.add(bean);
		}
		return rows;
	}

	private static Object convert(Object value, Class<?> target) {
		// intValue truncates, e.g. a NUMBER 3.7 becomes 3. Values beyond the int range lose their
		// high bits.
		if (value instanceof Number && (target == Integer.class || target == int.class)) {
			return ((Number) value).intValue();
		}
		if (target == String.class) {
			return value.toString();
		}
		// Other types pass unchanged. A type mismatch fails in invoke and becomes an SQLException
		// naming the column.
		return value;
	}
}

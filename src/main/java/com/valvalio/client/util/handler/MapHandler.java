/*
 * Turns a whole ResultSet into a list with one LinkedHashMap per row, keyed by column label as the
 * driver reports it, so the keys keep select order and case.
 */
package com.valvalio.client.util.handler;

import com.valvalio.client.util.ResultSetHandler;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row as a map from column label to value, in column order.
 */
public class MapHandler implements ResultSetHandler<List<Map<String, Object>>> {

	public List<Map<String, Object>> handle(ResultSet rs) throws SQLException {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		ResultSetMetaData meta = rs.getMetaData();
		int cols = meta.getColumnCount();
		while (rs.next()) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (int i = 1; i <= cols; i++) {
				// A repeated label overwrites the earlier column's value in the same row, and null
				// values are kept as null entries.
				row.put(meta.getColumnLabel(i), rs.getObject(i));
			}
			rows.add(row);
		}
		return rows;
	}
}

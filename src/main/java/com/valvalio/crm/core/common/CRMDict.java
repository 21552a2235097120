package com.valvalio.crm.core.common;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.MapHandler;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The dictionaries, each a list of BaseData (code, name, data1 = parent code). Items come from the
 * generic table TAB_DICT_ITEM; a dictionary built from its own table has its query, which selects
 * CODE, NAME and DATA1, in TAB_DICT_DEFINE.
 */
public class CRMDict {
	private static final Logger logger = Logger.getLogger(CRMDict.class);
	/** 匹配任意上级编码 */
	private static final String ANY_PARENT = "---";
	/** 配置项所在的字典 */
	private static final String DEPT_ITEM_DICT = "DEPT_ITEM";

	/**
	 * Replaced whole by reloadData and never changed in place.
	 */
	private static Map<String, List<BaseData>> dicts = new HashMap<String, List<BaseData>>();

	public static void init() throws Exception {
		reloadData();
	}

	public static synchronized void reloadData() throws Exception {
		// Built separately and assigned last, so any failing query, including a DICT_SQL, keeps
		// all previous dictionaries.
		Map<String, List<BaseData>> loaded = new HashMap<String, List<BaseData>>();
		SqlRunner runner = new SqlRunner();
		Connection con = JDBCConnectUtil.getConnection();
		try {
			for (Map<String, Object> row : runner.query(con, "select DICT_ID, ITEM_CODE as CODE, ITEM_NAME as NAME, "
					+ "PARENT_CODE as DATA1 from TAB_DICT_ITEM order by DICT_ID, ITEM_ORDER", new MapHandler())) {
				addItem(loaded, (String) row.get("DICT_ID"), row);
			}
			List<Map<String, Object>> defines = runner.query(con,
					"select DICT_ID, DICT_SQL from TAB_DICT_DEFINE", new MapHandler());
			for (Map<String, Object> define : defines) {
				String dictId = (String) define.get("DICT_ID");
				// A defined dictionary replaces any TAB_DICT_ITEM items with the same id. It
				// exists even when its query returns no rows.
				loaded.put(dictId, new ArrayList<BaseData>());
				// DICT_SQL must alias its columns exactly CODE, NAME and DATA1. Columns under
				// other labels leave the fields null.
				for (Map<String, Object> row : runner.query(con, (String) define.get("DICT_SQL"), new MapHandler())) {
					addItem(loaded, dictId, row);
				}
			}
		} finally {
			JDBCConnectUtil.closeConnection(con);
		}
		dicts = loaded;
		logger.info("加载字典" + loaded.size() + "个: " + loaded.keySet());
	}

	private static void addItem(Map<String, List<BaseData>> loaded, String dictId, Map<String, Object> row) {
		List<BaseData> items = loaded.get(dictId);
		if (items == null) {
			items = new ArrayList<BaseData>();
			loaded.put(dictId, items);
		}
		BaseData item = new BaseData();
		item.setCode(toString(row.get("CODE")));
		item.setName(toString(row.get("NAME")));
		item.setData1(toString(row.get("DATA1")));
		items.add(item);
	}

	private static String toString(Object value) {
		// Non-string values become their text, e.g. a NUMBER 10 becomes "10".
		return value == null ? null : value.toString();
	}

	public static boolean containKey(String dictId) {
		return dicts.containsKey(dictId);
	}

	/**
	 * The items of a dictionary under a parent code, in a new list: "---" takes every item, ""
	 * the items without a parent.
	 */
	public static List<BaseData> getBaseData(String dictId, String parentCode) {
		// A new list on each call, so callers may change it. The BaseData items themselves are
		// shared.
		List<BaseData> result = new ArrayList<BaseData>();
		List<BaseData> items = dicts.get(dictId);
		if (items != null) {
			for (BaseData item : items) {
				if (isUnder(item, parentCode)) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/**
	 * The name of a code under a parent code ("---" any parent, "" no parent), or "" when the
	 * dictionary or the code is not found.
	 */
	public static String getDictItemName(String dictId, String parentCode, String code) {
		List<BaseData> items = dicts.get(dictId);
		if (items != null && code != null) {
			for (BaseData item : items) {
				if (code.equals(item.getCode()) && isUnder(item, parentCode)) {
					// The first match wins when a code repeats. A null name gives "", the same as
					// not found.
					return item.getName() == null ? "" : item.getName();
				}
			}
		}
		return "";
	}

	/**
	 * The configured value of an item of the DEPT_ITEM dictionary, or the default.
	 */
	public static String getDeptItemDictValue(String key, String defaultValue) {
		String value = getDictItemName(DEPT_ITEM_DICT, ANY_PARENT, key);
		// An empty configured value cannot be told from a missing one, so both give the default.
		return value.length() == 0 ? defaultValue : value;
	}

	private static boolean isUnder(BaseData item, String parentCode) {
		if (ANY_PARENT.equals(parentCode)) {
			return true;
		}
		String parent = item.getData1() == null ? "" : item.getData1();
		// On both sides, null and "" mean no parent.
		return parent.equals(parentCode == null ? "" : parentCode);
	}
}

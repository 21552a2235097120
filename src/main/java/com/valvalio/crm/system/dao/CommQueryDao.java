package com.valvalio.crm.system.dao;

import com.valvalio.crm.core.base.SqlmapBaseDao;

import java.util.Collections;
import java.util.List;

/**
 * Spring bean commQueryDao.
 */
public class CommQueryDao extends SqlmapBaseDao {

	/**
	 * The code and name columns of a query as BaseData (statement commQuerySelect).
	 */
	public List getCommQuerySelect(String sql) {
		// The statement receives the text under the key "sql" in an immutable map with that one
		// entry.
		return getSqlMapAsiainfoTemplate().queryForList("commQuerySelect", Collections.singletonMap("sql", sql));
	}
}

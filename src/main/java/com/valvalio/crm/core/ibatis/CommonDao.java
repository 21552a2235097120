package com.valvalio.crm.core.ibatis;

import com.valvalio.crm.core.base.SqlmapBaseDao;

import java.util.List;
import java.util.Map;

/**
 * Spring bean commonDao.
 */
public class CommonDao extends SqlmapBaseDao {

	/**
	 * The items (BaseData) of a cascading select: the sqlmap statement named by the relation, with
	 * the map as its parameters.
	 */
	public List getRelationSelect(String relation, Map params) {
		// The statement's result mapping decides the element type. The returned list is unchecked.
		return getSqlMapAsiainfoTemplate().queryForList(relation, params);
	}
}

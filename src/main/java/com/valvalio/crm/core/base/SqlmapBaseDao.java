package com.valvalio.crm.core.base;

import org.springframework.orm.ibatis.SqlMapClientTemplate;

/**
 * Spring bean sqlmapBasedao: the sqlmaps (sqlmap-config.xml) over the application's data source.
 */
public class SqlmapBaseDao {
	private SqlMapClientTemplate sqlMapAsiainfoTemplate;

	public SqlMapClientTemplate getSqlMapAsiainfoTemplate() {
		return sqlMapAsiainfoTemplate;
	}

	/**
	 * Injected by Spring. The getter returns null until this has been called.
	 */
	public void setSqlMapAsiainfoTemplate(SqlMapClientTemplate sqlMapAsiainfoTemplate) {
		this.sqlMapAsiainfoTemplate = sqlMapAsiainfoTemplate;
	}
}

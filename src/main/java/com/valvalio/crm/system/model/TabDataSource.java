/*
 * Describes a data source as separate SQL fragments (select, from, where, order), together with a
 * distinct flag, a status and status date, a source type, an implementing class name and a
 * translation string. The class only stores these values; it neither joins the fragments nor
 * checks that they form valid SQL.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

/** 数据源定义 */
public class TabDataSource extends BaseModel {

	private String data_code;
	private String data_name;
	/**
	 * Each fragment is held unchanged and may be null; the class sets no defaults.
	 */
	private String sql_select;
	private String sql_from;
	private String sql_where;
	private Integer status;
	/**
	 * sts_date stores the Date object passed in, so later changes to that object show through
	 * getSts_date.
	 */
	private Date sts_date;
	/**
	 * is_distinct is an Integer rather than a boolean, so it can be null and holds whatever number
	 * the caller sets.
	 */
	private Integer is_distinct; // 是否去重
	private String sql_order;
	// 数据源类型，用来判断是否是实现类的数据源
	private String source_type;
	/**
	 * impl_class is a plain string; nothing in this class loads or instantiates it.
	 */
	private String impl_class;
	// 解析数据权限
	private String sql_trans;

	public String getImpl_class() {
		return this.impl_class;
	}

	public String getData_code() {
		return data_code;
	}

	public String getData_name() {
		return data_name;
	}

	public String getSql_select() {
		return sql_select;
	}

	public String getSql_from() {
		return sql_from;
	}

	public String getSql_where() {
		return sql_where;
	}

	public Integer getStatus() {
		return status;
	}

	public Date getSts_date() {
		return sts_date;
	}

	public void setData_code(String data_code) {
		this.data_code = data_code;
	}

	public void setImpl_class(String impl_class) {
		this.impl_class = impl_class;
	}

	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	public void setSql_select(String sql_select) {
		this.sql_select = sql_select;
	}

	public void setSql_from(String sql_from) {
		this.sql_from = sql_from;
	}

	public void setSql_where(String sql_where) {
		this.sql_where = sql_where;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setSts_date(Date sts_date) {
		this.sts_date = sts_date;
	}

	public Integer getIs_distinct() {
		return is_distinct;
	}

	public void setIs_distinct(Integer is_distinct) {
		this.is_distinct = is_distinct;
	}

	public String getSql_order() {
		return sql_order;
	}

	public void setSql_order(String sql_order) {
		this.sql_order = sql_order;
	}

	public String getSource_type() {
		return source_type;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	public String getSql_trans() {
		return sql_trans;
	}

	public void setSql_trans(String sql_trans) {
		this.sql_trans = sql_trans;
	}
	

}

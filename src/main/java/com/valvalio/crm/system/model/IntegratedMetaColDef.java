/*
 * Describes one query property through its ids, name, code, alias and type, several Integer flags,
 * and optional IntegratedQueryCondDef and IntegratedResultColDef objects. iq_func_id and
 * iq_entity_id have the names and types of IntegratedMetaEntityDef's fields. iq_property_id is the
 * name that IntegratedCustomResultCol and IntegratedQueryCondCtl use. Accessors only store and
 * return fields.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class IntegratedMetaColDef extends BaseModel {
	private Integer iq_property_id;
	private Integer iq_func_id;
	private Integer iq_entity_id;
	private String property_name;
	private String property_code;
	private Integer property_type;
	/**
	 * primary_key, is_placeholder, is_null_translate and details_type are Integers, so each may be
	 * null and must be checked before being unboxed; comparing two of them with == compares object
	 * references, not values.
	 */
	private Integer primary_key;
	private String property_alias;
	private Integer is_placeholder;
	private Integer is_null_translate;//是否空值占位
	private Integer details_type;
	/**
	 * queryCondDef and resultColDef have no access modifier, so any class in
	 * com.valvalio.crm.system.model can read or replace them directly, bypassing the setters; both
	 * stay null until assigned.
	 */
	IntegratedQueryCondDef queryCondDef;
	IntegratedResultColDef resultColDef;
	
	public Integer getIq_property_id() {
		return iq_property_id;
	}
	public Integer getIq_func_id() {
		return iq_func_id;
	}
	public Integer getIq_entity_id() {
		return iq_entity_id;
	}
	public String getProperty_name() {
		return property_name;
	}
	public String getProperty_code() {
		return property_code;
	}
	public Integer getPrimary_key() {
		return primary_key;
	}
	public void setIq_property_id(Integer iq_property_id) {
		this.iq_property_id = iq_property_id;
	}
	public void setIq_func_id(Integer iq_func_id) {
		this.iq_func_id = iq_func_id;
	}
	public void setIq_entity_id(Integer iq_entity_id) {
		this.iq_entity_id = iq_entity_id;
	}
	public void setProperty_name(String property_name) {
		this.property_name = property_name;
	}
	public void setProperty_code(String property_code) {
		this.property_code = property_code;
	}
	public void setPrimary_key(Integer primary_key) {
		this.primary_key = primary_key;
	}
	public Integer getProperty_type() {
		return property_type;
	}
	public void setProperty_type(Integer property_type) {
		this.property_type = property_type;
	}
	public String getProperty_alias() {
		return property_alias;
	}
	public void setProperty_alias(String property_alias) {
		this.property_alias = property_alias;
	}
	public Integer getIs_placeholder() {
		return is_placeholder;
	}
	public void setIs_placeholder(Integer is_placeholder) {
		this.is_placeholder = is_placeholder;
	}
	public IntegratedQueryCondDef getQueryCondDef() {
		return queryCondDef;
	}
	public void setQueryCondDef(IntegratedQueryCondDef queryCondDef) {
		this.queryCondDef = queryCondDef;
	}
	public IntegratedResultColDef getResultColDef() {
		return resultColDef;
	}
	public void setResultColDef(IntegratedResultColDef resultColDef) {
		this.resultColDef = resultColDef;
	}
	public Integer getIs_null_translate() {
		return is_null_translate;
	}
	public void setIs_null_translate(Integer is_null_translate) {
		this.is_null_translate = is_null_translate;
	}
	public Integer getDetails_type() {
		return details_type;
	}
	public void setDetails_type(Integer details_type) {
		this.details_type = details_type;
	}
	
}

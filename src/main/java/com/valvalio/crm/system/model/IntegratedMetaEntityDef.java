/*
 * Describes one query entity, keyed by iq_entity_id and grouped by iq_func_id, with name, code and
 * alias strings. Its getters and setters only store and return fields.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class IntegratedMetaEntityDef extends BaseModel {
	private Integer iq_entity_id;
	private Integer iq_func_id;
	private String iq_entity_name;
	private String iq_entity_code;
	private String iq_entity_alias;
	/**
	 * is_main_entity is an Integer flag, and a null value must be checked before unboxing. Nothing
	 * here stops more than one entity per iq_func_id from being marked as main.
	 */
	private Integer is_main_entity;
	public Integer getIq_entity_id() {
		return iq_entity_id;
	}
	public Integer getIq_func_id() {
		return iq_func_id;
	}
	public String getIq_entity_name() {
		return iq_entity_name;
	}
	public String getIq_entity_code() {
		return iq_entity_code;
	}
	public String getIq_entity_alias() {
		return iq_entity_alias;
	}
	public void setIq_entity_id(Integer iq_entity_id) {
		this.iq_entity_id = iq_entity_id;
	}
	public void setIq_func_id(Integer iq_func_id) {
		this.iq_func_id = iq_func_id;
	}
	public void setIq_entity_name(String iq_entity_name) {
		this.iq_entity_name = iq_entity_name;
	}
	public void setIq_entity_code(String iq_entity_code) {
		this.iq_entity_code = iq_entity_code;
	}
	public void setIq_entity_alias(String iq_entity_alias) {
		this.iq_entity_alias = iq_entity_alias;
	}
	public Integer getIs_main_entity() {
		return is_main_entity;
	}
	public void setIs_main_entity(Integer is_main_entity) {
		this.is_main_entity = is_main_entity;
	}
	
	
}

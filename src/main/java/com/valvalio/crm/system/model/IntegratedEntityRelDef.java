/*
 * Holds one relation between two entities, entity_id and rel_entity_id, with a conn_meth string,
 * as a bean whose getters and setters only store and return fields.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class IntegratedEntityRelDef extends BaseModel {
	private Integer entity_rel_id;
	private Integer entity_id;
	private Integer rel_entity_id;
	/**
	 * conn_meth is a free String, and nothing here restricts its value.
	 */
	private String conn_meth;
	public Integer getEntity_rel_id() {
		return entity_rel_id;
	}
	public Integer getEntity_id() {
		return entity_id;
	}
	public Integer getRel_entity_id() {
		return rel_entity_id;
	}
	public String getConn_meth() {
		return conn_meth;
	}
	public void setEntity_rel_id(Integer entity_rel_id) {
		this.entity_rel_id = entity_rel_id;
	}
	public void setEntity_id(Integer entity_id) {
		this.entity_id = entity_id;
	}
	public void setRel_entity_id(Integer rel_entity_id) {
		this.rel_entity_id = rel_entity_id;
	}
	public void setConn_meth(String conn_meth) {
		this.conn_meth = conn_meth;
	}
	
	
}

package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/**
 * One TAB_ROLE row.
 */
public class Role extends BaseModel {
	private static final long serialVersionUID = 1L;
	private Integer role_id;
	private String role_name;

	public Integer getRole_id() {
		return role_id;
	}

	public void setRole_id(Integer role_id) {
		this.role_id = role_id;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
}

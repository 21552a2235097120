/*
 * Links one process ID to one role ID with a status. All three are Integer fields that stay null
 * until their setters are called.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class TabProcess2Role extends BaseModel {

	private Integer process_id;
	private Integer role_id;
	/**
	 * status is an Integer here, unlike the String status in TabLogon.
	 */
	private Integer status;

	public Integer getProcess_id() {
		return process_id;
	}

	public Integer getRole_id() {
		return role_id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setProcess_id(Integer process_id) {
		this.process_id = process_id;
	}

	public void setRole_id(Integer role_id) {
		this.role_id = role_id;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}

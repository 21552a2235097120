/*
 * Pairs a role id with a data code, value and item, plus an area id and an expiry; it only stores
 * these through getters and setters, with no checks or conversions.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class Role2Data extends BaseModel {

	private Integer role_id;
	private String data_code;
	private String data_value;
	private String areaid;
	/**
	 * Kept as a String, so no date parsing or validation happens here; whatever text the caller
	 * supplies is returned unchanged.
	 */
	private String expdate;
	private String data_item;
	
	public String getAreaid() {
		return areaid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	public String getData_code() {
		return data_code;
	}
	public void setData_code(String data_code) {
		this.data_code = data_code;
	}
	public String getData_item() {
		return data_item;
	}
	public void setData_item(String data_item) {
		this.data_item = data_item;
	}
	public String getData_value() {
		return data_value;
	}
	public void setData_value(String data_value) {
		this.data_value = data_value;
	}
	public String getExpdate() {
		return expdate;
	}
	public void setExpdate(String expdate) {
		this.expdate = expdate;
	}
	public Integer getRole_id() {
		return role_id;
	}
	public void setRole_id(Integer role_id) {
		this.role_id = role_id;
	}
	
	
	
}

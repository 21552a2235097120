/*
 * Carries one user's data-range record: the user id, a region code, a range value and name, and
 * separate province, city and county ids. Each getter returns the field as stored and each setter
 * overwrites it, with no checks or derived values.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class TabUser2Data extends BaseModel{

	private static final long serialVersionUID = 1L;
	//用户id
	private Integer user_id;
	//地区编码
	private String data_code;
	//数据范围值
	private String data_value;
	//省份id
	private String provinceid ;
	//地市id
	private String areaid ;
	//区县id
	private String countyid ;
	//数据范围名称
	private String data_name;
	
	/**
	 * user_id is an Integer, so an unset id reads back as null rather than zero; the region ids
	 * stay Strings and are never parsed here.
	 */
	public Integer getUser_id() {
		return user_id;
	}
	public String getData_code() {
		return data_code;
	}
	public String getData_value() {
		return data_value;
	}
	public String getProvinceid() {
		return provinceid;
	}
	public String getAreaid() {
		return areaid;
	}
	public String getCountyid() {
		return countyid;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	public void setData_code(String data_code) {
		this.data_code = data_code;
	}
	public void setData_value(String data_value) {
		this.data_value = data_value;
	}
	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	public void setCountyid(String countyid) {
		this.countyid = countyid;
	}
	public String getData_name() {
		return data_name;
	}
	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

}

/*
 * Holds one user's logon record: who logged on, from which client IP and when, the error count,
 * the application ID, a status and a remark. Every field is a plain property with a getter and
 * setter. Nothing here counts errors or changes the status by itself.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

/**
 * 用户登录记录，含登录错误次数和状态
 */
public class TabLogon extends BaseModel {

	/**
	 * employee_id and user_id are separate Integer fields, and user_login_name and user_code are
	 * separate strings; setting one never fills another.
	 */
	private Integer employee_id;
	private String user_login_name;
	private String user_code;
	private String client_ip;
	/**
	 * logon_tm keeps the given Date object itself, not a copy.
	 */
	private Date logon_tm;
	/**
	 * error_cnt is an Integer, so it is null until set, and unboxing it for arithmetic before then
	 * throws NullPointerException.
	 */
	private Integer error_cnt;
	private String remark;
	private String app_id;
	private String status;
	private Integer user_id;

	public Integer getEmployee_id() {
		return employee_id;
	}

	public String getUser_login_name() {
		return user_login_name;
	}

	public String getUser_code() {
		return user_code;
	}

	public String getClient_ip() {
		return client_ip;
	}

	public Date getLogon_tm() {
		return logon_tm;
	}

	public Integer getError_cnt() {
		return error_cnt;
	}

	public String getRemark() {
		return remark;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getStatus() {
		return status;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setEmployee_id(Integer employee_id) {
		this.employee_id = employee_id;
	}

	public void setUser_login_name(String user_login_name) {
		this.user_login_name = user_login_name;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}

	public void setLogon_tm(Date logon_tm) {
		this.logon_tm = logon_tm;
	}

	public void setError_cnt(Integer error_cnt) {
		this.error_cnt = error_cnt;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
}

/*
 * Records one logon attempt: user identifiers, password type, client IP and MAC, time, a result
 * flag, the logon type and a remark, each stored through a plain getter and setter. Compared with
 * TabLogon, it adds pwd_tp, mac, result_flag and logon_type, and it has no error count, status,
 * app ID or user ID.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

public class TabLogonLog extends BaseModel

{

	private String user_code;
	private Integer employee_id;
	private String user_login_name;
	private String pwd_tp;
	private String client_ip;
	/**
	 * logon_tm holds the Date object passed to setLogon_tm itself.
	 */
	private Date logon_tm;
	private String mac;
	/**
	 * result_flag is an Integer wrapper, so an unset flag reads as null rather than 0.
	 */
	private Integer result_flag;
	private String remark;
	private String logon_type;

	public String getUser_code() {
		return user_code;
	}

	public Integer getEmployee_id() {
		return employee_id;
	}

	public String getUser_login_name() {
		return user_login_name;
	}

	public String getPwd_tp() {
		return pwd_tp;
	}

	public String getClient_ip() {
		return client_ip;
	}

	public Date getLogon_tm() {
		return logon_tm;
	}

	public String getMac() {
		return mac;
	}

	public Integer getResult_flag() {
		return result_flag;
	}

	public String getRemark() {
		return remark;
	}

	public String getLogon_type() {
		return logon_type;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public void setEmployee_id(Integer employee_id) {
		this.employee_id = employee_id;
	}

	public void setUser_login_name(String user_login_name) {
		this.user_login_name = user_login_name;
	}

	public void setPwd_tp(String pwd_tp) {
		this.pwd_tp = pwd_tp;
	}

	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}

	public void setLogon_tm(Date logon_tm) {
		this.logon_tm = logon_tm;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setResult_flag(Integer result_flag) {
		this.result_flag = result_flag;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setLogon_type(String logon_type) {
		this.logon_type = logon_type;
	}

}

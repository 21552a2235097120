/*
 * Defines one push message: its ID, code, type, name and description, data and menu right strings,
 * push type, status, validity period, phone and email with their defaults, and subscription and
 * display types. The class only holds these values. It does not check the period, and it does not
 * choose between a contact and its default.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/**
 * 推送信息定义表
 */
public class TabPushMsgDefine extends BaseModel {

	private Integer msg_id;
	private String msg_code;
	private Integer msg_type;
	private String msg_name;
	private String msg_desc;
	/**
	 * data_right and menu_right are stored as plain strings; nothing here parses them.
	 */
	private String data_right;
	private String menu_right;
	private Integer push_type;
	private String status;
	/**
	 * eff_date and exp_date are Strings here, unlike the Date fields of TabPushMsgSubscribe, so
	 * setting them involves no date parsing or ordering check.
	 */
	private String eff_date;
	private String exp_date;
	private String phone;
	private String email;
	/**
	 * default_phone and default_email are kept apart from phone and email; setting one never fills
	 * the other.
	 */
	private String default_phone;
	private String default_email;
	/**
	 * subscribe_type, display_type, msg_type and push_type are Integer wrappers and read as null
	 * until set.
	 */
	private Integer subscribe_type; // 消息订阅类型
	private Integer display_type; // 消息展现类型
	public Integer getMsg_id() {
		return msg_id;
	}
	public String getMsg_code() {
		return msg_code;
	}
	public Integer getMsg_type() {
		return msg_type;
	}
	public String getMsg_name() {
		return msg_name;
	}
	public String getMsg_desc() {
		return msg_desc;
	}
	public String getData_right() {
		return data_right;
	}
	public String getMenu_right() {
		return menu_right;
	}
	public Integer getPush_type() {
		return push_type;
	}
	public String getStatus() {
		return status;
	}
	public void setMsg_id(Integer msg_id) {
		this.msg_id = msg_id;
	}
	public void setMsg_code(String msg_code) {
		this.msg_code = msg_code;
	}
	public void setMsg_type(Integer msg_type) {
		this.msg_type = msg_type;
	}
	public void setMsg_name(String msg_name) {
		this.msg_name = msg_name;
	}
	public void setMsg_desc(String msg_desc) {
		this.msg_desc = msg_desc;
	}
	public void setData_right(String data_right) {
		this.data_right = data_right;
	}
	public void setMenu_right(String menu_right) {
		this.menu_right = menu_right;
	}
	public void setPush_type(Integer push_type) {
		this.push_type = push_type;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getEff_date() {
		return eff_date;
	}
	public void setEff_date(String eff_date) {
		this.eff_date = eff_date;
	}
	public String getExp_date() {
		return exp_date;
	}
	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getDefault_phone() {
		return default_phone;
	}
	public void setDefault_phone(String default_phone) {
		this.default_phone = default_phone;
	}
	public String getDefault_email() {
		return default_email;
	}
	public void setDefault_email(String default_email) {
		this.default_email = default_email;
	}
	public Integer getSubscribe_type() {
		return subscribe_type;
	}
	public void setSubscribe_type(Integer subscribe_type) {
		this.subscribe_type = subscribe_type;
	}
	public Integer getDisplay_type() {
		return display_type;
	}
	public void setDisplay_type(Integer display_type) {
		this.display_type = display_type;
	}

}

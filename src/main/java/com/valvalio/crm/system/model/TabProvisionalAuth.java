/*
 * Describes one temporary grant of a right pack from one user to another, with its status, its
 * effective, expiry and change dates, and a remark. Alongside the IDs it carries display names, an
 * employee name, a user code, a pack type, role IDs and data codes. The class derives none of
 * these from the others.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

public class TabProvisionalAuth extends BaseModel {
	private Integer auth_id;
	private Integer right_pack_id;
	private Integer from_user_id;
	private Integer to_user_id;
	private Integer status;
	/**
	 * The three Date setters store the object they are given, so a caller that later changes that
	 * Date changes this record too.
	 */
	private Date eff_date;
	private Date exp_date;
	private Date chg_date;
	private String remark;
	/**
	 * The name fields are independent of the matching IDs. Changing from_user_id does not update
	 * from_user_name, and the same holds for to_user and right_pack.
	 */
	private String right_pack_name;
	private String from_user_name;
	private String to_user_name;

	private String employee_name;
	private String user_code;
	/**
	 * eff_date_str is a separate String and is not derived from eff_date. After setEff_date, the
	 * string keeps its old value until setEff_date_str is called.
	 */
	private String eff_date_str;
	private Integer pack_type;
	/**
	 * role_ids and data_codes are single strings; nothing in this class splits them or checks
	 * their contents.
	 */
	private String role_ids;
	private String data_codes;

	public Integer getAuth_id() {
		return auth_id;
	}

	public Integer getRight_pack_id() {
		return right_pack_id;
	}

	public Integer getFrom_user_id() {
		return from_user_id;
	}

	public Integer getTo_user_id() {
		return to_user_id;
	}

	public Integer getStatus() {
		return status;
	}

	public Date getEff_date() {
		return eff_date;
	}

	public Date getExp_date() {
		return exp_date;
	}

	public Date getChg_date() {
		return chg_date;
	}

	public String getRemark() {
		return remark;
	}

	public void setAuth_id(Integer auth_id) {
		this.auth_id = auth_id;
	}

	public void setRight_pack_id(Integer right_pack_id) {
		this.right_pack_id = right_pack_id;
	}

	public void setFrom_user_id(Integer from_user_id) {
		this.from_user_id = from_user_id;
	}

	public void setTo_user_id(Integer to_user_id) {
		this.to_user_id = to_user_id;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setEff_date(Date eff_date) {
		this.eff_date = eff_date;
	}

	public void setExp_date(Date exp_date) {
		this.exp_date = exp_date;
	}

	public void setChg_date(Date chg_date) {
		this.chg_date = chg_date;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFrom_user_name() {
		return from_user_name;
	}

	public void setFrom_user_name(String from_user_name) {
		this.from_user_name = from_user_name;
	}

	public String getRight_pack_name() {
		return right_pack_name;
	}

	public void setRight_pack_name(String right_pack_name) {
		this.right_pack_name = right_pack_name;
	}

	public String getTo_user_name() {
		return to_user_name;
	}

	public void setTo_user_name(String to_user_name) {
		this.to_user_name = to_user_name;
	}

	public String getEmployee_name() {
		return employee_name;
	}

	public void setEmployee_name(String employee_name) {
		this.employee_name = employee_name;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getEff_date_str() {
		return eff_date_str;
	}
	

	public void setEff_date_str(String eff_date_str) {
		this.eff_date_str = eff_date_str;
	}

	public Integer getPack_type() {
		return pack_type;
	}

	public void setPack_type(Integer pack_type) {
		this.pack_type = pack_type;
	}

	public String getRole_ids() {
		return role_ids;
	}

	public void setRole_ids(String role_ids) {
		this.role_ids = role_ids;
	}

	public String getData_codes() {
		return data_codes;
	}

	public void setData_codes(String data_codes) {
		this.data_codes = data_codes;
	}

}

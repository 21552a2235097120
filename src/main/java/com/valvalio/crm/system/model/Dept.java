/*
 * Carries one department record: its own id and a parent id, naming, an order number, region ids,
 * type codes and two user counts, plus two lists used as exclusion sets. Every accessor reads or
 * writes its field directly, with no check or copy, so values stay exactly as the last setter left
 * them and may be null. Getter names keep the underscore form of the fields, so the bean property
 * named by getDept_pid is dept_pid.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.List;

public class Dept extends BaseModel
{

	private String dept_id;
	private String dept_name;
	private String dept_desc;
	private String dept_alias;
	/**
	 * dept_pid stores another department's id as a plain string. Nothing here checks that it names
	 * an existing department, or that following parent ids ends rather than loops.
	 */
	private String dept_pid;
	private Integer dept_order_no;
	private String townid;
	private String countyid;
	private String areaid;
	private String dept_type;
//部门层级
	private String dept_lvl;
//ERP编码
	private String erp_code;
	/**
	 * These Integer counts start as null, not zero, so code that adds or unboxes them must handle
	 * the unset case first.
	 */
	private Integer dept_user_cnt1;
	private Integer dept_user_cnt2;
	private String dept_ptype;
	/**
	 * Raw List means element types are not checked at compile time. A caller can add any object,
	 * and a cast on read can then fail with ClassCastException.
	 */
	private List dept_ptype_exclude;
	private List dept_id_exclude;
	private String province_id;
	private String dept_type_name;
	private String ext1;
	private String type_code;

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getCountyid() {
		return countyid;
	}

	public void setCountyid(String countyid) {
		this.countyid = countyid;
	}

	public String getDept_alias() {
		return dept_alias;
	}

	public void setDept_alias(String dept_alias) {
		this.dept_alias = dept_alias;
	}

	public String getDept_desc() {
		return dept_desc;
	}

	public void setDept_desc(String dept_desc) {
		this.dept_desc = dept_desc;
	}

	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}

	public String getDept_lvl() {
		return dept_lvl;
	}

	public void setDept_lvl(String dept_lvl) {
		this.dept_lvl = dept_lvl;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public Integer getDept_order_no() {
		return dept_order_no;
	}

	public void setDept_order_no(Integer dept_order_no) {
		this.dept_order_no = dept_order_no;
	}

	public String getDept_ptype() {
		return dept_ptype;
	}

	public void setDept_ptype(String dept_ptype) {
		this.dept_ptype = dept_ptype;
	}

	public String getDept_type() {
		return dept_type;
	}

	public void setDept_type(String dept_type) {
		this.dept_type = dept_type;
	}

	public Integer getDept_user_cnt1() {
		return dept_user_cnt1;
	}

	public void setDept_user_cnt1(Integer dept_user_cnt1) {
		this.dept_user_cnt1 = dept_user_cnt1;
	}

	public Integer getDept_user_cnt2() {
		return dept_user_cnt2;
	}

	public void setDept_user_cnt2(Integer dept_user_cnt2) {
		this.dept_user_cnt2 = dept_user_cnt2;
	}

	public String getErp_code() {
		return erp_code;
	}

	public void setErp_code(String erp_code) {
		this.erp_code = erp_code;
	}

	public String getTownid() {
		return townid;
	}

	public void setTownid(String townid) {
		this.townid = townid;
	}

	/**
	 * Returns the same list the setter received, not a copy, so changes made through the returned
	 * list also alter this department's state.
	 */
	public List getDept_id_exclude() {
		return dept_id_exclude;
	}

	public void setDept_id_exclude(List dept_id_exclude) {
		this.dept_id_exclude = dept_id_exclude;
	}

	public List getDept_ptype_exclude() {
		return dept_ptype_exclude;
	}

	public void setDept_ptype_exclude(List dept_ptype_exclude) {
		this.dept_ptype_exclude = dept_ptype_exclude;
	}

	public String getDept_pid() {
		return dept_pid;
	}

	public void setDept_pid(String dept_pid) {
		this.dept_pid = dept_pid;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getDept_type_name() {
		return dept_type_name;
	}

	public void setDept_type_name(String dept_type_name) {
		this.dept_type_name = dept_type_name;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getType_code() {
		return type_code;
	}

	public void setType_code(String type_code) {
		this.type_code = type_code;
	}


		
}

/*
 * Ties a menu ID to a data code, together with province, area, county and group identifiers and a
 * data name. All of them are stored as given through getters and setters with no checks.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class TabAreaPrivilegeDimCfg extends BaseModel {
	/**
	 * menu_id is the only Integer field and may be null. The region and group identifiers are
	 * strings, so they are kept exactly as text.
	 */
	private Integer menu_id;
	private String data_code; // 与配置服务中保持一致
	/**
	 * provinceid, areaid and countyid are each set on their own; nothing here checks that they
	 * agree with one another.
	 */
	private String provinceid;
	private String areaid;
	private String countyid;
	private String group_id;
	private String data_name;

	public Integer getMenu_id() {
		return menu_id;
	}

	public String getData_code() {
		return data_code;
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

	public void setMenu_id(Integer menu_id) {
		this.menu_id = menu_id;
	}

	public void setData_code(String data_code) {
		this.data_code = data_code;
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

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

}

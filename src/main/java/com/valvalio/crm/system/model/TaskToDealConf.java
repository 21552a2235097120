/*
 * Describes how one task type is dealt with: a description, a handling URL, a system id, and
 * sms_temp, email_temp and ws_url values. Every field is a String that its setter stores as given;
 * the class adds no logic to BaseModel.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class TaskToDealConf extends BaseModel{
	
	/**
	 * Ids are Strings here, so matching them against other records needs equals, not numeric
	 * comparison.
	 */
	private String task_type_id;
	private String task_desc;
	private String deal_url;
	private String system_id;
	private String sms_temp;
	private String email_temp;
	private String ws_url;
	
	public String getTask_type_id() {
		return task_type_id;
	}
	public String getTask_desc() {
		return task_desc;
	}

	public String getSystem_id() {
		return system_id;
	}

	public void setTask_type_id(String task_type_id) {
		this.task_type_id = task_type_id;
	}
	public void setTask_desc(String task_desc) {
		this.task_desc = task_desc;
	}

	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}

	public String getDeal_url() {
		return deal_url;
	}
	public String getSms_temp() {
		return sms_temp;
	}
	public String getEmail_temp() {
		return email_temp;
	}
	public String getWs_url() {
		return ws_url;
	}

	public void setDeal_url(String deal_url) {
		this.deal_url = deal_url;
	}
	public void setSms_temp(String sms_temp) {
		this.sms_temp = sms_temp;
	}
	public void setEmail_temp(String email_temp) {
		this.email_temp = email_temp;
	}
	public void setWs_url(String ws_url) {
		this.ws_url = ws_url;
	}
	
	

}

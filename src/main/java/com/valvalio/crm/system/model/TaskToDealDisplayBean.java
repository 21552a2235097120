/*
 * Flat, serializable bean that gathers what a page needs to show one task: its type, description,
 * number and handling URL, a result code, a message title and detail, and the system id and name.
 * It shares several field names with TaskToDealConf but copies nothing itself; callers fill each
 * field through its setter.
 */
package com.valvalio.crm.system.model;

import java.io.Serializable;

/**
 * Implements Serializable directly with a fixed serialVersionUID, so changing the fields alters
 * the serialized form without changing that id.
 */
public class TaskToDealDisplayBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String task_desc;
	/**
	 * The task number is a String, so it is stored and compared as text, not as a number.
	 */
	private String task_number;
	private String task_type_id;
	private String deal_url;
	private String result_code;
	private String message_titile;
	private String message_detail;
	private String system_id; //系统id
	private String system_name; //系统名称
	
	public String getDeal_url() {
		return deal_url;
	}
	public void setDeal_url(String deal_url) {
		this.deal_url = deal_url;
	}
	public String getTask_desc() {
		return task_desc;
	}
	public void setTask_desc(String task_desc) {
		this.task_desc = task_desc;
	}
	public String getTask_number() {
		return task_number;
	}
	public void setTask_number(String task_number) {
		this.task_number = task_number;
	}
	public String getTask_type_id() {
		return task_type_id;
	}
	public void setTask_type_id(String task_type_id) {
		this.task_type_id = task_type_id;
	}
	public String getResult_code() {
		return result_code;
	}
	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}
	public String getMessage_titile() {
		return message_titile;
	}
	public void setMessage_titile(String message_titile) {
		this.message_titile = message_titile;
	}
	public String getMessage_detail() {
		return message_detail;
	}
	public void setMessage_detail(String message_detail) {
		this.message_detail = message_detail;
	}
	public String getSystem_id() {
		return system_id;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}
	public String getSystem_name() {
		return system_name;
	}
	public void setSystem_name(String system_name) {
		this.system_name = system_name;
	}

	
}

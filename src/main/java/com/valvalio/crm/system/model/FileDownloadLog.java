/*
 * Carries the fields of one file download log row as a plain bean with no behaviour: every field
 * is private and reached only through a getter and setter pair that store and return the value
 * unchanged. Its file_task_id and file_inst_id fields share names and types with the id fields of
 * FileDownloadTaskDef and FileDownloadTaskInst.
 */
package com.valvalio.crm.system.model;

import java.util.Date;

public class FileDownloadLog {
	/**
	 * Every field is a boxed or reference type, so each stays null until its setter runs.
	 */
	private Integer log_id;//日志ID
	private Integer file_task_id;//定义ID
	private Integer file_inst_id;//实例ID
	private String file_name;//文件名称
	private String system_id;//系统ID
	private String status;//状态
	private String remarks;//备注
	private Integer oper_user_id;//操作用户号
	/**
	 * getBegin_time and getEnd_date return the stored Date objects themselves, so mutating a
	 * returned Date changes this log.
	 */
	private Date begin_time;//开始时间
	private Date end_date;//结束时间
	public Integer getLog_id() {
		return log_id;
	}
	public Integer getFile_task_id() {
		return file_task_id;
	}
	public Integer getFile_inst_id() {
		return file_inst_id;
	}
	public String getFile_name() {
		return file_name;
	}
	public String getSystem_id() {
		return system_id;
	}
	public String getStatus() {
		return status;
	}
	public String getRemarks() {
		return remarks;
	}
	public Integer getOper_user_id() {
		return oper_user_id;
	}
	public Date getBegin_time() {
		return begin_time;
	}
	public Date getEnd_date() {
		return end_date;
	}
	public void setLog_id(Integer log_id) {
		this.log_id = log_id;
	}
	public void setFile_task_id(Integer file_task_id) {
		this.file_task_id = file_task_id;
	}
	public void setFile_inst_id(Integer file_inst_id) {
		this.file_inst_id = file_inst_id;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setOper_user_id(Integer oper_user_id) {
		this.oper_user_id = oper_user_id;
	}
	public void setBegin_time(Date begin_time) {
		this.begin_time = begin_time;
	}
	public void setEnd_date(Date end_date) {
		this.end_date = end_date;
	}
	
}

/*
 * Holds one file download task definition as a plain bean: each private field has a getter and
 * setter that only store and return it, with no validation or derived values. Its file_task_id has
 * the same name and type that FileDownloadTaskInst and FileDownloadLog carry. The definition keeps
 * plural province_ids and area_ids strings, where an instance has a single province_id and
 * area_id. Accessors for path_type and the fields after it come after the setters, and member
 * order has no effect on behaviour.
 */
package com.valvalio.crm.system.model;

import java.util.Date;

public class FileDownloadTaskDef {
	private Integer file_task_id;//定义ID
	private String task_name;//任务名称
	private String file_path;//文件路径
	private String system_id;//系统ID
	private String status;//状态
	/**
	 * No check ties eff_date to exp_date, so an expiry before the effective date is stored as
	 * given.
	 */
	private Date eff_date;//生效时间
	private Date exp_date;//失效时间
	/**
	 * timer_task_id and timer_task_name are set independently, and nothing here keeps the name in
	 * step with the id.
	 */
	private Integer timer_task_id;//定时任务ID
	private String file_name;//文件名称
	private String file_type;//文件类型
	private String inst_effect_type;//实例生效规则
	/**
	 * Being an Integer, inst_effect_num can be null, which a caller must tell apart from zero
	 * before unboxing to avoid a NullPointerException.
	 */
	private Integer inst_effect_num;//实例有效个数
	private String remarks;//描述
	private String area_type;//地区实例方式
	private String period;//时间维度
	/**
	 * update_date is not refreshed by any of the other setters, so callers must set it themselves
	 * when they change the definition.
	 */
	private Date update_date;//修改时间
	private String path_type;//路径类型，文件类型：文件夹、规则；规则类型：统计、时间、地区
	/**
	 * province_ids and area_ids are each one String, and any splitting into separate ids happens
	 * outside this class.
	 */
	private String province_ids;//省份
	private String area_ids;//地市
	private String area_info;//采集地区，涉及地区描述(省分  地市   区县)
	private String timer_task_name;//定时器名称

	public Integer getFile_task_id() {
		return file_task_id;
	}
	public String getTask_name() {
		return task_name;
	}
	public String getFile_path() {
		return file_path;
	}
	public String getSystem_id() {
		return system_id;
	}
	public String getStatus() {
		return status;
	}
	public Date getEff_date() {
		return eff_date;
	}
	public Date getExp_date() {
		return exp_date;
	}
	public Integer getTimer_task_id() {
		return timer_task_id;
	}
	public String getFile_name() {
		return file_name;
	}
	public String getFile_type() {
		return file_type;
	}
	public String getInst_effect_type() {
		return inst_effect_type;
	}
	public Integer getInst_effect_num() {
		return inst_effect_num;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getArea_type() {
		return area_type;
	}
	public String getPeriod() {
		return period;
	}
	public Date getUpdate_date() {
		return update_date;
	}
	public void setFile_task_id(Integer file_task_id) {
		this.file_task_id = file_task_id;
	}
	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}
	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setEff_date(Date eff_date) {
		this.eff_date = eff_date;
	}
	public void setExp_date(Date exp_date) {
		this.exp_date = exp_date;
	}
	public void setTimer_task_id(Integer timer_task_id) {
		this.timer_task_id = timer_task_id;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}
	public void setInst_effect_type(String inst_effect_type) {
		this.inst_effect_type = inst_effect_type;
	}
	public void setInst_effect_num(Integer inst_effect_num) {
		this.inst_effect_num = inst_effect_num;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setArea_type(String area_type) {
		this.area_type = area_type;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public void setUpdate_date(Date update_date) {
		this.update_date = update_date;
	}
	public String getPath_type() {
		return path_type;
	}
	public void setPath_type(String path_type) {
		this.path_type = path_type;
	}
	public String getProvince_ids() {
		return province_ids;
	}
	public void setProvince_ids(String province_ids) {
		this.province_ids = province_ids;
	}
	public String getArea_ids() {
		return area_ids;
	}
	public void setArea_ids(String area_ids) {
		this.area_ids = area_ids;
	}
	public String getArea_info() {
		return area_info;
	}
	public void setArea_info(String area_info) {
		this.area_info = area_info;
	}

	public String getTimer_task_name() {
		return timer_task_name;
	}

	public void setTimer_task_name(String timer_task_name) {
		this.timer_task_name = timer_task_name;
	}
}

/*
 * Holds one file download task instance as a plain bean whose getters and setters only store and
 * return each field. file_task_id uses the name and type of FileDownloadTaskDef's key, and
 * file_inst_id matches the field FileDownloadLog uses, so the three types share these ids. Unlike
 * the definition, an instance holds single province_id, area_id and county_id values.
 */
package com.valvalio.crm.system.model;

import java.util.Date;

public class FileDownloadTaskInst {
	private Integer file_inst_id;//实例ID
	private Integer file_task_id;//定义ID
	private String file_path;//文件路径
	private String file_name;//文件名称
	private String system_id;//系统ID
	private String remarks;//描述
	private String status;//状态
	/**
	 * eff_date and exp_date are stored as given with no ordering check, and the getters return the
	 * same Date objects, so mutating one alters this instance.
	 */
	private Date eff_date;//生效时间
	private Date exp_date;//失效时间
	/**
	 * download_num has only a plain setter, so any counting up is done by the caller; it is null,
	 * not zero, until set.
	 */
	private Integer download_num;//下载次数
	private String province_id;//省份ID
	private String area_id;//地市ID
	private String county_id;//县份ID
	/**
	 * file_size is a Long here, while FileManage keeps its file_size as an Integer, so copying a
	 * value between them needs an explicit conversion that truncates anything past
	 * Integer.MAX_VALUE.
	 */
	private Long file_size;//文件大小
	private String inst_period;//实例时间
	private Date create_date;//创建日期
	public Integer getFile_inst_id() {
		return file_inst_id;
	}
	public Integer getFile_task_id() {
		return file_task_id;
	}
	public String getFile_path() {
		return file_path;
	}
	public String getFile_name() {
		return file_name;
	}
	public String getSystem_id() {
		return system_id;
	}
	public String getRemarks() {
		return remarks;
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
	public Integer getDownload_num() {
		return download_num;
	}
	public String getProvince_id() {
		return province_id;
	}
	public String getArea_id() {
		return area_id;
	}
	public String getCounty_id() {
		return county_id;
	}
	public Long getFile_size() {
		return file_size;
	}
	public String getInst_period() {
		return inst_period;
	}
	public Date getCreate_date() {
		return create_date;
	}
	public void setFile_inst_id(Integer file_inst_id) {
		this.file_inst_id = file_inst_id;
	}
	public void setFile_task_id(Integer file_task_id) {
		this.file_task_id = file_task_id;
	}
	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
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
	public void setDownload_num(Integer download_num) {
		this.download_num = download_num;
	}
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public void setCounty_id(String county_id) {
		this.county_id = county_id;
	}
	public void setFile_size(Long file_size) {
		this.file_size = file_size;
	}
	public void setInst_period(String inst_period) {
		this.inst_period = inst_period;
	}
	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}
	
}

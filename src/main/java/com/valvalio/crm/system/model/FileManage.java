/*
 * Describes one managed file as a bean that adds its own fields to BaseModel. Each field has a
 * getter and setter that store and return it without checks. path_id has the same name and type as
 * FileManageConfig's key.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

public class FileManage extends BaseModel {
	private Integer file_download_num;
	private String file_upload_man;
	private String file_stat;
	private String file_id;
	private Date file_upload_date;
	private String file_path;
	private String file_ext;
	private String file_name;
	/**
	 * file_size is an Integer, so values above Integer.MAX_VALUE do not fit, unlike the Long
	 * file_size in FileDownloadTaskInst.
	 */
	private Integer file_size;
	/**
	 * The path_id accessors come before the field's declaration further down. Java lets a method
	 * use a field declared later in the class body, so this order has no effect.
	 */
	public Integer getPath_id() {
		return path_id;
	}
	public void setPath_id(Integer path_id) {
		this.path_id = path_id;
	}
	private Integer path_id;
	public Integer getFile_download_num() {
		return file_download_num;
	}
	public String getFile_upload_man() {
		return file_upload_man;
	}
	public String getFile_stat() {
		return file_stat;
	}
	public String getFile_id() {
		return file_id;
	}
	public Date getFile_upload_date() {
		return file_upload_date;
	}
	public String getFile_path() {
		return file_path;
	}
	public String getFile_ext() {
		return file_ext;
	}
	public String getFile_name() {
		return file_name;
	}
	public Integer getFile_size() {
		return file_size;
	}
	public void setFile_download_num(Integer file_download_num) {
		this.file_download_num = file_download_num;
	}
	public void setFile_upload_man(String file_upload_man) {
		this.file_upload_man = file_upload_man;
	}
	public void setFile_stat(String file_stat) {
		this.file_stat = file_stat;
	}
	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}
	public void setFile_upload_date(Date file_upload_date) {
		this.file_upload_date = file_upload_date;
	}
	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
	public void setFile_ext(String file_ext) {
		this.file_ext = file_ext;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setFile_size(Integer file_size) {
		this.file_size = file_size;
	}
	
	
}

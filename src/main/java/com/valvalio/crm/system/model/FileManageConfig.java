/*
 * Holds one storage path setting as a bean on top of BaseModel, pairing a path_id and upload_path
 * with FTP connection values. Its getters and setters only store and return them.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class FileManageConfig extends BaseModel {
	private Integer path_id;
	private String upload_path;
	private String path_def;
	private String ftp_host;
	/**
	 * ftp_port is kept as a String, so a caller must parse it, and handle a non-numeric or null
	 * value, before using it as a port number.
	 */
	private String ftp_port;
	private String ftp_pwd;
	/**
	 * is_remote and is_pasv are Strings rather than booleans, and their accepted values are
	 * decided by the code that reads them.
	 */
	private String is_remote;
	private String ftp_user;
	private String is_pasv;
	public String getIs_pasv() {
		return is_pasv;
	}
	public void setIs_pasv(String is_pasv) {
		this.is_pasv = is_pasv;
	}
	public String getFtp_user() {
		return ftp_user;
	}
	public void setFtp_user(String ftp_user) {
		this.ftp_user = ftp_user;
	}
	public Integer getPath_id() {
		return path_id;
	}
	public void setPath_id(Integer path_id) {
		this.path_id = path_id;
	}
	public String getUpload_path() {
		return upload_path;
	}
	public void setUpload_path(String upload_path) {
		this.upload_path = upload_path;
	}
	public String getPath_def() {
		return path_def;
	}
	public void setPath_def(String path_def) {
		this.path_def = path_def;
	}
	public String getFtp_host() {
		return ftp_host;
	}
	public void setFtp_host(String ftp_host) {
		this.ftp_host = ftp_host;
	}
	public String getFtp_port() {
		return ftp_port;
	}
	public void setFtp_port(String ftp_port) {
		this.ftp_port = ftp_port;
	}
	public String getFtp_pwd() {
		return ftp_pwd;
	}
	public void setFtp_pwd(String ftp_pwd) {
		this.ftp_pwd = ftp_pwd;
	}
	public String getIs_remote() {
		return is_remote;
	}
	public void setIs_remote(String is_remote) {
		this.is_remote = is_remote;
	}

	
}

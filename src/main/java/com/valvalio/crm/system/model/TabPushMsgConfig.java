/*
 * Stores one push configuration row that links a province ID to a message ID, with a push type and
 * a status, all through plain getters and setters.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/**
 * 推送消息配置表，用于配置每一个省里的每一条推送服务
 */
public class TabPushMsgConfig extends BaseModel {

	private Integer config_id;
	private String prov_id;
	private Integer push_type;
	/**
	 * msg_id is a String here, while TabPushMsgDefine and TabPushMsgSubscribe keep msg_id as an
	 * Integer, so matching them needs a conversion.
	 */
	private String msg_id;
	private String status;

	public Integer getConfig_id() {
		return config_id;
	}

	public String getProv_id() {
		return prov_id;
	}

	public Integer getPush_type() {
		return push_type;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public String getStatus() {
		return status;
	}

	public void setConfig_id(Integer config_id) {
		this.config_id = config_id;
	}

	public void setProv_id(String prov_id) {
		this.prov_id = prov_id;
	}

	public void setPush_type(Integer push_type) {
		this.push_type = push_type;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}

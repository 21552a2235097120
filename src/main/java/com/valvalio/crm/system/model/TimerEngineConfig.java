/*
 * Serializable record linking a timer task to one instance of a system: task id, system id,
 * instance id, the instance URL and a free-text remark. TimerTaskDefine holds a list of these.
 */
package com.valvalio.crm.system.model;

import java.io.Serializable;

public class TimerEngineConfig implements Serializable{
	
	private static final long serialVersionUID = 99999L;
	
	private Integer task_id;
	private String system_id;
	/**
	 * Both numeric ids are Integers, so null means not set rather than zero.
	 */
	private Integer instance_id;
	private String remark;
	private String instance_url;
	public Integer getTask_id() {
		return task_id;
	}
	public String getSystem_id() {
		return system_id;
	}
	public Integer getInstance_id() {
		return instance_id;
	}
	public String getRemark() {
		return remark;
	}
	public void setTask_id(Integer task_id) {
		this.task_id = task_id;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}
	public void setInstance_id(Integer instance_id) {
		this.instance_id = instance_id;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getInstance_url() {
		return instance_url;
	}
	public void setInstance_url(String instance_url) {
		this.instance_url = instance_url;
	}
}

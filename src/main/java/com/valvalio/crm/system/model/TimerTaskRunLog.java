/*
 * Serializable record of one timer task run: a log id, the task id, when it ran, the result text
 * and a numeric result code, each read and written through plain getters and setters.
 */
package com.valvalio.crm.system.model;

import java.io.Serializable;
import java.util.Date;

public class TimerTaskRunLog implements Serializable{
	
	private static final long serialVersionUID = 888888L;
	
	//日志ID
	private Integer log_id;
	//定时器ID
	private Integer task_id;
	//运行时间
	private Date run_time;
	//调用结果
	private String run_result;
	//成功或失败的code
	private Integer result_code;
	
	public Integer getLog_id() {
		return log_id;
	}
	public Integer getTask_id() {
		return task_id;
	}
	/**
	 * run_time is a java.util.Date, unlike the Timestamp fields in TimerTaskDefine.
	 */
	public Date getRun_time() {
		return run_time;
	}
	public String getRun_result() {
		return run_result;
	}
	public Integer getResult_code() {
		return result_code;
	}
	public void setLog_id(Integer log_id) {
		this.log_id = log_id;
	}
	public void setTask_id(Integer task_id) {
		this.task_id = task_id;
	}
	public void setRun_time(Date run_time) {
		this.run_time = run_time;
	}
	public void setRun_result(String run_result) {
		this.run_result = run_result;
	}
	public void setResult_code(Integer result_code) {
		this.result_code = result_code;
	}
	
	
}

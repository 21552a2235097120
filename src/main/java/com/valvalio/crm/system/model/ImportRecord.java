/*
 * Records one import batch as a BaseModel bean, pairing batch_id with creator, area and county
 * ids, state, message, error_file and the create and finish times. All of these are read and
 * written through plain getters and setters.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

public class ImportRecord extends BaseModel{
	/**
	 * Java serialization compares this fixed value when reading a stored instance, so changing it
	 * makes previously serialized ImportRecord objects fail to load.
	 */
	private static final long serialVersionUID = 6803724410189821871L;
	private String module_id;

	private String countyid;

	private String error_file;

	private String areaid;

	private String creator;

	private String message;

	/**
	 * create_time and finish_time are independent Date fields with no ordering check; finish_time
	 * stays null until its setter runs.
	 */
	private Date create_time;

	private Date finish_time;

	private Integer batch_id;

	private String state;

	public String getModule_id() {
		return module_id;
	}

	public String getCountyid() {
		return countyid;
	}

	public String getError_file() {
		return error_file;
	}

	public String getAreaid() {
		return areaid;
	}

	public String getCreator() {
		return creator;
	}

	public String getMessage() {
		return message;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public Date getFinish_time() {
		return finish_time;
	}

	public Integer getBatch_id() {
		return batch_id;
	}

	public String getState() {
		return state;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public void setCountyid(String countyid) {
		this.countyid = countyid;
	}

	public void setError_file(String error_file) {
		this.error_file = error_file;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public void setFinish_time(Date finish_time) {
		this.finish_time = finish_time;
	}

	public void setBatch_id(Integer batch_id) {
		this.batch_id = batch_id;
	}

	public void setState(String state) {
		this.state = state;
	}
	
}

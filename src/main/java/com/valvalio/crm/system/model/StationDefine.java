/*
 * Holds one station definition as five string fields with plain getters and setters, and adds no
 * logic beyond what it inherits from BaseModel.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class StationDefine extends BaseModel {

	/**
	 * All five fields start as null, and each setter stores whatever it is given, including null
	 * or empty text, without any check.
	 */
	private String station_type;
	private String station_name;
	private String system_id;
	private String station_desc;
	private String station_id;
	public String getStation_type() {
		return station_type;
	}
	public String getStation_name() {
		return station_name;
	}
	public String getSystem_id() {
		return system_id;
	}
	public String getStation_desc() {
		return station_desc;
	}
	
	
	
	public String getStation_id() {
		return station_id;
	}
	public void setStation_type(String station_type) {
		this.station_type = station_type;
	}
	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}
	public void setStation_desc(String station_desc) {
		this.station_desc = station_desc;
	}
	public void setStation_id(String station_id) {
		this.station_id = station_id;
	}

}

/*
 * Links one query property, iq_property_id, to a controlling property, ctl_property_id, with a seq
 * order, a ctl_type and a ctl_get_value string. Its accessors only store and return fields.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class IntegratedQueryCondCtl extends BaseModel {
	private Integer iq_property_id;
	private Integer seq;
	private Integer ctl_type;
	private Integer ctl_property_id;
	private String ctl_get_value;
	/**
	 * ctlMetaColDef is not looked up from ctl_property_id here and stays null until
	 * setCtlMetaColDef is called. Nothing checks that its own iq_property_id equals
	 * ctl_property_id.
	 */
	private IntegratedMetaColDef ctlMetaColDef;
	public Integer getIq_property_id() {
		return iq_property_id;
	}

	public Integer getCtl_type() {
		return ctl_type;
	}

	public Integer getCtl_property_id() {
		return ctl_property_id;
	}

	public String getCtl_get_value() {
		return ctl_get_value;
	}

	public void setIq_property_id(Integer iq_property_id) {
		this.iq_property_id = iq_property_id;
	}

	public void setCtl_type(Integer ctl_type) {
		this.ctl_type = ctl_type;
	}

	public void setCtl_property_id(Integer ctl_property_id) {
		this.ctl_property_id = ctl_property_id;
	}

	public void setCtl_get_value(String ctl_get_value) {
		this.ctl_get_value = ctl_get_value;
	}

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public IntegratedMetaColDef getCtlMetaColDef() {
		return ctlMetaColDef;
	}

	public void setCtlMetaColDef(IntegratedMetaColDef ctlMetaColDef) {
		this.ctlMetaColDef = ctlMetaColDef;
	}
	
}

/*
 * Holds one column setting keyed by user_id, func_id and iq_property_id, with display and ordering
 * values, and may also hold an IntegratedResultColDef object. Getters and setters only store and
 * return fields.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class IntegratedCustomResultCol extends BaseModel {
	private Integer custom_col_id;
	private Integer user_id;
	private Integer func_id;
	/**
	 * iq_property_id has the same name and type as the key of IntegratedMetaColDef.
	 */
	private Integer iq_property_id;
	private Integer display_type;
	private Integer display_order;
	private Integer order_type;
	/**
	 * is_display and the other flag and order fields are Integers, so null is possible and must be
	 * checked before unboxing.
	 */
	private Integer is_display;
	private Integer order_level;
	/**
	 * resultColDef is never filled from iq_property_id here and stays null unless a caller sets
	 * it.
	 */
	private IntegratedResultColDef resultColDef;
	public Integer getCustom_col_id() {
		return custom_col_id;
	}
	public Integer getUser_id() {
		return user_id;
	}
	public Integer getFunc_id() {
		return func_id;
	}
	public Integer getIq_property_id() {
		return iq_property_id;
	}
	public Integer getDisplay_type() {
		return display_type;
	}
	public Integer getDisplay_order() {
		return display_order;
	}
	public Integer getOrder_type() {
		return order_type;
	}
	public Integer getIs_display() {
		return is_display;
	}
	public void setCustom_col_id(Integer custom_col_id) {
		this.custom_col_id = custom_col_id;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	public void setFunc_id(Integer func_id) {
		this.func_id = func_id;
	}
	public void setIq_property_id(Integer iq_property_id) {
		this.iq_property_id = iq_property_id;
	}
	public void setDisplay_type(Integer display_type) {
		this.display_type = display_type;
	}
	public void setDisplay_order(Integer display_order) {
		this.display_order = display_order;
	}
	public void setOrder_type(Integer order_type) {
		this.order_type = order_type;
	}
	public void setIs_display(Integer is_display) {
		this.is_display = is_display;
	}
	public Integer getOrder_level() {
		return order_level;
	}
	public void setOrder_level(Integer order_level) {
		this.order_level = order_level;
	}
	public IntegratedResultColDef getResultColDef() {
		return resultColDef;
	}
	public void setResultColDef(IntegratedResultColDef resultColDef) {
		this.resultColDef = resultColDef;
	}
	
}

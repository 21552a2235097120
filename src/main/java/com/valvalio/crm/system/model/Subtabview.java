/*
 * Carries the fields of one second-level tab: its title, URL, order, owning module and two
 * function strings. Each field is reached through a getter and setter with no checks, so every
 * field stays null until it is set.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/**
 * 二级页签的相关字段
 */
public class Subtabview extends BaseModel {

	/**
	 * select_function and unselect_function are stored as plain strings; nothing in this class
	 * runs or parses them.
	 */
	private String select_function;
	private String tab_url;
	/**
	 * tab_id, tab_order and module_id are Integer wrappers, so they can be null, and unboxing an
	 * unset one to int throws NullPointerException.
	 */
	private Integer tab_id;
	private String tab_title;
	private Integer tab_order;
	private Integer module_id;
	/**
	 * tab_ids is a String kept apart from the Integer tab_id; setting one never changes the other.
	 */
	private String tab_ids;  
	private String module_name;
	private String unselect_function;
	
	public String getSelect_function() {
		return select_function;
	}
	public String getTab_url() {
		return tab_url;
	}
	public Integer getModule_id() {
		return module_id;
	}
	public Integer getTab_order() {
		return tab_order;
	}
	public Integer getTab_id() {
		return tab_id;
	}
	public String getModule_name() {
		return module_name;
	}
	public String getUnselect_function() {
		return unselect_function;
	}
	
	public void setSelect_function(String select_function) {
		this.select_function = select_function;
	}
	public void setTab_url(String tab_url) {
		this.tab_url = tab_url;
	}
	public void setModule_id(Integer module_id) {
		this.module_id = module_id;
	}
	public void setTab_order(Integer tab_order) {
		this.tab_order = tab_order;
	}
	public void setTab_id(Integer tab_id) {
		this.tab_id = tab_id;
	}
	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}
	public void setUnselect_function(String unselect_function) {
		this.unselect_function = unselect_function;
	}
	public String getTab_title() {
		return tab_title;
	}
	public void setTab_title(String tab_title) {
		this.tab_title = tab_title;
	}
	public String getTab_ids() {
		return tab_ids;
	}
	public void setTab_ids(String tab_ids) {
		this.tab_ids = tab_ids;
	}
	
}

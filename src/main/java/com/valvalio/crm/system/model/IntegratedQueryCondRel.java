/*
 * Records one binding between two query conditions, tagged with a function id, a group id and a
 * group type, together with the column definitions involved; it only stores these values.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件的关系，仅用于查询时控制条件绑定
 *
 */
public class IntegratedQueryCondRel extends BaseModel{

	private Integer iq_cond_rel_id;
	private Integer iq_func_id;
	private Integer group_id;
	private Integer group_type;
	private Integer iq_property_id;
	private Integer rel_iq_property_id;
	/**
	 * Starts as an empty ArrayList, so the list from getMetaColDefList() can be added to at once.
	 * Only setMetaColDefList(null) makes it null, and the setter keeps the caller's list rather
	 * than copying it.
	 */
	private List<IntegratedMetaColDef> metaColDefList = new ArrayList<IntegratedMetaColDef>();
	
	public Integer getIq_cond_rel_id() {
		return iq_cond_rel_id;
	}
	public Integer getIq_func_id() {
		return iq_func_id;
	}
	public Integer getGroup_id() {
		return group_id;
	}
	public Integer getGroup_type() {
		return group_type;
	}
	public Integer getIq_property_id() {
		return iq_property_id;
	}
	public Integer getRel_iq_property_id() {
		return rel_iq_property_id;
	}
	public void setIq_cond_rel_id(Integer iq_cond_rel_id) {
		this.iq_cond_rel_id = iq_cond_rel_id;
	}
	public void setIq_func_id(Integer iq_func_id) {
		this.iq_func_id = iq_func_id;
	}
	public void setGroup_id(Integer group_id) {
		this.group_id = group_id;
	}
	public void setGroup_type(Integer group_type) {
		this.group_type = group_type;
	}
	public void setIq_property_id(Integer iq_property_id) {
		this.iq_property_id = iq_property_id;
	}
	public void setRel_iq_property_id(Integer rel_iq_property_id) {
		this.rel_iq_property_id = rel_iq_property_id;
	}
	public List<IntegratedMetaColDef> getMetaColDefList() {
		return metaColDefList;
	}
	public void setMetaColDefList(List<IntegratedMetaColDef> metaColDefList) {
		this.metaColDefList = metaColDefList;
	}
}

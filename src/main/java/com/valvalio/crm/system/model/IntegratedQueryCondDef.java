/*
 * Describes one condition of an integrated query: how its input is shown, which operators and
 * default precision it starts with, its enum options, its display order and grouping, and the
 * parameter, control and column-definition objects attached to it. It is a plain bean with an
 * accessor pair for each field and no field initializers, so every field and list reads null until
 * a caller sets it. Nothing here checks how the fields relate to each other.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;
import com.valvalio.crm.core.common.BaseData;

import java.util.List;

public class IntegratedQueryCondDef extends BaseModel{
	/**
	 * Same name as the iq_property_id fields of IntegratedQueryCondParam and
	 * IntegratedQueryCondRel; nothing here checks that entries placed in condParamList carry this
	 * same id.
	 */
	private Integer iq_property_id;
	private String default_operator; //条件的默认运算符
	private Integer input_type;		//输入框类型，0：模糊查询   1：精确查询  2：枚举
	private Integer precise_type; //控制是否有精确/模糊选择框
	private Integer is_fix_cond; //是否能够在查询结果页面缩小条件范围
	private String default_operator_right; //整数条件模糊、精确的默认值 1：模糊，0：精确
	/**
	 * Stored as the raw string; no code in this bean splits it, so a malformed entry, such as one
	 * missing its ':', only shows up where the string is parsed.
	 */
	private String value_option; //枚举条件的枚举值，格式为a:b;c:d。代表下拉选中显示b，条件取值为a和c
	private String input_url;	//选择框url
	private Integer display_order; //条件展示的顺序
	private Integer is_display; //是否绑定条件
	private Integer is_active_cond;  // 是否默认显示
	private String parent_property_code; //父条件编码，界面条件通过此编码进行组织
	private Integer is_recursion;  //是否递归届面条件（目前仅针对区分地市控制是否含下面区县）
	private String recursion_option; //递归条件枚举值，枚举值参考is_recursion注释
	/**
	 * Uses the opposite encoding to default_operator_right, where 1 means fuzzy, and is an Integer
	 * rather than a String, so a value cannot be copied between the two unchanged.
	 */
	private Integer default_precise_type;//默认精确模糊值，1：精确，0：模糊
	private String style_class;//样式，目前仅用于对条件的开始时间或结束时间进行区分
	private Integer is_ch_order; // 是否中文排序，0：非中文，1：中文。
	/**
	 * Kept independent of parent_property_code: that field links conditions by a string code, this
	 * one by an integer id, and setting one never updates the other.
	 */
	private Integer bind_id; 		//绑定的编号，一般指父条件。如申请日期条件绑定有开始时间和结束时间条件，那么编号设置为1时就是设置结束时间和开始时间的父级
	/**
	 * Separate from operator_range below; neither is derived from the other, so a caller changing
	 * the allowed operators must set both.
	 */
	private List<BaseData> operators;
	private String operator_range;//运算符范围
	/**
	 * Null until setCondParamList is called, unlike IntegratedQueryCondRel, whose list starts
	 * empty, so callers must null-check before iterating or adding.
	 */
	private List<IntegratedQueryCondParam> condParamList;
	private List<IntegratedQueryCondCtl> condCtlList; //控制条件的条件列表
	/**
	 * Same element type as condCtlList; only the list an entry is placed in records the direction
	 * of control, so swapping the two lists reverses it.
	 */
	private List<IntegratedQueryCondCtl> condBeCtlList;//被控制的条件列表
	private IntegratedMetaColDef metaColDef;
	public Integer getIq_property_id() {
		return iq_property_id;
	}
	public String getDefault_operator() {
		return default_operator;
	}
	public Integer getPrecise_type() {
		return precise_type;
	}
	public Integer getIs_fix_cond() {
		return is_fix_cond;
	}
	public String getDefault_operator_right() {
		return default_operator_right;
	}
	public String getValue_option() {
		return value_option;
	}
	public void setIq_property_id(Integer iq_property_id) {
		this.iq_property_id = iq_property_id;
	}
	public void setDefault_operator(String default_operator) {
		this.default_operator = default_operator;
	}
	public void setPrecise_type(Integer precise_type) {
		this.precise_type = precise_type;
	}
	public void setIs_fix_cond(Integer is_fix_cond) {
		this.is_fix_cond = is_fix_cond;
	}
	public void setDefault_operator_right(String default_operator_right) {
		this.default_operator_right = default_operator_right;
	}
	public void setValue_option(String value_option) {
		this.value_option = value_option;
	}
	public String getInput_url() {
		return input_url;
	}
	public void setInput_url(String input_url) {
		this.input_url = input_url;
	}
	public Integer getDisplay_order() {
		return display_order;
	}
	public void setDisplay_order(Integer display_order) {
		this.display_order = display_order;
	}
	public Integer getIs_display() {
		return is_display;
	}
	public void setIs_display(Integer is_display) {
		this.is_display = is_display;
	}
	public void setInput_type(Integer input_type) {
		this.input_type = input_type;
	}
	public Integer getInput_type() {
		return input_type;
	}
	/**
	 * List getters hand back the stored reference and setters keep the caller's list, so edits
	 * made through either side show in this bean.
	 */
	public List<IntegratedQueryCondParam> getCondParamList() {
		return condParamList;
	}
	public void setCondParamList(List<IntegratedQueryCondParam> condParamList) {
		this.condParamList = condParamList;
	}
	public List<IntegratedQueryCondCtl> getCondCtlList() {
		return condCtlList;
	}
	public void setCondCtlList(List<IntegratedQueryCondCtl> condCtlList) {
		this.condCtlList = condCtlList;
	}
	public Integer getIs_active_cond() {
		return is_active_cond;
	}
	public void setIs_active_cond(Integer is_active_cond) {
		this.is_active_cond = is_active_cond;
	}
	public IntegratedMetaColDef getMetaColDef() {
		return metaColDef;
	}
	public void setMetaColDef(IntegratedMetaColDef metaColDef) {
		this.metaColDef = metaColDef;
	}
	public String getParent_property_code() {
		return parent_property_code;
	}
	public void setParent_property_code(String parent_property_code) {
		this.parent_property_code = parent_property_code;
	}

	public Integer getIs_recursion() {
		return is_recursion;
	}
	public void setIs_recursion(Integer is_recursion) {
		this.is_recursion = is_recursion;
	}
	public String getRecursion_option() {
		return recursion_option;
	}
	public void setRecursion_option(String recursion_option) {
		this.recursion_option = recursion_option;
	}
	public Integer getDefault_precise_type() {
		return default_precise_type;
	}
	public void setDefault_precise_type(Integer default_precise_type) {
		this.default_precise_type = default_precise_type;
	}
	public String getStyle_class() {
		return style_class;
	}
	public void setStyle_class(String style_class) {
		this.style_class = style_class;
	}
	public Integer getIs_ch_order() {
		return is_ch_order;
	}
	public void setIs_ch_order(Integer is_ch_order) {
		this.is_ch_order = is_ch_order;
	}
	public Integer getBind_id() {
		return bind_id;
	}
	public void setBind_id(Integer bind_id) {
		this.bind_id = bind_id;
	}
	public List<IntegratedQueryCondCtl> getCondBeCtlList() {
		return condBeCtlList;
	}
	public void setCondBeCtlList(List<IntegratedQueryCondCtl> condBeCtlList) {
		this.condBeCtlList = condBeCtlList;
	}
	public List<BaseData> getOperators() {
		return operators;
	}
	public void setOperators(List<BaseData> operators) {
		this.operators = operators;
	}
	public String getOperator_range() {
		return operator_range;
	}
	public void setOperator_range(String operator_range) {
		this.operator_range = operator_range;
	}
}

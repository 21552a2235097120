/*
 * Describes one result column of an integrated query: its identifiers and name, how its value is
 * sourced and translated, and whether and where it is shown and sorted. Comparable orders columns
 * by order_level alone, ascending with nulls last. Collections.sort on a list of these therefore
 * gives sort priority order and keeps ties in their existing order, because that sort is stable.
 * getIq_property_id falls back to property_id when no own id is set.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class IntegratedResultColDef extends BaseModel implements Comparable<IntegratedResultColDef>{
	private Integer iq_property_id;
	private Integer custom_type; //取值类型 1：原字段属性 25、26、27：标签，参数，状态
	private Integer translate_type; //自定义表达式类型 1:枚举 2：中文转换 3：运算 4:含有当前表达式列的表达式 7：数字中文转换
	private String translate_detail;//自定义表达式
	private Integer display_type;
	private Integer display_order;//显示顺序
	private Integer support_order_type;//是否支持排序
	private Integer is_display;//是否显示
	private Integer order_level;//排序级别
	private Integer details_type; // 明细扩展类型 1：承载区域标识
	private String translate_details; // 对属性定义进行转译后的明细扩展配置, 比如：属性 上架标识,扩展属性 1111:未上架;2222:上架成功;3333:上架失败，属性转译后的明细扩展配置：0: 未上架, 1: 上架成功, 2: 上架失败
	private Integer is_null_translate;// 转译时，空值是否转译 0：不转译 1：转译
	/**
	 * Read by getIq_property_id as the fallback when iq_property_id is null.
	 */
	private Integer property_id;
	private String property_name;
	private String property_code;
	public String getProperty_code() {
		return property_code;
	}
	public void setProperty_code(String property_code) {
		this.property_code = property_code;
	}
	public String getProperty_name() {
		return property_name;
	}
	public void setProperty_name(String property_name) {
		this.property_name = property_name;
	}
	public Integer getProperty_id() {
		return property_id;
	}
	public void setProperty_id(Integer property_id) {
		this.property_id = property_id;
	}
	private IntegratedMetaColDef metaColDef;
	private Integer key_display_type;//跳转规则维护的规则编号展示类型，前台展示 0：简码和名称 1：简码 2：名称
	/**
	 * With iq_property_id null and property_id 42 this returns 42; with iq_property_id 7 it
	 * returns 7 whatever property_id holds; with both null it returns null.
	 */
	public Integer getIq_property_id() {
		if (this.iq_property_id == null) {
			return this.property_id;
		} else {
			return this.iq_property_id;
		}
	}
	public Integer getCustom_type() {
		return custom_type;
	}
	public Integer getTranslate_type() {
		return translate_type;
	}
	public String getTranslate_detail() {
		return translate_detail;
	}
	public Integer getDisplay_type() {
		return display_type;
	}
	public Integer getDisplay_order() {
		return display_order;
	}
	public Integer getSupport_order_type() {
		return support_order_type;
	}
	public Integer getIs_display() {
		return is_display;
	}
	/**
	 * Setting null here makes getIq_property_id report property_id again.
	 */
	public void setIq_property_id(Integer iq_property_id) {
		this.iq_property_id = iq_property_id;
	}
	public void setCustom_type(Integer custom_type) {
		this.custom_type = custom_type;
	}
	public void setTranslate_type(Integer translate_type) {
		this.translate_type = translate_type;
	}
	public void setTranslate_detail(String translate_detail) {
		this.translate_detail = translate_detail;
	}
	public void setDisplay_type(Integer display_type) {
		this.display_type = display_type;
	}
	public void setDisplay_order(Integer display_order) {
		this.display_order = display_order;
	}
	public void setSupport_order_type(Integer support_order_type) {
		this.support_order_type = support_order_type;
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
	/**
	 * Nulls sort last: a null order_level on this side gives 1, on the other side -1, on both 0.
	 */
	public int compareTo(IntegratedResultColDef o) {
		// Only order_level is compared, so two columns with different display_order but equal
		// order_level compare as 0; sorting levels 2, null, 1 yields 1, 2, null.
		if (this.getOrder_level() == null) {
			return o.getOrder_level() == null ? 0 : 1;
		}
		if (o.getOrder_level() == null) {
			return -1;
		}
		// Compares with > and < rather than subtracting, so extreme values such as
		// Integer.MIN_VALUE against 1 cannot overflow; levels 3 and 1 give 1, and levels 1 and 3
		// give -1.
		if (this.getOrder_level() > o.getOrder_level()) {
			return 1;
		}
		if (this.getOrder_level() < o.getOrder_level()) {
			return -1;
		}
		return 0;
	}
	public IntegratedMetaColDef getMetaColDef() {
		return metaColDef;
	}
	public void setMetaColDef(IntegratedMetaColDef metaColDef) {
		this.metaColDef = metaColDef;
	}
	public String getTranslate_details() {
		return translate_details;
	}
	public void setTranslate_details(String translate_details) {
		this.translate_details = translate_details;
	}
	public Integer getIs_null_translate() {
		return is_null_translate;
	}
	public void setIs_null_translate(Integer is_null_translate) {
		this.is_null_translate = is_null_translate;
	}
	public Integer getDetails_type() {
		return details_type;
	}
	public void setDetails_type(Integer details_type) {
		this.details_type = details_type;
	}
	public Integer getKey_display_type() {
		return key_display_type;
	}
	public void setKey_display_type(Integer key_display_type) {
		this.key_display_type = key_display_type;
	}
}

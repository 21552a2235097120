/*
 * Carries the top-level settings of one integrated query function: its id and name, the data
 * source JNDI name, the detail page URL, status, a query number, system id, style class and key
 * display type. Each field has a getter and a setter and no initializer, so unset values read
 * null.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class IntegratedQueryFuncDef extends BaseModel{
	private Integer iq_func_id;
	private String iq_func_name;
	private String datasource_jndi; //jndi名称，为空则使用crm主数据源
	private String detail_page_url;
	private Integer status; //状态
	private Integer qry_num;
	private String system_id;
	private String style_class;
	/**
	 * Same name and type as key_display_type in IntegratedResultColDef, whose comment lists 0, 1
	 * and 2; nothing here copies a value between the two.
	 */
	private Integer key_display_type; // 规则编号显示类型
	public Integer getIq_func_id() {
		return iq_func_id;
	}
	
	public String getIq_func_name() {
		return iq_func_name;
	}
	public String getDatasource_jndi() {
		return datasource_jndi;
	}
	public String getDetail_page_url() {
		return detail_page_url;
	}
	public Integer getStatus() {
		return status;
	}
	public void setIq_func_id(Integer iq_func_id) {
		this.iq_func_id = iq_func_id;
	}
	
	public void setIq_func_name(String iq_func_name) {
		this.iq_func_name = iq_func_name;
	}
	public void setDatasource_jndi(String datasource_jndi) {
		this.datasource_jndi = datasource_jndi;
	}
	public void setDetail_page_url(String detail_page_url) {
		this.detail_page_url = detail_page_url;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getQry_num() {
		return qry_num;
	}
	public void setQry_num(Integer qry_num) {
		this.qry_num = qry_num;
	}
	public String getSystem_id() {
		return system_id;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}

	public String getStyle_class() {
		return style_class;
	}

	public void setStyle_class(String style_class) {
		this.style_class = style_class;
	}
	public Integer getKey_display_type() {
		return key_display_type;
	}
	public void setKey_display_type(Integer key_display_type) {
		this.key_display_type = key_display_type;
	}
	
}

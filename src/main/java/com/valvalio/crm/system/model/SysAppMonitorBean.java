/*
 * Holds one row of application monitoring data: app status, service type, implementation method,
 * ordering system, service IDs and URLs, and the related registered services. Unlike the other
 * models here, it does not extend BaseModel, so it carries only its own fields.
 */
package com.valvalio.crm.system.model;

import com.valvalio.client.sys.model.TabRegisteredService;

import java.util.List;

/**应用监控*/
public class SysAppMonitorBean{

	/**
	 * These three string fields start as empty strings rather than null, so reading one before its
	 * setter is called returns "". A setter can still store null.
	 */
	private String app_sts="";//应用状态
	private String s_type="";//服务类型
	private String imp_method="";//实现方式
	private String system_id;//应用订购关系
	/**
	 * p_s_id and s_id are both Integer and stay null until set.
	 */
	private Integer p_s_id;//服务在注册服务中的相应ID
	private Integer s_id;//服务在注册服务中的相应ID
	private String system_name;
	private String s_url;//服务URL
	/**
	 * setS_url_list and setRegisteredServices keep the list reference they are given, so later
	 * changes to that list show through the getter. s_url holds a single URL on its own and is not
	 * taken from the list.
	 */
	private List<String> s_url_list;//服务URL列表
	private List<TabRegisteredService> registeredServices;
	
	
	public List<String> getS_url_list() {
		return s_url_list;
	}
	public void setS_url_list(List<String> s_urlList) {
		s_url_list = s_urlList;
	}
	public Integer getS_id() {
		return s_id;
	}
	public void setS_id(Integer s_id) {
		this.s_id = s_id;
	}
	public String getApp_sts() {
		return app_sts;
	}
	public void setApp_sts(String app_sts) {
		this.app_sts = app_sts;
	}
	public String getS_type() {
		return s_type;
	}
	public void setS_type(String s_type) {
		this.s_type = s_type;
	}
	public String getImp_method() {
		return imp_method;
	}
	public void setImp_method(String imp_method) {
		this.imp_method = imp_method;
	}
	public String getSystem_id() {
		return system_id;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}
	public Integer getP_s_id() {
		return p_s_id;
	}
	public void setP_s_id(Integer p_s_id) {
		this.p_s_id = p_s_id;
	}
	public String getSystem_name() {
		return system_name;
	}
	public void setSystem_name(String system_name) {
		this.system_name = system_name;
	}
	public String getS_url() {
		return s_url;
	}
	public void setS_url(String s_url) {
		this.s_url = s_url;
	}
	public List<TabRegisteredService> getRegisteredServices() {
		return registeredServices;
	}
	public void setRegisteredServices(List<TabRegisteredService> registeredServices) {
		this.registeredServices = registeredServices;
	}
	
	
	
	

}

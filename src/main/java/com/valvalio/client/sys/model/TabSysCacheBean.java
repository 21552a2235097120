/*
 * Describes one cache definition: status, name, id, class and method names, parent cache id,
 * owning system id and name, a description and the registered services attached to it. Status,
 * name, class and method start as empty strings, so their getters return an empty string rather
 * than null before any setter runs; the other fields start null.
 */
package com.valvalio.client.sys.model;

import java.util.List;

public class TabSysCacheBean {
    private String cache_sts ="";
    
    private String cache_name ="";
    
    private Integer cache_id;
    
    private String cache_clazz ="";
    
    private String imp_method ="";
    
    private String system_id;
    
    private Integer p_cache_id;
    
    /**
     * The setter keeps the caller's list reference and the getter hands back that same list, so
     * changes made through either side are shared; null is accepted and returned as is.
     */
    private List<TabRegisteredService> registeredServices;
	private String system_name;
	private String cache_desc;
	

	public String getCache_clazz() {
		return cache_clazz;
	}

	public void setCache_clazz(String cache_clazz) {
		this.cache_clazz = cache_clazz;
	}

	public String getCache_name() {
		return cache_name;
	}

	public void setCache_name(String cache_name) {
		this.cache_name = cache_name;
	}

	public String getCache_sts() {
		return cache_sts;
	}

	public void setCache_sts(String cache_sts) {
		this.cache_sts = cache_sts;
	}

	public String getImp_method() {
		return imp_method;
	}

	public void setImp_method(String imp_method) {
		this.imp_method = imp_method;
	}

	public Integer getCache_id() {
		return cache_id;
	}

	public void setCache_id(Integer cache_id) {
		this.cache_id = cache_id;
	}

	public String getSystem_id() {
		return system_id;
	}

	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}

	public List<TabRegisteredService> getRegisteredServices() {
		return registeredServices;
	}

	public void setRegisteredServices(List<TabRegisteredService> registeredServices) {
		this.registeredServices = registeredServices;
	}

	public Integer getP_cache_id() {
		return p_cache_id;
	}

	public void setP_cache_id(Integer p_cache_id) {
		this.p_cache_id = p_cache_id;
	}

	public String getSystem_name() {
		return system_name;
	}

	public void setSystem_name(String system_name) {
		this.system_name = system_name;
	}

	public String getCache_desc() {
		return cache_desc;
	}

	public void setCache_desc(String cache_desc) {
		this.cache_desc = cache_desc;
	}
}

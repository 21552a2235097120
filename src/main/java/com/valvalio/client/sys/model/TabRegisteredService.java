/*
 * Describes one registered service as a flat record: its ids, type, URL, names, theme, access
 * flags, evaluation order, description, three spare text fields, the id of its owning system and
 * an ip_port string. Every accessor copies a value in or out with no checks or defaults, so any
 * field is null until set. The flags are kept as Strings, not booleans, so which values count as
 * on or off is decided by the code that fills and reads them.
 */
package com.valvalio.client.sys.model;

public class TabRegisteredService {
    private Integer S_ID;
    
    private String S_TYPE;
    
    private String S_URL;
    
    private Integer P_S_ID;
    
    private String S_NAME;
    
    private String NAME;
    
    private String THEME;
    
    /**
     * This and the enabled, single sign-on and anonymous-access flags are free text; treating them
     * as booleans needs an agreed string value.
     */
    private String ALLOWED_TO_PROXY;
    
    private String ENABLED;
    
    private String SSO_ENABLED;
    
    private String ANONYMOUS_ACCESS;
    
    /**
     * Integer rather than int, so an unset order is null and any code sorting by it must handle
     * that.
     */
    private Integer EVALUATION_ORDER;
    
    private String DESCRIPTION;
    
    private String BAK_1;
    
    private String BAK_2;
    
    private String BAK_3;
    //定义系统ID
    private String SYSTEM_ID;
    /**
     * Unlike the other fields this one is lower case, so its accessors are getIp_port and
     * setIp_port.
     */
    private String ip_port;

	public String getALLOWED_TO_PROXY() {
		return ALLOWED_TO_PROXY;
	}

	public void setALLOWED_TO_PROXY(String allowed_to_proxy) {
		ALLOWED_TO_PROXY = allowed_to_proxy;
	}

	public String getANONYMOUS_ACCESS() {
		return ANONYMOUS_ACCESS;
	}

	public void setANONYMOUS_ACCESS(String anonymous_access) {
		ANONYMOUS_ACCESS = anonymous_access;
	}

	public String getBAK_1() {
		return BAK_1;
	}

	public void setBAK_1(String bak_1) {
		BAK_1 = bak_1;
	}

	public String getBAK_2() {
		return BAK_2;
	}

	public void setBAK_2(String bak_2) {
		BAK_2 = bak_2;
	}

	public String getBAK_3() {
		return BAK_3;
	}

	public void setBAK_3(String bak_3) {
		BAK_3 = bak_3;
	}

	public String getDESCRIPTION() {
		return DESCRIPTION;
	}

	public void setDESCRIPTION(String description) {
		DESCRIPTION = description;
	}

	public String getENABLED() {
		return ENABLED;
	}

	public void setENABLED(String enabled) {
		ENABLED = enabled;
	}

	public Integer getEVALUATION_ORDER() {
		return EVALUATION_ORDER;
	}

	public void setEVALUATION_ORDER(Integer evaluation_order) {
		EVALUATION_ORDER = evaluation_order;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String name) {
		NAME = name;
	}

	public Integer getP_S_ID() {
		return P_S_ID;
	}

	public void setP_S_ID(Integer p_s_id) {
		P_S_ID = p_s_id;
	}

	public Integer getS_ID() {
		return S_ID;
	}

	public void setS_ID(Integer s_id) {
		S_ID = s_id;
	}

	public String getS_NAME() {
		return S_NAME;
	}

	public void setS_NAME(String s_name) {
		S_NAME = s_name;
	}

	public String getS_TYPE() {
		return S_TYPE;
	}

	public void setS_TYPE(String s_type) {
		S_TYPE = s_type;
	}

	public String getS_URL() {
		return S_URL;
	}

	public void setS_URL(String s_url) {
		S_URL = s_url;
	}

	public String getSSO_ENABLED() {
		return SSO_ENABLED;
	}

	public void setSSO_ENABLED(String sso_enabled) {
		SSO_ENABLED = sso_enabled;
	}

	public String getTHEME() {
		return THEME;
	}

	public void setTHEME(String theme) {
		THEME = theme;
	}

	public String getIp_port() {
		return ip_port;
	}

	public void setIp_port(String ip_port) {
		this.ip_port = ip_port;
	}

	public String getSYSTEM_ID() {
		return SYSTEM_ID;
	}

	public void setSYSTEM_ID(String system_id) {
		SYSTEM_ID = system_id;
	}
}

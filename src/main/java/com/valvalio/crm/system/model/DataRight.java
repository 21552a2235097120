/*
 * Holds one row of data-right settings as plain mutable fields, pairing an object-data entry
 * (name, code, share flag, operation tag) with region, menu and group attributes. Each getter
 * returns its field as stored and each setter overwrites it with no check, so any field may be
 * null and nothing here ties the fields to one another. The class extends Object directly and adds
 * no equals or hashCode, so two instances with equal fields still compare unequal.
 */
package com.valvalio.crm.system.model;

import java.io.Serializable;

public class DataRight implements Serializable{

    /**
     * A fixed value keeps deserialization working after fields are added or removed. Without it
     * the JVM derives one from the class shape, and older serialized data would be rejected after
     * such a change.
     */
    private static final long serialVersionUID = -4167133103163695516L;
    private String data_name;//对象数据名称
    private String is_public;//对象数据是否共享
    private String right_tag;//操作类型
    private String data_code;//对象数据编码
    private String param_name;//参数名称
    private String provinceid;//省份
    private String areaid;//地区
    private String countyid;//区县
    /**
     * The Integer fields start as null, so a caller that unboxes right_type, config_aim or menu_id
     * to int before any setter has run gets a NullPointerException.
     */
    private Integer right_type;//权限类型
    private Integer config_aim;
    private Integer menu_id;//菜单id
    private String is_config;//是否配置
    private String right_level;//权限级别
    /**
     * menu_name, group_id and group_name are free strings; nothing here checks them against
     * menu_id or against each other.
     */
    private String menu_name;
    private String group_id;
    private String group_name;

    public String getData_name() {
        return data_name;
    }
    public String getIs_public() {
        return is_public;
    }
    public String getRight_tag() {
        return right_tag;
    }
    public String getData_code() {
        return data_code;
    }
    public void setData_name(String data_name) {
        this.data_name = data_name;
    }
    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }
    public void setRight_tag(String right_tag) {
        this.right_tag = right_tag;
    }
    public void setData_code(String data_code) {
        this.data_code = data_code;
    }

    public String getParam_name() {
        return param_name;
    }
    public void setParam_name(String param_name) {
        this.param_name = param_name;
    }
    public String getProvinceid() {
        return provinceid;
    }
    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }
    public String getAreaid() {
        return areaid;
    }
    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
    public String getCountyid() {
        return countyid;
    }
    public void setCountyid(String countyid) {
        this.countyid = countyid;
    }
    public Integer getRight_type() {
        return right_type;
    }
    public void setRight_type(Integer right_type) {
        this.right_type = right_type;
    }
    public Integer getConfig_aim() {
        return config_aim;
    }
    public void setConfig_aim(Integer config_aim) {
        this.config_aim = config_aim;
    }

    public Integer getMenu_id() {
        return menu_id;
    }
    public void setMenu_id(Integer menu_id) {
        this.menu_id = menu_id;
    }

    public String getIs_config() {
        return is_config;
    }
    public void setIs_config(String is_config) {
        this.is_config = is_config;
    }
    public String getRight_level() {
        return right_level;
    }
    public void setRight_level(String right_level) {
        this.right_level = right_level;
    }
    public String getMenu_name() {
        return menu_name;
    }
    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }
    public String getGroup_id() {
        return group_id;
    }
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
    public String getGroup_name() {
        return group_name;
    }
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}

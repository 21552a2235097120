/*
 * Holds one role package row as plain data: an id, a name and description, a user id, and a String
 * naming the roles it contains. It extends BaseModel and adds no logic beyond getters and setters.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class TabRolePackage extends BaseModel{

	private static final long serialVersionUID = 1L;
	/**角色id*/
	private Integer role_package_id;
	/**角色名称*/
	private String role_package_name;

	/**用户id*/
	private Integer user_id ;
	/**角色的描述*/
	private String role_package_desc;
	/**本角色包含的角色*/
	private String role_name;

	/**
	 * The contained roles are kept as one String exactly as set; nothing here splits, trims or
	 * checks it, so its format is up to whoever writes it.
	 */
	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public Integer getRole_package_id() {
		return role_package_id;
	}
	public void setRole_package_id(Integer role_package_id) {
		this.role_package_id = role_package_id;
	}
	public String getRole_package_name() {
		return role_package_name;
	}
	public void setRole_package_name(String role_package_name) {
		this.role_package_name = role_package_name;
	}
	
	public Integer getUser_id() {
		return user_id;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	public String getRole_package_desc() {
		return role_package_desc;
	}
	public void setRole_package_desc(String role_package_desc) {
		this.role_package_desc = role_package_desc;
	}

	
}

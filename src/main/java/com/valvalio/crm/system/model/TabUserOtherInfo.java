/*
 * Plain holder for a user's extra contact details, a phone and an email kept with a user id, whose
 * getters and setters only read or overwrite the fields.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class TabUserOtherInfo extends BaseModel{

	/**用户id*/
	private Integer user_id;
	/**联系电话*/
	private String conact_phone;
	/**联系邮箱*/
	private String contact_emal;
	public Integer getUser_id() {
		return user_id;
	}
	public String getConact_phone() {
		return conact_phone;
	}
	public String getContact_emal() {
		return contact_emal;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	public void setConact_phone(String conact_phone) {
		this.conact_phone = conact_phone;
	}
	public void setContact_emal(String contact_emal) {
		this.contact_emal = contact_emal;
	}
	
	
}

/*
 * Links one user to one push message with a subscription type and an effective and expiry date,
 * all held as plain properties.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

/**
 * 推送消息订阅表
 */
public class TabPushMsgSubscribe extends BaseModel {

	private Integer subscribe_id;
	private Integer msg_id;
	private Integer user_id;
	private Integer subscribe_type;
	/**
	 * The date setters keep the Date objects they are given. Nothing checks that eff_date comes
	 * before exp_date, and either date may be null.
	 */
	private Date eff_date;
	private Date exp_date;
	public Integer getSubscribe_id() {
		return subscribe_id;
	}
	public Integer getMsg_id() {
		return msg_id;
	}
	public Integer getUser_id() {
		return user_id;
	}
	public Integer getSubscribe_type() {
		return subscribe_type;
	}
	public Date getEff_date() {
		return eff_date;
	}
	public Date getExp_date() {
		return exp_date;
	}
	public void setSubscribe_id(Integer subscribe_id) {
		this.subscribe_id = subscribe_id;
	}
	public void setMsg_id(Integer msg_id) {
		this.msg_id = msg_id;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	public void setSubscribe_type(Integer subscribe_type) {
		this.subscribe_type = subscribe_type;
	}
	public void setEff_date(Date eff_date) {
		this.eff_date = eff_date;
	}
	public void setExp_date(Date exp_date) {
		this.exp_date = exp_date;
	}
	
	

}

package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;
import java.util.List;

/** 权限包 */

public class TabRightPackBean extends BaseModel {

	private Integer right_pack_id;
	private String right_pack_name;
	private Integer status;
	private Date chg_date;
	private String remark;

	/**
	 * user_id is a String here, while the other models use Integer ids, so compare and convert
	 * with care.
	 */
	private String user_id;
	/**
	 * Has the same name as TabProvisionalAuth.pack_type but is not kept in step with it.
	 */
	private Integer pack_type;
	private String right_pack_desc;
	/**
	 * A raw List, so the compiler does not check its element type; the details are expected to be
	 * TabRightPackDetailBean, and callers must cast each one.
	 */
	private List rightPackDetailBeans;

	public Date getChg_date() {
		return chg_date;
	}

	public void setChg_date(Date chg_date) {
		this.chg_date = chg_date;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the right_pack_id
	 */
	public Integer getRight_pack_id() {
		return right_pack_id;
	}

	/**
	 * @param right_pack_id
	 *            the right_pack_id to set
	 */
	public void setRight_pack_id(Integer right_pack_id) {
		this.right_pack_id = right_pack_id;
	}

	/**
	 * @return the right_pack_name
	 */
	public String getRight_pack_name() {
		return right_pack_name;
	}

	/**
	 * @param right_pack_name
	 *            the right_pack_name to set
	 */
	public void setRight_pack_name(String right_pack_name) {
		this.right_pack_name = right_pack_name;
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @return the user_id
	 */
	public String getUser_id() {
		return user_id;
	}

	/**
	 * @param user_id
	 *            the user_id to set
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * @return the right_pack_desc
	 */
	public String getRight_pack_desc() {
		return right_pack_desc;
	}

	/**
	 * @param right_pack_desc
	 *            the right_pack_desc to set
	 */
	public void setRight_pack_desc(String right_pack_desc) {
		this.right_pack_desc = right_pack_desc;
	}

	/**
	 * @return the pack_type
	 */
	public Integer getPack_type() {
		return pack_type;
	}

	/**
	 * @param pack_type
	 *            the pack_type to set
	 */
	public void setPack_type(Integer pack_type) {
		this.pack_type = pack_type;
	}

	/**
	 * @return the rightPackDetailBeans
	 */
	public List getRightPackDetailBeans() {
		return rightPackDetailBeans;
	}

	/**
	 * @param rightPackDetailBeans
	 *            the rightPackDetailBeans to set
	 */
	public void setRightPackDetailBeans(List rightPackDetailBeans) {
		// Stores the caller's list itself, so later changes to that list show up here.
		this.rightPackDetailBeans = rightPackDetailBeans;
	}

}

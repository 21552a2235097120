package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

/** 权限包明细 */
public class TabRightPackDetailBean extends BaseModel {

	private Integer pack_detail_id;
	private Integer right_pack_id;
	/**
	 * right_type is an Integer, while right_id is a String, so ids of any form can be stored.
	 */
	private Integer right_type;
	private String right_id;
	/**
	 * Stored as free text; nothing in this class parses it.
	 */
	private String right_detail;
	/**
	 * A copy of the right's name that may fall out of step with right_id.
	 */
	private String right_name;

	/**
	 * @return the pack_detail_id
	 */
	public Integer getPack_detail_id() {
		return pack_detail_id;
	}

	/**
	 * @param pack_detail_id
	 *            the pack_detail_id to set
	 */
	public void setPack_detail_id(Integer pack_detail_id) {
		this.pack_detail_id = pack_detail_id;
	}

	/**
	 * @return the right_detail
	 */
	public String getRight_detail() {
		return right_detail;
	}

	/**
	 * @param right_detail
	 *            the right_detail to set
	 */
	public void setRight_detail(String right_detail) {
		this.right_detail = right_detail;
	}

	/**
	 * @return the right_id
	 */
	public String getRight_id() {
		return right_id;
	}

	/**
	 * @param right_id
	 *            the right_id to set
	 */
	public void setRight_id(String right_id) {
		this.right_id = right_id;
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
	 * @return the right_type
	 */
	public Integer getRight_type() {
		return right_type;
	}

	/**
	 * @param right_type
	 *            the right_type to set
	 */
	public void setRight_type(Integer right_type) {
		this.right_type = right_type;
	}

	/**
	 * @return the right_name
	 */
	public String getRight_name() {
		return right_name;
	}

	/**
	 * @param right_name
	 *            the right_name to set
	 */
	public void setRight_name(String right_name) {
		this.right_name = right_name;
	}

}

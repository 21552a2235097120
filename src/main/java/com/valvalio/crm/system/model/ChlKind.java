/*
 * Holds one row of the channel-kind dictionary as plain string fields with paired getters and
 * setters and no logic, so every value, including the level and validity flag, is stored and
 * returned unchanged and unchecked.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

public class ChlKind extends BaseModel {

	/**
	 * ==========渠道种类字典<br/>
	 */
	private String kind_id;// (1,000) 主键ID<br/>
	private String kind_value;// (2,
								// 'GG-00')<br/>属值<br/>Varchar(64)<br/>非空分类属OK<br/>
	private String up_kind_id;// (3) 上级分类ID<br/>
	/**
	 * The level is held as a String although its column comment gives a Tinyint, so callers
	 * compare or parse it as text.
	 */
	private String kind_level;// (4, 1) 分类层次<br/>
								// Tinyint(4)<br/>非空(默认3)<br/>
	private String province_code;// (5, '11')<br/>省entity_id<br/>Varchar(32)<br/>,
									// 非空，(默认'*')<br/>
	private String state;// (6, null) 是否有效<br/>

	public String getKind_id() {
		return kind_id;
	}

	public String getKind_value() {
		return kind_value;
	}

	public String getUp_kind_id() {
		return up_kind_id;
	}

	public String getKind_level() {
		return kind_level;
	}

	public String getProvince_code() {
		return province_code;
	}

	public String getState() {
		return state;
	}

	public void setKind_id(String kind_id) {
		this.kind_id = kind_id;
	}

	public void setKind_value(String kind_value) {
		this.kind_value = kind_value;
	}

	/**
	 * Nothing ties this parent id to an existing kind_id, so a null or self reference is kept as
	 * given.
	 */
	public void setUp_kind_id(String up_kind_id) {
		this.up_kind_id = up_kind_id;
	}

	public void setKind_level(String kind_level) {
		this.kind_level = kind_level;
	}

	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}

	public void setState(String state) {
		this.state = state;
	}

}

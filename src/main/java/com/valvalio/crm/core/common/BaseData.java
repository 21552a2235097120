/*
 * A plain serializable holder for one dictionary item; CRMDict fills all three fields from the
 * CODE, NAME and DATA1 columns and keeps null when a column is null.
 */
package com.valvalio.crm.core.common;

import java.io.Serializable;

/**
 * One dictionary item: code, name and data1 (the parent code).
 */
public class BaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String name;
	private String data1;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getData1() {
		return data1;
	}

	public void setData1(String data1) {
		this.data1 = data1;
	}
}

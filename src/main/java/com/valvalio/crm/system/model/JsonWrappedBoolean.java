/*
 * Wraps a nullable Boolean so json-lib writes it through toJSONString() as a bare "checked"
 * key-value fragment, with an empty string when the value is null.
 */
package com.valvalio.crm.system.model;

import net.sf.json.JSONString;

/**
 * 只用来包装"checked"字段
 */
public class JsonWrappedBoolean implements JSONString {

	private Boolean checked;
	public static JsonWrappedBoolean TRUE = new JsonWrappedBoolean(Boolean.TRUE);
	public static JsonWrappedBoolean FALSE = new JsonWrappedBoolean(
			Boolean.FALSE);
	public JsonWrappedBoolean() {
	}

	public JsonWrappedBoolean(Boolean checked) {
		this.checked = checked;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	/**
	 * 对应值为null时输出空字符串
	 */
	public String toJSONString() {
		String ret = null;
		if (checked == null) {
			ret = "\"checked\":\"\"";
		} else {
			// A set value is written unquoted, so true gives "checked":true.
			ret = new StringBuilder("\"checked\":").append(checked.toString())
					.toString();
		}
		return ret;
	}
}

package com.valvalio.crm.core.util;

public class StringUtils {
	/**
	 * True for null, "" and text of blanks only.
	 */
	public static boolean isBlank(String str) {
		// trim drops only characters up to U+0020, so a full-width space counts as text.
		return str == null || str.trim().length() == 0;
	}
}

package com.valvalio.client.util;

import java.security.MessageDigest;

/**
 * MD5 of a password as 32 lower-case hex digits, the form TAB_EMPLOYEE_PWD keeps.
 */
public class MD5Encoder {

	public static String encode(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff makes the byte unsigned so %02x gives two digits, e.g. -1 becomes ff.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}

/*
 * Checks PasswordService.modPassword, which takes user code, province, area, old password and new
 * password and answers with a map holding CODE and MSG. Before each test every stored password is
 * reset to the MD5 digest of 123456, so each test starts from the same old password. The rule a
 * new password must meet depends on the user: testuser1 takes digits only, areauser needs a mix of
 * character kinds.
 */
package com.valvalio.client.service;

import static org.junit.Assert.assertEquals;

import com.valvalio.TestDatabase;
import com.valvalio.client.util.MD5Encoder;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class PasswordServiceTest {

	/** Both seed employees have their seed password 123456 again. */
	@Before
	public void seedPasswords() throws Exception {
		TestDatabase.update("UPDATE TAB_EMPLOYEE_PWD SET PRE_LOGIN_PWD=?", MD5Encoder.encode("123456"));
	}

	@Test
	public void changeStoresTheNewDigestAndAHistoryRow() throws Exception {
		Map<String, Object> result = PasswordService.modPassword("testuser1", "34", "551", "123456", "246810");
		assertEquals(PasswordService.SUCCESS, result.get(PasswordService.CODE));
		// On success the stored digest is replaced and the old digest is written to the history
		// table.
		assertEquals(MD5Encoder.encode("246810"),
				TestDatabase.queryValue("select PRE_LOGIN_PWD from TAB_EMPLOYEE_PWD where EMPLOYEE_ID=1001"));
		// max is used because earlier runs may have left more than one history row for the
		// employee.
		assertEquals(MD5Encoder.encode("123456"),
				TestDatabase.queryValue("select max(PRE_LOGIN_PWD) from TAB_EMPLOYEE_PWD_HIS where EMPLOYEE_ID=1001"));
	}

	@Test
	public void refusals() throws Exception {
		assertRefused("工号不存在", PasswordService.modPassword("nobody", "34", "551", "123456", "654321"));
		// The old password is checked before the new one, so a wrong old password is refused
		// whatever the new one is.
		assertRefused("原操作口令不正确", PasswordService.modPassword("areauser", "34", "551", "000000", "Abc123!x"));
	}

	@Test
	public void passwordRules() throws Exception {
		String digitsOnly = "登录密码不符合提示要求,必须由数字组成,长度至少六位";
		// Five digits are too short, and a letter or a space breaks the digits-only rule.
		assertRefused(digitsOnly, PasswordService.modPassword("testuser1", "34", "551", "123456", "12345"));
		assertRefused(digitsOnly, PasswordService.modPassword("testuser1", "34", "551", "123456", "12345a"));
		assertRefused(digitsOnly, PasswordService.modPassword("testuser1", "34", "551", "123456", "123 456"));
		// rule 2: three of lower case, upper case, digits and signs
		assertRefused("登录密码过于简单不符合提示要求", PasswordService.modPassword("areauser", "34", "551", "123456", "abcdef12"));
		assertEquals(PasswordService.SUCCESS,
				PasswordService.modPassword("areauser", "34", "551", "123456", "Abcdef12").get(PasswordService.CODE));
	}


	private static void assertRefused(String message, Map<String, Object> result) {
		assertEquals(PasswordService.FAIL, result.get(PasswordService.CODE));
		assertEquals(message, result.get(PasswordService.MSG));
	}
}

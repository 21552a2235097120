/*
 * Checks that sendSystemNotice writes a notice into UMS_PRE_SEND_MSG for the messaging system, or
 * logs a failure in TAB_UMS_SENDFAIL_LOG when the address that send_flag needs is missing. Before
 * each test both tables are emptied, so counts start at zero. The connection forms write through
 * the caller's connection and leave commit and rollback to it.
 */
package com.valvalio.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvalio.TestDatabase;
import com.valvalio.crm.system.model.UMSVo;

import java.sql.Connection;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class SendSystemNoticeServiceTest {

	@Before
	public void empty() throws Exception {
		TestDatabase.execute("DELETE FROM UMS_PRE_SEND_MSG", "DELETE FROM TAB_UMS_SENDFAIL_LOG");
	}

	private static UMSVo notice(String sendFlag, String phone, String email) {
		UMSVo vo = new UMSVo();
		vo.setMsg_template_id("T01");
		vo.setMsg_type("1");
		vo.setRecv_user_id("2");
		vo.setRecv_mdn(phone);
		vo.setRecv_email(email);
		vo.setMsg_create_time(new Date());
		vo.setMsg_producer("CRM");
		vo.setSend_flag(sendFlag);
		vo.getUd_var_set().put("name", "张三");
		return vo;
	}

	private static long count(String table) throws Exception {
		return ((Number) TestDatabase.queryValue("select count(*) from " + table)).longValue();
	}

	@Test
	public void noticeIsWrittenForUms() throws Exception {
		SendSystemNoticeService.sendSystemNotice(notice("1", "13800000001", null));
		assertEquals(1, count("UMS_PRE_SEND_MSG"));
		// The template variables are stored as a JSON array holding one object.
		assertEquals("[{\"name\":\"张三\"}]", TestDatabase.queryValue("select UD_VAR_SET from UMS_PRE_SEND_MSG"));
		assertEquals(0, count("TAB_UMS_SENDFAIL_LOG"));
	}

	@Test
	public void missingAddressOfTheSendFlag() throws Exception {
		// send_flag 1 needs a phone: nothing is sent, the failure is logged
		SendSystemNoticeService.sendSystemNotice(notice("1", null, "a@example.com"));
		assertEquals(0, count("UMS_PRE_SEND_MSG"));
		assertEquals("userId [2]对应的电话号码为空", TestDatabase.queryValue("select SEND_FAIL_MSG from TAB_UMS_SENDFAIL_LOG"));
		// any other flag needs one of them: a missing one is logged and the notice is sent
		SendSystemNoticeService.sendSystemNotice(notice("0", "13800000001", ""));
		assertEquals(1, count("UMS_PRE_SEND_MSG"));
		assertEquals(2, count("TAB_UMS_SENDFAIL_LOG"));
		// With neither address the notice is not sent, yet the failure is still logged.
		SendSystemNoticeService.sendSystemNotice(notice("0", "", null));
		assertEquals(1, count("UMS_PRE_SEND_MSG"));
		assertEquals(3, count("TAB_UMS_SENDFAIL_LOG"));
	}

	@Test
	public void callersConnectionForms() throws Exception {
		Connection con = TestDatabase.start().getConnection();
		try {
			// Flag 2 with an email and no phone is sent without a failure row, so both log rows
			// come from the two synSendFailMsg calls.
			SendSystemNoticeService.sendSystemNoticeCon(notice("2", null, "a@example.com"), con);
			UMSVo failed = notice("2", null, null);
			failed.setSend_fail_msg("退信");
			SendSystemNoticeService.synSendFailMsgCon(failed, con);
			SendSystemNoticeService.synSendFailMsg(failed);
		} finally {
			con.close();
		}
		assertEquals(1, count("UMS_PRE_SEND_MSG"));
		assertEquals(2, count("TAB_UMS_SENDFAIL_LOG"));
		// The log row stores the whole notice as JSON in SEND_CONTENT, send flag included.
		assertTrue(((String) TestDatabase.queryValue("select SEND_CONTENT from TAB_UMS_SENDFAIL_LOG")).contains("\"SEND_FLAG\":\"2\""));
	}

	@Test
	public void callersTransactionIsLeftToTheCaller() throws Exception {
		Connection con = TestDatabase.start().getConnection();
		try {
			// With autocommit off, the caller's insert and the service's failure row share one
			// transaction.
			con.setAutoCommit(false);
			con.createStatement().executeUpdate("INSERT INTO TAB_UMS_SENDFAIL_LOG (MSG_ID, SEND_FAIL_MSG) VALUES (900, '调用方')");
			SendSystemNoticeService.sendSystemNoticeCon(notice("1", null, "a@example.com"), con);
			// Rolling back removes both rows, which shows that the service did not commit on the
			// caller's connection.
			con.rollback();
		} finally {
			con.close();
		}
		assertEquals(0, count("TAB_UMS_SENDFAIL_LOG"));
	}
}

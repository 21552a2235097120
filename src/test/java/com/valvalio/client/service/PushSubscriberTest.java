/*
 * Checks how DataRightService and AllDataRightService find the users to receive a pushed message,
 * with their contact details and feed type. A message's definition and its province's push
 * configuration both take part: a message with no definition throws, a province with no
 * configuration gives null, and a data right that cannot be parsed lets no one through. Setup
 * configures SMS and mail for message 5 and mail alone for message 6 in province 11, and adds
 * message 7 for province 34 with an unparsable data right. The connection forms take the caller's
 * connection, and the test closes it.
 */
package com.valvalio.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valvalio.TestDatabase;
import com.valvalio.client.sys.model.MsgSubscribeBean;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class PushSubscriberTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.start();
		// 北京：消息 5 同时配置短信和邮件，消息 6 只配置邮件
		TestDatabase.execute("INSERT INTO TAB_PUSH_MSG_CONFIG VALUES (10, '11', 0, '5', '0')",
				"INSERT INTO TAB_PUSH_MSG_CONFIG VALUES (11, '11', 1, '15,5', '0')",
				"INSERT INTO TAB_PUSH_MSG_CONFIG VALUES (12, '11', 1, '6', '0')",
				// 安徽：消息 7 的数据权限定义无法解析
				"INSERT INTO TAB_PUSH_MSG_DEFINE (MSG_ID, MSG_TYPE, DATA_RIGHT, PUSH_TYPE, STATUS) VALUES (7, 1, '[{data_code:', 0, '0')",
				"INSERT INTO TAB_PUSH_MSG_CONFIG VALUES (13, '34', 0, '7', '0')");
	}

	@Test
	public void subscribedUsersOfASubscriptionMessage() throws Exception {
		List<Map<String, Object>> users = DataRightService.getSubscribedInfo(2, "34");
		assertEquals(1, users.size());
		Map<String, Object> user = users.get(0);
		// A row carries the user code, phone, email, feed type and the sources of the phone and
		// email.
		assertEquals("testuser1", user.get("USERCODE"));
		assertEquals("13800000001", user.get("PHONE"));
		assertEquals("zhangsan@example.com", user.get("EMAIL"));
		assertEquals(0, ((Number) user.get("FEEDTYPE")).intValue());
		assertEquals(2, ((Number) user.get("PHONESOURCE")).intValue());
		assertEquals(1, ((Number) user.get("EMAILESOURCE")).intValue());
	}

	@Test
	public void rightHoldersOfAPushMessage() throws Exception {
		List<Map<String, Object>> users = DataRightService.getSubscribedInfo(1, "34");
		List<Object> ids = new ArrayList<Object>();
		for (Map<String, Object> user : users) {
			ids.add(user.get("USERID"));
		}
		// With no menu or data right set for message 1, every valid user of province 34 is
		// returned, in the order 2 then 3.
		assertEquals("every valid user of the province, no menu or data right being set", "[2, 3]", ids.toString());
		assertEquals(1, DataRightService.getSubscribedInfoByUserId(1, "34", 3).size());
		// The result is null, not an empty list, when message 7's right cannot be read.
		assertNull("a data right that cannot be read lets no one through", DataRightService.getSubscribedInfo(7, "34"));
	}

	@Test
	public void userListFormsAndTheirLimits() throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(2);
		ids.add(3);
		assertEquals(1, DataRightService.getSubscribedInfoByUserIds(2, "34", ids).size());
		Connection con = TestDatabase.start().getConnection();
		try {
			// An empty province is accepted by the connection form.
			assertEquals("no province", 1, AllDataRightService.getSubscribedUsers(con, 2, "", 0, ids).size());
			assertEquals(1, DataRightService.getSubscribedInfoByUserCon(2, "34", 2, con).size());
			assertEquals(2, DataRightService.getSubscribedInfoByUserIdsCon(1, "34", ids, con).size());
		} finally {
			con.close();
		}
		for (int i = 0; i < 1000; i++) {
			ids.add(100 + i);
		}
		try {
			DataRightService.getSubscribedInfoByUserIds(2, "34", ids);
			fail();
		} catch (Exception e) {
			assertEquals("工号标识集合的长度不能超过1000", e.getMessage());
		}
	}

	@Test
	public void missingDefinitionOrProvinceConfig() throws Exception {
		try {
			DataRightService.getSubscribedInfo(99, "34");
			fail();
		} catch (Exception e) {
			// The exception message names the missing message id.
			assertEquals("请检查信息【99】定义配置", e.getMessage());
		}
		assertEquals("no push type configured for the province", null, DataRightService.getSubscribedInfo(2, "11"));
	}

	@Test
	public void feedTypeFromTheProvinceConfig() throws Exception {
		Connection con = TestDatabase.start().getConnection();
		try {
			// With no bean and both channels configured the feed type is 2.
			assertEquals("SMS and mail configured: both", 2, AllDataRightService.getProFeedType(con, 5, "11", null));
			assertEquals("both configured: the message's own type", 1, AllDataRightService.getProFeedType(con, 5, "11", bean(1)));
			// Message 1 is not matched by the "15,5" entry, because the ids are compared as whole
			// list items.
			assertEquals("whole ids only", -1, AllDataRightService.getProFeedType(con, 1, "11", null));
			assertEquals(1, AllDataRightService.getProFeedType(con, 6, "11", bean(2)));
			// A mail-only message asked for as SMS gets -1, meaning no channel.
			assertEquals("mail only, SMS message", -1, AllDataRightService.getProFeedType(con, 6, "11", bean(0)));
			assertTrue(AllDataRightService.getProFeedType(con, 1, "34", bean(0)) == 0);
		} finally {
			con.close();
		}
	}

	private static MsgSubscribeBean bean(int pushType) {
		MsgSubscribeBean bean = new MsgSubscribeBean();
		bean.setPush_type(pushType);
		return bean;
	}
}

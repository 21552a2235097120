/*
 * Checks DataRightService lookups of data-right definitions and of one user's rights, as well as
 * the users that hold a given set of right values. All queries run on the seed data of users 2 and
 * 3 and the rights AREA_RIGHT and CHANNEL_RIGHT. The last test goes through UserInfo, whose
 * data-right methods reach the service through a Spring bean, so the application context is loaded
 * first and a UserInfo with no user must fail.
 */
package com.valvalio.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valvalio.TestDatabase;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.core.web.PageObject;
import com.valvalio.crm.system.model.DataRight;
import com.valvalio.crm.system.model.User;
import com.valvalio.crm.system.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

public class DataRightServiceTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.start();
	}

	@Test
	public void dataRightByCode() throws Exception {
		assertEquals("地市权限", DataRightService.getDataRight("AREA_RIGHT").getData_name());
		// A blank code gives null, just as an unknown code does.
		assertNull(DataRightService.getDataRight(" "));
		assertNull(DataRightService.getDataRight("NO_SUCH"));
	}

	@Test
	public void dataRightsFilteredByEveryGivenColumnInOrder() throws Exception {
		// Keys are column names in any case, and a LinkedHashMap keeps the order in which they are
		// applied.
		Map<String, String> condition = new LinkedHashMap<String, String>();
		condition.put("right_tag", "EDIT");
		condition.put("DATA_NAME", "渠道权限");
		condition.put("is_public", "1");
		List<DataRight> list = DataRightService.getDataRights(condition);
		assertEquals(1, list.size());
		assertEquals("CHANNEL_RIGHT", list.get(0).getData_code());
		condition.put("is_public", "0");
		assertTrue(DataRightService.getDataRights(condition).isEmpty());
		// An empty condition yields null rather than an empty list.
		assertNull(DataRightService.getDataRights(new HashMap()));
	}

	@Test
	public void dataRightsByPage() throws Exception {
		PageObject po = new PageObject();
		po.setOffset(1);
		po.setPageSize(1);
		// With a page size of one, offset 1 still finds a row while offset 2 finds none.
		assertEquals(1, DataRightService.getDataRights(po).size());
		po.setOffset(2);
		assertTrue(DataRightService.getDataRights(po).isEmpty());
	}

	@Test
	public void simpleDataCodeOfAUser() throws Exception {
		// User 2 with isPublic 0 and right tag QUERY has only AREA_RIGHT; with no filters both
		// codes come back.
		assertEquals("[AREA_RIGHT]", codes(DataRightService.getSimpleDataCode("2", 0, "QUERY")).toString());
		assertEquals("[AREA_RIGHT, CHANNEL_RIGHT]", codes(DataRightService.getSimpleDataCode("2")).toString());
		try {
			DataRightService.getSimpleDataCode("2", 2, null);
			fail();
		} catch (Exception e) {
			// An isPublic of 2 is refused with a message that names the value.
			assertEquals("isPublic 无效的数值:2", e.getMessage());
		}
	}

	@Test
	public void simpleDataRightOfAUser() throws Exception {
		List<Map> rights = DataRightService.getSimpleDataRight("2", "AREA_RIGHT");
		assertEquals(1, rights.size());
		assertEquals("551", rights.get(0).get("DATA_VALUE"));
		assertEquals(2, DataRightService.getSimpleDataRight("2").size());
		// An empty right code applies no code filter, so value 551 matches both of the user's
		// rights.
		assertEquals(2, DataRightService.getSimpleDataRight("2", "", "551").size());
		assertTrue(DataRightService.getSimpleDataRight("2", "AREA_RIGHT", "553").isEmpty());
	}

	@Test
	public void usersByAreaAndData() throws Exception {
		Map<String, String> data = new HashMap<String, String>();
		data.put("AREA_RIGHT", "551");
		// The result is the list of user ids that hold every given right value within province 34.
		assertEquals("[2]", DataRightService.getUsersByAreaAndData("34", data).toString());
		data.put("CHANNEL_RIGHT", "D55101");
		// Adding CHANNEL_RIGHT D55101 still leaves user 2, while D99 leaves no one.
		assertEquals("both rights are needed", "[2]", DataRightService.getUsersByAreaAndData("34", data).toString());
		data.put("CHANNEL_RIGHT", "D99");
		assertTrue(DataRightService.getUsersByAreaAndData("34", data).isEmpty());
		try {
			// A blank province is refused before any lookup.
			DataRightService.getUsersByAreaAndData(" ", data);
			fail();
		} catch (Exception e) {
			assertEquals("省分、数据权限都不能为空。", e.getMessage());
		}
	}

	@Test
	public void signedInUsersDataRightsThroughTheSpringBean() throws Exception {
		BeanFactory.loadApplicationContext(new MockServletContext());
		UserInfo userInfo = new UserInfo();
		User user = new User();
		user.setUser_id(2);
		userInfo.setUser(user);
		List rights = userInfo.getDataRight("AREA_RIGHT", "551");
		assertEquals(1, rights.size());
		assertEquals("551", ((Map) rights.get(0)).get("DATA_VALUE"));
		List<Map> menuRights = userInfo.getUserMenuDataRight("CHANNEL_RIGHT", "12", "EDIT");
		assertEquals("渠道权限", menuRights.get(0).get("DATA_NAME"));
		UserInfo noUser = new UserInfo();
		try {
			// A UserInfo without a user cannot give rights and raises a BusinessException whose
			// message starts with the method's failure text.
			noUser.getDataRight("AREA_RIGHT", "551");
			fail();
		} catch (BusinessException e) {
			assertTrue(e.getMessage().startsWith("获取用户数据权限失败"));
		}
		try {
			noUser.getUserMenuDataRight("CHANNEL_RIGHT", "12", "EDIT");
			fail();
		} catch (BusinessException e) {
			assertTrue(e.getMessage().startsWith("获取用户菜单数据权限失败"));
		}
	}

	private static List<String> codes(List<Map> rows) {
		List<String> codes = new ArrayList<String>();
		for (Map row : rows) {
			codes.add((String) row.get("DATA_CODE"));
		}
		// Sorting makes the comparison independent of the order the query returns.
		Collections.sort(codes);
		return codes;
	}
}

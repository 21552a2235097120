/*
 * Checks the bulletins a user code may see, which depend on the user's level and the bulletin's
 * range rows, and the lookup of one bulletin by id. Setup adds bulletin 20 with a range row for
 * province 34 and area 551, seen only by area-level users. Lists come newest first and carry the
 * creator's name.
 */
package com.valvalio.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.valvalio.TestDatabase;
import com.valvalio.crm.system.model.Bulletin;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class BulletinServiceTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.start();
		// 合肥地市公告：只有地市级工号 (USER_LEVEL 02) 能看到
		TestDatabase.execute("INSERT INTO TAB_BULLETIN (BULLETIN_ID, BULLETIN_TITLE, CREATOR, RANGE_LVL, BEGIN_TIME, END_TIME, BULLETIN_STATUS)"
				+ " VALUES (20, '合肥地市公告', 1, '01', DATE '2025-06-01', DATE '2099-12-31', '1')",
				"INSERT INTO TAB_BULLETIN_RANGE (BULLETIN_ID, RELEASE_LEVEL, PROVINCE_ID, AREA_ID) VALUES (20, 1, '34', '551')");
	}

	private static List<Integer> ids(List<Bulletin> bulletins) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Bulletin b : bulletins) {
			ids.add(b.getBulletin_id());
		}
		return ids;
	}

	@Test
	public void userSeesValidBulletinsOfHisRangeNewestFirst() throws Exception {
		List<Bulletin> list = BulletinService.getBulletinListByUserCode("testuser1");
		// Bulletin 20 is absent because testuser1 is not an area-level user.
		assertEquals("[2, 1]", ids(list).toString());
		assertEquals("管理员", list.get(0).getCreator_name());
	}

	@Test
	public void userLevelChoosesTheRange() throws Exception {
		// areauser's level brings in bulletin 20; admin still sees only bulletin 1.
		assertEquals("[1, 20]", ids(BulletinService.getBulletinListByUserCode("areauser")).toString());
		assertEquals("[1]", ids(BulletinService.getBulletinListByUserCode("admin")).toString());
	}

	@Test
	public void unknownOrEmptyCodeIsRefused() throws Exception {
		// Refusals come as exceptions whose message tells an unknown code from an empty one.
		try {
			BulletinService.getBulletinListByUserCode("nobody");
			fail();
		} catch (Exception e) {
			assertEquals("用户不存在", e.getMessage());
		}
		try {
			BulletinService.getBulletinListByUserCode("");
			fail();
		} catch (Exception e) {
			assertEquals("登陆工号为空", e.getMessage());
		}
	}

	@Test
	public void bulletinById() throws Exception {
		// The lookup by id returns bulletin 3 though it is left out of the user lists; an unknown
		// id gives null rather than an exception.
		Bulletin b = BulletinService.getBulletinById(3L);
		assertEquals("已过期的通知", b.getBulletin_title());
		assertEquals("管理员", b.getCreator_name());
		assertNull(BulletinService.getBulletinById(99L));
	}
}

/*
 * Checks CRMDict's in-memory dictionaries after they are loaded from the test database. It covers
 * item names looked up by dictionary, parent code and item code, the lists of items under a
 * parent, and department settings that fall back to a default. The database must be started before
 * init reads it, and all tests read the same loaded data.
 */
package com.valvalio.crm.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvalio.TestDatabase;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class CRMDictTest {

	@BeforeClass
	public static void load() throws Exception {
		TestDatabase.start();
		CRMDict.init();
	}

	@Test
	public void nameUnderParent() {
		// The second argument is the parent code: 551 is found under 34 but not under 11, "---"
		// accepts any parent, and "" accepts only items that have none, as the province items do.
		assertEquals("合肥", CRMDict.getDictItemName("TAB_AREA", "34", "551"));
		assertEquals("a code under another parent is not found", "", CRMDict.getDictItemName("TAB_AREA", "11", "551"));
		assertEquals("--- matches any parent", "合肥", CRMDict.getDictItemName("TAB_AREA", "---", "551"));
		assertEquals("\"\" matches items without a parent only", "", CRMDict.getDictItemName("TAB_AREA", "", "551"));
		assertEquals("全国", CRMDict.getDictItemName("TAB_PROVINCE", "", "09"));
	}

	@Test
	public void unknownDictionaryOrCodeGivesEmptyName() {
		assertEquals("", CRMDict.getDictItemName("NO_SUCH_DICT", "", "09"));
		assertEquals("", CRMDict.getDictItemName("TAB_PROVINCE", "", "99"));
		// An unknown dictionary, an unknown code and a null code all give "" rather than null.
		assertEquals("", CRMDict.getDictItemName("TAB_PROVINCE", "", null));
		assertFalse(CRMDict.containKey("NO_SUCH_DICT"));
		assertTrue(CRMDict.getBaseData("NO_SUCH_DICT", "").isEmpty());
	}

	@Test
	public void baseDataIsANewListOfTheParentsItems() {
		List<BaseData> areas = CRMDict.getBaseData("TAB_AREA", "34");
		int size = areas.size();
		for (BaseData area : areas) {
			assertEquals("34", area.getData1());
		}
		assertEquals("010 is under 11", 1, CRMDict.getBaseData("TAB_AREA", "11").size());
		// The returned list is a copy, so adding to it leaves the size of the next lookup
		// unchanged.
		areas.add(new BaseData());
		assertEquals("the dictionary is not changed through the list", size, CRMDict.getBaseData("TAB_AREA", "34").size());
	}

	@Test
	public void deptItemValueOrDefault() {
		// Returns the stored value for a known key and the second argument for an unknown one.
		assertEquals("intranet", CRMDict.getDeptItemDictValue("FRAME_TYPE", ""));
		assertEquals("x", CRMDict.getDeptItemDictValue("NO_SUCH_ITEM", "x"));
	}
}

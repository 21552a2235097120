/*
 * Checks how MutiParamSelect builds option lists for select controls as BaseData items, where the
 * last entry describes the control itself. Items come from a dictionary filtered by a condition,
 * from a statement reached through the common DAO, or from a SQL prefix with a quoted parameter.
 * The dictionaries and then the Spring beans are loaded once before the tests.
 */
package com.valvalio.crm.core.web;

import static org.junit.Assert.assertEquals;

import com.valvalio.TestDatabase;
import com.valvalio.crm.core.common.BaseData;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.CRMDict;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

public class MutiParamSelectTest {

	@BeforeClass
	public static void beans() throws Exception {
		TestDatabase.start();
		CRMDict.init();
		BeanFactory.loadApplicationContext(new MockServletContext());
	}

	/**
	 * Takes the raw list from the select helpers and keeps each item's code, so the order can be
	 * compared as strings.
	 */
	private static List<String> codes(List items) {
		List<String> codes = new ArrayList<String>();
		for (Object item : items) {
			codes.add(((BaseData) item).getCode());
		}
		return codes;
	}

	@Test
	public void dictionaryItemsByPinyinWithTheAllCodeFirst() {
		// The arguments are dictionary, control name, selected value, a flag and a filter; the
		// filter keeps the areas of province 34.
		List items = new MutiParamSelect().getParams("TAB_AREA", "areaSel", "551", "1", "PROVINCE_ID=34");
		List<String> codes = codes(items);
		assertEquals("000", codes.get(0));
		assertEquals("蚌埠 (beng) before 合肥 (he) before 芜湖 (wu)", true,
				codes.indexOf("552") < codes.indexOf("551") && codes.indexOf("551") < codes.indexOf("553"));
		// The trailing item carries the control name as code, the selected value as name and the
		// flag as data1.
		BaseData control = (BaseData) items.get(items.size() - 1);
		assertEquals("areaSel", control.getCode());
		assertEquals("551", control.getName());
		assertEquals("1", control.getData1());
	}

	@Test
	public void sqlmapRelationThroughCommonDao() {
		List items = new MutiParamSelect().getParams("DEPT_OF_AREA", "deptSel", "", "1", "AREAID=551");
		// The two department codes of area 551 come first, in order, then the control entry, with
		// no all-code item in front.
		assertEquals("[D551, D55101, deptSel]", codes(items).toString());
		assertEquals("瑶海营业厅", ((BaseData) items.get(1)).getName());
	}

	@Test
	public void commonQueryWithTheQuotedParameter() throws Exception {
		// The parameter is appended to the SQL prefix inside quotes, so 553 selects that county's
		// rows.
		List items = new MutiParamSelect().getParamsForCommQuery("countySel",
				"select COUNTYID as code, COUNTYNAME as name from TAB_COUNTY where AREAID =", "553", "sysCountyId");
		assertEquals("镜湖区", ((BaseData) items.get(0)).getName());
		assertEquals("countySel", codes(items).get(items.size() - 1));
		// Because the whole value, quote included, is a single parameter, it matches no area and
		// only the control entry comes back.
		assertEquals("a quote stays inside the parameter", "[countySel]", codes(new MutiParamSelect().getParamsForCommQuery("countySel",
				"select COUNTYID as code, COUNTYNAME as name from TAB_COUNTY where AREAID =", "553' or '1'='1", "")).toString());
	}
}

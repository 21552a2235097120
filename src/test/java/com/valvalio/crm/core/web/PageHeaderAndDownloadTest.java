/*
 * Checks the paging header GenPageHeader writes for an AI table and the text files GloabDownLoad
 * produces from the same query condition. The condition JSON names a count statement and a select
 * statement, the row window and a page size of 2. Both classes run those statements through Spring
 * beans loaded once for the class. Header tests match fragments of the returned HTML, and download
 * tests read the action's stream as UTF-8 text.
 */
package com.valvalio.crm.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvalio.TestDatabase;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.CRMDict;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

public class PageHeaderAndDownloadTest {
	/**
	 * offset is the first row of the current page, so offset 0 with pageSize 2 is page 1 and
	 * offset 2 is page 2.
	 */
	private static final String CONDITION = "{\"countStatement\":\"exampleUserCount\",\"selectStatement\":\"exampleUserList\","
			+ "\"condition\":{\"beginoffset\":0,\"endoffset\":2,\"PROVINCEID\":\"\"},\"offset\":0,\"pageSize\":2}";

	@BeforeClass
	public static void beans() throws Exception {
		TestDatabase.start();
		CRMDict.init();
		BeanFactory.loadApplicationContext(new MockServletContext());
	}

	/**
	 * The context path /crm prefixes the download form actions, and linenum is the largest row
	 * count that may still be exported.
	 */
	private static String header(String condition, boolean showDlBtn, int linenum) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setContextPath("/crm");
		return new GenPageHeader().genPageHeaderAiTable(request, condition, showDlBtn, linenum);
	}

	@Test
	public void pageHeaderOfTheCountStatement() throws Exception {
		long users = ((Number) TestDatabase.queryValue("select count(*) from TAB_USER")).longValue();
		String html = header(CONDITION, true, 1000);
		// Pages are the user count divided by 2, rounded up: 5 users give (5+1)/2 = 3. On page 1
		// the first-page and previous-page entries are plain spans, not links.
		assertTrue(html, html.startsWith("共" + users + "条&nbsp;第1/" + (users + 1) / 2 + "页&nbsp;<span>首页</span>&nbsp;<span>上一页</span>"));
		assertTrue(html.contains("onclick=\"turnPage(2)\">下一页</a>"));
		assertTrue(html.contains("f.action='/crm/downloadExcel.action';f.submit();"));
		assertTrue(html.contains("f.action='/crm/downloadTxt.action';f.submit();"));
		// Without showDlBtn no download buttons are written.
		assertFalse(header(CONDITION, false, 1000).contains("<input"));
	}

	@Test
	public void downloadOnlyWithinTheLineLimit() {
		// On page 2 the next entry is a span, so the test users fill at most two pages. With a
		// limit of 1 row, the buttons give way to a notice that the rows exceed the limit.
		String html = header(CONDITION.replace("\"offset\":0", "\"offset\":2"), true, 1);
		assertTrue(html.contains("第2/"));
		assertTrue(html.contains("<span>下一页</span>"));
		assertFalse(html.contains("downloadExcel"));
		assertTrue(html.contains("（超过1条，不能导出）"));
	}


	/**
	 * Builds a two-column export in the encoded column format, where each column has a title,
	 * property, date format, dictionary and export index. The province code is turned into its
	 * name through TAB_PROVINCE, and index 1 puts 工号 before 省份.
	 */
	private static GloabDownLoad download(String division) {
		GloabDownLoad action = new GloabDownLoad();
		action.setCurrCondition(CONDITION);
		action.setExportHead(true);
		action.setDivision(division);
		action.setExportColumns("^{^^(^title=省份^)^^(^property=provinceid^)^^(^dateFormat=^)^^(^dictId=TAB_PROVINCE^)^^(^exportIndex=2^)^^}^"
				+ "^{^^(^title=工号^)^^(^property=user_code^)^^(^dateFormat=^)^^(^dictId=^)^^(^exportIndex=1^)^^}^");
		return action;
	}

	private static String content(InputStream in) {
		// The \A delimiter makes the whole stream one token, and an empty stream gives "".
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	@Test
	public void excelDownloadHasEveryRowInExportOrder() throws Exception {
		GloabDownLoad action = download("\t");
		assertEquals("success", action.downloadExcel());
		String text = content(action.getExcelStream());
		// downloadExcel writes delimited text: a header line, then one line per user, with fields
		// split by the division and lines ended by CRLF.
		assertTrue(text, text.startsWith("工号\t省份\r\nadmin\t全国\r\ntestuser1\t安徽\r\nareauser\t安徽\r\n"));
	}

	@Test(timeout = 30000)
	public void columnsInIndexOrderWithDatesAndLiteralProperties() throws Exception {
		TestDatabase.execute("UPDATE TAB_USER SET VALID_TIME = TIMESTAMP '2020-01-01 12:30:00' WHERE USER_ID = 1");
		try {
			GloabDownLoad action = download(";");
			// Export indices sort as numbers, so 2 comes before 10 and 10 before 11, not in text
			// order; HH:mm shows only the time part of VALID_TIME.
			action.setExportColumns("^{^^(^title=工号^)^^(^property=user_code^)^^(^dateFormat=^)^^(^dictId=^)^^(^exportIndex=10^)^^}^"
					+ "^{^^(^title=生效^)^^(^property=valid_time^)^^(^dateFormat=HH:mm^)^^(^dictId=^)^^(^exportIndex=2^)^^}^"
					+ "^{^^(^title=角色^)^^(^property=role_ids[0]^)^^(^dateFormat=^)^^(^dictId=^)^^(^exportIndex=11^)^^}^");
			action.downloadTxt();
			assertTrue(content(action.getExcelStream()).startsWith("生效;工号;角色\r\n12:30;admin;"));
		} finally {
			// Restores the column so the other tests see the row as before.
			TestDatabase.execute("UPDATE TAB_USER SET VALID_TIME = DATE '2020-01-01' WHERE USER_ID = 1");
		}
	}

	@Test
	public void textDownloadWithTheChosenDivision() throws Exception {
		GloabDownLoad action = download(";");
		action.downloadTxt();
		assertTrue(content(action.getExcelStream()).startsWith("工号;省份\r\nadmin;全国\r\n"));
	}
}

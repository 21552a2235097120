/*
 * Renders TableTag and its ColumnTag children against a mock page and checks the HTML, and also
 * checks when RightTag shows its body. Struts is started once so that each test can get a fresh
 * value stack. The tags read the row list and the current condition from that stack through the
 * request attribute the Struts filter uses. A table is built by starting the table tag, ending
 * each column tag in order and then ending the table, which writes the whole table to the mock
 * response.
 */
package com.valvalio.crm.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork2.util.ValueStack;
import com.opensymphony.xwork2.util.ValueStackFactory;
import com.valvalio.TestDatabase;
import com.valvalio.crm.core.common.AllRight;
import com.valvalio.crm.core.common.CRMDict;
import com.valvalio.crm.system.model.User;
import com.valvalio.crm.system.model.UserInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.servlet.jsp.tagext.Tag;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.Dispatcher;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TableTagTest {
	/**
	 * Shared by all tests; it also supplies the value stack factory.
	 */
	private static Dispatcher dispatcher;
	private MockPageContext page;
	private ValueStack stack;

	@BeforeClass
	public static void struts() throws Exception {
		TestDatabase.start();
		CRMDict.init();
		AllRight.init();
		dispatcher = new Dispatcher(new MockServletContext(), new HashMap<String, String>());
		dispatcher.init();
		// Setting the instance lets code that asks Dispatcher for the current one find this one.
		Dispatcher.setInstance(dispatcher);
	}

	/** A page with the value stack the Struts filter gives it. */
	@Before
	public void page() {
		page = new MockPageContext();
		// A new stack per test keeps lists set by one test out of the next.
		stack = dispatcher.getContainer().getInstance(ValueStackFactory.class).createValueStack();
		page.getRequest().setAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY, stack);
	}

	/**
	 * Builds a row bean; roles is a comma-separated list of role codes, and area may be null.
	 */
	private static User user(int id, String code, String status, String province, String area, String roles) {
		User user = new User();
		user.setUser_id(id);
		user.setUser_code(code);
		user.setUser_status(status);
		user.setProvinceid(province);
		user.setAreaid(area);
		user.setRole_ids(roles);
		// Every row gets the same fixed instant, which the yyyy-MM-dd column is expected to show
		// as the date in the first test's assertion.
		user.setValid_time(new Date(1577836800000L));
		return user;
	}

	/**
	 * Ties a column to the page and the table; its header text is "T-" plus the property.
	 */
	private ColumnTag column(TableTag table, String inputType, String property) {
		ColumnTag col = new ColumnTag();
		col.setPageContext(page);
		col.setParent(table);
		col.setInputType(inputType);
		col.setProperty(property);
		col.setTitle("T-" + property);
		return col;
	}

	/**
	 * Columns register with the table between its start and end tags, and only the table's end tag
	 * writes output. The double-click handler receives the row's onlyId property, user_code here.
	 */
	private String render(String name, ColumnTagSetup setup) throws Exception {
		TableTag table = new TableTag();
		table.setPageContext(page);
		table.setName(name);
		table.setOndblclick("showUser");
		table.setOnlyId("user_code");
		table.doStartTag();
		setup.columns(table);
		table.doEndTag();
		return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
	}

	interface ColumnTagSetup {
		void columns(TableTag table) throws Exception;
	}

	@Test
	public void tableOfTheListOnTheValueStack() throws Exception {
		// admin has status 0 and testuser1 status 1, which decides which row gets the checkbox and
		// which gets the radio button.
		stack.set("users", Arrays.asList(user(1, "admin", "0", "09", null, "1,2"), user(2, "testuser1", "1", "34", "551", "2")));
		stack.set("CURR_CONDITION", "{\"selectStatement\":\"exampleUserList\"}");
		String html = render("users", new ColumnTagSetup() {
			public void columns(TableTag table) throws Exception {
				ColumnTag check = column(table, "CHECKBOX", "user_id");
				check.setCompareProperty("user_status");
				check.setCompareValue("0");
				check.doEndTag();
				ColumnTag radio = column(table, "RADIO", "user_id");
				// The compare property works both as a plain name and as a %{} expression.
				radio.setCompareProperty("%{user_status}");
				radio.setCompareValue("1");
				radio.doEndTag();
				ColumnTag province = column(table, "TEXT", "provinceid");
				province.setDictId("TAB_PROVINCE");
				province.setExportable(true);
				province.doEndTag();
				ColumnTag area = column(table, "TEXT", "areaid");
				area.setDictId("TAB_AREA");
				// With a parent value, the area code is looked up under the row's province, so 551
				// under 34 gives 合肥.
				area.setParentValue("provinceid");
				area.doEndTag();
				ColumnTag roles = column(table, "TEXT", "role_ids");
				roles.setDictId("TAB_ROLE");
				// The separator splits 1,2 into codes; each code is named through TAB_ROLE, and
				// the names are joined with the same separator.
				roles.setSeparator(",");
				roles.doEndTag();
				ColumnTag valid = column(table, "TEXT", "valid_time");
				valid.setDateFormat("yyyy-MM-dd");
				valid.doEndTag();
				ColumnTag link = column(table, "URL", "user_code");
				// %{provinceid} is replaced by the row's value, and the link is written with a
				// leading slash.
				link.setHref("jsp/example/table.jsp?PROVINCEID=%{provinceid}");
				link.doEndTag();
				column(table, "HIDDEN", "user_id").doEndTag();
			}
		});
		assertTrue(html, html.contains("<tr ondblclick=\"showUser('testuser1')\">"));
		assertTrue("checkbox only where user_status is 0", html.contains("<input type=\"checkbox\" name=\"user_id\" id=\"user_id\" value=\"1\"/>"));
		assertFalse(html.contains("type=\"checkbox\" name=\"user_id\" id=\"user_id\" value=\"2\""));
		assertTrue("radio only where user_status is 1", html.contains("<input type=\"radio\" name=\"user_id\" id=\"user_id\" value=\"2\"/>"));
		assertFalse(html.contains("type=\"radio\" name=\"user_id\" id=\"user_id\" value=\"1\""));
		assertTrue(html.contains(">" + esc("全国") + "</td>"));
		assertTrue("area under its province", html.contains(">" + esc("合肥") + "</td>"));
		assertTrue("each code of the list", html.contains(">" + esc("超级管理员,营业员") + "</td>"));
		assertTrue(html.contains(">2020-01-01</td>"));
		assertTrue(html.contains("<a href=\"/jsp/example/table.jsp?PROVINCEID=34\" onclick=\"\" target=\"\">testuser1</a>"));
		// Hidden columns use single quotes, unlike the checkbox and radio inputs.
		assertTrue(html.contains("<input type='hidden' name='user_id' value = '2'/>"));
		// The current condition from the stack is written HTML-escaped into a hidden input. It is
		// also written, with escaped quotes, into the script that fetches the page header with a
		// row limit of 20000.
		assertTrue(html.contains("<input type=\"hidden\" name=\"currCondition\" value=\"{&quot;selectStatement&quot;:&quot;exampleUserList&quot;}\"/>"));
		// Only the exportable column is written in the encoded export format.
		assertTrue(html.contains("^(^property=provinceid^)^^(^dateFormat=^)^^(^dictId=TAB_PROVINCE^)^"));
		assertTrue(html.contains("GenPageHeader.genPageHeaderAiTable(\"{\\\"selectStatement\\\":\\\"exampleUserList\\\"}\",true,20000,{callback:genPageHeader});"));
	}

	@Test
	public void rowValuesThatAreNullStartWithABackslashOrFallAtNoon() throws Exception {
		// This row has a null user_code and a user_name made of a backslash followed by x.
		User noCode = user(1, null, "0", "34", null, "2");
		noCode.setUser_name("\\x");
		// Subtracting the default zone's offset at that instant makes the local clock time equal
		// the UTC clock time, so HH:mm renders the same on any machine; the assertion expects
		// 12:00.
		noCode.setValid_time(new Date(1577880000000L - java.util.TimeZone.getDefault().getOffset(1577880000000L)));
		stack.set("users", Arrays.asList(noCode, user(2, "testuser1", "0", "34", "551", "2")));
		String html = render("users", new ColumnTagSetup() {
			public void columns(TableTag table) throws Exception {
				column(table, "TEXT", "user_name").doEndTag();
				ColumnTag valid = column(table, "TEXT", "valid_time");
				valid.setDateFormat("HH:mm");
				valid.doEndTag();
				column(table, "HIDDEN", "areaid").doEndTag();
			}
		});
		// A null onlyId value is passed to the double-click handler as &nbsp;.
		assertTrue(html, html.contains("<tr ondblclick=\"showUser('&nbsp;')\">"));
		assertTrue(html.contains("<tr ondblclick=\"showUser('testuser1')\">"));
		assertTrue(html, html.contains("/>\n\\x</td>"));
		assertTrue(html, html.contains(">12:00</td>"));
		// A null hidden value becomes an empty value attribute.
		assertTrue(html.contains("<input type='hidden' name='areaid' value = ''/>"));
	}

	@Test
	public void aRowThatFailsLeavesNoTableCutShort() throws Exception {
		// The second row is a String, which has no user_code, so rendering that row fails.
		stack.set("users", Arrays.asList(user(1, "admin", "0", "09", null, "1"), "no user"));
		String html = render("users", new ColumnTagSetup() {
			public void columns(TableTag table) throws Exception {
				column(table, "TEXT", "user_code").doEndTag();
			}
		});
		// When a row fails, nothing of the table is written, so no partial table reaches the page.
		assertFalse(html, html.contains("<table"));
	}

	private static String esc(String text) {
		return org.apache.commons.lang.StringEscapeUtils.escapeHtml(text);
	}

	@Test
	public void unknownListRendersTheHeaderOnly() throws Exception {
		// The name matches nothing on the stack.
		String html = render("noSuchList", new ColumnTagSetup() {
			public void columns(TableTag table) throws Exception {
				column(table, "TEXT", "user_code").doEndTag();
			}
		});
		assertTrue(html.contains("<th nowrap onclick=\"sort()\">T-user_code</th>"));
		// The header row is still written with a sort() click, and the body stays empty.
		assertTrue(html.contains("<TBODY></TBODY>"));
	}

	@Test
	public void rightTagShowsItsBodyForAUrlTheUserMayUse() throws Exception {
		UserInfo userInfo = new UserInfo();
		// The user's menus hold only table.jsp.
		userInfo.setMenus(new HashSet<String>(Collections.singleton("/jsp/example/table.jsp")));
		page.getSession().setAttribute(SessionInfo.USER_INFO, userInfo);
		assertTrue(showsBody("/jsp/example/table.jsp"));
		assertFalse("a controlled URL the user lacks", showsBody("/jsp/example/dataRight.jsp"));
		// The body shows for a URL in the user's menus and for one AllRight does not control, and
		// stays hidden for a controlled URL the user lacks.
		assertTrue("a URL that is no controlled right", showsBody("/jsp/example/help.jsp"));
		// doAfterBody returns SKIP_BODY, so an included body is evaluated once.
		assertEquals("the body once", Tag.SKIP_BODY, new RightTag().doAfterBody());
	}

	/**
	 * True when the tag includes its body for the given URL.
	 */
	private boolean showsBody(String url) throws Exception {
		RightTag tag = new RightTag();
		tag.setPageContext(page);
		tag.setUrl(url);
		return tag.doStartTag() == Tag.EVAL_BODY_INCLUDE;
	}
}

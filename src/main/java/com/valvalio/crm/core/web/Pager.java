package com.valvalio.crm.core.web;

/**
 * The paging header of a list: the total, the current page of the pages, the first, previous,
 * next and last links (the page's turnPage(offset) script) and, when offered, the download
 * buttons, which post the list's form (the currCondition and export fields) to GloabDownLoad.
 */
public class Pager {

	public static String generate(PageObject po, boolean showDlBtn, int linenum, String webpath) {
		// A null total counts as 0, so an empty or uncounted list still shows one page.
		int total = po.getTotalCount() == null ? 0 : po.getTotalCount().intValue();
		int size = po.getPageSize();
		// Rounds up and never goes below 1. With total 25 and size 10 this gives (25+9)/10 = 3
		// pages; total 0 gives 1. A size of 0 or less gives 1 and avoids dividing by zero.
		int pages = size > 0 ? Math.max(1, (total + size - 1) / size) : 1;
		// An offset of 20 with size 10 gives page 3. An offset past the end is held to the last
		// page.
		int current = size > 0 ? Math.min(pages, po.getOffset() / size + 1) : 1;
		StringBuilder sb = new StringBuilder();
		sb.append("共").append(total).append("条&nbsp;第").append(current).append("/").append(pages).append("页&nbsp;");
		appendLink(sb, "首页", 0, current > 1);
		// On page 3 with size 10, the previous page starts at offset 10.
		appendLink(sb, "上一页", (current - 2) * size, current > 1);
		appendLink(sb, "下一页", current * size, current < pages);
		// With 3 pages of 10, the last page starts at offset 20.
		appendLink(sb, "末页", (pages - 1) * size, current < pages);
		if (showDlBtn) {
			// Both buttons appear only when every row fits within linenum; otherwise only the
			// notice is shown.
			if (total <= linenum) {
				appendDownload(sb, "导出Excel", webpath + "/downloadExcel.action");
				appendDownload(sb, "导出文本", webpath + "/downloadTxt.action");
			} else {
				sb.append("（超过").append(linenum).append("条，不能导出）");
			}
		}
		return sb.toString();
	}

	private static void appendLink(StringBuilder sb, String text, int offset, boolean enabled) {
		if (enabled) {
			sb.append("<a href=\"javascript:void(0)\" onclick=\"turnPage(").append(offset).append(")\">")
					.append(text).append("</a>&nbsp;");
		} else {
			sb.append("<span>").append(text).append("</span>&nbsp;");
		}
	}

	private static void appendDownload(StringBuilder sb, String text, String action) {
		sb.append("<input type=\"button\" value=\"").append(text).append("\" onclick=\"var f=document.getElementsByName(")
				.append("'currCondition')[0].form;f.action='").append(action).append("';f.submit();\"/>&nbsp;");
	}
}

package com.valvalio.crm.core.web;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A page of a list: the sqlmap statements that count and select it, their parameters (with
 * beginoffset and endoffset), the offset of the first row, the page size and the total count.
 */
public class PageObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String countStatement;
	private String selectStatement;
	/**
	 * Starts as an empty map, but setCondition may replace it with null.
	 */
	private Map condition = new HashMap();
	/**
	 * offset and pageSize start at 0.
	 */
	private int offset;
	private int pageSize;
	/**
	 * An Integer, so null, meaning not set yet, can be told apart from a count of 0.
	 */
	private Integer totalCount;

	public String getCountStatement() {
		return countStatement;
	}

	public void setCountStatement(String countStatement) {
		this.countStatement = countStatement;
	}

	public String getSelectStatement() {
		return selectStatement;
	}

	public void setSelectStatement(String selectStatement) {
		this.selectStatement = selectStatement;
	}

	public Map getCondition() {
		return condition;
	}

	public void setCondition(Map condition) {
		this.condition = condition;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
}

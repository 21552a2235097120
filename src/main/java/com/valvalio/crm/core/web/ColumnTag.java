/*
 * A JSP tag handler for one column of an enclosing TableTag. The container fills the fields
 * through the setters from the tag attributes. doStartTag ignores the body, and doEndTag copies
 * every attribute into a new Column and adds it to the parent's view, export and hidden lists
 * according to three independent tests. Whether a column is visible depends on both the viewable
 * flag and the input type, so the two are kept consistent by setInputType and by isViewable.
 */
package com.valvalio.crm.core.web;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ColumnTag extends BodyTagSupport {

	private static final long serialVersionUID = 7188866877462720232L;

	/**
	 * Starts true, is cleared by setInputType("hidden") in any letter case, and is only one of the
	 * two conditions isViewable checks.
	 */
	private boolean viewable = true;
	private String property;
	private String title;
	private boolean exportable = false;
	private int exportIndex = 100;
	private String id;
	private String name;
	private String dateFormat;
	/**
	 * Must not be null: setInputType, isViewable and doEndTag all call toUpperCase on it.
	 */
	private String inputType = "TEXT";
	private String align = "left";
	private String dictId;
	private String width;
	private String height;
	private String href = "#";
	private String target = "";
	private String compareValue = "";
	private String text = "";
	private String info = "";
	private String separator = "";
	private String compareProperty = "";
	private String parentValue = "";

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	private String onclick = "";

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public boolean isViewable() {
		// Both conditions are required. For example, viewable=true with inputType "hidden" gives
		// false, even if setViewable(true) runs after the input type was set.
		if (viewable && !"HIDDEN".equals(inputType.toUpperCase()))
			return true;
		else
			return false;
	}

	public void setViewable(boolean viewable) {
		this.viewable = viewable;
	}

	public boolean isExportable() {
		return exportable;
	}

	public void setExportable(boolean exportable) {
		this.exportable = exportable;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
		// The flag is cleared here, but a later setViewable(true) can set it again, which is why
		// isViewable also checks the type itself.
		if ("HIDDEN".equals(inputType.toUpperCase())) {
			viewable = false;
		}
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int doEndTag() throws JspException {
		// The tag must be nested directly inside a TableTag. Any other parent fails the cast, and
		// having no parent leaves null, which fails at the first list access.
		TableTag parent = (TableTag) getParent();
		Column col = new Column();
		col.setAlign(getAlign());
		col.setDateFormat(getDateFormat());
		col.setDictId(getDictId());
		col.setExportable(isExportable());
		col.setExportIndex(getExportIndex());
		col.setHeight(getHeight());
		col.setId(getId());
		col.setInputType(getInputType());
		col.setName(getName());
		col.setProperty(getProperty());
		col.setTitle(getTitle());
		col.setWidth(getWidth());
		col.setViewable(isViewable());
		col.setHref(getHref());
		col.setTarget(getTarget());
		col.setOnclick(getOnclick());
		col.setCompareValue(getCompareValue());
		col.setText(getText());
		col.setInfo(getInfo());
		col.setSeparator(getSeparator());
		col.setCompareProperty(getCompareProperty());
		col.setParentValue(getParentValue());
		// 应该添加到TableTag中去的字段(tag的内容appendcolumn)，是依赖的，需要共享
		if (isViewable()) {
			parent.getViewColumns().add(col);
		}
		// The three tests are independent, so the same Column object can sit in several lists. A
		// hidden, exportable column goes into the export and hidden lists but never into the view
		// list.
		if (isExportable()) {
			parent.getExportColumns().add(col);
		}
		if ("HIDDEN".equals(getInputType().toUpperCase())) {
			parent.getHiddenColumns().add(col);
		}
		// EVAL_PAGE lets the rest of the page continue after the column is registered.
		return EVAL_PAGE;
	}

	public int doStartTag() throws JspException {
		// The body is never evaluated, so all column data must come from attributes.
		return SKIP_BODY;
	}

	public int getExportIndex() {
		return exportIndex;
	}

	public void setExportIndex(int exportIndex) {
		this.exportIndex = exportIndex;
	}

	public String getDictId() {
		return dictId;
	}

	public void setDictId(String dictId) {
		this.dictId = dictId;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getCompareValue() {
		return compareValue;
	}

	public void setCompareValue(String compareValue) {
		this.compareValue = compareValue;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getCompareProperty() {
		return compareProperty;
	}

	public void setCompareProperty(String compareProperty) {
		this.compareProperty = compareProperty;
	}

	public String getParentValue() {
		return parentValue;
	}

	public void setParentValue(String parentValue) {
		this.parentValue = parentValue;
	}
}

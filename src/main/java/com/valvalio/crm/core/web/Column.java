/*
 * Holds the settings for one table column as plain fields with accessors: the property it reads,
 * its title, its export flag and index, and display attributes such as alignment, size, link
 * target, click handler, dictionary and date format. Setters store values as given, without checks
 * or conversion.
 */
package com.valvalio.crm.core.web;

/**
 * One column of a TableTag, as its ColumnTag describes it.
 */
public class Column {
	/**
	 * The boolean flags default to false when their setters are never called.
	 */
	private boolean viewable;
	private String property;
	private String title;
	private boolean exportable;
	/**
	 * This defaults to 0 when never set, so every column left unset shares the same export index.
	 */
	private int exportIndex;
	private String id;
	private String name;
	private String dateFormat;
	private String inputType;
	private String align;
	private String dictId;
	/**
	 * Width and height are kept as text exactly as given; no unit is added and no number is
	 * parsed.
	 */
	private String width;
	private String height;
	private String href;
	private String target;
	private String onclick;
	/**
	 * Each String field stays null until its setter runs, and its getter then returns null rather
	 * than an empty string.
	 */
	private String compareValue;
	private String text;
	private String info;
	private String separator;
	private String compareProperty;
	private String parentValue;

	public boolean isViewable() {
		return viewable;
	}

	public void setViewable(boolean viewable) {
		this.viewable = viewable;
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

	public void setExportable(boolean exportable) {
		this.exportable = exportable;
	}

	public int getExportIndex() {
		return exportIndex;
	}

	public void setExportIndex(int exportIndex) {
		this.exportIndex = exportIndex;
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
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getDictId() {
		return dictId;
	}

	public void setDictId(String dictId) {
		this.dictId = dictId;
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

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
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

package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

/**
 * Bulletin row; getNewTitle builds display markup from the title and end date, and every other
 * member just stores a value.
 */
public class Bulletin extends BaseModel {

	private Integer bulletin_id;// int(11) NOT NULL COMMENT '公告id',
	private String bulletin_title;// varchar(100) DEFAULT NULL COMMENT '公告标题',
	private String bulletin_content;// text COMMENT '公告内容',
	private String bulletin_publisher;// varchar(30) DEFAULT NULL COMMENT '发布人，可以通过bulletin_user获得',
	private String bulletin_type;// varchar(2) DEFAULT NULL COMMENT '公告类型，关联字典',
	private Integer creator;// int(11) DEFAULT NULL COMMENT '创建人id',
	/**
	 * Held as a String, so a range code like 2 reaches callers as text, not a number.
	 */
	private String range_lvl; // varchar(20) DEFAULT NULL COMMENT
								// '公告范围（1-本地州 2-本省   3-全国）',
	private Date begin_time; // date('yyyy-MM-dd') DEFAULT NULL COMMENT
	private Date end_time; // date('yyyy-MM-dd') DEFAULT NULL,
	/**
	 * Declared as a Date here even though the column note beside it describes an 8-character text
	 * value.
	 */
	private Date bulletin_date;// varchar(8) DEFAULT NULL COMMENT '发布日期',
	private String files;// text COMMENT '附件路径',
	private String bulletin_status;// varchar(2) DEFAULT NULL COMMENT '公告状态，0有效，1无效，3草稿，默认0',
	private Integer mod_user_id;// int(11) DEFAULT NULL COMMENT '修改人id',
	private Date mod_time;// datetime DEFAULT NULL COMMENT '修改时间',
	/**
	 * Has no setter; it is only filled as a side effect of getNewTitle and keeps the last markup
	 * built there.
	 */
	private String newTitle;
	private String creator_name;

	public Integer getBulletin_id() {
		return bulletin_id;
	}

	public String getBulletin_title() {
		return bulletin_title;
	}

	public String getBulletin_content() {
		return bulletin_content;
	}

	public String getBulletin_publisher() {
		return bulletin_publisher;
	}

	public String getBulletin_type() {
		return bulletin_type;
	}

	public Integer getCreator() {
		return creator;
	}

	public Date getBegin_time() {
		return begin_time;
	}

	public Date getEnd_time() {
		return end_time;
	}

	public Date getBulletin_date() {
		return bulletin_date;
	}

	public String getFiles() {
		return files;
	}

	public String getBulletin_status() {
		return bulletin_status;
	}

	public Integer getMod_user_id() {
		return mod_user_id;
	}

	public Date getMod_time() {
		return mod_time;
	}

	public void setBulletin_id(Integer bulletin_id) {
		this.bulletin_id = bulletin_id;
	}

	public void setBulletin_title(String bulletin_title) {
		this.bulletin_title = bulletin_title;
	}

	public void setBulletin_content(String bulletin_content) {
		this.bulletin_content = bulletin_content;
	}

	public void setBulletin_publisher(String bulletin_publisher) {
		this.bulletin_publisher = bulletin_publisher;
	}

	public void setBulletin_type(String bulletin_type) {
		this.bulletin_type = bulletin_type;
	}

	public void setCreator(Integer creator) {
		this.creator = creator;
	}

	public String getRange_lvl() {
		return range_lvl;
	}

	public void setRange_lvl(String range_lvl) {
		this.range_lvl = range_lvl;
	}

	public void setBegin_time(Date begin_time) {
		this.begin_time = begin_time;
	}

	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}

	public void setBulletin_date(Date bulletin_date) {
		this.bulletin_date = bulletin_date;
	}

	public void setFiles(String files) {
		this.files = files;
	}

	public void setBulletin_status(String bulletin_status) {
		this.bulletin_status = bulletin_status;
	}

	public void setMod_user_id(Integer mod_user_id) {
		this.mod_user_id = mod_user_id;
	}

	public void setMod_time(Date mod_time) {
		this.mod_time = mod_time;
	}

	public String getCreator_name() {
		return creator_name;
	}

	public void setCreator_name(String creator_name) {
		this.creator_name = creator_name;
	}

	/**
	 * With no end_time this returns null without touching newTitle. Otherwise the title is wrapped
	 * in the unread class while the current moment is strictly before end_time and in the read
	 * class from end_time on. For example, an end_time of midnight tonight gives unread all day
	 * today. The title is escaped first, so text like a<b shows as literal text.
	 */
	public String getNewTitle() {
		Date now = new Date();
		if (this.getEnd_time() == null) {
			return null;
		} else {
			try {
				if (now.before(this.getEnd_time())) {
					this.newTitle = "<span class='unread'>"
							+ escapeHtml(this.getBulletin_title()) + "</span>";
				} else {
					this.newTitle = "<span class='read'>"
							+ escapeHtml(this.getBulletin_title()) + "</span>";
				}
			} catch (Exception e) {
				// On an exception the trace is printed and the old newTitle is returned in place
				// of the new one.
				e.printStackTrace();
			}
		}
		return newTitle;
	}

	/**
	 * Replaces the five HTML special characters with entities and copies every other character
	 * unchanged, so "Tom & 'Ann'" becomes "Tom &amp; &#39;Ann&#39;". A null title gives null,
	 * which the string concatenation then renders as the text null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		// The starting capacity is only the input length; entities make the output longer, and the
		// builder grows as needed.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

}

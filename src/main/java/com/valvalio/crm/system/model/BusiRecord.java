package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

/**
 * One business log row; all members are plain accessors with no checks, so the NOT NULL notes on
 * busitype, busisn and areaid are not enforced here.
 */
public class BusiRecord extends BaseModel {

	/**
	 * 业务流水表
	 */
	private static final long serialVersionUID = -6686921000388399476L;

	private String notes;// varchar(255) DEFAULT NULL COMMENT '备注，记录业务办理内容',
	private String busitype;// varchar(100) NOT NULL COMMENT
							// '业务种类 暂时无数据，以后补充',
	private String busisn;// varchar(20) NOT NULL COMMENT '业务流水号',
	/**
	 * The column note on areaid does not match its name; use the column itself, not the note, to
	 * learn what it holds.
	 */
	private String areaid;// varchar(10) NOT NULL COMMENT '状态',
	/**
	 * Operator id is an Integer, so it is null when unset, not 0.
	 */
	private Integer busioptr;// int(11) DEFAULT NULL COMMENT '办理人id',
	private Date busidate;// datetime DEFAULT NULL COMMENT '办理时间',
	private String countyid;// varchar(10) DEFAULT NULL,
	public String getNotes() {
		return notes;
	}
	public String getBusitype() {
		return busitype;
	}
	public String getBusisn() {
		return busisn;
	}
	public String getAreaid() {
		return areaid;
	}
	public Integer getBusioptr() {
		return busioptr;
	}
	public Date getBusidate() {
		return busidate;
	}
	public String getCountyid() {
		return countyid;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setBusitype(String busitype) {
		this.busitype = busitype;
	}
	public void setBusisn(String busisn) {
		this.busisn = busisn;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	public void setBusioptr(Integer busioptr) {
		this.busioptr = busioptr;
	}
	public void setBusidate(Date busidate) {
		this.busidate = busidate;
	}
	public void setCountyid(String countyid) {
		this.countyid = countyid;
	}


}

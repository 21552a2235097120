package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

/**
 * Plain holder for one approval step; every field is a String or Date copied in and out unchanged,
 * so no code here checks the NOT NULL columns listed beside the fields.
 */
public class AuditRecord extends BaseModel {

	/**
	 * 审核信息
	 */
	private static final long serialVersionUID = -7415650896390205415L;

	private String audit_sn;// NOT NULL COMMENT '审批单流水号,CRMYYYYMMDDHHMMSS',
	private String audit_type;// NOT NULL COMMENT '审核类型,1KEY值,参照字典type_name=propretiesType',
	private String uni_id;// NOT NULL COMMENT '审核对象ID',
	private String obj_id;// NOT NULL COMMENT '审核对象内涵ID',
	/**
	 * The meaning of this code depends on what obj_id holds, so values such as 1 or 4 are only
	 * comparable between records that share the same kind of obj_id.
	 */
	private String audit_status;// NOT NULL COMMENT '本次审批状态objId为客户标识时:1为派单 'status_date', 2为审批 'status_date',3为审批不通过（退回）objId为订单流水号时:4为审核通过 'modifytime',5为审核不通过 'modifytime'objId为客户安全状态时:6为通过 'date',7为不通过 'date''status_datearr': {'submit':1,'auditFinish':2},   --赠送属性审核状态'status_date'objId为营业员信息时:8为通过 'date ',9为不通过 'date'',
	private String audit_node;// NOT NULL COMMENT '本次审批节点,参照字典type_id=2183',
	private String auditor;// COMMENT '审核人',
	/**
	 * Set and returned as the same Date reference, so a caller that changes the returned Date also
	 * changes this record.
	 */
	private Date audit_time;// COMMENT '审核时间',
	private String audit_desc;// COMMENT '本次审核描述,参照字典type_name=SPYJ',
	private String next_node;// COMMENT '下一审批节点,参照字典type_name=auditRoleId',

	public String getAudit_sn() {
		return audit_sn;
	}

	public void setAudit_sn(String audit_sn) {
		this.audit_sn = audit_sn;
	}

	public String getAudit_type() {
		return audit_type;
	}

	public void setAudit_type(String audit_type) {
		this.audit_type = audit_type;
	}

	public String getUni_id() {
		return uni_id;
	}

	public void setUni_id(String uni_id) {
		this.uni_id = uni_id;
	}

	public String getObj_id() {
		return obj_id;
	}

	public void setObj_id(String obj_id) {
		this.obj_id = obj_id;
	}

	public String getAudit_status() {
		return audit_status;
	}

	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}

	public String getAudit_node() {
		return audit_node;
	}

	public void setAudit_node(String audit_node) {
		this.audit_node = audit_node;
	}

	public String getAuditor() {
		return auditor;
	}

	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}

	public Date getAudit_time() {
		return audit_time;
	}

	public void setAudit_time(Date audit_time) {
		this.audit_time = audit_time;
	}

	public String getAudit_desc() {
		return audit_desc;
	}

	public void setAudit_desc(String audit_desc) {
		this.audit_desc = audit_desc;
	}

	public String getNext_node() {
		return next_node;
	}

	public void setNext_node(String next_node) {
		this.next_node = next_node;
	}

}

package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

/**
 * Channel record with plain accessors only; no setter checks length, format or range, so the
 * column sizes in the notes are kept only by the database.
 */
public class ChlChannel extends BaseModel {

	/**
	 * 渠道信息
	 */

	private Integer chnl_id;// int(11) DEFAULT NULL COMMENT '渠道id',
	private String chnl_code;// varchar(30) DEFAULT NULL COMMENT '渠道code',
	private String chnl_name;// varchar(64) DEFAULT NULL COMMENT '渠道名称',
	private String chnl_desc;// varchar(400) DEFAULT NULL COMMENT '渠道描述',
	private String state;// varchar(10) DEFAULT NULL COMMENT '状态',
	private String state_desc;// varchar(200) DEFAULT NULL COMMENT '状态描述',
	/**
	 * Kind id is a String; a ChlKind can be matched on its kind_id String without conversion.
	 */
	private String chnl_kind_id;//* varchar(20) DEFAULT NULL COMMENT '渠道类型id'*,
	private String local_kind_id;// varchar(20) DEFAULT NULL COMMENT
									// '本地渠道类型id[外援渠道才有]',
	private String chain_flag;// varchar(1) DEFAULT NULL COMMENT '是否托管（0:不托管，1：托管）',
	private Integer pay_chnl_id;// int(11) DEFAULT NULL COMMENT '计酬渠道ID',
	private Integer super_chnl_id;// int(11) DEFAULT NULL COMMENT '隶属渠道ID',
	/**
	 * The field and its accessors use the spelling sefl as it stands, so property-name mapping
	 * must use that spelling too.
	 */
	private Integer sefl_chnl_id;// int(11) DEFAULT NULL COMMENT '实体渠道ID',
	private Date rwd_cnt_date;// datetime DEFAULT NULL COMMENT 'rwd打点日期',
	private String province_code;// varchar(32) DEFAULT NULL COMMENT '省code',
	private String city_code;// varchar(32) DEFAULT NULL COMMENT '市code',
	private String county_code;// varchar(32) DEFAULT NULL COMMENT '区县',
	private String area_type;// varchar(2) DEFAULT NULL COMMENT '区域类型,字典枚举',
	/**
	 * The column is a tinyint but the field is a String, so a level such as 4 arrives and leaves
	 * as the text 4.
	 */
	private String chnl_level;// tinyint(4) DEFAULT NULL COMMENT '渠道级别',
	/**
	 * Flag stored as text; a check for 1 must compare strings, not numbers.
	 */
	private String is_input_system;// varchar(2) DEFAULT NULL COMMENT '是否录入系统,0.未录入,1.已录入',
	private Integer system_num;// int(11) DEFAULT NULL COMMENT '号码提供系统编号',
	private String chnl_scope;// varchar(64) DEFAULT NULL COMMENT
								// '渠道业务范围,关于字段use_scope',
	private String chnl_area_kind_id;// varchar(20) DEFAULT NULL COMMENT
										// '渠道划区分类id',
	private String bank_code;// varchar(30) DEFAULT NULL COMMENT '银行代码',
	/**
	 * Bank number, tax number, licence and identity number are held as text, so leading zeros are
	 * kept.
	 */
	private String bank_no;// varchar(50) DEFAULT NULL COMMENT '银行卡号',
	private String bank_acct_name;// varchar(200) DEFAULT NULL COMMENT '银行账户名',
	private String address;// varchar(256) DEFAULT NULL COMMENT '渠道地址',
	private String chnl_linkman_name;// varchar(20) DEFAULT NULL COMMENT
										// '渠道联系人',
	private String chnl_linkman_sex;// varchar(2) DEFAULT NULL COMMENT
									// '渠道联系人',
	private String chnl_email;// varchar(50) DEFAULT NULL COMMENT '渠道EMAIL',
	private String chnl_fax;// varchar(30) DEFAULT NULL COMMENT '渠道FAX',
	private String chnl_addr;// varchar(256) DEFAULT NULL COMMENT '渠道ADDR',
	private String chnl_office_phone;// varchar(30) DEFAULT NULL COMMENT
										// '联系方式(固定电话)',
	private String chnl_phone;// varchar(30) DEFAULT NULL COMMENT '联系方式(移动电话)',
	private String chnl_postalcode;// varchar(10) DEFAULT NULL COMMENT
									// '渠道邮编',
	private String manager_dept_id;// varchar(40) DEFAULT NULL COMMENT
									// '客户经理所属部门',
	private String manager_staff_id;// varchar(20) DEFAULT NULL COMMENT
									// '渠道经理id',
	private String manager_phone;// varchar(30) DEFAULT NULL COMMENT '经理电话',
	private String res_dept_id;// varchar(40) DEFAULT NULL COMMENT '账务部门',
	private String apply_code;// varchar(32) DEFAULT NULL COMMENT '正式申请表',
	private String remark;// varchar(300) DEFAULT NULL,
	/**
	 * Date fields are set and returned as the same reference, so changing a Date returned by a
	 * getter changes this object.
	 */
	private Date affiliatetime;// datetime DEFAULT NULL COMMENT '归属日期',
	private String create_staff_id;// varchar(20) DEFAULT NULL COMMENT
									// '创建人id',
	private Date create_time;// datetime DEFAULT NULL COMMENT '创建时间',
	/**
	 * The column note says this is required, but nothing here enforces it.
	 */
	private String update_depart_id;// varchar(40) DEFAULT NULL COMMENT
									// '必填*修改人所属部门',
	private String update_staff_id;// varchar(20) DEFAULT NULL COMMENT '修改人id',
	private Date update_date;// datetime DEFAULT NULL COMMENT '修改时间',
	private String is_really_chnl;// varchar(2) DEFAULT NULL COMMENT '是否营业测试',
	private String juri_pspt_id;// varchar(50) DEFAULT NULL COMMENT '证件号码',
	private String cim_channel_id;// varchar(20) DEFAULT NULL COMMENT
									// '对方接入渠道id',
	private Integer debt_warn;// int(11) DEFAULT NULL COMMENT '欠费告警时限',
	private String eparchy_code;// varchar(8) DEFAULT NULL COMMENT '地州编码',
	private String b_city_code;// varchar(40) DEFAULT NULL,
	private String b_zoneid;// varchar(32) DEFAULT NULL COMMENT 'ERP区域id',
	private String b_townid;// varchar(32) DEFAULT NULL,
	private Integer integral;// int(11) DEFAULT NULL COMMENT '积分',
	private Integer penalty;// int(11) DEFAULT NULL COMMENT '违约金',
	private Integer foul_time;// int(11) DEFAULT NULL COMMENT '违约次数',
	private String erp_code;// varchar(100) DEFAULT NULL COMMENT 'ERP系统渠道编码',
	private String erp_area_code;// varchar(40) DEFAULT NULL COMMENT
									// '绑定erp地州id',
	private String copartner_id;// varchar(20) DEFAULT NULL COMMENT '合作伙伴id',
	private String parent_depart_id;// varchar(40) DEFAULT NULL COMMENT
									// '上级部门',
	private String manage_chnl_id;// varchar(40) DEFAULT NULL COMMENT
									// '上级维护渠道',
	private String if_manage_chnl;// varchar(2) DEFAULT NULL COMMENT '维护类型',
	private String chnl_kind_frame;// varchar(2) DEFAULT NULL COMMENT
									// '渠道分类框架',
	private String chnl_layer;// varchar(1) DEFAULT NULL COMMENT '渠道类型(0：部，1：集团)',
	private String chnl_credit;// varchar(20) DEFAULT NULL COMMENT '渠道信誉',
	private String national_chnl;// varchar(2) DEFAULT NULL COMMENT
									// '是否国家级渠道',
	private String busi_permission;// varchar(40) DEFAULT NULL COMMENT
									// '营业执照',
	private String juri_pspt_type;// varchar(2) DEFAULT NULL COMMENT
									// '代理人证件类型',
	private String juri_person;// varchar(20) DEFAULT NULL COMMENT '法人代表',
	private Date reg_date;// datetime DEFAULT NULL COMMENT '成立日期',
	private String tax_no;// varchar(20) DEFAULT NULL COMMENT '税务登记号',
	private String busi_licence;// varchar(20) DEFAULT NULL COMMENT '营业执照号',
	private String is_mini_hall;// varchar(2) DEFAULT NULL COMMENT '是否微厅',
	private String pay_scope;// varchar(64) DEFAULT NULL COMMENT '收费范围',
	private String manager_email;// varchar(64) DEFAULT NULL COMMENT
									// '经理邮箱',
	private String longitude;// varchar(15) DEFAULT NULL COMMENT '经度',
	private String latitude;// varchar(15) DEFAULT NULL COMMENT '纬度',
	private String manager_area_code;// varchar(40) DEFAULT NULL COMMENT
										// '客户经理所属地州区县',
	private Integer batch_no;// int(1) DEFAULT NULL COMMENT '批次号',
	/**
	 * Dept name, kind value, county id and ext1 have no column notes; kind_value carries the note
	 * dept_value.
	 */
	private String dept_name;// varchar(500) DEFAULT NULL,
	/**
	 * Shares its name with ChlKind.kind_value, so mapping by property name can fill it from a
	 * joined kind row.
	 */
	private String kind_value;// dept_value
	private String countyid;
	private String ext1;

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public Integer getChnl_id() {
		return chnl_id;
	}

	public String getChnl_code() {
		return chnl_code;
	}

	public String getChnl_name() {
		return chnl_name;
	}

	public String getChnl_desc() {
		return chnl_desc;
	}

	public String getState() {
		return state;
	}

	public String getState_desc() {
		return state_desc;
	}

	public String getChnl_kind_id() {
		return chnl_kind_id;
	}

	public String getLocal_kind_id() {
		return local_kind_id;
	}

	public String getChain_flag() {
		return chain_flag;
	}

	public Integer getPay_chnl_id() {
		return pay_chnl_id;
	}

	public Integer getSuper_chnl_id() {
		return super_chnl_id;
	}

	public Integer getSefl_chnl_id() {
		return sefl_chnl_id;
	}

	public Date getRwd_cnt_date() {
		return rwd_cnt_date;
	}

	public String getProvince_code() {
		return province_code;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getCounty_code() {
		return county_code;
	}

	public String getArea_type() {
		return area_type;
	}

	public String getChnl_level() {
		return chnl_level;
	}

	public String getIs_input_system() {
		return is_input_system;
	}

	public Integer getSystem_num() {
		return system_num;
	}

	public String getChnl_scope() {
		return chnl_scope;
	}

	public String getChnl_area_kind_id() {
		return chnl_area_kind_id;
	}

	public String getBank_code() {
		return bank_code;
	}

	public String getBank_no() {
		return bank_no;
	}

	public String getBank_acct_name() {
		return bank_acct_name;
	}

	public String getAddress() {
		return address;
	}

	public String getChnl_linkman_name() {
		return chnl_linkman_name;
	}

	public String getChnl_linkman_sex() {
		return chnl_linkman_sex;
	}

	public String getChnl_email() {
		return chnl_email;
	}

	public String getChnl_fax() {
		return chnl_fax;
	}

	public String getChnl_addr() {
		return chnl_addr;
	}

	public String getChnl_office_phone() {
		return chnl_office_phone;
	}

	public String getChnl_phone() {
		return chnl_phone;
	}

	public String getChnl_postalcode() {
		return chnl_postalcode;
	}

	public String getManager_dept_id() {
		return manager_dept_id;
	}

	public String getManager_staff_id() {
		return manager_staff_id;
	}

	public String getManager_phone() {
		return manager_phone;
	}

	public String getRes_dept_id() {
		return res_dept_id;
	}

	public String getApply_code() {
		return apply_code;
	}

	public String getRemark() {
		return remark;
	}

	public Date getAffiliatetime() {
		return affiliatetime;
	}

	public String getCreate_staff_id() {
		return create_staff_id;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public String getUpdate_depart_id() {
		return update_depart_id;
	}

	public String getUpdate_staff_id() {
		return update_staff_id;
	}

	public Date getUpdate_date() {
		return update_date;
	}

	public String getIs_really_chnl() {
		return is_really_chnl;
	}

	public String getJuri_pspt_id() {
		return juri_pspt_id;
	}

	public String getCim_channel_id() {
		return cim_channel_id;
	}

	public Integer getDebt_warn() {
		return debt_warn;
	}

	public String getEparchy_code() {
		return eparchy_code;
	}

	public String getB_city_code() {
		return b_city_code;
	}

	public String getB_zoneid() {
		return b_zoneid;
	}

	public String getB_townid() {
		return b_townid;
	}

	public Integer getIntegral() {
		return integral;
	}

	public Integer getPenalty() {
		return penalty;
	}

	public Integer getFoul_time() {
		return foul_time;
	}

	public String getErp_code() {
		return erp_code;
	}

	public String getErp_area_code() {
		return erp_area_code;
	}

	public String getCopartner_id() {
		return copartner_id;
	}

	public String getParent_depart_id() {
		return parent_depart_id;
	}

	public String getManage_chnl_id() {
		return manage_chnl_id;
	}

	public String getIf_manage_chnl() {
		return if_manage_chnl;
	}

	public String getChnl_kind_frame() {
		return chnl_kind_frame;
	}

	public String getChnl_layer() {
		return chnl_layer;
	}

	public String getChnl_credit() {
		return chnl_credit;
	}

	public String getNational_chnl() {
		return national_chnl;
	}

	public String getBusi_permission() {
		return busi_permission;
	}

	public String getJuri_pspt_type() {
		return juri_pspt_type;
	}

	public String getJuri_person() {
		return juri_person;
	}

	public Date getReg_date() {
		return reg_date;
	}

	public String getTax_no() {
		return tax_no;
	}

	public String getBusi_licence() {
		return busi_licence;
	}

	public String getIs_mini_hall() {
		return is_mini_hall;
	}

	public String getPay_scope() {
		return pay_scope;
	}

	public String getManager_email() {
		return manager_email;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getManager_area_code() {
		return manager_area_code;
	}

	public Integer getBatch_no() {
		return batch_no;
	}

	public void setChnl_id(Integer chnl_id) {
		this.chnl_id = chnl_id;
	}

	public void setChnl_code(String chnl_code) {
		this.chnl_code = chnl_code;
	}

	public void setChnl_name(String chnl_name) {
		this.chnl_name = chnl_name;
	}

	public void setChnl_desc(String chnl_desc) {
		this.chnl_desc = chnl_desc;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setState_desc(String state_desc) {
		this.state_desc = state_desc;
	}

	public void setChnl_kind_id(String chnl_kind_id) {
		this.chnl_kind_id = chnl_kind_id;
	}

	public void setLocal_kind_id(String local_kind_id) {
		this.local_kind_id = local_kind_id;
	}

	public void setChain_flag(String chain_flag) {
		this.chain_flag = chain_flag;
	}

	public void setPay_chnl_id(Integer pay_chnl_id) {
		this.pay_chnl_id = pay_chnl_id;
	}

	public void setSuper_chnl_id(Integer super_chnl_id) {
		this.super_chnl_id = super_chnl_id;
	}

	public void setSefl_chnl_id(Integer sefl_chnl_id) {
		this.sefl_chnl_id = sefl_chnl_id;
	}

	public void setRwd_cnt_date(Date rwd_cnt_date) {
		this.rwd_cnt_date = rwd_cnt_date;
	}

	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCounty_code(String county_code) {
		this.county_code = county_code;
	}

	public void setArea_type(String area_type) {
		this.area_type = area_type;
	}

	public void setChnl_level(String chnl_level) {
		this.chnl_level = chnl_level;
	}

	public void setIs_input_system(String is_input_system) {
		this.is_input_system = is_input_system;
	}

	public void setSystem_num(Integer system_num) {
		this.system_num = system_num;
	}

	public void setChnl_scope(String chnl_scope) {
		this.chnl_scope = chnl_scope;
	}

	public void setChnl_area_kind_id(String chnl_area_kind_id) {
		this.chnl_area_kind_id = chnl_area_kind_id;
	}

	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public void setBank_acct_name(String bank_acct_name) {
		this.bank_acct_name = bank_acct_name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setChnl_linkman_name(String chnl_linkman_name) {
		this.chnl_linkman_name = chnl_linkman_name;
	}

	public void setChnl_linkman_sex(String chnl_linkman_sex) {
		this.chnl_linkman_sex = chnl_linkman_sex;
	}

	public void setChnl_email(String chnl_email) {
		this.chnl_email = chnl_email;
	}

	public void setChnl_fax(String chnl_fax) {
		this.chnl_fax = chnl_fax;
	}

	public void setChnl_addr(String chnl_addr) {
		this.chnl_addr = chnl_addr;
	}

	public void setChnl_office_phone(String chnl_office_phone) {
		this.chnl_office_phone = chnl_office_phone;
	}

	public void setChnl_phone(String chnl_phone) {
		this.chnl_phone = chnl_phone;
	}

	public void setChnl_postalcode(String chnl_postalcode) {
		this.chnl_postalcode = chnl_postalcode;
	}

	public void setManager_dept_id(String manager_dept_id) {
		this.manager_dept_id = manager_dept_id;
	}

	public void setManager_staff_id(String manager_staff_id) {
		this.manager_staff_id = manager_staff_id;
	}

	public void setManager_phone(String manager_phone) {
		this.manager_phone = manager_phone;
	}

	public void setRes_dept_id(String res_dept_id) {
		this.res_dept_id = res_dept_id;
	}

	public void setApply_code(String apply_code) {
		this.apply_code = apply_code;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAffiliatetime(Date affiliatetime) {
		this.affiliatetime = affiliatetime;
	}

	public void setCreate_staff_id(String create_staff_id) {
		this.create_staff_id = create_staff_id;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public void setUpdate_depart_id(String update_depart_id) {
		this.update_depart_id = update_depart_id;
	}

	public void setUpdate_staff_id(String update_staff_id) {
		this.update_staff_id = update_staff_id;
	}

	public void setUpdate_date(Date update_date) {
		this.update_date = update_date;
	}

	public void setIs_really_chnl(String is_really_chnl) {
		this.is_really_chnl = is_really_chnl;
	}

	public void setJuri_pspt_id(String juri_pspt_id) {
		this.juri_pspt_id = juri_pspt_id;
	}

	public void setCim_channel_id(String cim_channel_id) {
		this.cim_channel_id = cim_channel_id;
	}

	public void setDebt_warn(Integer debt_warn) {
		this.debt_warn = debt_warn;
	}

	public void setEparchy_code(String eparchy_code) {
		this.eparchy_code = eparchy_code;
	}

	public void setB_city_code(String b_city_code) {
		this.b_city_code = b_city_code;
	}

	public void setB_zoneid(String b_zoneid) {
		this.b_zoneid = b_zoneid;
	}

	public void setB_townid(String b_townid) {
		this.b_townid = b_townid;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public void setPenalty(Integer penalty) {
		this.penalty = penalty;
	}

	public void setFoul_time(Integer foul_time) {
		this.foul_time = foul_time;
	}

	public void setErp_code(String erp_code) {
		this.erp_code = erp_code;
	}

	public void setErp_area_code(String erp_area_code) {
		this.erp_area_code = erp_area_code;
	}

	public void setCopartner_id(String copartner_id) {
		this.copartner_id = copartner_id;
	}

	public void setParent_depart_id(String parent_depart_id) {
		this.parent_depart_id = parent_depart_id;
	}

	public void setManage_chnl_id(String manage_chnl_id) {
		this.manage_chnl_id = manage_chnl_id;
	}

	public void setIf_manage_chnl(String if_manage_chnl) {
		this.if_manage_chnl = if_manage_chnl;
	}

	public void setChnl_kind_frame(String chnl_kind_frame) {
		this.chnl_kind_frame = chnl_kind_frame;
	}

	public void setChnl_layer(String chnl_layer) {
		this.chnl_layer = chnl_layer;
	}

	public void setChnl_credit(String chnl_credit) {
		this.chnl_credit = chnl_credit;
	}

	public void setNational_chnl(String national_chnl) {
		this.national_chnl = national_chnl;
	}

	public void setBusi_permission(String busi_permission) {
		this.busi_permission = busi_permission;
	}

	public void setJuri_pspt_type(String juri_pspt_type) {
		this.juri_pspt_type = juri_pspt_type;
	}

	public void setJuri_person(String juri_person) {
		this.juri_person = juri_person;
	}

	public void setReg_date(Date reg_date) {
		this.reg_date = reg_date;
	}

	public void setTax_no(String tax_no) {
		this.tax_no = tax_no;
	}

	public void setBusi_licence(String busi_licence) {
		this.busi_licence = busi_licence;
	}

	public void setIs_mini_hall(String is_mini_hall) {
		this.is_mini_hall = is_mini_hall;
	}

	public void setPay_scope(String pay_scope) {
		this.pay_scope = pay_scope;
	}

	public void setManager_email(String manager_email) {
		this.manager_email = manager_email;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setManager_area_code(String manager_area_code) {
		this.manager_area_code = manager_area_code;
	}

	public void setBatch_no(Integer batch_no) {
		this.batch_no = batch_no;
	}

	public String getCountyid() {
		return countyid;
	}

	public void setCountyid(String countyid) {
		this.countyid = countyid;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getKind_value() {
		return kind_value;
	}

	public void setKind_value(String kind_value) {
		this.kind_value = kind_value;
	}

}

/*
 * Holds one user account record as a mutable, serializable bean, with every field private and
 * reached through a matching public getter and setter that only read or assign it. No accessor
 * validates, converts or defaults a value, so null and any string pass straight through and come
 * back unchanged. Fields are independent of each other: a code and its companion display name,
 * such as dept_type and dept_type_name, are set separately, and nothing here keeps them
 * consistent. Apart from the serial version id, test_var is the only primitive field; every other
 * field is a boxed number, String or Date.
 */
package com.valvalio.crm.system.model;

import java.io.Serializable;
import java.util.Date;

/**
 * No equals or hashCode is defined, so equality falls back to object identity, and two instances
 * with the same user_id are different keys in a HashMap or HashSet.
 */
public class User implements Serializable{
    /**
     * A fixed id lets Java serialization read back instances written before fields were added or
     * removed. Fields missing from the stream come back as null, or 0 for test_var. Change it only
     * when older serialized forms should be rejected.
     */
    private static final long serialVersionUID=1L;
    /**
     * Boxed so an unset id stays null rather than 0; unboxing it into an int before it is set
     * throws a NullPointerException.
     */
    private Integer user_id;
    private Integer employee_id;
    private String  employee_name;
    private String  dept_id;//所属部门
    private String  user_status;//状态
    /**
     * Each Date field stores the caller's reference as given, and its getter returns that same
     * object, so calling setTime on a returned Date changes this record too.
     */
    private Date    valid_time;
    private Date    invalid_time;
    private String  provinceid;
    private String  areaid;
    private String  countyid;
    private Date    user_create_time;
    private Date    user_update_time;
    /**
     * Unlike dept_id and role_id, which are strings, creator is a boxed Integer, so comparing it
     * with those ids needs a conversion.
     */
    private Integer creator;
    private String  user_level;
    private String  user_dept_type;
    private String  remark;
    private String  login_ip;
    private String  use_hostport;
    private String  use_domain;
    private String  user_name;
    private String  role_id;
    /**
     * stationids and role_ids each hold one String; nothing here splits or checks them, so any
     * list format is decided by the code that fills them.
     */
    private String  stationids;
    private String  role_ids;
    private String  user_code;
    private String  team_channel_id;
    private String  dept_ptype;
    private String  dept_type;
    private String  channel_id;
    private String  report_user_level;
    private String  user_type;
    private Date    logon_tm;
    private String  client_ip;
    private String  setup_shop;
    private String  shutup_shop;
    /**
     * Like user_id, this is boxed, and getNum_login_code returns null until a value is set.
     */
    private Integer num_login_code;
    private String  dept_pid;
    /**
     * passwd and passwd1 are separate fields; setting one leaves the other untouched.
     */
    private String  passwd;
    private String  optoperator_id;

    private String  passwd1;
    private String  is_wd;
    private String  yidi_type;
    private String  zb_user_code;
    /**
     * This is the only primitive field, so a fresh instance reports 0 and getTest_var can never
     * return null.
     */
    private int test_var;

    /**
     * Kept apart from dept_id: setDept_id does not copy the previous value here, so a caller that
     * needs the old department must set this itself.
     */
    private String dept_id_old;

    private String dataCodes;
    /**
     * This flag is a String rather than a boolean, so its meaning rests on the exact text callers
     * agree on, and null is also possible.
     */
    private String deleteDataCodeFlag;

    private String logon_status;

    private String area_code;

    /**
     * area_code_name is filled independently of area_code, so changing area_code leaves the name
     * stale until it is set as well.
     */
    private String area_code_name;

    private String dept_ptype_name;

    private String dept_type_name;


    /**
     * Returns the primitive directly, so an instance that was never set yields 0.
     */
    public int getTest_var(){
        return test_var;
    }

    public void setTest_var(int test_var){
        this.test_var=test_var;
    }

    public String getEmployee_name(){
        return employee_name;
    }

    public void setEmployee_name(String employee_name){
        this.employee_name=employee_name;
    }

    public String getPasswd(){
        return passwd;
    }

    public void setPasswd(String passwd){
        this.passwd=passwd;
    }

    public String getOptoperator_id(){
        return optoperator_id;
    }

    public void setOptoperator_id(String optoperator_id){
        this.optoperator_id=optoperator_id;
    }

    public String getProvinceid(){
        return provinceid;
    }

    public void setProvinceid(String provinceid){
        this.provinceid=provinceid;
    }

    public String getAreaid(){
        return areaid;
    }

    public void setAreaid(String areaid){
        this.areaid=areaid;
    }

    public String getCountyid(){
        return countyid;
    }

    public void setCountyid(String countyid){
        this.countyid=countyid;
    }

    public Integer getCreator(){
        return creator;
    }

    public void setCreator(Integer creator){
        this.creator=creator;
    }

    public String getDept_id(){
        return dept_id;
    }

    public void setDept_id(String dept_id){
        this.dept_id=dept_id;
    }

    public Integer getEmployee_id(){
        return employee_id;
    }

    public void setEmployee_id(Integer employee_id){
        this.employee_id=employee_id;
    }

    public Date getInvalid_time(){
        return invalid_time;
    }

    public void setInvalid_time(Date invalid_time){
        this.invalid_time=invalid_time;
    }

    public String getLogin_ip(){
        return login_ip;
    }

    public void setLogin_ip(String login_ip){
        this.login_ip=login_ip;
    }

    public String getRemark(){
        return remark;
    }

    public void setRemark(String remark){
        this.remark=remark;
    }

    public String getUse_hostport(){
        return use_hostport;
    }

    public void setUse_hostport(String use_hostport){
        this.use_hostport=use_hostport;
    }

    public Date getUser_create_time(){
        return user_create_time;
    }

    public void setUser_create_time(Date user_create_time){
        this.user_create_time=user_create_time;
    }

    public String getUser_dept_type(){
        return user_dept_type;
    }

    public void setUser_dept_type(String user_dept_type){
        this.user_dept_type=user_dept_type;
    }

    /**
     * Two Integer objects with the same value are not guaranteed to be ==, so compare returned ids
     * with equals.
     */
    public Integer getUser_id(){
        return user_id;
    }

    public void setUser_id(Integer user_id){
        this.user_id=user_id;
    }

    public String getUser_level(){
        return user_level;
    }

    public void setUser_level(String user_level){
        this.user_level=user_level;
    }

    public String getUser_status(){
        return user_status;
    }

    public void setUser_status(String user_status){
        this.user_status=user_status;
    }

    public Date getUser_update_time(){
        return user_update_time;
    }

    public void setUser_update_time(Date user_update_time){
        this.user_update_time=user_update_time;
    }

    public Date getValid_time(){
        return valid_time;
    }

    public void setValid_time(Date valid_time){
        this.valid_time=valid_time;
    }

    public String getUser_name(){
        return user_name;
    }

    public void setUser_name(String user_name){
        this.user_name=user_name;
    }

    public String getRole_id(){
        return role_id;
    }

    public void setRole_id(String role_id){
        this.role_id=role_id;
    }

    public String getStationids(){
        return stationids;
    }

    public void setStationids(String stationids){
        this.stationids=stationids;
    }

    public String getRole_ids(){
        return role_ids;
    }

    public void setRole_ids(String role_ids){
        this.role_ids=role_ids;
    }

    public String getUser_code(){
        return user_code;
    }

    public void setUser_code(String user_code){
        this.user_code=user_code;
    }

    public String getDept_type(){
        return dept_type;
    }

    public void setDept_type(String dept_type){
        this.dept_type=dept_type;
    }

    public String getTeam_channel_id(){
        return team_channel_id;
    }

    public void setTeam_channel_id(String team_channel_id){
        this.team_channel_id=team_channel_id;
    }

    public String getDept_ptype(){
        return dept_ptype;
    }

    public void setDept_ptype(String dept_ptype){
        this.dept_ptype=dept_ptype;
    }

    public String getChannel_id(){
        return channel_id;
    }

    public void setChannel_id(String channel_id){
        this.channel_id=channel_id;
    }

    public String getUse_domain(){
        return use_domain;
    }

    public void setUse_domain(String use_domain){
        this.use_domain=use_domain;
    }

    public String getReport_user_level(){
        return report_user_level;
    }

    public void setReport_user_level(String report_user_level){
        this.report_user_level=report_user_level;
    }

    public String getUser_type(){
        return user_type;
    }

    public void setUser_type(String user_type){
        this.user_type=user_type;
    }

    public Date getLogon_tm(){
        return logon_tm;
    }

    public void setLogon_tm(Date logon_tm){
        this.logon_tm=logon_tm;
    }

    public String getClient_ip(){
        return client_ip;
    }

    public void setClient_ip(String client_ip){
        this.client_ip=client_ip;
    }

    public String getSetup_shop(){
        return setup_shop;
    }

    public void setSetup_shop(String setup_shop){
        this.setup_shop=setup_shop;
    }

    public String getShutup_shop(){
        return shutup_shop;
    }

    public void setShutup_shop(String shutup_shop){
        this.shutup_shop=shutup_shop;
    }

    public String getDept_pid(){
        return dept_pid;
    }

    public void setDept_pid(String dept_pid){
        this.dept_pid=dept_pid;
    }

    /**
     * Returns null, not 0, for a record whose count was never set.
     */
    public Integer getNum_login_code(){
        return num_login_code;
    }

    public void setNum_login_code(Integer num_login_code){
        this.num_login_code=num_login_code;
    }

    public String getPasswd1(){
        return passwd1;
    }

    public void setPasswd1(String passwd1){
        this.passwd1=passwd1;
    }

    public String getIs_wd(){
        return is_wd;
    }

    public void setIs_wd(String is_wd){
        this.is_wd=is_wd;
    }

    public String getYidi_type(){
        return yidi_type;
    }

    public void setYidi_type(String yidi_type){
        this.yidi_type=yidi_type;
    }

    public String getZb_user_code(){
        return zb_user_code;
    }

    public void setZb_user_code(String zb_user_code){
        this.zb_user_code=zb_user_code;
    }

	/**
	 * These accessors for dept_id_old follow the same plain read and assign pattern, and nothing
	 * links them to setDept_id.
	 */
	public String getDept_id_old() {
		return dept_id_old;
	}

	public void setDept_id_old(String dept_id_old) {
		this.dept_id_old = dept_id_old;
	}
	
    /**
     * dataCodes is a single String; callers that treat it as several codes must agree on a
     * separator, because none is applied here.
     */
    public String getDataCodes(){
        return dataCodes;
    }
    
    public void setDataCodes(String dataCodes){
        this.dataCodes=dataCodes;
    }
    
    public String getDeleteDataCodeFlag(){
        return deleteDataCodeFlag;
    }
    
    public void setDeleteDataCodeFlag(String deleteDataCodeFlag){
        this.deleteDataCodeFlag=deleteDataCodeFlag;
    }

    public String getLogon_status(){
        return logon_status;
    }

    public void setLogon_status(String logon_status){
        this.logon_status=logon_status;
    }

    public String getArea_code(){
        return area_code;
    }

    public void setArea_code(String area_code){
        this.area_code=area_code;
    }

    public String getArea_code_name(){
        return area_code_name;
    }

    public void setArea_code_name(String area_code_name){
        this.area_code_name=area_code_name;
    }

	public String getDept_ptype_name() {
		return dept_ptype_name;
	}

	public void setDept_ptype_name(String dept_ptype_name) {
		this.dept_ptype_name = dept_ptype_name;
	}

	public String getDept_type_name() {
		return dept_type_name;
	}

	public void setDept_type_name(String dept_type_name) {
		this.dept_type_name = dept_type_name;
	}

	/**
	 * These accessors use fields declared at the bottom of the class. Java allows this forward
	 * reference because fields are members, not local variables.
	 */
	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getUser_level_name() {
		return user_level_name;
	}

	public void setUser_level_name(String user_level_name) {
		this.user_level_name = user_level_name;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	/**
	 * These are display names kept beside provinceid, areaid, countyid, user_level and dept_id.
	 * The setters for those id fields never fill them, so both must be set to keep them matching.
	 */
	private String provinceName;
    private String areaName;
    private String countyName;
    private String user_level_name;
    private String dept_name;
}

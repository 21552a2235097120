/*
 * Holds one employee's profile as plain mutable fields: identity numbers, status and its date,
 * region and department ids with a department name, personal and contact details, joining dates,
 * creator data, login name, two password-related strings and two Integer flags. Each getter
 * returns its field unchanged and each setter stores its argument unchanged, so nothing here
 * validates, trims or cross-checks the values. Getter names mostly keep the underscore field
 * names, while passwordRule and deptLine use camel case; each bean property name therefore follows
 * its own field's spelling.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

public class Employee extends BaseModel
{
    /**
     * An explicit value of 1 keeps the serialized form readable after compatible field changes;
     * changing the number makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * employee_id is an Integer and starts as null, so unboxing it before setEmployee_id is called
     * throws NullPointerException.
     */
    private Integer employee_id;
    private String employee_name;
    private Integer employee_status;
    /**
     * Date fields hold mutable objects, and the getters hand back the same instance, so a caller
     * that changes a returned Date also changes this employee's stored value.
     */
    private Date status_date;
    private String emp_yn;
    private String employee_no;
    private String areaid;
    private String countyid;
    private String mobile_phone;
    private Date birthdate;
    private String cert_type;
    private String cert_num;
    private String contact_phone;
    private String contact_name;
    private String contact_addr;
    private String contact_zip;
    private String contact_fax;
    private String contact_email;
    private String leader;
    private String dept_phone;
    private String education;
    private String nation;
    private String political;
    private Date in_company;
    private Date in_station;
    private String sex;
    /**
     * creator and employee_id are Integers while dept_id is a String; comparing ids across these
     * fields needs an explicit conversion.
     */
    private Integer creator;
    private Date create_time;
    /**
     * passwordRule and deptLine break the underscore pattern, so their bean property names are
     * passwordRule and deptLine. Renaming them to match the other fields would change those names
     * for any code that looks them up by name.
     */
    private String passwordRule;
    private String user_login_name;
    /**
     * EmployeePwd also has a voice_pwd field; the two classes keep separate values and nothing
     * here keeps them in step.
     */
    private String voice_pwd;
    private String dept_id;
    /**
     * dept_name is stored next to dept_id and is not looked up from it, so the two can disagree if
     * only one is set.
     */
    private String dept_name;
    private Integer build_web;
    /**
     * The getter and setter keep the spelling bulid_ivr, so this bean property is named bulid_ivr
     * while its neighbour is build_web. A rename must change the field and both accessors
     * together.
     */
    private Integer bulid_ivr;
    private String employee_sn;
    private String provinceid;
    private String deptLine;

    public String getPasswordRule() {
		return passwordRule;
	}
	public void setPasswordRule(String passwordRule) {
		this.passwordRule = passwordRule;
	}
	/**
	 * employee_sn, employee_no and employee_id are three separate fields; no accessor derives one
	 * from another.
	 */
	public String getEmployee_sn() {
        return employee_sn;
    }
    public void setEmployee_sn(String employee_sn) {
        this.employee_sn = employee_sn;
    }
    public String getUser_login_name() {
        return user_login_name;
    }
    public void setUser_login_name(String user_login_name) {
        this.user_login_name = user_login_name;
    }
    public String getAreaid()
    {
        return areaid;
    }
    public void setAreaid(String areaid)
    {
        this.areaid = areaid;
    }

    public Date getBirthdate()
    {
        return birthdate;
    }
    public void setBirthdate(Date birthdate)
    {
        this.birthdate = birthdate;
    }
    public String getCert_num()
    {
        return cert_num;
    }
    public void setCert_num(String cert_num)
    {
        this.cert_num = cert_num;
    }
    public String getCert_type()
    {
        return cert_type;
    }
    public void setCert_type(String cert_type)
    {
        this.cert_type = cert_type;
    }
    public String getContact_addr()
    {
        return contact_addr;
    }
    public void setContact_addr(String contact_addr)
    {
        this.contact_addr = contact_addr;
    }
    public String getContact_email()
    {
        return contact_email;
    }
    public void setContact_email(String contact_email)
    {
        this.contact_email = contact_email;
    }
    public String getContact_fax()
    {
        return contact_fax;
    }
    public void setContact_fax(String contact_fax)
    {
        this.contact_fax = contact_fax;
    }
    public String getContact_name()
    {
        return contact_name;
    }
    public void setContact_name(String contact_name)
    {
        this.contact_name = contact_name;
    }
    public String getContact_phone()
    {
        return contact_phone;
    }
    public void setContact_phone(String contact_phone)
    {
        this.contact_phone = contact_phone;
    }
    public String getContact_zip()
    {
        return contact_zip;
    }
    public void setContact_zip(String contact_zip)
    {
        this.contact_zip = contact_zip;
    }
    public String getCountyid()
    {
        return countyid;
    }
    public void setCountyid(String countyid)
    {
        this.countyid = countyid;
    }
    public Date getCreate_time()
    {
        return create_time;
    }
    public void setCreate_time(Date create_time)
    {
        this.create_time = create_time;
    }
    public Integer getCreator()
    {
        return creator;
    }
    public void setCreator(Integer creator)
    {
        this.creator = creator;
    }
    public String getDept_phone()
    {
        return dept_phone;
    }
    public void setDept_phone(String dept_phone)
    {
        this.dept_phone = dept_phone;
    }
    public String getEducation()
    {
        return education;
    }
    public void setEducation(String education)
    {
        this.education = education;
    }
    public String getEmp_yn()
    {
        return emp_yn;
    }
    public void setEmp_yn(String emp_yn)
    {
        this.emp_yn = emp_yn;
    }
    public Integer getEmployee_id()
    {
        return employee_id;
    }
    public void setEmployee_id(Integer employee_id)
    {
        this.employee_id = employee_id;
    }
    public String getEmployee_name()
    {
        return employee_name;
    }
    public void setEmployee_name(String employee_name)
    {
        this.employee_name = employee_name;
    }
    public String getEmployee_no()
    {
        return employee_no;
    }
    public void setEmployee_no(String employee_no)
    {
        this.employee_no = employee_no;
    }
    public Integer getEmployee_status()
    {
        return employee_status;
    }
    public void setEmployee_status(Integer employee_status)
    {
        this.employee_status = employee_status;
    }
    public Date getIn_company()
    {
        return in_company;
    }
    public void setIn_company(Date in_company)
    {
        this.in_company = in_company;
    }
    public Date getIn_station()
    {
        return in_station;
    }
    public void setIn_station(Date in_station)
    {
        this.in_station = in_station;
    }
    public String getLeader()
    {
        return leader;
    }
    public void setLeader(String leader)
    {
        this.leader = leader;
    }
    public String getMobile_phone()
    {
        return mobile_phone;
    }
    public void setMobile_phone(String mobile_phone)
    {
        this.mobile_phone = mobile_phone;
    }
    public String getNation()
    {
        return nation;
    }
    public void setNation(String nation)
    {
        this.nation = nation;
    }
    public String getPolitical()
    {
        return political;
    }
    public void setPolitical(String political)
    {
        this.political = political;
    }
    public String getSex()
    {
        return sex;
    }
    public void setSex(String sex)
    {
        this.sex = sex;
    }
    public Date getStatus_date()
    {
        return status_date;
    }
    public void setStatus_date(Date status_date)
    {
        this.status_date = status_date;
    }
    public String getVoice_pwd()
    {
        return voice_pwd;
    }
    public void setVoice_pwd(String voice_pwd)
    {
        this.voice_pwd = voice_pwd;
    }
    public String getDept_id() {
        return dept_id;
    }
    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }
    public Integer getBuild_web() {
        return build_web;
    }
    public void setBuild_web(Integer build_web) {
        this.build_web = build_web;
    }
    public Integer getBulid_ivr() {
        return bulid_ivr;
    }
    public void setBulid_ivr(Integer bulid_ivr) {
        this.bulid_ivr = bulid_ivr;
    }
    public String getProvinceid() {
        return provinceid;
    }
    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }
    public String getDept_name() {
        return dept_name;
    }
    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }
    /**
     * deptLine is a free string; no code here builds it from dept_id or dept_name.
     */
    public String getDeptLine() {
        return deptLine;
    }
    public void setDeptLine(String deptLine) {
        this.deptLine = deptLine;
    }
}

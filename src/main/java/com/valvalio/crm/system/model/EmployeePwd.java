/*
 * Stores the password-related record of one employee, keyed by employee_id. It holds login and
 * pre_login strings in three numbered sets, two safeinfo strings, two rule ids, a random value
 * with its time and flag, an init flag, a voice_pwd and several timestamps. Every accessor passes
 * values straight through, so the class never hashes, compares or rotates anything. The order in
 * which fields are filled is left wholly to callers.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.core.base.BaseModel;

import java.util.Date;

public class EmployeePwd extends BaseModel
{

    private static final long serialVersionUID = 1L;

    /**
     * employee_id is an Integer here but optemployee_id is a String, so matching an operator
     * against an employee needs a conversion.
     */
    private Integer employee_id;
    /**
     * pre_login_pwd, pre_login_pwd2 and pre_login_pwd3 are independent fields, and setting one
     * leaves the others unchanged. No setter here moves a value from a login field into a
     * pre_login field.
     */
    private String pre_login_pwd;
    private String pre_login_pwd2;
    private String pre_login_pwd3;
    private String login_pwd;
    private String login_pwd2;
    private String login_pwd3;
    private String safeinfo;
    private String safeinfo2;
    /**
     * The Date getters return the stored instance itself, so mutating a returned Date changes this
     * record's timestamp.
     */
    private Date optpwd_tm;
    private Date querypwd_tm;
    private Date update_tm;
    private String optemployee_id;
    private Integer pwd_rule_id;
    private Integer pwd_rule_id2;
    private String random_pwd;
    private Date random_time;
    /**
     * random_yn is a String and init_flag an Integer. Both start as null, and unboxing init_flag
     * while it is unset throws NullPointerException.
     */
    private String random_yn;
    private Integer init_flag;
    private String voice_pwd;

    /**
     * Employee has a field with the same name, voice_pwd; the two objects hold their own values
     * and nothing here copies between them.
     */
    public String getVoice_pwd() {
        return voice_pwd;
    }
    public void setVoice_pwd(String voice_pwd) {
        this.voice_pwd = voice_pwd;
    }
    public Integer getEmployee_id()
    {
        return employee_id;
    }
    public void setEmployee_id(Integer employee_id)
    {
        this.employee_id = employee_id;
    }
    public String getLogin_pwd()
    {
        return login_pwd;
    }
    public void setLogin_pwd(String login_pwd)
    {
        this.login_pwd = login_pwd;
    }
    public String getOptemployee_id()
    {
        return optemployee_id;
    }
    public void setOptemployee_id(String optemployee_id)
    {
        this.optemployee_id = optemployee_id;
    }
    public Date getOptpwd_tm()
    {
        return optpwd_tm;
    }
    public void setOptpwd_tm(Date optpwd_tm)
    {
        this.optpwd_tm = optpwd_tm;
    }
    public String getPre_login_pwd()
    {
        return pre_login_pwd;
    }
    public void setPre_login_pwd(String pre_login_pwd)
    {
        this.pre_login_pwd = pre_login_pwd;
    }
    public Integer getPwd_rule_id()
    {
        return pwd_rule_id;
    }
    public void setPwd_rule_id(Integer pwd_rule_id)
    {
        this.pwd_rule_id = pwd_rule_id;
    }
    public Integer getPwd_rule_id2()
    {
        return pwd_rule_id2;
    }
    public void setPwd_rule_id2(Integer pwd_rule_id2)
    {
        this.pwd_rule_id2 = pwd_rule_id2;
    }
    public Date getQuerypwd_tm()
    {
        return querypwd_tm;
    }
    public void setQuerypwd_tm(Date querypwd_tm)
    {
        this.querypwd_tm = querypwd_tm;
    }
    public String getRandom_pwd()
    {
        return random_pwd;
    }
    public void setRandom_pwd(String random_pwd)
    {
        this.random_pwd = random_pwd;
    }
    public Date getRandom_time()
    {
        return random_time;
    }
    public void setRandom_time(Date random_time)
    {
        this.random_time = random_time;
    }
    public String getRandom_yn()
    {
        return random_yn;
    }
    public void setRandom_yn(String random_yn)
    {
        this.random_yn = random_yn;
    }
    public String getSafeinfo()
    {
        return safeinfo;
    }
    public void setSafeinfo(String safeinfo)
    {
        this.safeinfo = safeinfo;
    }
    public Date getUpdate_tm()
    {
        return update_tm;
    }
    public void setUpdate_tm(Date update_tm)
    {
        this.update_tm = update_tm;
    }
    public String getPre_login_pwd2() {
        return pre_login_pwd2;
    }
    public void setPre_login_pwd2(String pre_login_pwd2) {
        this.pre_login_pwd2 = pre_login_pwd2;
    }
    public String getLogin_pwd2() {
        return login_pwd2;
    }
    public void setLogin_pwd2(String login_pwd2) {
        this.login_pwd2 = login_pwd2;
    }
    public String getSafeinfo2() {
        return safeinfo2;
    }
    public void setSafeinfo2(String safeinfo2) {
        this.safeinfo2 = safeinfo2;
    }
    public String getPre_login_pwd3() {
        return pre_login_pwd3;
    }
    public void setPre_login_pwd3(String pre_login_pwd3) {
        this.pre_login_pwd3 = pre_login_pwd3;
    }
    public String getLogin_pwd3() {
        return login_pwd3;
    }
    public void setLogin_pwd3(String login_pwd3) {
        this.login_pwd3 = login_pwd3;
    }

    public Integer getInit_flag() {
        return init_flag;
    }
    public void setInit_flag(Integer init_flag) {
        this.init_flag = init_flag;
    }

}

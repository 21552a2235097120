/*
 * Data holder for one outgoing message: message, send_mod_id and template ids, its type, the
 * recipient's mdn, email and user id, creation time, producer, send flag and failure text, plus a
 * map of named variables. Fields are read and written through getters and setters with no checks
 * or conversion.
 */
package com.valvalio.crm.system.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UMSVo {

	private String msg_id;
	private String send_mod_id;

	private String msg_template_id;
	private String msg_type;
	private String recv_mdn;
	private String recv_email;
	private String recv_user_id;
	private Date msg_create_time;
	private String msg_producer;
	private String send_flag;
	private String send_fail_msg;
	/**
	 * Starts as an empty HashMap, so callers can add variables through getUd_var_set without a
	 * null check, unless setUd_var_set replaces it with null.
	 */
	private Map<String,String> ud_var_set = new HashMap<String,String>();

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_template_id() {
        return msg_template_id;
    }

    public void setMsg_template_id(String msg_template_id) {
        this.msg_template_id = msg_template_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getRecv_mdn() {
        return recv_mdn;
    }

    public void setRecv_mdn(String recv_mdn) {
        this.recv_mdn = recv_mdn;
    }

    public String getRecv_email() {
        return recv_email;
    }

    public void setRecv_email(String recv_email) {
        this.recv_email = recv_email;
    }

    public String getRecv_user_id() {
        return recv_user_id;
    }

    public void setRecv_user_id(String recv_user_id) {
        this.recv_user_id = recv_user_id;
    }

    public Date getMsg_create_time() {
        return msg_create_time;
    }

    public void setMsg_create_time(Date msg_create_time) {
        this.msg_create_time = msg_create_time;
    }

    public String getMsg_producer() {
        return msg_producer;
    }

    public void setMsg_producer(String msg_producer) {
        this.msg_producer = msg_producer;
    }

    public String getSend_flag() {
        return send_flag;
    }

    public void setSend_flag(String send_flag) {
        this.send_flag = send_flag;
    }

    /**
     * Returns the map this object holds, not a copy, so entries put into the result change this
     * object's variables.
     */
    public Map<String, String> getUd_var_set() {
        return ud_var_set;
    }

    /**
     * Replaces the whole map and keeps the caller's reference, so later changes the caller makes
     * to that map show up here too.
     */
    public void setUd_var_set(Map<String, String> ud_var_set) {
        this.ud_var_set = ud_var_set;
    }

    public String getSend_fail_msg() {
        return send_fail_msg;
    }

    public void setSend_fail_msg(String send_fail_msg) {
        this.send_fail_msg = send_fail_msg;
    }

    public String getSend_mod_id() {
        return send_mod_id;
    }

    public void setSend_mod_id(String send_mod_id) {
        this.send_mod_id = send_mod_id;
    }
}

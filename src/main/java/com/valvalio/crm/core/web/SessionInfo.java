/*
 * Static helpers that read the logged-in user and related values from the session under fixed
 * keys. The variants without arguments and the ActionContext variants go through the Struts 2
 * (xwork) action session, which is bound to the thread handling an action. The HttpServletRequest
 * and HttpSession variants are for plain servlet code.
 */
package com.valvalio.crm.core.web;

import com.valvalio.crm.system.model.User;
import com.valvalio.crm.system.model.UserInfo;
import com.opensymphony.xwork2.ActionContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;

public class SessionInfo {
	public static final String USER_INFO = "USER_INFO";
	public static final String CURR_RESOURCE_ID="CURR_RESOURCE_ID";
	public static final String CURR_RESOURCE_URL="CURR_RESOURCE_URL";
	
	public static final String INTEGRATEDQUERY_CUST_RUSULT = "INTEGRATEDQUERY_CUST_RUSULT";

	public static UserInfo getUserInfo(){
		return (UserInfo)ActionContext.getContext().getSession().get(USER_INFO);
	}

	public static UserInfo getUserInfo(ActionContext actionContext){
		return (UserInfo) actionContext.getSession().get(USER_INFO);
	}	

	public static UserInfo getUserInfo(HttpServletRequest request){
		// getSession() creates a session if none exists, so a new visitor gets null rather than an
		// exception.
		return (UserInfo)request.getSession().getAttribute(USER_INFO);
	}
	
	public static UserInfo getUserInfo(HttpSession session){
		return (UserInfo)session.getAttribute(USER_INFO);
	}
	
	public static String getCurrResourceId(ActionContext actionContext) {
		return (String) actionContext.getSession().get(CURR_RESOURCE_ID);
	}
	
	public static String getCurrResourceId() {
		return (String) ActionContext.getContext().getSession().get(CURR_RESOURCE_ID);
	}
	
	public static String getCurrResourceUrl() {
		return (String) ActionContext.getContext().getSession().get(CURR_RESOURCE_URL);
	}
	
	/**
	 * This throws NullPointerException when no user is in the session; use getUserInfo or
	 * isSessionExp when that is possible.
	 */
	public static User getUser() {
		return getUserInfo().getUser();
	}
	
	public static JSONArray getIntegratedQueryCustRusult(String iqFuncId){
		// The key is the prefix followed by iqFuncId, so for "7" it is
		// "INTEGRATEDQUERY_CUST_RUSULT7", which keeps one result per function.
		return (JSONArray) ActionContext.getContext().getSession().get(INTEGRATEDQUERY_CUST_RUSULT + iqFuncId);
	}

	public static User getUser(ActionContext actionContext) {
		return getUserInfo(actionContext).getUser();
	}

	/**
	 * 判断Session是否过期
	 * @param request
	 * @return true表示过期了
	 */
	public static boolean isSessionExp(HttpServletRequest request) {
		// Expiry is judged only by the absence of USER_INFO, which logInfoLoadClear also removes.
		UserInfo userInfo = SessionInfo.getUserInfo(request);
		if(userInfo == null){
			return true;
		}
		return false;
	}
}

/*
 * Fills the HTTP session with the logged-in user's profile on the first request that finds none
 * there. logInfoLoad acts only when the session lacks USER_INFO and the request is not for the
 * failure page. It builds a UserInfo from user_code through the userInfoService bean and, for the
 * "internet" frame type, sets menu URLs and cookies. It then replaces codes with display names
 * from CRMDict and stores the user plus four id attributes in the session. logInfoLoadClear
 * removes the same five attributes, so both lists of names must stay in step.
 */
package com.valvalio.crm.core.web;

import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.CRMDict;
import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.core.util.StringUtils;
import com.valvalio.crm.internet.common.InternetJspHelper;
import com.valvalio.crm.system.common.UserInoDisplayHelper;
import com.valvalio.crm.system.model.UserInfo;
import com.valvalio.crm.system.service.UserInfoService;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LogInfoManager {
	/**
	 * The request and response must be HTTP objects: the casts throw ClassCastException otherwise,
	 * and the outer catch prints and rethrows it.
	 */
	public static void logInfoLoad(ServletRequest request, ServletResponse response, String user_code) throws Exception {
        try {
            // getSession() creates a session when none exists, so attributes set later always have
            // a session to land in.
            HttpSession session = ((HttpServletRequest) request).getSession();
            
            UserInfo userInfo = SessionInfo.getUserInfo((HttpServletRequest) request);
            
            String url = ((HttpServletRequest) request).getRequestURI();
            //内网CRM，将用户信息写入session
            if (!url.endsWith("/jsp/failure.jsp") && userInfo == null) {
                UserInfoService userInfoService = (UserInfoService) BeanFactory.getBean("userInfoService");
                try {
                    userInfo = userInfoService.initUserInfo(user_code);
                    // Menu URLs and cookies are set only when the FRAME_TYPE value equals
                    // "internet", ignoring case.
                    if ("internet".equalsIgnoreCase(CRMDict.getDeptItemDictValue("FRAME_TYPE", ""))) {
                        InternetJspHelper.setMenuWholeUrl(userInfo, (HttpServletRequest) request);
                        
                        InternetJspHelper.addCookie((HttpServletRequest) request, (HttpServletResponse) response,
                        "-user-name", userInfo.getEmployee().getUser_login_name());
                        // 用户所属省份写入cookie中
                        InternetJspHelper.addCookie((HttpServletRequest) request, (HttpServletResponse) response,
                        "-user-area", userInfo.getUser().getProvinceid());
                    }
                    
                } catch (BusinessException e) {
                    ((HttpServletRequest) request).setAttribute("warn", e.getMessage());
                    // Nothing is put in the session on this path, so the next request for another
                    // page tries to load the user again.
                    request.getRequestDispatcher("/jsp/failure.jsp").forward(request, response);
                    return;
                }
                // Any failure while resolving display names is printed and ignored, and the
                // UserInfo is still stored with whatever fields were set before the error.
                try {
                    // 显示地市信息
                    userInfo.getUser().setArea_code(UserInoDisplayHelper.getUserAreaInfo(userInfo.getUser(), 3));
                    String provinceName = CRMDict.getDictItemName("TAB_PROVINCE", "", userInfo.getUser().getProvinceid());
                    userInfo.getUser().setProvinceName(provinceName);
                    // Unlike the level and dept fields, a blank area or county name leaves the
                    // existing value untouched and has no fallback to the raw id.
                    String areaName = CRMDict.getDictItemName("TAB_AREA", "---", userInfo.getUser().getAreaid());
                    if (!StringUtils.isBlank(areaName)) {
                        userInfo.getUser().setAreaName(areaName);
                    }
                    String countyName = CRMDict.getDictItemName("TAB_COUNTY", "---", userInfo.getUser().getCountyid());
                    if (!StringUtils.isBlank(countyName)) {
                        userInfo.getUser().setCountyName(countyName);
                    }
                    String user_level_name = CRMDict.getDictItemName("USER_LEVEL", "", userInfo.getUser().getUser_level());
                    if (!StringUtils.isBlank(user_level_name)) {
                        userInfo.getUser().setUser_level_name(user_level_name);
                    } else {
                        // A code with no dictionary entry is shown as itself; for example, level
                        // "X" with no USER_LEVEL item gives the name "X".
                        userInfo.getUser().setUser_level_name(userInfo.getUser().getUser_level());
                    }
                    String dept_ptype_name = CRMDict.getDictItemName("TAB_DEPT_PTYPE", "", userInfo.getUser()
                            .getDept_ptype());
                    if (!StringUtils.isBlank(dept_ptype_name)) {
                        userInfo.getUser().setDept_ptype_name(dept_ptype_name);
                    } else {
                        userInfo.getUser().setDept_ptype_name(userInfo.getUser().getDept_ptype());
                    }
                    String dept_type_name = CRMDict.getDictItemName("TAB_DEPT_TYPE", "", userInfo.getUser().getDept_type());
                    if (!StringUtils.isBlank(dept_type_name)) {
                        userInfo.getUser().setDept_type_name(dept_type_name);
                    } else {
                        userInfo.getUser().setDept_type_name(userInfo.getUser().getDept_type());
                    }
                    String dept_name = CRMDict.getDictItemName("TAB_DEPT", "---", userInfo.getUser().getDept_id());
                    if (!StringUtils.isBlank(dept_name)) {
                        userInfo.getUser().setDept_name(dept_name);
                    } else {
                        userInfo.getUser().setDept_name(userInfo.getUser().getDept_id());
                    }
                    // The code is tried against the province, area and county tables in that
                    // order, and the first non-blank name wins; the county result is set even when
                    // it is blank.
                    String area_code_name = CRMDict.getDictItemName("TAB_PROVINCE", "", userInfo.getUser().getArea_code());
                    if (!StringUtils.isBlank(area_code_name)) {
                        userInfo.getUser().setArea_code_name(area_code_name);
                    } else {
                        area_code_name = CRMDict.getDictItemName("TAB_AREA", "---", userInfo.getUser().getArea_code());
                        if (!StringUtils.isBlank(area_code_name)) {
                            userInfo.getUser().setArea_code_name(area_code_name);
                        } else {
                            area_code_name = CRMDict.getDictItemName("TAB_COUNTY", "---", userInfo.getUser().getArea_code());
                            userInfo.getUser().setArea_code_name(area_code_name);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The user is stored only after the names are filled in, so later reads of
                // USER_INFO see the display fields; the four id attributes let pages read ids
                // without unpacking UserInfo.
                session.setAttribute(SessionInfo.USER_INFO, userInfo);
                // 地市地区信息
                session.setAttribute("AREA_ID", userInfo.getUser().getAreaid());
                session.setAttribute("COUNTY_ID", userInfo.getUser().getCountyid());
                session.setAttribute("DEPT_ID", userInfo.getUser().getDept_id());
                session.setAttribute("USER_CODE", userInfo.getUser().getUser_code());
                
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error is rethrown after printing so the caller can stop the request.
            throw e;
        }
    }
	
	/**
	 * A null session is accepted, and errors are printed rather than rethrown.
	 */
	public static void logInfoLoadClear(HttpSession session) throws Exception {
        try {
            if (session != null) {
                session.removeAttribute(SessionInfo.USER_INFO);
                session.removeAttribute("AREA_ID");
                session.removeAttribute("COUNTY_ID");
                session.removeAttribute("DEPT_ID");
                session.removeAttribute("USER_CODE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Decides whether a session still needs loading and loads it, keeping the user's menu URLs under
 * USER_MENUS.
 */
package com.valvalio.crm.core.web;

import com.valvalio.client.filter.interf.SessionLoadHandler;
import com.valvalio.crm.system.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The program's SessionLoadHandler: loads the signed-in user (LogInfoManager) and the session's
 * USER_MENUS, the menu URLs VerifyUrlRightFilter allows; without a signed-in user, no menus.
 */
public class UserSessionLoadHandler implements SessionLoadHandler {
	public static final String USER_MENUS = "USER_MENUS";

	public boolean isSessionLoaded(HttpServletRequest request, HttpServletResponse response) {
		// A session loaded while anonymous holds an empty list but no user, so after sign-in this
		// turns false and the menus are loaded again.
		return request.getSession().getAttribute(USER_MENUS) != null
				&& (request.getRemoteUser() == null || SessionInfo.getUserInfo(request) != null);
	}

	public void loadSession(HttpServletRequest request, HttpServletResponse response) throws Exception {
		List<String> menus = new ArrayList<String>();
		if (request.getRemoteUser() != null) {
			LogInfoManager.logInfoLoad(request, response, request.getRemoteUser());
			UserInfo userInfo = SessionInfo.getUserInfo(request);
			if (userInfo != null && userInfo.getMenus() != null) {
				menus.addAll(userInfo.getMenus());
			}
		}
		// Always stores a list, empty when anonymous or when the user has no menus, so the check
		// above then sees the session as loaded.
		request.getSession().setAttribute(USER_MENUS, menus);
	}
}

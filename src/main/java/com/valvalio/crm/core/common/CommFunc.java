package com.valvalio.crm.core.common;

import com.valvalio.crm.core.web.SessionInfo;
import com.valvalio.crm.system.model.UserInfo;

import javax.servlet.http.HttpServletRequest;

public class CommFunc {

	/**
	 * Whether the signed-in user may use the URL: one of the user's menus, or a URL that is not a
	 * controlled right.
	 */
	public static boolean hasRight(HttpServletRequest request, String url) {
		// URLs outside the valid menus are open to everyone, signed in or not.
		if (!AllRight.isRight(url)) {
			return true;
		}
		UserInfo userInfo = SessionInfo.getUserInfo(request);
		// No session user, or a user without menus, has no controlled right.
		return userInfo != null && userInfo.getMenus() != null && userInfo.getMenus().contains(url);
	}
}

package com.valvalio.crm.internet.common;

import com.valvalio.crm.system.model.Menu;
import com.valvalio.crm.system.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Helpers of the internet frame (FRAME_TYPE internet), whose pages live on other hosts.
 */
public class InternetJspHelper {

	/**
	 * Makes the relative URLs of the user's menus whole URLs of this application.
	 */
	public static void setMenuWholeUrl(UserInfo userInfo, HttpServletRequest request) {
		if (userInfo.getUserAuthTree() == null) {
			return;
		}
		String base = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
				+ request.getContextPath();
		for (Object item : userInfo.getUserAuthTree()) {
			// Every item must be a Menu, or this throws ClassCastException.
			Menu menu = (Menu) item;
			String url = menu.getMenu_url();
			// Only URLs that start with "/" change, so a second call leaves the already whole URLs
			// alone.
			if (url != null && url.startsWith("/")) {
				menu.setMenu_url(base + url);
			}
		}
	}

	/**
	 * A cookie of the whole site named by the application's context and the name, e.g.
	 * crm-user-name, with the value URL-encoded.
	 */
	public static void addCookie(HttpServletRequest request, HttpServletResponse response, String name, String value) {
		// The context "/crm" gives the prefix "crm". The root context gives no prefix, so the name
		// stands alone.
		String context = request.getContextPath().replace("/", "");
		try {
			// A null value becomes an empty cookie.
			Cookie cookie = new Cookie(context + name, value == null ? "" : URLEncoder.encode(value, "UTF-8"));
			cookie.setPath("/");
			response.addCookie(cookie);
		} catch (UnsupportedEncodingException e) {
			// Not expected, since every Java platform supports UTF-8.
			throw new IllegalStateException(e);
		}
	}
}

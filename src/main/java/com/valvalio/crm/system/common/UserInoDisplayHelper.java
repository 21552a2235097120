package com.valvalio.crm.system.common;

import com.valvalio.crm.core.util.StringUtils;
import com.valvalio.crm.system.model.User;

/**
 * Display helpers of the signed-in user.
 */
public class UserInoDisplayHelper {

	/**
	 * The user's most detailed area code down to a level: 1 province, 2 area, 3 county.
	 */
	public static String getUserAreaInfo(User user, int level) {
		// Blank codes fall back, first county to area, then area to province. A level of 1 or less
		// always gives the province, which may be null.
		if (level >= 3 && !StringUtils.isBlank(user.getCountyid())) {
			return user.getCountyid();
		}
		if (level >= 2 && !StringUtils.isBlank(user.getAreaid())) {
			return user.getAreaid();
		}
		return user.getProvinceid();
	}
}

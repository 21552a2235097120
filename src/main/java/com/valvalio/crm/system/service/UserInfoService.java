/*
 * Builds the signed-in user's UserInfo over one connection. It reads the user row by code, checks
 * that the user is active and inside its valid time, then reads the employee, the roles current in
 * both the assignment and the role, and the status '0' menus of those roles in MENU_ORDER order.
 * The menus' non-blank URLs become a set. Business errors pass through unchanged, any other
 * failure is wrapped in a BusinessException, and the connection is closed in every case.
 */
package com.valvalio.crm.system.service;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.BeanListHandler;
import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.core.util.StringUtils;
import com.valvalio.crm.system.model.Employee;
import com.valvalio.crm.system.model.Menu;
import com.valvalio.crm.system.model.Role;
import com.valvalio.crm.system.model.User;
import com.valvalio.crm.system.model.UserInfo;

import java.sql.Connection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Spring bean userInfoService: the signed-in user's information.
 */
public class UserInfoService {
	private SqlRunner runner = new SqlRunner();

	/**
	 * The user of a code with the employee, the valid roles and the valid menus of those roles
	 * (userAuthTree, and their URLs as menus).
	 */
	public UserInfo initUserInfo(String userCode) throws BusinessException {
		if (StringUtils.isBlank(userCode)) {
			throw new BusinessException("登陆工号为空");
		}
		Connection con = null;
		try {
			con = JDBCConnectUtil.getConnection();
			List<User> users = runner.query(con, "select * from TAB_USER where USER_CODE=?",
					new BeanListHandler<User>(User.class), userCode);
			if (users.isEmpty()) {
				throw new BusinessException("用户[" + userCode + "]不存在");
			}
			// Only the first row is used if the code matches more than one.
			User user = users.get(0);
			// Validity needs exactly one row matching the id, status '0' and a time window that
			// holds the current time.
			boolean valid = runner.query(con, "select USER_ID from TAB_USER where USER_ID=? and USER_STATUS='0'"
					+ " and VALID_TIME<=sysdate and INVALID_TIME>sysdate", new BeanListHandler<User>(User.class),
					user.getUser_id()).size() == 1;
			if (!valid) {
				throw new BusinessException("用户[" + userCode + "]已失效");
			}
			UserInfo userInfo = new UserInfo();
			userInfo.setUser(user);
			List<Employee> employees = runner.query(con, "select * from TAB_EMPLOYEE where EMPLOYEE_ID=?",
					new BeanListHandler<Employee>(Employee.class), user.getEmployee_id());
			// A missing employee leaves null rather than failing.
			userInfo.setEmployee(employees.isEmpty() ? null : employees.get(0));
			userInfo.setUser_roles(runner.query(con, "select r.* from TAB_ROLE r, TAB_USER_2_ROLE u2r"
					+ " where u2r.ROLE_ID=r.ROLE_ID and u2r.USER_ID=? and u2r.VALID_TIME<=sysdate and u2r.INVALID_TIME>sysdate"
					+ " and r.EFFDATE<=sysdate and r.EXPDATE>sysdate", new BeanListHandler<Role>(Role.class), user.getUser_id()));
			// Unlike the role list, a menu here also needs its role-to-menu link to be unexpired;
			// a menu reached through several roles appears once, since the in-subquery does not
			// repeat rows.
			List<Menu> menus = runner.query(con, "select * from TAB_MENU m where m.MENU_STATUS='0' and m.MENU_ID in"
					+ " (select r2m.MENU_ID from TAB_ROLE_2_MENU r2m, TAB_USER_2_ROLE u2r, TAB_ROLE r"
					+ " where r2m.ROLE_ID=u2r.ROLE_ID and r.ROLE_ID=u2r.ROLE_ID and u2r.USER_ID=? and r2m.EXPDATE>sysdate"
					+ " and u2r.VALID_TIME<=sysdate and u2r.INVALID_TIME>sysdate and r.EFFDATE<=sysdate and r.EXPDATE>sysdate)"
					+ " order by m.MENU_ORDER", new BeanListHandler<Menu>(Menu.class), user.getUser_id());
			userInfo.setUserAuthTree(menus);
			// A set, so two menus with the same URL give one entry.
			Set<String> urls = new HashSet<String>();
			for (Menu menu : menus) {
				if (!StringUtils.isBlank(menu.getMenu_url())) {
					urls.add(menu.getMenu_url());
				}
			}
			userInfo.setMenus(urls);
			return userInfo;
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			throw new BusinessException("加载用户信息失败：" + e.getMessage(), e);
		} finally {
			try {
				JDBCConnectUtil.closeConnection(con);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Rebuilds the rights of the configured super role inside one transaction. The role's rows are
 * deleted and inserted again, so it holds every menu with status '0' and each distinct data code
 * and value pair of the rights table, all with the role's own expiry date. Any failure rolls the
 * work back and is rethrown as a BusinessException.
 */
package com.valvalio.crm.system.service;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.crm.core.common.ConfigFactory;
import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.core.util.StringUtils;

import java.sql.Connection;

/**
 * Spring bean roleService.
 */
public class RoleService {
	private SqlRunner runner = new SqlRunner();

	/**
	 * Called by InitConfigServlet.reloadData() (and the daily reload) when DO_SUPER_ROLE is 1: gives the
	 * SUPER_ROLE_ID role (application-config.xml) every valid menu and the data rights of the other roles.
	 */
	public void reloadRole() throws BusinessException {
		String superRoleId = ConfigFactory.getConfig().getProperty("SUPER_ROLE_ID");
		if (StringUtils.isBlank(superRoleId)) {
			throw new BusinessException("未配置超级角色SUPER_ROLE_ID");
		}
		Connection con = null;
		try {
			// A non-numeric id throws NumberFormatException here, which is caught below and
			// rethrown.
			Long roleId = Long.valueOf(superRoleId.trim());
			con = JDBCConnectUtil.getConnection();
			con.setAutoCommit(false);
			runner.update(con, "delete from TAB_ROLE_2_MENU where ROLE_ID=?", roleId);
			runner.update(con, "insert into TAB_ROLE_2_MENU(ROLE_ID, MENU_ID, EXPDATE) select r.ROLE_ID, m.MENU_ID, r.EXPDATE "
					+ "from TAB_MENU m, TAB_ROLE r where m.MENU_STATUS='0' and r.ROLE_ID=?", roleId);
			// Deleting first keeps the super role's old rows out of the distinct set below, so the
			// insert draws only on the other roles' rows.
			runner.update(con, "delete from TAB_ROLE_2_DATA where ROLE_ID=?", roleId);
			runner.update(con, "insert into TAB_ROLE_2_DATA(ROLE_ID, DATA_CODE, DATA_VALUE, EXPDATE) "
					+ "select r.ROLE_ID, d.DATA_CODE, d.DATA_VALUE, r.EXPDATE from TAB_ROLE r, "
					+ "(select distinct DATA_CODE, DATA_VALUE from TAB_ROLE_2_DATA) d where r.ROLE_ID=?", roleId);
			con.commit();
		} catch (Exception e) {
			try {
				if (con != null) {
					con.rollback();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			throw new BusinessException(e.getMessage(), e);
		} finally {
			try {
				JDBCConnectUtil.closeConnection(con);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

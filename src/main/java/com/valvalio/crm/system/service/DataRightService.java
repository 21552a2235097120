package com.valvalio.crm.system.service;

import com.valvalio.client.service.AllDataRightService;
import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.system.model.UserInfo;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * Spring bean dataRightService: the signed-in user's data rights, through the client library's
 * queries.
 */
public class DataRightService {

	/**
	 * The user's data rights of a resource in an area (基于资源覆盖法): rows of data_code,
	 * data_name, DATA_VALUE and PARAM_NAME. The client query has no right-tag filter, so rightTag
	 * does not narrow them.
	 */
	public List getSimpleDataRight(UserInfo userInfo, String dictId, String areaId, String rightTag)
			throws BusinessException {
		Connection con = null;
		try {
			// Each call opens its own connection, and the finally block closes it.
			con = JDBCConnectUtil.getConnection();
			// The user's id goes in as text; userInfo and its user must not be null.
			return com.valvalio.client.service.DataRightService.getSimpleDataRight(
					String.valueOf(userInfo.getUser().getUser_id()), dictId, areaId, con);
		} catch (Exception e) {
			// Every failure, a null user included, becomes a BusinessException that carries the
			// cause's message.
			throw new BusinessException("获取用户数据权限失败：" + e.getMessage(), e);
		} finally {
			close(con);
		}
	}

	/**
	 * The user's data rights of a data code and right tag (基于菜单覆盖法): rows of DATA_CODE and
	 * DATA_NAME. The client query has no menu filter, so menuId does not narrow them.
	 */
	public List<Map> getUserMenuDataRight(UserInfo userInfo, String dataCode, String menuId, String rightTag)
			throws BusinessException {
		Connection con = null;
		try {
			con = JDBCConnectUtil.getConnection();
			return new AllDataRightService().getDataRightListByRightType2(
					String.valueOf(userInfo.getUser().getUser_id()), con, dataCode, "", rightTag);
		} catch (Exception e) {
			throw new BusinessException("获取用户菜单数据权限失败：" + e.getMessage(), e);
		} finally {
			close(con);
		}
	}

	/**
	 * Close errors are only printed, so they never replace the result or the exception being
	 * thrown.
	 */
	private static void close(Connection con) {
		try {
			JDBCConnectUtil.closeConnection(con);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

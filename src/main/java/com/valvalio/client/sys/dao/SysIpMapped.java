package com.valvalio.client.sys.dao;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Process-wide cache of the SYS_IP_MAPPED lookup, filled when the class is first loaded.
 */
public class SysIpMapped {
	private static volatile Map<String, String> mpSysIpMapped;
	private static final Logger logger = Logger.getLogger(SysIpMapDao.class);

	static {
		logger.debug("---------com.valvalio.client.sys.dao.SysIpMapped 开始装载SysIpMap-------");
		mpSysIpMapped = new HashMap<String, String>();
		loadData();
	}

	private static void loadData() {
		SysIpMapDao dao = new SysIpMapDao();
		// Replaces the map reference instead of filling the old one, so readers see either the
		// old or the new map, and earlier callers of getMpSysIpMapped keep the old one.
		mpSysIpMapped = dao.getSysIpMapped();
	}

	/**
	 * 重新加载数据
	 */
	public synchronized static void reloadData() throws Exception {
		try {
			loadData();
		} catch (Exception e) {
			throw e;
		}
	}

	public static Map<String, String> getMpSysIpMapped() {
		return mpSysIpMapped;
	}

	public static void setMpSysIpMapped(Map<String, String> mpSysIpMapped) {
		SysIpMapped.mpSysIpMapped = mpSysIpMapped;
	}
       /**
        * 获取mapped_id
        * @param key
        * @return
        */
	public static String getMapped_id(String key) {
		return mpSysIpMapped.get(key);
	}
      
	/**
	 * 是否存在
	 * @param key
	 * @return
	 */
	public static boolean isExistSysIpMapped(String key) {
		return mpSysIpMapped.containsKey(key);

	}

}

/*
 * Reads download task definitions and province, area and county reference rows, and inserts
 * download task instance rows. Each public method takes its own connection from JDBCConnectUtil,
 * runs one statement through the static SqlRunner, and closes the connection in finally. Filtered
 * queries build the SQL text and a positional parameter list side by side, so each appended "?"
 * has a matching value. constructAreaMap turns a comma-and-dash area string into a map keyed by
 * province id, the shape that getProvinceList and getAreaList read to narrow their results with IN
 * lists.
 */
package com.valvalio.client.service;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.BeanListHandler;
import com.valvalio.client.util.handler.MapHandler;
import com.valvalio.crm.system.model.FileDownloadTaskDef;
import com.valvalio.crm.system.model.FileDownloadTaskInst;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class FileDownloadService{
	private static Logger log = Logger.getLogger(FileDownloadService.class);
	/**
	 * Shared by all methods; each of them assigns a fresh SqlRunner here before running its
	 * statement.
	 */
	private static SqlRunner runner = new SqlRunner();
	/**
	 * 描述：查询当前有效的下载任务定义
	 * 
	 * @param fileTask
	 * @return
	 * @throws Exception
	 */
	public static List<FileDownloadTaskDef> getFileDownloadTasks(FileDownloadTaskDef fileTask) throws Exception {
		Connection con = null;
		List<FileDownloadTaskDef> result = new ArrayList<FileDownloadTaskDef>();
		List<Object> params = new ArrayList<Object>();
		try {
			// SQL and parameters come from two separate builders that must test the same fields in
			// the same order, or a value would bind to the wrong placeholder.
			String sql = genQryFileDownloadTaskSQL(fileTask);
			params = genQryFileDownloadTaskParams(fileTask);

			con = JDBCConnectUtil.getConnection();
			runner = new SqlRunner();
			log.debug("sql=" + sql + "********");
			log.debug("param=" + params.toArray() + "********");
			result = runner.query(con, sql, new BeanListHandler<FileDownloadTaskDef>(FileDownloadTaskDef.class),
					params.toArray());
			
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is printed and rethrown unchanged; the finally block still closes the
			// connection.
			throw e;
		} finally {
			if (con != null) {
				con.close();
			}
		}
		return result;
	}

	/**
	 * 描述：添加实例
	 * 
	 * @param fileTaskInst
	 * @throws Exception
	 *             void
	 */
	public static void addFileDownloadTaskInst(FileDownloadTaskInst fileTaskInst) throws Exception {
		// The statement has 13 placeholders, which obj fills in column order: FILE_INST_ID comes
		// from the sequence, STATUS is fixed to 'Y' and CREATE_DATE is the database time, so none
		// of them take a parameter.
		String sql = "INSERT INTO TAB_FILE_DOWNLOAD_TASK_INST(FILE_INST_ID,FILE_TASK_ID,FILE_PATH,FILE_NAME," +
				"SYSTEM_ID,REMARKS,  STATUS,EFF_DATE,EXP_DATE,DOWNLOAD_NUM,PROVINCE_ID,AREA_ID,COUNTY_ID," +
				"FILE_SIZE,INST_PERIOD,CREATE_DATE )  VALUES(SEQ_TAB_FILE_DOWNLOAD_INST.NEXTVAL," +
				" ?,?,?,?," +
				" ?,'Y'," +
				" ?, ?," +
				"?,?,?," +
				"?,?,?,sysdate)";
		Connection conn = null;
		try {
			log.debug("开始新增下载任务实例..");
			conn = JDBCConnectUtil.getConnection();
			// Auto-commit is off so the row is kept only by the commit after the update; any
			// failure rolls it back before the exception is rethrown.
			conn.setAutoCommit(false);
			Object[] obj = new Object[13];
			obj[0] = fileTaskInst.getFile_task_id();
			obj[1] = fileTaskInst.getFile_path();
			obj[2] = fileTaskInst.getFile_name();
			obj[3] = fileTaskInst.getSystem_id();
			obj[4] = fileTaskInst.getRemarks();
			
			obj[5] = fileTaskInst.getEff_date();
			obj[6] = fileTaskInst.getExp_date();
			obj[7] = fileTaskInst.getDownload_num();
			obj[8] = fileTaskInst.getProvince_id();
			obj[9] = fileTaskInst.getArea_id();
			
			obj[10] = fileTaskInst.getCounty_id();
			obj[11] = fileTaskInst.getFile_size();
			obj[12] = fileTaskInst.getInst_period();
			
			runner = new SqlRunner();
			runner.update(conn, sql, obj);
			conn.commit();
		} catch (Exception e) {
			if(conn!=null){
				try {
					conn.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			
			e.printStackTrace();
			// The message comes from the cause when there is one, otherwise from the exception
			// itself, and the same text goes into the RuntimeException; the caught exception is
			// not attached to it.
			log.error(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			throw new RuntimeException("保存下载任务实例出错 "
				 			+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
		} finally{
			if(conn!=null){
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}	
	
	

	/**
	 * 描述：构建查询SQL
	 * 
	 * @param fileTask
	 * @return
	 * @throws Exception
	 *             String
	 */
	private static String genQryFileDownloadTaskSQL(FileDownloadTaskDef fileTask) throws Exception {
		// With a null fileTask only this base filter applies: rows with status 'Y' whose eff_date
		// is before now and whose exp_date is after now, both bounds strict.
		StringBuffer sql = new StringBuffer(" select * from tab_file_download_task_def " +
				" where  status='Y' and eff_date<sysdate and exp_date>sysdate ");

		// Each non-null field adds one equality. For example, with only file_task_id and period
		// set, the SQL gains " and file_task_id=?  and period=? " and the parameter list is
		// [file_task_id, period].
		if (fileTask != null) {
			if (fileTask.getFile_task_id() != null) {
				sql.append(" and file_task_id=? ");
			}
			if (fileTask.getTask_name() != null) {
				sql.append(" and task_name=? ");
			}
			if (fileTask.getFile_path() != null) {
				sql.append(" and file_path=? ");
			}
			if (fileTask.getFile_name() != null) {
				sql.append(" and file_name=? ");
			}	
			if(fileTask.getSystem_id()!=null){
				sql.append(" and system_id=? ");
			}
			if(fileTask.getTimer_task_id()!=null){
				sql.append(" and timer_task_id=? ");
			}
			if(fileTask.getFile_type()!=null){
				sql.append(" and file_type=? ");
			}
			if(fileTask.getInst_effect_type()!=null){
				sql.append(" and inst_effect_type=? ");
			}
			if(fileTask.getInst_effect_num()!=null){
				sql.append(" and inst_effect_num=? ");
			}
			if(fileTask.getArea_type()!=null){
				sql.append(" and area_type=? ");
			}
			if(fileTask.getPeriod()!=null){
				sql.append(" and period=? ");
			}

			
			
		}

		return sql.toString();
	}

	/**
	 * 描述：构建查询参数
	 * 
	 * @param fileTask
	 * @return
	 * @throws Exception
	 *             List<Object>
	 */
	private static List<Object> genQryFileDownloadTaskParams(FileDownloadTaskDef fileTask) throws Exception {
		// A null fileTask yields an empty list, which matches the base SQL that has no
		// placeholders.
		List<Object> params = new ArrayList<Object>();

		if (fileTask != null) {
			
			if (fileTask.getFile_task_id() != null) {
				params.add(fileTask.getFile_task_id());
			}
			
			if (fileTask.getTask_name() != null) {
				params.add(fileTask.getTask_name());
			}
			if (fileTask.getFile_path() != null) {
				params.add(fileTask.getFile_path());
			}
			if (fileTask.getFile_name() != null) {
				params.add(fileTask.getFile_name());
			}
			if(fileTask.getSystem_id()!=null){
				params.add(fileTask.getSystem_id());
			}
			if(fileTask.getTimer_task_id()!=null){
				params.add(fileTask.getTimer_task_id());
			}
			if(fileTask.getFile_type()!=null){
				params.add(fileTask.getFile_type());
			}
			if(fileTask.getInst_effect_type()!=null){
				params.add(fileTask.getInst_effect_type());
			}
			if(fileTask.getInst_effect_num()!=null){
				params.add(fileTask.getInst_effect_num());
			}
			if(fileTask.getArea_type()!=null){
				params.add(fileTask.getArea_type());
			}
			if(fileTask.getPeriod()!=null){
				params.add(fileTask.getPeriod());
			}

		}

		return params;
	}
	
	/**
	 * Only the keys of areaMap are used. A null or empty map, or one whose keys are all null or
	 * empty, returns every province. For example, keys "10" and "20" give " where prov_id in ( ? ,
	 * ? ) " with params ["10","20"], in the map's iteration order.
	 */
	public static  List<Map<String, Object>> getProvinceList(Map<String,String> areaMap) throws Exception{
		Connection con = null;
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<Object> params = new ArrayList<Object>();
		try {
			String sql = " SELECT PROV_ID , PROV_NAME FROM TAB_PROVINCE ";
			
			params = new ArrayList<Object>();
			if(areaMap!=null){
				String provinceId="";
				String provinceIds="";
				Iterator iterator = areaMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					provinceId = (String)entry.getKey();
					
					if(provinceId==null||"".equals(provinceId)){
						continue;
					}
					// provinceIds marks whether an IN clause is open: the first usable key opens
					// it and each later key appends ", ?".
					if(provinceIds==null||"".equals(provinceIds)){
						sql += "  where prov_id in ( ?  ";
						params.add(provinceId);
						provinceIds = provinceId;
						
					}else{
						provinceIds +="','"+provinceId;
						sql += " , ? ";
						params.add(provinceId);
					}
				}
				// The parenthesis is closed only when at least one key opened the IN clause, so an
				// empty filter leaves valid SQL.
				if(provinceIds!=null&&!"".equals(provinceIds)){
					sql +=" ) ";
				}
			}
			
			
			con = JDBCConnectUtil.getConnection();
			runner = new SqlRunner();
			log.debug("sql=" + sql + "*********************");
			log.debug("param=" + params.toArray() + "*******");
			result = runner.query(con, sql, new MapHandler(), params.toArray());
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (con != null) {
				con.close();
			}
		}
		return result;
	}
	
	/**
	 * The result is always limited to province_id. If areaMap holds a comma-separated id list for
	 * that province, the areas are narrowed further. For example, {"10":"101,,102"} with province
	 * "10" splits into ["101","","102"], skips the empty part, and binds ["10","101","102"] to
	 * "province_id=? and areaid in ( ? ,? )".
	 */
	public static  List<Map<String, Object>> getAreaList(Map<String,String> areaMap,String province_id) 
			throws Exception{
		Connection con = null;
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<Object> params = new ArrayList<Object>();
		try {
			String sql = " select areaid,name,province_id from tab_area where province_id=? ";
			
			params = new ArrayList<Object>();
			params.add(province_id);
			
			String areaIds = "";
			
			if(areaMap!=null){
				String areaIdInfos ="";
				 areaIdInfos= areaMap.get(province_id);
				// a province without listed areas has a null entry: no area filter then
				if(areaIdInfos!=null){
					String[] areaIdsArray = areaIdInfos.split(",");
					if(areaIdsArray!=null && areaIdsArray.length>0){
						for(int i=0;i<areaIdsArray.length;i++){
							if(areaIdsArray[i]==null||"".equals(areaIdsArray[i])){
								continue;
							}
							if(areaIds ==null ||"".equals(areaIds)){
								areaIds = areaIdsArray[i];
								sql +=" and areaid in ( ? ";
								params.add(areaIdsArray[i]);
								
							}else{
								areaIds +="','"+areaIdsArray[i];
								sql +=" ,? ";
								params.add(areaIdsArray[i]);
								
							}
						}
					}
				}
			}
			
			
			// The closing parenthesis is added only when at least one area id opened the IN
			// clause.
			if(areaIds !=null &&!"".equals(areaIds)){
				sql +=" )";
			}
			
			con = JDBCConnectUtil.getConnection();
			runner = new SqlRunner();
			log.debug("sql=" + sql + "******");
			log.debug("param=" + params.toArray() + "******");
			result = runner.query(con, sql, new MapHandler(), params.toArray());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (con != null) {
				con.close();
			}
		}
		return result;
	}
	
	/**
	 * Returns the counties whose areaid equals the argument, with the single bound parameter.
	 */
	public static  List<Map<String, Object>> getCountyList(String areaid) 
			throws Exception{
		Connection con = null;
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<Object> params = new ArrayList<Object>();
		try {
			String sql = " select countyid,countyname,areaid from tab_county where areaid=? ";
			
			params = new ArrayList<Object>();
			params.add(areaid);
			
			con = JDBCConnectUtil.getConnection();
			runner = new SqlRunner();
			log.debug("sql=" + sql + "******");
			log.debug("param=" + params.toArray() + "******");
			result = runner.query(con, sql, new MapHandler(), params.toArray());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (con != null) {
				con.close();
			}
		}
		return result;
	}
	
	/**
	 * Returns null for null or empty input. Otherwise each comma-separated entry is "province" or
	 * "province-area". For example, "10-101,10-102,20" gives {"10":"101,102","20":null}. Parts
	 * after a second dash are ignored, and an empty entry maps the key "" to null, which
	 * getProvinceList skips.
	 */
	public static Map<String, String> constructAreaMap(String areaData) {
		Map<String, String> areaMap = null;
		if(areaData==null || "".equals(areaData)){
			return areaMap;
		}
		
		areaMap = new HashMap<String, String>();
		String[] provinceIdArray = areaData.split(",");
		String areaInfo="";
		String provinceId="";
		String areaIds="";
		String areaId ="";
		for(int i=0;i<provinceIdArray.length;i++){
			areaInfo = provinceIdArray[i];
			provinceId = "";
			areaId ="";
			areaIds ="";
			if(areaInfo!=null&&!"".equals(areaInfo)){
				String[] areaInfoArray = areaInfo.split("-");
				if(areaInfoArray.length>1){
					provinceId = areaInfoArray[0];
					areaId = areaInfoArray[1];
				}else{
					provinceId = areaInfoArray[0];
				}
			}
			
			// An entry without an area stores null, which getAreaList reads as "all areas of the
			// province". Because put replaces the value, "10-101,10" ends as {"10":null}, while
			// "10,10-101" ends as {"10":"101"}.
			if(areaId==null||"".equals(areaId)){
				areaMap.put(provinceId, null);
			}else{
				areaIds = areaMap.get(provinceId);
				if(areaIds==null||"".equals(areaIds)){
					areaIds = areaId;
				}else{
					areaIds +=","+areaId;
				}
				areaMap.put(provinceId, areaIds);
			}
		}
		
		return areaMap;
	}
	

}

/*
 * Runs a timer task that turns one query into downloadable files. execute reads the SQL from the
 * timer definition and loads the file-download tasks linked to that timer. Each task then gets one
 * nationwide file, one file per configured province, or one file per city under each province.
 * genFileInfo builds one area's file: it fills the area placeholders into the SQL, counts the
 * rows, and pages through them in batches into Excel parts in a local temp directory. It then zips
 * that directory, uploads the zip by FTP or copies it to a local directory, and deletes the temp
 * files. On its success marker execute stores a download instance sized from the fileSize field
 * that genFileInfo just set, so those two calls must run in that order.
 */
package com.valvalio.client.file.impl;

import com.valvalio.client.service.FileDownloadService;
import com.valvalio.client.timer.interfaces.ITimerTask;
import com.valvalio.client.util.FTPUtil;
import com.valvalio.client.util.FileUtil;
import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.SysClientConstants;
import com.valvalio.client.util.handler.MapHandler;
import com.valvalio.crm.system.model.FileDownloadTaskDef;
import com.valvalio.crm.system.model.FileDownloadTaskInst;
import com.valvalio.crm.system.model.TimerTaskDefine;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 自动生成下载文件的定时任务.
 * 
 * <p>定时任务实现： 【定时任务的SQL】</p>
 */
@SuppressWarnings("all")
public class FileAutoGenTaskImpl implements ITimerTask {

	private Log log = LogFactory.getLog(FileAutoGenTaskImpl.class);
	
	/**
	 * Size of the last zip built by genFileInfo, set only after zipping succeeds; execute reads it
	 * right after a successful genFileInfo call, and it keeps its previous value when a later call
	 * fails before zipping.
	 */
	private long fileSize = 0;
	
	/**
	 * Returns a map with code and result: code 2 when the SQL fails FTPUtil.validateSql, when the
	 * task lookup throws, or when no task is linked; otherwise code 1 with a concatenated per-task
	 * report, even when every task failed, so callers must read the text to see failures.
	 */
	@Override
	public HashMap<String, String> execute(TimerTaskDefine timerTaskInfo, Integer userId) {
		HashMap<String, String> result = new HashMap<String, String>();
		// The same SQL is reused for every task and area, differing only by placeholder
		// substitution in handleSql.
		String sql = timerTaskInfo.getImpl_meth();
		if (!FTPUtil.validateSql(sql)) {
			result.put("code", "2");
			result.put("result", "SQL不能为空且只能是查询类语句!");
			return result;
		} else {
			// 查找文件下载定时任务
			FileDownloadTaskDef fileTask = new FileDownloadTaskDef();
			// The lookup is keyed by the timer task id set here.
			fileTask.setTimer_task_id(timerTaskInfo.getTask_id());
			List<FileDownloadTaskDef> fileTaskList = null;
			try {
				fileTaskList = FileDownloadService.getFileDownloadTasks(fileTask);
			} catch (Exception e) {
				e.printStackTrace();
				result.put("code", "2");
				result.put("result", e.getMessage());
				return result;
			}
			
			if(fileTaskList != null && fileTaskList.size() >= 1){
				String resultCode = "";
				String resultMsg = "";
				String resultMsgInfo = "";
				String resultMsgFileInfo = "";
				String fileName = "";
				String areaName = "";
				String areaCode = "";
				FileDownloadTaskInst  fileTaskInst = null;
				// Taken once before the loop, so every file name, effective date, expiry and cycle
				// period in this run use the same instant.
				long currentMillis = System.currentTimeMillis();
				
				for(FileDownloadTaskDef task : fileTaskList){
					String rootdir = task.getFile_path();			// 文件的生成根目录
					String path_type = task.getPath_type();			// 地址类型：F FTP目录，其余为本地目录
					String file_type = task.getFile_type();			// 文件类型
					String eff_type = task.getInst_effect_type();	// 生效类型
					int eff_value = task.getInst_effect_num();		// 生效值
					String cycle_type = task.getPeriod();			// 周期类型
					String area_type = task.getArea_type();			// 区域类型：A 地市、P 省份、ALL 全国
					String preFileName = task.getFile_name();		// 文件前缀名
					// Per-task subdirectory, e.g. file task id 12 gives auto12; it is used under
					// the local temp root and under the destination root.
					String taskPath = "auto" + task.getFile_task_id(); // 任务目录
					String behindPath = "";							// taskPath的下级目录
					resultMsgInfo = "";
					
					// Null or AREA_TYPE_ALL selects a single nationwide file; other values go to
					// the province or city branches below.
					if(area_type == null || area_type == "" || SysClientConstants.AREA_TYPE_ALL.equals(area_type.toString())){
						// 全国
						areaName = "全国";
						fileName = FTPUtil.genFileName(preFileName, areaName, currentMillis, cycle_type, file_type);
						if(fileName != null && fileName != ""){
							
							// Fixed temp subdirectory for the nationwide parts, so its Excel parts
							// and zip stay apart from per-area ones.
							behindPath = "autoAll";
							// No province, city or county ids are passed, so any placeholders in
							// the SQL stay as written.
							resultMsgInfo = genFileInfo(sql, fileName, file_type, rootdir, taskPath, behindPath, path_type, null, null, null);
							// Only the exact FILR_GEN_OK marker counts as success; any other text
							// returned by genFileInfo is reported as the error.
							if(resultMsgInfo != null && FileUtil.FILR_GEN_OK.equals(resultMsgInfo)){
				
								try {
									fileTaskInst = new FileDownloadTaskInst();
									fileTaskInst.setFile_task_id(task.getFile_task_id());
									// Stores the configured path followed directly by taskPath and
									// a separator; the stored name is the generated name with its
									// extension replaced by .zip.
									fileTaskInst.setFile_path(task.getFile_path()+taskPath+File.separator);
									fileTaskInst.setFile_name(toZipFileName(fileName));
									fileTaskInst.setSystem_id(task.getSystem_id());
									fileTaskInst.setRemarks("自动生成文件");
									fileTaskInst.setEff_date(new Timestamp(currentMillis));
									// Expiry is derived from the effective type and value.
									fileTaskInst.setExp_date(new Timestamp(FTPUtil.getEndTime(currentMillis, eff_type, eff_value, SysClientConstants.DEFAULT_END_TIME)));
									fileTaskInst.setDownload_num(0);
									// Reads the size set by the genFileInfo call just above.
									fileTaskInst.setFile_size(fileSize);
									fileTaskInst.setInst_period(FTPUtil.getCurrentCycle(currentMillis, cycle_type, SysClientConstants.DEFAULT_ERROR_TIME));
									FileDownloadService.addFileDownloadTaskInst(fileTaskInst);
								} catch (Exception e) {
									e.printStackTrace();
									// An insert failure replaces the success text with the direct
									// cause's message, which ends up in the report.
									resultMsgInfo = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
								}
								resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + resultMsgInfo + "】";
							}else{
								resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + resultMsgInfo + "】";
							}
						}else{
							resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + "文件名称生成失败" + "】";
						}
					}else if(SysClientConstants.AREA_TYPE_PROVINCE.equals(area_type.toString())){
						// 省份
						List<Map<String, Object>> provinceList = null;
						resultMsgInfo = "";
						try {
							// Builds the area selection from the task's province ids; any failure
							// here adds a message and skips to the next task.
							Map<String, String> areaMsgMap = FileDownloadService.constructAreaMap(task.getProvince_ids());
							provinceList = FileDownloadService.getProvinceList(areaMsgMap);
						} catch(Exception e) {
							e.printStackTrace();
							resultMsgInfo = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
							
							resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + "获取省分信息出错" + resultMsgInfo + "】";
							continue;
						}
						
						if(provinceList != null && provinceList.size() > 0){
							for(Map<String, Object> provinceMap : provinceList){
								resultMsgFileInfo = "";
								if(provinceMap != null){
									areaName = (String) provinceMap.get("PROV_NAME");
									areaCode = (String) provinceMap.get("PROV_ID");
									fileName = FTPUtil.genFileName(preFileName, areaName, currentMillis, cycle_type, file_type);
									
									if(fileName != null && fileName != ""){
										
										// Each province gets its own temp subdirectory, e.g.
										// PROV_ID 31 gives auto31, so zipping that directory picks
										// up only this province's parts.
										behindPath = "auto" + areaCode.trim();
										// The province id replaces SYS_PROVINCE_ID in the SQL.
										resultMsgFileInfo = genFileInfo(sql, fileName, file_type, rootdir, taskPath, behindPath, path_type, (String) provinceMap.get("PROV_ID"), null, null);
										
									}else{
										resultMsgFileInfo += "区域" + areaName + "文件名称生成失败;";
									}
								}else{
									resultMsgFileInfo += "【" + "获取单个省分信息不存在" + "】";
								}
								// Both success and failure are appended per province, so this
								// branch reports every province.
								if(resultMsgFileInfo != null && FileUtil.FILR_GEN_OK.equals(resultMsgFileInfo)){
									try {
										fileTaskInst = new FileDownloadTaskInst();
										fileTaskInst.setFile_task_id(task.getFile_task_id());
										fileTaskInst.setFile_path(task.getFile_path()+taskPath+File.separator);
										fileTaskInst.setFile_name(toZipFileName(fileName));
										fileTaskInst.setSystem_id(task.getSystem_id());
										fileTaskInst.setRemarks("自动生成文件");
										fileTaskInst.setEff_date(new Timestamp(currentMillis));
										fileTaskInst.setExp_date(new Timestamp(FTPUtil.getEndTime(currentMillis, eff_type, eff_value, SysClientConstants.DEFAULT_END_TIME)));
										fileTaskInst.setDownload_num(0);
										fileTaskInst.setProvince_id(areaCode.toString());
										fileTaskInst.setFile_size(fileSize);
										fileTaskInst.setInst_period(FTPUtil.getCurrentCycle(currentMillis, cycle_type, SysClientConstants.DEFAULT_ERROR_TIME));
										FileDownloadService.addFileDownloadTaskInst(fileTaskInst);
									} catch (Exception e) {
										e.printStackTrace();
										resultMsgFileInfo = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
									}
									resultMsgInfo += " 【〖省分" + areaName + "〗 " + resultMsgFileInfo + "】";
								}else{
									resultMsgInfo += " 【省分〖" + areaName + "〗：" + resultMsgFileInfo+ "】";
								}
							}
							resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + resultMsgInfo + "】";
						}else{
							resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + "获取省分信息为空,生成文件失败" + "】";
						}
					}else if(SysClientConstants.AREA_TYPE_AREA.equals(area_type.toString())){
						// 地市
						List<Map<String, Object>> provinceList = null;
						List<Map<String, Object>> areaList = null;
						resultMsgFileInfo = "";
						resultMsgInfo = "";
						Map<String, String> areaMsgMap = null;
						
						try {
							// The area map comes from the task's area ids and is used both to list
							// provinces and to list each province's cities.
							areaMsgMap = FileDownloadService.constructAreaMap(task.getArea_ids());
						} catch (Exception e) {
							e.printStackTrace();
							resultMsgFileInfo = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
							
							resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + "获取区域信息出错" + resultMsgFileInfo + "】";
							continue;
						}
						try {
							provinceList = FileDownloadService.getProvinceList(areaMsgMap);
						} catch(Exception e) {
							e.printStackTrace();
							resultMsgFileInfo = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
							
							resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + "获取省分信息出错" + resultMsgFileInfo + "】";
							continue;
						}
						if(provinceList != null && provinceList.size() > 0){
							for(Map<String, Object> provinceMap : provinceList){
								resultMsgFileInfo = "";
								if(provinceMap != null){
									areaName = (String) provinceMap.get("PROV_NAME");
									areaCode = (String) provinceMap.get("PROV_ID");
									if(areaCode != null && areaCode != ""){
										try {
											// A failure here skips only this province; the loop
											// continues with the next one.
											areaList = FileDownloadService.getAreaList(areaMsgMap, areaCode);
										} catch (Exception e) {
											e.printStackTrace();
											resultMsgFileInfo = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
											resultMsgFileInfo += "【" + "获取省分" + areaName + "的地市信息出错" + resultMsgFileInfo + "】";
											resultMsgInfo +=resultMsgFileInfo;
											
											continue;
										}
										if(areaList != null && areaList.size() > 0){
											for(Map<String, Object> areaMap : areaList){
												if(areaMap != null){
													// areaName and areaCode are overwritten with the
													// city's values, which is why the province name and
													// id below are read again from provinceMap.
													areaName = (String) areaMap.get("NAME");
													areaCode = (String) areaMap.get("AREAID");
													if(areaCode != null && !"".equals(areaCode.toString())){
														
														// The file name joins province and city with a dash,
														// so cities in different provinces get distinct
														// names.
														fileName = FTPUtil.genFileName(preFileName, (String) provinceMap.get("PROV_NAME")+"-"+areaName, currentMillis, cycle_type, file_type);
														
														if(fileName != null && fileName != ""){
															
															behindPath = "auto" + areaCode.trim();
															// Both province and city ids are substituted into
															// the SQL; the temp subdirectory is auto plus the
															// trimmed AREAID.
															resultMsgFileInfo = genFileInfo(sql, fileName, file_type, rootdir, taskPath, behindPath, path_type, (String) provinceMap.get("PROV_ID"), (String) areaMap.get("AREAID"), null);
															
														}else{
															resultMsgFileInfo += "区域" + areaName + "文件名称生成失败;";
														}
														if(resultMsgFileInfo != null && FileUtil.FILR_GEN_OK.equals(resultMsgFileInfo)){
															
															try {
																fileTaskInst = new FileDownloadTaskInst();
																fileTaskInst.setFile_task_id(task.getFile_task_id());
																fileTaskInst.setFile_path(task.getFile_path()+taskPath+File.separator);
																fileTaskInst.setFile_name(toZipFileName(fileName));
																fileTaskInst.setSystem_id(task.getSystem_id());
																fileTaskInst.setRemarks("自动生成文件");
																fileTaskInst.setEff_date(new Timestamp(currentMillis));
																fileTaskInst.setExp_date(new Timestamp(FTPUtil.getEndTime(currentMillis, eff_type, eff_value, SysClientConstants.DEFAULT_END_TIME)));
																fileTaskInst.setDownload_num(0);
																fileTaskInst.setProvince_id((String) provinceMap.get("PROV_ID"));
																fileTaskInst.setArea_id(areaCode);
																fileTaskInst.setFile_size(fileSize);
																fileTaskInst.setInst_period(FTPUtil.getCurrentCycle(currentMillis, cycle_type, SysClientConstants.DEFAULT_ERROR_TIME));
																FileDownloadService.addFileDownloadTaskInst(fileTaskInst);
																
															} catch (Exception e) {
																e.printStackTrace();
																resultMsgFileInfo = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
															}
														}
														// A failed generation or insert is reported here.
														if(resultMsgFileInfo != null && FileUtil.FILR_GEN_OK.equals(resultMsgFileInfo)){
															// ok
														}else{
															resultMsgInfo += " 【地市〖" + areaName + "〗：" + resultMsgFileInfo + "】";
														}
													}
												}
											}
										}
									}else{
										resultMsgFileInfo += "【" + "获取单个省分信息不存在1" + "】";
										resultMsgInfo +=resultMsgFileInfo;
									}
								}else{
									resultMsgInfo += "【" + "获取单个省分信息不存在" + "】";
								}
							}
							// In this branch successful cities add nothing, so a task whose cities
							// all succeed reports an empty section; when the province list is
							// empty nothing is appended for the task.
							resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + resultMsgInfo + "】";
						}
					}else{
						// Any other area type is reported for the task without generating files.
						resultMsg += " 【〖下载任务" + task.getTask_name() + "〗 " + "下载任务区域类型配置不存在" + "】";
					}
				}
				
				// Code 1 means the loop finished, not that any file was made.
				result.put("code", "1");
				result.put("result", resultMsg);
				return result;
			}else{
				result.put("code", "2");
				result.put("result", "定时任务没有可对应的文件生成任务,请联系系统管理员!");
				return result;
			}
		}
	}
	
	/**
	 * 文件的后缀名是.zip，其余的都会被换成.zip
	 * @param fileName
	 * @return
	 */
	private String toZipFileName(String fileName) {
		// Returns null for a name FTPUtil.isBlank rejects.
		if(FTPUtil.isBlank(fileName)) {
			return null;
		}
		StringBuffer sb = null;
		// Cuts at the first dot, so sales.xlsx becomes sales.zip and a.b.csv becomes a.zip; a name
		// without a dot just gets .zip appended.
		if(fileName.contains(".")) {
			sb = new StringBuffer(fileName.substring(0, fileName.indexOf(".")));
		}else {
			sb = new StringBuffer(fileName);
		}
		sb.append(".zip");
		
		return sb.toString();
	}
	
	
	/**
	 * 生成文件（压缩成zip）
	 * 
	 * @param sql 查询语句
	 * @param fileName 文件名称
	 * @param fileType 文件类型
	 * @param rootdir  文件总目录（FTP或本地目录）
	 * @param taskPath 任务目录
	 * @param behindPath taskPath的下级目录
	 * @param path_type 地址类型
	 * @param province_id 省份编号
	 * @param area_id 地市编号
	 * @param county_id 区县编号
	 * @return
	 */
	private String genFileInfo(String sql, String fileName, String fileType, String rootdir, String taskPath, String behindPath,
			String path_type, String province_id, String area_id, String county_id) {
		// Starts as the success marker; each failure path overwrites it, and a full run ends
		// holding fileToZip's result or an upload error, which is what the caller compares with
		// FILR_GEN_OK.
		String msg = FileUtil.FILR_GEN_OK;
		boolean exportData = false;
		Connection conn = null;
		SqlRunner runner = null;
		int sizes = 0;
		try {
			// Placeholders are filled before counting, so the count and every page run the same
			// area-specific SQL.
			sql = handleSql(sql, province_id, area_id, county_id); // 处理sql
			runner = new SqlRunner();
			sizes = getResultSize(sql, runner); // 获取数据条数
			
			if(sizes > 0) {
				// Ceiling division: with 2500 rows and a batch size of 1000, 2500 % 1000 is 500,
				// so nums is 2 + 1 = 3.
				int nums = sizes % SysClientConstants.HANLD_DATA_NUM == 0 ? sizes / SysClientConstants.HANLD_DATA_NUM : sizes / SysClientConstants.HANLD_DATA_NUM + 1;
				boolean matchExportData = false; // 每次循环覆盖值
				for(int i=0; i< nums; i++) {
					matchExportData = false; // 初始化
					try {
						// Batch i covers rows i*N+1 through (i+1)*N of the wrapped query.
						String eachSql = getEachSql(sql, i, SysClientConstants.HANLD_DATA_NUM);
						
						// A new connection per batch, closed in the finally below even when the
						// export throws.
						conn = JDBCConnectUtil.getClientConnection();
						List<Map<String, Object>> results = runner.query(conn, eachSql, new MapHandler(), null);
						// 获取表头信息
						List<String> titles = getTitles(results);
						List<List<String>> datas = getDatas(results);
						results = null;
						// Only FILE_TYPE_E leads to an export; for any other type matchExportData
						// stays false, so the first batch sets the error message and stops.
						if(SysClientConstants.FILE_TYPE_E.equals(fileType)) {
							// excel 
							matchExportData = FileUtil.exportDataToExcel(SysClientConstants.FILE_ROOT_PATH, taskPath, behindPath, titles, datas,
									getTempFileName(fileName, i));
							datas = null;
							// Because a failed batch breaks out of the loop, exportData is true
							// afterwards only when every batch exported.
							exportData = matchExportData; // 只要有一次导出失败，exportData就为false
						}
						if(!matchExportData) {
							msg = "生成文件" + getTempFileName(fileName, i) + "出错";
							break;
						}
					} finally {
						try {
							JDBCConnectUtil.closeConnection(conn);
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
					}
					
				}
				
				// 压缩导出的文件，生成zip文件
				if(exportData) {
					// fn is the name up to the first dot; the zip is named fn.zip inside the same
					// temp directory it compresses.
					String fn = fileName.substring(0, fileName.indexOf("."));
					String localFilepath = ""; 
					// 组装成本地目录
					if(taskPath != null && !"".equals(taskPath.trim())) {
						localFilepath = SysClientConstants.FILE_ROOT_PATH + File.separator + taskPath;
					}else {
						localFilepath = SysClientConstants.FILE_ROOT_PATH;
					}
					if(behindPath != null && !"".equals(behindPath.trim())) {
						localFilepath += File.separator + behindPath;
					}
					// Zips the area's temp directory into itself; the returned text becomes msg
					// and is checked against ZIP_OK.
					msg = FileUtil.fileToZip(localFilepath, localFilepath, fn);
					
					if(FileUtil.ZIP_OK.equals(msg)) {
						// Must run before the temp directory is deleted below; getZipFile builds
						// the same path as localFilepath plus fn.zip.
						fileSize = FileUtil.getFileSize(getZipFile(taskPath, behindPath, fileName));
						// zip 文件生成成功之后，开始ftp上传
						try {
							// FILE_PATH_TYPE_F sends the zip to the FTP server under rootdir after
							// canCreateDirectory and a change into taskPath; any other path type
							// copies it to rootdir/taskPath on disk.
							if(SysClientConstants.FILE_PATH_TYPE_F.equals(path_type)) {
								FTPUtil.connetFTP(rootdir);
								FTPUtil.canCreateDirectory(rootdir, taskPath);
								FTPUtil.changeDirectory(taskPath); // 到达任务目录
								FTPUtil.uploadFile(new FileInputStream(localFilepath + File.separator + fn + ".zip"), fn + ".zip");
								FTPUtil.closeServer();
							}else {
								// 本地目录  对于以FTP目录形式呈现的文件夹目录 相当于Windows本地文件夹的上一层目录  这里作为根目录
								File destDir = new File(rootdir + File.separator + taskPath);
								File file = new File(localFilepath + File.separator + fn + ".zip");
								// 复制文件
								FileUtil.copyFile(file, destDir, fn + ".zip");
								
							}
							// 删除本地临时目录下所有的文件
							FileUtil.deleteFile(new File(localFilepath));
						}catch(Exception e) {
							e.printStackTrace();
							msg = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
						}
					}
				}
			}else {
				// Zero rows, including a count query that did not return exactly one row, produce
				// no file.
				msg = "无结果集";
			}
		} catch (Exception e) {
			e.printStackTrace(); // 将所有异常捕获，以免出现中断
			// Any exception becomes the returned message, preferring the direct cause's message.
			msg = (e.getCause()==null?e.getMessage():e.getCause().getMessage());
		} finally {
			try{
				JDBCConnectUtil.closeConnection(conn);
			}catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return msg;
	}

	/**
	 * 获取每次执行SQL后，生成Excel对应的文件名
	 * @param fileName
	 * @param i
	 * @return
	 */
	private String getTempFileName(String fileName, int i) {
		// Inserts the 1-based batch number before the extension: sales.xlsx with i 0 gives
		// sales-1.xlsx. The name must contain a dot, or substring(0, -1) throws
		// StringIndexOutOfBoundsException, which genFileInfo's outer catch turns into the message.
		StringBuffer sb = new StringBuffer(fileName.substring(0, fileName.indexOf(".")));
		sb.append("-").append(i+1);
		sb.append(fileName.substring(fileName.indexOf(".")));
		
		return sb.toString();
	}
	
	/**
	 * 获取分页后的第i段SQL.
	 * @param sql
	 * @param i
	 * @param handleDataNum
	 * @return
	 */
	private String getEachSql(String sql, int i, int handleDataNum){
		// Numbers the task query's rows with Oracle ROWNUM and keeps one window: i 1 with 1000 per
		// batch keeps row_num 1001 to 2000. The added column is read back as ROW_NUM, which
		// getTitles and getDatas skip.
		StringBuffer sb = new StringBuffer("select * from (select t_1.*,rownum as row_num from (");
		sb.append(sql).append( " ) t_1 ) t_2 where t_2.row_num> ");
		sb.append(i * handleDataNum).append( " and t_2.row_num <= ");
		sb.append((i+1) * handleDataNum);
		
		return sb.toString();
	}
	
	/**
	 * 获取数据条数.
	 * @param sql
	 * @return
	 */
	private int getResultSize(String sql, SqlRunner runner) throws Exception {
		// Wraps the task SQL as a subquery to count its rows before paging. A failure is thrown to
		// the caller, which reports its message.
		String tempSql = new StringBuilder("select count(1) as RS from (").append(sql).append(")").toString();
		Connection conn = null;
		int count = 0;
		try {
			conn = JDBCConnectUtil.getClientConnection();
			List<Map<String, Object>> results = runner.query(conn, tempSql, new MapHandler(), null);
			
			// Any result other than exactly one row leaves the count at 0, which genFileInfo
			// treats as no data.
			if(results != null && results.size() == 1) {
				count = Integer.valueOf(results.get(0).get("RS").toString());
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try{
				JDBCConnectUtil.closeConnection(conn);
			}catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return count;
	}
	
	/**
	 * 获取数据集数据.
	 * @param results
	 * @return
	 */
	private List<List<String>> getDatas(List<Map<String, Object>> results) {
		List<List<String>> datas = new ArrayList<List<String>>();
		List<String> data = null;
		if(results != null && results.size() > 0) {
			for(int i=0; i<results.size(); i++) {
				Map<String, Object> map = results.get(i);
				data = new ArrayList<String>();
				// Each row follows its own map's key order, so cells line up with the titles only
				// when every map iterates its keys in the first row's order; null values become
				// empty strings.
				for (String key : map.keySet()) {
					if(!"ROW_NUM".equals(key)) {
						Object obj = map.get(key);
						if(obj == null){
							data.add("");
						}else{
							data.add(String.valueOf(map.get(key)));
						}
					}
				}
				datas.add(data);
				data = null;
			}
			
			return datas;
		}else {
			return datas;
		}
	}
	
	/**
	 * 获取数据集表头.
	 * @param results
	 * @return
	 */
	private List<String> getTitles(List<Map<String, Object>> results) {
		List<String> titles = new ArrayList<String>();
		if(results != null && results.size() > 0) {
			// Column names come from the first row's keys only; an empty result gives no titles.
			Map<String, Object> map = results.get(0);
			for (String key : map.keySet()) {
				if(!"ROW_NUM".equals(key)) {
					titles.add(key);
				}
			}
			
			return titles;
		}else {
			return titles;
		}
	}
	
	/**
	 * 处理SQL语句, 有些查询sql语句，涉及到省分编号时，用省份编号代替。
	 * @param sql
	 * @param province_id
	 * @param area_id
	 * @param county_id
	 * @return
	 * @throws Exception 
	 */
	private String handleSql(String sql, String province_id, String area_id, String county_id) throws Exception {
		if(sql != null && !"".equals(sql)) {
			// indexOf > 0 skips a placeholder at position 0; otherwise every occurrence is
			// replaced with the id text, and a null id leaves the placeholder as written.
			if((sql.indexOf("SYS_PROVINCE_ID")>0)
					&& province_id != null){
				sql = sql.replace("SYS_PROVINCE_ID", province_id);
			}
			if((sql.indexOf("SYS_AREA_ID")>0)
					&& area_id != null) {
				sql = sql.replace("SYS_AREA_ID", area_id);
			}
			if((sql.indexOf("SYS_COUNTY_ID")>0)
					&& county_id != null) {
				sql = sql.replace("SYS_COUNTY_ID", county_id);
			}
		}
		return sql;
	}
	
	public static void main(String[] args) {
		
	}
	
	private String getZipFile(String taskPath, String behindPath, String zipName){
		StringBuffer sb = new StringBuffer(SysClientConstants.FILE_ROOT_PATH);
		// Mirrors localFilepath in genFileInfo: taskPath auto12, behindPath auto31 and name
		// sales.xlsx give FILE_ROOT_PATH/auto12/auto31/sales.zip.
		if(taskPath != null && !"".equals(taskPath.trim())) {
			sb.append(File.separator).append(taskPath);
		}
		if(behindPath != null && !"".equals(behindPath.trim())) {
			sb.append(File.separator).append(behindPath);
		}
		sb.append(File.separator).append(zipName.substring(0, zipName.indexOf(".")));
		sb.append(".zip");
		
		return sb.toString();
	}
	
	
}

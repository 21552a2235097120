/*
 * Queues a system notice for a receiver by checking the receiver's phone and email against the
 * send flag, then inserting one row into ums_pre_send_msg; problems are recorded as rows in
 * tab_ums_sendfail_log. sendSystemNotice and synSendFailMsg each open, commit and close their own
 * connection. sendSystemNoticeCon and synSendFailMsgCon work inside a connection the caller owns,
 * using a savepoint and restoring the caller's auto-commit mode. Each sender calls its matching
 * failure logger both for a receiver that is only half reachable and from its catch block.
 * convertMap turns variable maps into the JSON text stored in both tables.
 */
package com.valvalio.client.service;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.crm.system.model.UMSVo;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SendSystemNoticeService {
	private static Logger log = Logger
			.getLogger(SendSystemNoticeService.class);
	/**
	 * @param inputMap
	 * @return 返回格式[{"varname":"value"},{"varname":"value"}]
	 */
	private static String convertMap(Map<String, String> inputMap){
		// Each entry becomes its own single-key object, so {"name":"Li","code":"42"} yields
		// [{"name":"Li"},{"code":"42"}] in whatever order the key set iterates; an empty map
		// yields "[]".
		JSONArray jsonArray = new JSONArray();
		Set set = inputMap.keySet();
		Iterator it = set.iterator();
		
		while(it.hasNext()){
			JSONObject data = new JSONObject();
			String key = (String)it.next();
			String value = inputMap.get(key);
			data.put(key, value);
			 
			jsonArray.add(data);
		}
		
		return jsonArray.toString();
	}
	/**
	 * 校验接收手机号和邮箱后写入UMS预发送消息表，出错时记录到推送失败日志表
	 */
	public static void sendSystemNotice(UMSVo umsVo) throws Exception {
		String sql="INSERT INTO ums_pre_send_msg (msg_id, temp_id, msg_type, recv_mdn, recv_email, recv_user_id, msg_create_time, msg_producer, send_flag, ud_var_set,part_id) VALUES (SEQ_MSG_ID.Nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";		
		// Errors from validation or the insert do not reach the caller: they are rolled back,
		// written to the failure log and logged. Only an error thrown by synSendFailMsg escapes
		// this method.
		Connection conn = null;
		try {
			// 验证用户自定义变量集
			if(umsVo.getUd_var_set().size() == 0){
				// The check runs before any connection is opened, and the catch below turns this
				// exception into a failure-log row.
				throw new Exception("用户自定义变量集为空");
			}
			String mobilePhone = umsVo.getRecv_mdn();
			String contactEmail = umsVo.getRecv_email();			
			String userId = umsVo.getRecv_user_id();
			
			String send_flag = umsVo.getSend_flag();
			// 1 需要手机号，2 需要邮箱，其他至少需要其中之一
			if("1".equals(send_flag)){
				// With send_flag "1" only the phone is required and a missing email is not
				// checked; "2" is the mirror case for email.
				if(mobilePhone == null || "".equals(mobilePhone)){
					throw new Exception("userId [" + userId + "]对应的电话号码为空");
				}
			}else if("2".equals(send_flag)){
				if(contactEmail == null || "".equals(contactEmail)){
					throw new Exception("userId [" + userId + "]对应的联系邮箱为空");
				}
			}else{
				
				// Any other flag, null included, needs at least one channel. If exactly one is
				// missing, it is blanked to "" and logged as a partial failure, and the insert
				// still goes ahead. Example: flag "3", phone null and email set gives a notice row
				// with recv_mdn "" plus one failure-log row.
				if((mobilePhone == null || "".equals(mobilePhone)) && (contactEmail == null || "".equals(contactEmail))){
					throw new Exception("userId [" + userId + "]对应的电话号码和联系邮箱为空");
				}else if(mobilePhone == null || "".equals(mobilePhone)){
					umsVo.setRecv_mdn("");
					umsVo.setSend_fail_msg("userId [" + userId + "]对应的电话号码为空,邮箱不为空");
					// This log row is committed on its own connection before the notice insert
					// starts, so it stays even if that insert later rolls back. If it throws,
					// control jumps to the catch below, which attempts another failure-log write.
					synSendFailMsg(umsVo);
				}else if(contactEmail == null || "".equals(contactEmail)){
					umsVo.setRecv_email("");
					umsVo.setSend_fail_msg("userId [" + userId + "]对应的联系邮箱为空,电话号码不为空");
					synSendFailMsg(umsVo);
				}
			}
			
			
			log.debug("开始同步UMS预发送消息接口表(ums_pre_send_msg)..");
			// Auto-commit is off so the insert takes effect only through the explicit commit below
			// and can be rolled back on error.
			conn = JDBCConnectUtil.getZFConnection();
				conn.setAutoCommit(false);
				// The ten values bind in order to the ten ? placeholders; msg_id comes from the
				// SEQ_MSG_ID sequence inside the SQL.
				Object obj[] = new Object[10];                     
				obj[0] = umsVo.getMsg_template_id();
				obj[1] = umsVo.getMsg_type();
				obj[2] = umsVo.getRecv_mdn();
				obj[3] = umsVo.getRecv_email();
				obj[4] = umsVo.getRecv_user_id();
				obj[5] = umsVo.getMsg_create_time();
				obj[6] = umsVo.getMsg_producer();
				obj[7] = umsVo.getSend_flag();
				obj[8] = convertMap(umsVo.getUd_var_set());
				Calendar cal = Calendar.getInstance();
				int day = cal.get(Calendar.DATE);
				// part_id is the current day of month from the default calendar, padded to two
				// characters: day 7 gives "07" and day 23 gives "23". It is not derived from
				// msg_create_time.
				obj[9] = (day<10?"0"+day:day+"");
				SqlRunner sqlRunner = new SqlRunner();
				sqlRunner.update(conn, sql, obj);
				conn.commit();
		} catch (Exception e) {
			if(conn != null)
				try {
					conn.rollback();
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			e.printStackTrace();
			// Prefers the cause's message so wrapped errors show their inner text; the result is
			// null when neither exception carries a message.
			String errorStr = (e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			umsVo.setSend_fail_msg(errorStr);
			// This call is outside any try, so an exception from it leaves sendSystemNotice after
			// the finally block closes the connection.
			synSendFailMsg(umsVo);
			log.error(errorStr);
		}finally{
			if(conn != null)
				try {
					conn.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
		}
	}
	
	
	/**
	 * Uses JDBCConnectUtil.getConnection, not the getZFConnection used for the notice insert, and
	 * commits its row by itself. Any failure is rolled back and rethrown as a new Exception that
	 * carries only the message text, not the original exception.
	 */
	public static void synSendFailMsg(UMSVo umsVo) throws Exception {
		String sql="INSERT INTO tab_ums_sendfail_log(" +
					"msg_id, " +
					"send_mod_id, " +
					"msg_template_id, " +
					"msg_type, " +
					"msg_create_time, " +
					"send_content, " +
					"send_fail_msg) " +
					"  VALUES(" +
						"SEQ_FAIL_MSG_ID.Nextval, ?, ?, ?, ?, ?, ?)";		
		Connection conn = null;
		try {
			
			log.debug("开始同步信息推送失败日志表(tab_ums_sendfail_log)..");
			conn = JDBCConnectUtil.getConnection();
				conn.setAutoCommit(false);
				// send_content is a JSON array of six single-key objects that snapshots the
				// receiver fields; UD_VAR_SET holds the already encoded variable array as a plain
				// string.
				Map<String, String> umsMap = new HashMap<String, String>();
				umsMap.put("RECV_MDN", umsVo.getRecv_mdn());
				umsMap.put("RECV_EMAIL", umsVo.getRecv_email());
				umsMap.put("RECV_USER_ID", umsVo.getRecv_user_id());
				umsMap.put("MSG_PRODUCER", umsVo.getMsg_producer());
				umsMap.put("SEND_FLAG", umsVo.getSend_flag());
				umsMap.put("UD_VAR_SET", convertMap(umsVo.getUd_var_set()));
				Object obj[] = new Object[6];                     
			
				// Values are cut to 16, 10, 1 and 4000 characters. StringUtils.substring passes
				// null through unchanged, and a msg_type of "SMS" would be stored as "S".
				obj[0] = StringUtils.substring(umsVo.getSend_mod_id(), 0, 16);
				obj[1] = StringUtils.substring(umsVo.getMsg_template_id(), 0, 10);
				obj[2] = StringUtils.substring(umsVo.getMsg_type(), 0, 1);
				obj[3] = umsVo.getMsg_create_time();
				obj[4] = StringUtils.substring(convertMap(umsMap), 0, 4000);
				obj[5] = StringUtils.substring(umsVo.getSend_fail_msg(), 0, 4000);
				SqlRunner sqlRunner = new SqlRunner();
				sqlRunner.update(conn, sql, obj);
				conn.commit();
		} catch (Exception e) {
			if(conn != null)
				try {
					conn.rollback();
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			e.printStackTrace();
             log.error(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			throw new Exception("同步信息推送失败日志表(tab_ums_sendfail_log)出错 "+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
		}finally{
			if(conn != null)
				try {
					conn.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
		}
	}
	
	
	/**
	 * 同 sendSystemNotice，但使用调用方传入的连接，且不关闭该连接
	 */
	public static void sendSystemNoticeCon(UMSVo umsVo,Connection conn) throws Exception {
		// These checks sit outside the try, so a null or closed connection reaches the caller
		// directly and writes no failure-log row.
		if(conn == null ){
			throw new Exception("-------------数据库连接Connection不能为空。");
		}
        if(conn.isClosed()){
        	throw new Exception("-------------数据库连接Connection已处于关闭状态。");
		}
		// With auto-commit off, the caller's transaction is joined: nothing is committed here and a
		// failure rolls back only to this method's savepoint. The caller's mode is restored.
		boolean autoCommit = conn.getAutoCommit();
		Savepoint savepoint = null;
		
		String sql="INSERT INTO ums_pre_send_msg (msg_id, temp_id, msg_type, recv_mdn, recv_email, recv_user_id, msg_create_time, msg_producer, send_flag, ud_var_set,part_id) VALUES (SEQ_MSG_ID.Nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";		
		
		try {
			// 验证用户自定义变量集
			if(umsVo.getUd_var_set().size() == 0){
				throw new Exception("用户自定义变量集为空");
			}
			String mobilePhone = umsVo.getRecv_mdn();
			String contactEmail = umsVo.getRecv_email();			
			String userId = umsVo.getRecv_user_id();
			
			String send_flag = umsVo.getSend_flag();
			// 1 需要手机号，2 需要邮箱，其他至少需要其中之一
			if("1".equals(send_flag)){
				if(mobilePhone == null || "".equals(mobilePhone)){
					throw new Exception("userId [" + userId + "]对应的电话号码为空");
				}
			}else if("2".equals(send_flag)){
				if(contactEmail == null || "".equals(contactEmail)){
					throw new Exception("userId [" + userId + "]对应的联系邮箱为空");
				}
			}else{
				
				if((mobilePhone == null || "".equals(mobilePhone)) && (contactEmail == null || "".equals(contactEmail))){
					throw new Exception("userId [" + userId + "]对应的电话号码和联系邮箱为空");
				}else if(mobilePhone == null || "".equals(mobilePhone)){
					umsVo.setRecv_mdn("");
					umsVo.setSend_fail_msg("userId [" + userId + "]对应的电话号码为空,邮箱不为空");
					// synSendFailMsgCon commits this row only for a caller in auto-commit mode.
					synSendFailMsgCon(umsVo,conn);
				}else if(contactEmail == null || "".equals(contactEmail)){
					umsVo.setRecv_email("");
					umsVo.setSend_fail_msg("userId [" + userId + "]对应的联系邮箱为空,电话号码不为空");
					synSendFailMsgCon(umsVo,conn);
				}
			}
			
			
			log.debug("开始同步UMS预发送消息接口表(ums_pre_send_msg)..");
			// Auto-commit is switched off only after validation. Any partial-failure row above was
			// written by synSendFailMsgCon, which had already restored the caller's mode.
			conn.setAutoCommit(false);
			savepoint = conn.setSavepoint();
			Object obj[] = new Object[10];                     
			obj[0] = umsVo.getMsg_template_id();
			obj[1] = umsVo.getMsg_type();
			obj[2] = umsVo.getRecv_mdn();
			obj[3] = umsVo.getRecv_email();
			obj[4] = umsVo.getRecv_user_id();
			obj[5] = umsVo.getMsg_create_time();
			obj[6] = umsVo.getMsg_producer();
			obj[7] = umsVo.getSend_flag();
			obj[8] = convertMap(umsVo.getUd_var_set());
			Calendar cal = Calendar.getInstance();
			int day = cal.get(Calendar.DATE);
			obj[9] = (day<10?"0"+day:day+"");
			SqlRunner sqlRunner = new SqlRunner();
			sqlRunner.update(conn, sql, obj);
			// Restores the caller's mode, which commits the insert for a caller in auto-commit mode.
			conn.setAutoCommit(autoCommit);
		} catch (Exception e) {
			if(conn != null)
				try {
					// Undoes only this notice's insert. The caller's work and the failure log rows
					// written above are kept.
					if(savepoint != null){
						conn.rollback(savepoint);
					}
					// This runs even when no savepoint was taken, as after a validation error, so
					// the caller's mode is put back unless this call itself fails.
					conn.setAutoCommit(autoCommit);
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			e.printStackTrace();
			String errorStr = (e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			umsVo.setSend_fail_msg(errorStr);
			// This call is outside any try, so if the failure log cannot be written, that
			// exception propagates to the caller with the mode already restored.
			synSendFailMsgCon(umsVo,conn);
			log.error(errorStr);
		}
	}
	/**
	 * 使用调用方传入的连接写入推送失败日志表，不关闭该连接
	 * 
	 * @param umsVo
	 * @param conn
	 * @throws Exception
	 */
	public static void synSendFailMsgCon(UMSVo umsVo, Connection conn) throws Exception {
		// As in sendSystemNoticeCon, a null or closed connection is reported before any savepoint
		// is set, and nothing is logged to the table.
		if(conn == null ){
			throw new Exception("-----------数据库连接Connection不能为空。");
		}
        if(conn.isClosed()){
        	throw new Exception("-----------数据库连接Connection已处于关闭状态。");
		}
		// With auto-commit off, the caller's transaction is joined: nothing is committed here and a
		// failure rolls back only to this method's savepoint. The caller's mode is restored.
		boolean autoCommit = conn.getAutoCommit();
		Savepoint savepoint = null;
		String sql="INSERT INTO tab_ums_sendfail_log(" +
					"msg_id, " +
					"send_mod_id, " +
					"msg_template_id, " +
					"msg_type, " +
					"msg_create_time, " +
					"send_content, " +
					"send_fail_msg) " +
					"  VALUES(" +
						"SEQ_FAIL_MSG_ID.Nextval, ?, ?, ?, ?, ?, ?)";		
		try {
			log.debug("开始同步信息推送失败日志表(tab_ums_sendfail_log)..");
			// The savepoint is taken before the content map is built, so any later error rolls
			// back only this log row.
			conn.setAutoCommit(false);
			savepoint = conn.setSavepoint();
			Map<String, String> umsMap = new HashMap<String, String>();
			umsMap.put("RECV_MDN", umsVo.getRecv_mdn());
			umsMap.put("RECV_EMAIL", umsVo.getRecv_email());
			umsMap.put("RECV_USER_ID", umsVo.getRecv_user_id());
			umsMap.put("MSG_PRODUCER", umsVo.getMsg_producer());
			umsMap.put("SEND_FLAG", umsVo.getSend_flag());
			umsMap.put("UD_VAR_SET", convertMap(umsVo.getUd_var_set()));
			Object obj[] = new Object[6];                     
		
			// The truncation lengths and content layout match synSendFailMsg, so both logging
			// paths store the same row for the same input.
			obj[0] = StringUtils.substring(umsVo.getSend_mod_id(), 0, 16);
			obj[1] = StringUtils.substring(umsVo.getMsg_template_id(), 0, 10);
			obj[2] = StringUtils.substring(umsVo.getMsg_type(), 0, 1);
			obj[3] = umsVo.getMsg_create_time();
			obj[4] = StringUtils.substring(convertMap(umsMap), 0, 4000);
			obj[5] = StringUtils.substring(umsVo.getSend_fail_msg(), 0, 4000);
			SqlRunner sqlRunner = new SqlRunner();
			sqlRunner.update(conn, sql, obj);
			// Restores the caller's mode, which commits the insert for a caller in auto-commit mode.
			conn.setAutoCommit(autoCommit);
		} catch (Exception e) {
			if(conn != null)
				try {
					if(savepoint != null){
						conn.rollback(savepoint);
					}
					conn.setAutoCommit(autoCommit);
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			e.printStackTrace();
             log.error(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			// The exception is rethrown, so a failure here also fails a calling
			// sendSystemNoticeCon when the call comes from its catch block.
			throw new Exception("同步信息推送失败日志表(tab_ums_sendfail_log)出错 "+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
		}
	}
}

/*
 * Changes an employee's password after checking the old one and the employee's password rule.
 * modPassword holds one connection with auto-commit off, so the history copy and the password
 * update commit together or roll back together. The user code is resolved to an employee id, the
 * MD5 of the old password is compared with the stored hash, and the new password is checked
 * against the rule. Then the current row is archived and the new hash is written. Business
 * failures come back as a map with CODE set to FAIL and a message, not as exceptions.
 */
package com.valvalio.client.service;

import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.MD5Encoder;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.MapHandler;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PasswordService {
	private static SqlRunner runner = new SqlRunner();
	/**
	 * Keys of the result map, read with the FAIL (0) and SUCCESS (1) values below.
	 */
	public static final String CODE = "code";
	public static final String MSG = "msg";
	public static final Integer FAIL = 0;
	public static final Integer SUCCESS = 1;


	
	/**
	 * 描述：修改操作密码
	 * 
	 * @param userCode
	 * @param provinceId
	 * @param areaId
	 * @param prePassword
	 * @param newPassword
	 * @return
	 * @throws Exception
	 */
	public static Map<String,Object> modPassword(String userCode,String provinceId,String areaId,String prePassword,
			String newPassword) throws Exception {
		Connection con = null;
		Map<String,Object> result = null;
		try {
			con = JDBCConnectUtil.getConnection();
			con.setAutoCommit(false);
			// A FAIL result from handler is returned without an exception, and the commit that
			// follows writes nothing because no statement ran.
			result = handler(userCode,provinceId,areaId,prePassword,newPassword,con);
			con.commit();
		} catch (Exception e) {
			if (con != null) {
				con.rollback();
			}
			throw e;
		} finally {
			if (con != null) {
				con.close();
			}
		}
		return result;
	}


	private static Map<String,Object> handler(String userCode,String provinceId,String areaId,String prePassword,
			String newPassword,Connection conn) throws Exception {
		Map<String,Object> result = new HashMap<String,Object>();
		Map<String,Object> pwdBean = null;
		Long employeeId = getEmployeeId(userCode,conn);
		if(employeeId == null){
			result.put(CODE, FAIL);
			result.put(MSG, "工号不存在");
			return result;
		}
		pwdBean=getPwdBean(employeeId,conn);
		// A missing password row also fails. The same PRE_LOGIN_PWD column is checked here and
		// overwritten by editPwd.
		if(pwdBean == null || !MD5Encoder.encode(prePassword).equals(pwdBean.get("PRE_LOGIN_PWD"))){
			result.put(CODE, FAIL);
			result.put(MSG, "原操作口令不正确");
			return result;
		}
		// The numeric column arrives as a BigDecimal. Rule id 1 selects the digits-only check and
		// its message; every other id uses the mixed-character check.
		Long ruleId = ((BigDecimal)pwdBean.get("PWD_RULE_ID")).longValue();
		if(!passwordRuleCheck(newPassword,ruleId)){
			result.put(CODE, FAIL);
			result.put(MSG, ruleId.intValue()==1?"登录密码不符合提示要求,必须由数字组成,长度至少六位" : "登录密码过于简单不符合提示要求");
			return result;
		}
		editPwd(employeeId,newPassword,conn);
		result.put(CODE, SUCCESS);
		result.put(MSG, "操作成功");
		return result;
	}
	
	/**
	 * Both rules need at least six characters. Rule 1 needs the whole password to match [0-9]+.
	 * Any other rule needs at least three of four classes: lowercase, uppercase, digit, listed
	 * symbol. For example, "abc123" counts 2 and fails, while "Abc123" counts 3 and passes.
	 */
	private static boolean passwordRuleCheck(String password,Long ruleId){
		if(password.length()<6){
			return false;
		}
		if(ruleId == 1L){//仅包含数字
			if(password.matches(".*[a-z]+.*")||
			   password.matches(".*[A-Z]+.*")||
			   password.matches(".*[!,@#$%^&*?_~]+.*")||
			   !password.matches("[0-9]+")){
				return false;
			}
		}else{
			int count = 0;
			if(password.matches(".*[a-z]+.*")){
				count++;
			}
			if(password.matches(".*[A-Z]+.*")){
				count++;
			}
			if(password.matches(".*[0-9]+.*")){
				count++;
			}
			if(password.matches(".*[!,@#$%^&*?_~]+.*")){
				count++;
			}
			if(count<3){
				return false;
			}
		}
		return true;
	}
	

	/**
	 * 描述：根据工号获取员工ID
	 * 
	 * @return
	 * @throws Exception
	 *             Long
	 */
	private static Long getEmployeeId(String userCode,Connection conn)
			throws Exception {
		// Only the first matching user row is used; if no row matches, the method returns null and
		// handler reports FAIL.
		String sql = "select * from tab_user a where a.user_code=?";
		List<Map<String, Object>> result = runner.query(conn, sql, new MapHandler(),
				new Object[]{userCode});
		if(result!=null && result.size()>0){
			Map<String, Object> mapBean = result.get(0);
			if(mapBean!=null){
				BigDecimal big = (BigDecimal) mapBean.get("EMPLOYEE_ID");
				return big.longValue();
			}
		}
		return null;
	}
	private static Map<String, Object> getPwdBean(Long employeeId, Connection conn) throws Exception {
		String sql = "select * from tab_employee_pwd a where a.employee_id=?";
		List<Map<String, Object>> result = runner.query(conn, sql, new MapHandler(),
				new Object[]{employeeId});
		if(result!=null && result.size()>0){
			return result.get(0);
		}
		return null;
	}
	/**
	 * @param employeeId
	 * @param newPwd
	 * @param conn
	 * @return
	 * @throws Exception
	 */
	private static int editPwd(Long employeeId, String newPwd, Connection conn)
			throws Exception {
		// The history copy must run before the update so the archived row keeps the previous hash.
		addHis(employeeId,conn);
		StringBuffer updateSql = new StringBuffer();
		updateSql.append("update tab_employee_pwd a set a.pre_login_pwd=?,")
				.append("a.optpwd_tm=sysdate,")
				.append("a.querypwd_tm=sysdate")
				.append(" where a.employee_id=?");
		// The MD5 of the new password replaces pre_login_pwd, and both timestamp columns are set
		// to the database time.
		return runner.update(conn, updateSql.toString(),new Object[]{MD5Encoder.encode(newPwd),employeeId});
	}
	
	private static int addHis(Long employeeId, Connection conn) throws Exception {
		StringBuffer sql = new StringBuffer(
				"insert into TAB_EMPLOYEE_PWD_HIS(BUSISN,OPTR_TYPE,EMPLOYEE_ID,PRE_LOGIN_PWD, "
				+ "LOGIN_PWD,SAFEINFO,OPTPWD_TM, "
				+ "QUERYPWD_TM,UPDATE_TM,OPTEMPLOYEE_ID,"
				+ "PWD_RULE_ID,PWD_RULE_ID2,"
				+ "RANDOM_PWD,RANDOM_TIME,RANDOM_YN,voice_pwd) ");
		// INSERT ... SELECT copies the employee's current row into history, with a new BUSISN from
		// the sequence and OPTR_TYPE fixed to '1'.
		sql.append("select SEQ_BUSISN.Nextval,'1',EMPLOYEE_ID, PRE_LOGIN_PWD, LOGIN_PWD, SAFEINFO,OPTPWD_TM,  "
				+ "QUERYPWD_TM,UPDATE_TM,OPTEMPLOYEE_ID,"
				+ "PWD_RULE_ID,PWD_RULE_ID2,"
				+ "RANDOM_PWD,RANDOM_TIME,RANDOM_YN,voice_pwd  from TAB_EMPLOYEE_PWD");
		sql.append(" where employee_id=? ");
		return runner.update(conn, sql.toString(),new Object[]{employeeId});
	}

	public static void main(String[] args) {
	}

}

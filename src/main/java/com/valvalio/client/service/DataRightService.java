/*
 * Looks up data-right records in TAB_DATA_RIGHT and resolves the users subscribed to a message,
 * handing per-user right lists and subscriber queries to AllDataRightService. Filtered queries
 * build SQL by appending an "and column = ?" clause for each non-blank field of a DataRight query
 * model, in the fixed order code, name, is_public, param_name, right_tag. executeSql and
 * getDataCount then bind values in that same order, so getDataRightSql and both binding sequences
 * must change together. Overloads that take a Connection never close it, while the overloads
 * without one get a connection from JDBCConnectUtil and close it in a finally block. Subscriber
 * lookups load the message definition, choose subscribed users or push targets by its push type,
 * and return null when the feed type falls outside 0 to 2.
 */
package com.valvalio.client.service;

import com.valvalio.client.sys.model.MsgSubscribeBean;
import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SysClientConstants;
import com.valvalio.crm.core.web.PageObject;
import com.valvalio.crm.system.model.DataRight;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <Li>FileName：DataRightService
 * <Li>Description:数据权限及消息订阅用户查询
 */
public class DataRightService {

	/**
	 * Shared by the subscriber lookups to warn when a province's feed type is out of range.
	 */
	private static Logger log = Logger.getLogger(DataRightService.class);
	public DataRightService() {
	}

	/**
	 *
	* <Li>Title: getDataRight
	* <Li>Description:根据data_code查询数据权限
	* <Li>param con 数据库连接
	* <Li>param data_code 数据权限编码
	* <Li>return DataRight
	* <Li>throws Exception
	 */
	public static DataRight getDataRight(String data_code, Connection con) throws Exception {
		// Returns the first row of the result list, or null when data_code is blank or nothing
		// matches.
		String sql = " select DATA_NAME as data_name,IS_PUBLIC as is_public,RIGHT_TAG as right_tag, "+
                     "DATA_CODE as data_code,PARAM_NAME as param_name  from TAB_DATA_RIGHT where 1=1 ";
		DataRight qryModel = new DataRight();
		// A blank code returns null before the connection is used, so a null con only raises an
		// error when a code is given.
		if(!DataRightService.isBlank(data_code)){
			qryModel.setData_code(data_code);
		}else{
			return null;
		}
		// Only data_code is set on the model, so exactly one placeholder is appended, matching the
		// single value executeSql binds.
		sql = DataRightService.getDataRightSql(sql, qryModel);
		List<DataRight> list = DataRightService.executeSql(con,sql,qryModel);
		DataRight model = null;
		if(list!=null&&list.size()>0)
		model = list.get(0);
		return model;
	}
	/**
	*
	* <Li>Title: getDataRights
	* <Li>Description:根据data_code、is_public、right_tag、data_name、param_name，
	* 查询所有的数据权限  传这五个参数的任意组合
	* <Li>param con数据库连接
	* <Li>param condition 查询的条件  传这五个参数的任意组合
	* <Li>return List<DataRight>
	* <Li>throws Exception
	*/
	public static List getDataRights(Map condition, Connection con) throws Exception {
		// Each map key is upper-cased and compared with the five column names, so "data_code" and
		// "DATA_CODE" both set the code filter; keys that match none of them are ignored.
		String sql = " select DATA_NAME as data_name,IS_PUBLIC as is_public,RIGHT_TAG as right_tag, " +
		  	         "DATA_CODE as data_code,PARAM_NAME as param_name  from TAB_DATA_RIGHT where 1=1 ";
		DataRight qryModel = null;
		// An empty map returns null without querying, and a null map throws NullPointerException
		// here.
		if(!condition.isEmpty()){
			Set set = condition.keySet();
			qryModel = new DataRight();
			// Two keys that upper-case to the same name both write one field, and whichever the
			// map's iterator yields last wins.
			for(Iterator it = set.iterator(); it.hasNext();) {
				String key = it.next().toString();
				// A null value in the map throws NullPointerException through toString.
				String value = condition.get(key).toString();
				if("DATA_CODE".equals(key.toUpperCase())){
					qryModel.setData_code(value);
				}else if("DATA_NAME".equals(key.toUpperCase())){
					qryModel.setData_name(value);
	          	}else if("IS_PUBLIC".equals(key.toUpperCase())){
	          		qryModel.setIs_public(value);
	          	}else if("PARAM_NAME".equals(key.toUpperCase())){
	          		qryModel.setParam_name(value);
	          	}else if("RIGHT_TAG".equals(key.toUpperCase())){
	          		qryModel.setRight_tag(value);
	          	}
		    }
			 // Values that are blank or only whitespace add no condition, because getDataRightSql
			 // and executeSql both skip fields that isBlank reports.
			 sql = DataRightService.getDataRightSql(sql, qryModel);
		}else{
	    	 return null;
	    }
		List<DataRight> list = DataRightService.executeSql(con,sql,qryModel);
		return list;
	}
	/**
	*
	* <Li>Title: getDataRights
	* <Li>Description:分页查询所有的数据权限
	* <Li>param po 分页管理类
   	* <Li>param con数据库连接
	* <Li>return List<DataRight>
	* <Li>throws Exception
	 */
	public static List getDataRights(PageObject po, Connection con) throws Exception {
		int count = 0;
		int beginoffset = po.getOffset();
		// The lower bound is exclusive and the upper inclusive, so an offset of 10 with a page size
		// of 10 selects row_num 11 through 20.
		int endoffset = beginoffset + po.getPageSize();
		Map condition = null;
		String countSql = "  select count(1) as num from TAB_DATA_RIGHT  where 1=1 ";
		// The row number is assigned in the innermost select and filtered two levels out, because
		// an Oracle condition such as rownum > 10 at the same level as the rownum would match no
		// rows.
		String select = "select * from (select t_1.* from (";
		      String select_clause = "select rownum as row_num, DATA_NAME as data_name,"+
               "IS_PUBLIC as is_public,RIGHT_TAG as right_tag," +
               "DATA_CODE as data_code, PARAM_NAME as param_name  from TAB_DATA_RIGHT where 1=1 ";
		// The offsets are concatenated into the SQL as ints, not bound as parameters; with offset
		// 0 and page size 20 this yields "t_2.row_num>0 and t_2.row_num<=20".
		String where_clause = new StringBuilder(
		") t_1 ) t_2 where t_2.row_num>").append(beginoffset).append(
		" and t_2.row_num<=").append(endoffset).toString();//分页的行号范围
	    DataRight qryModel = new DataRight();
		if(condition!=null&&!condition.isEmpty()){
			Set set = condition.keySet();
			qryModel = new DataRight();
			for(Iterator it = set.iterator(); it.hasNext();) {
				String key = it.next().toString();
				String value = condition.get(key).toString();
				if("DATA_CODE".equals(key.toUpperCase())){
					qryModel.setData_code(value);
				}else if("DATA_NAME".equals(key.toUpperCase())){
					qryModel.setData_name(value);
				}else if("IS_PUBLIC".equals(key.toUpperCase())){
					qryModel.setIs_public(value);
				}else if("PARAM_NAME".equals(key.toUpperCase())){
					qryModel.setParam_name(value);
				}else if("RIGHT_TAG".equals(key.toUpperCase())){
					qryModel.setRight_tag(value);
				}
		    }
			 countSql = DataRightService.getDataRightSql(countSql, qryModel);//条件查询结果总数
		}
		// Runs the count statement with the same binding scheme as the data query.
		count = DataRightService.getDataCount(con, countSql, qryModel);
		// The full statement is the outer wrapper, then the numbered inner select, then the
		// closing range clause, and it is bound from the same qryModel as the count.
		List<DataRight> list = DataRightService.executeSql(con,
		new StringBuilder(select).append(select_clause).append(where_clause).toString(),
		qryModel);
		return list;
	}
	/**
	*
	* <Li>Title: getSimpleDataCode
	* <Li>Description: 根据用户名、是否公共、快捷菜单类型，查询所有数据权限
	* <Li>param userId 工号
	* <Li>param isPublic 是否公共，只能为0或1
	* <Li>param right_tag 快捷菜单类型
	* <Li>param con 数据库连接
	* <Li>return List<Map<String,String>
	* <Li>throws Exception
	 */
	public static List<Map> getSimpleDataCode(String userId,int isPublic,String right_tag,Connection con) throws Exception{
		// The isPublic check runs before the connection check, so an invalid flag is reported even
		// when con is null.
		List list = new ArrayList();
		if(isPublic != 0 && isPublic!=1){
			throw new Exception("isPublic 无效的数值:"+isPublic);
		}
		if(con == null){
			throw new Exception("数据库连接为空!");
		}
		AllDataRightService allDataRightService = new AllDataRightService();
		// Passes an empty string as the third argument and isPublic as its decimal text, "0" or
		// "1".
		list = allDataRightService.getDataRightListByRightType2(userId,con,"",Integer.toString(isPublic),right_tag);
		return list;
	}
	public static List<Map> getSimpleDataRight(String userId, String dataCode, Connection con) throws Exception {
		// Delegates with an empty area id.
		return getSimpleDataRight(userId,dataCode, "",con);
	}
	public static List<Map> getSimpleDataRight(String userId,String dataCode,String areaId,Connection con) throws Exception{
		List list =new ArrayList();
		// Unlike getSimpleDataCode there is no flag to validate, so only the connection is
		// checked.
		if(con == null){
			throw new Exception("数据库连接为空!");
		}
		AllDataRightService allDataRightService = new AllDataRightService();
		// Returns whatever AllDataRightService builds, and the list created above is replaced.
		list = allDataRightService.getDataRightListByRightType4(userId,con,dataCode,areaId);
		return list;
	}
	private static int getDataCount(Connection con,String sql,DataRight qryModel) throws Exception{
		// Reads the "num" column of the count statement. If several rows come back the last one
		// wins, and no rows leaves the count at 0.
		int count=0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		if(con==null){
			throw new Exception("数据库连接为空!");
		}
		try {
			stmt = con.prepareStatement(sql);
			// JDBC parameters start at 1, and index moves on only for non-blank fields. With
			// data_code blank and is_public "1", "1" is bound at index 1, matching the single "and
			// is_public = ?" that getDataRightSql appended.
			int index = 1;
			if(!DataRightService.isBlank(qryModel.getData_code())){
				stmt.setString(index, qryModel.getData_code());
				index++;
			}
			if(!DataRightService.isBlank(qryModel.getData_name())){
				stmt.setString(index, qryModel.getData_name());
				index++;
			}
			if(!DataRightService.isBlank(qryModel.getIs_public())){
				stmt.setString(index, qryModel.getIs_public());
				index++;
			}
			if(!DataRightService.isBlank(qryModel.getParam_name())){
				stmt.setString(index, qryModel.getParam_name());
				index++;
			}
			if(!DataRightService.isBlank(qryModel.getRight_tag())){
				stmt.setString(index, qryModel.getRight_tag());
				index++;
			}
			rs = stmt.executeQuery();
	        while(rs.next()){
	         	count = rs.getInt("num");
	        }
		} catch (Exception e) {
			// Any failure during binding or execution is rethrown as a new Exception, and the
			// cause survives only as text through toString.
			throw new Exception("执行查询语句异常!"+e.toString());
		}finally{
			// The result set and the statement are closed in separate try blocks, so a failure
			// closing one does not skip the other; the connection is left open for the caller.
			try{
				if(rs!=null)
				rs.close();
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				if(stmt!=null)
				stmt.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return count;
	}
	//执行sql方法
	private static List executeSql(Connection con,String sql, DataRight qryModel) throws Exception {
		// Runs a select built by getDataRightSql and maps every row to a DataRight; an empty
		// result gives an empty list, not null.
		List<DataRight> list = new ArrayList<DataRight>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		if(con==null){
			throw new Exception("数据库连接为空!");
		}
		try {
			stmt = con.prepareStatement(sql);
			// The binding order here must stay identical to the clause order in getDataRightSql
			// and to getDataCount, or values would bind to the wrong columns.
			int index = 1;
			if(!DataRightService.isBlank(qryModel.getData_code())){
				stmt.setString(index, qryModel.getData_code());
				index++;
			}
			if(!DataRightService.isBlank(qryModel.getData_name())){
				stmt.setString(index, qryModel.getData_name());
				index++;
			}
			if(!DataRightService.isBlank(qryModel.getIs_public())){
				stmt.setString(index, qryModel.getIs_public());
				index++;
			}
			if(!DataRightService.isBlank(qryModel.getParam_name())){
				stmt.setString(index, qryModel.getParam_name());
				index++;
			}
			if(!DataRightService.isBlank(qryModel.getRight_tag())){
				stmt.setString(index, qryModel.getRight_tag());
				index++;
			}
            rs = stmt.executeQuery();
            // Fills the list in place, so the list returned below is the same object.
            convertTOList(list,rs);
		} catch (Exception e) {
			throw new Exception("执行查询语句异常!"+e.toString());
		}finally{
			try{
				if(rs!=null)
				rs.close();
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				if(stmt!=null)
				stmt.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return list;
	}
	//封装ResultSet至list
	private static void convertTOList(List<DataRight> list, ResultSet rs)
			throws Exception {
		try {
              // Each row gets its own new DataRight, so the entries in the list never share state.
              while(rs.next()){
                DataRight model=new DataRight();
                DataRightService.convertModel(model,rs);
                list.add(model);
              }
		} catch (Exception e) {
			throw new Exception("封装结果集异常!"+e.toString());
		}
	}
	//封装ResultSet当前行至model
	private static void convertModel(DataRight model, ResultSet rs)
			throws Exception {
		try {
             // The select aliases are lower case, but JDBC matches column labels without regard to
             // case, so "DATA_CODE" finds the data_code alias.
             model.setData_code(rs.getString("DATA_CODE"));
             model.setData_name(rs.getString("DATA_NAME"));
             model.setIs_public(rs.getString("IS_PUBLIC"));
             model.setParam_name(rs.getString("PARAM_NAME"));
             model.setRight_tag(rs.getString("RIGHT_TAG"));
		} catch (Exception e) {
			throw new Exception("封装单个对象异常!"+e.toString());
		}

	}
	/**
	*
	* <Li>Title: isBlank
	* <Li>Description:判断该字符串是否为空
	* <Li>param str
	* <Li>return true/false
	 */
	public static boolean isBlank(String str){
        // Null, empty and whitespace-only strings all count as blank, because trim removes leading
        // and trailing characters up to and including the space.
        if(str==null){
          return true;
        }else if("".equals(str.trim())){
          return true;
        }else{
          return false;
        }
      }
      /**
       *
       * <Li>Title: getDataRightSql
       * <Li>Description:根据传入的参数自动生成查询的sql语句
       * @param insql  数据库查询语句
       * @param qryModel  数据权限实体model
       * @return sql语句
       */
      private static String getDataRightSql(String insql,DataRight qryModel){
    	// Every base statement ends in "where 1=1", so each condition can start with "and". For
    	// example, data_code "X" with right_tag "T" gives "where 1=1 and data_code = ? and
    	// right_tag = ?", and these are bound as "X" then "T".
    	String sql = insql;
    	if(!DataRightService.isBlank(qryModel.getData_code())){
    		sql += " and data_code = ? ";
    	}
    	if(!DataRightService.isBlank(qryModel.getData_name())){
    		sql += " and data_name = ? ";
        }
    	if(!DataRightService.isBlank(qryModel.getIs_public())){
    		sql += " and is_public = ? ";
        }
    	if(!DataRightService.isBlank(qryModel.getParam_name())){
    		sql += " and param_name = ? ";
        }
    	if(!DataRightService.isBlank(qryModel.getRight_tag())){
        	sql += " and right_tag = ? ";
        }
		return sql;
      }
      //封装ResultSet至Map
	private static List<Map> convertMap( ResultSet rs) throws Exception {
		List<Map> list = new ArrayList<Map>();
		Map resultMap = null;
		try {
                int cols = rs.getMetaData().getColumnCount();
                String[] labels = new String[cols];
                for(int i=0;i<cols;i++){
                	labels[i] = rs.getMetaData().getColumnLabel(i+1);
                }
                while (rs.next()) {
                    resultMap = new HashMap();
                    String[] values = new String[cols];
                    for(int i=1;i<=cols;i++){
                        values[i-1] = rs.getString(i);
                    }
                    for(int j=0;j<cols;j++){
                        resultMap.put(labels[j], values[j]);
                    }
                    list.add(resultMap);
                }
		} catch (Exception e) {
			throw e;
		}
		return list;
	}
	/**
	*
	* <Li>Title: getDataRight
	* <Li>Description:根据data_code查询数据权限 对外接口
	* <Li>param data_code 数据权限编码
	* <Li>return DataRight
	* <Li>throws Exception
	 */public static DataRight getDataRight(String data_code) throws Exception {
		 // The connection is opened before the data_code check, so a blank code still opens a
		 // connection, which the finally block then closes before null is returned.
		 Connection con = JDBCConnectUtil.getConnection();
		 DataRight model = null;
			try {
				 String sql = " select DATA_NAME as data_name,IS_PUBLIC as is_public,RIGHT_TAG as right_tag, "+
                 "DATA_CODE as data_code,PARAM_NAME as param_name  from TAB_DATA_RIGHT where 1=1 ";
	             DataRight qryModel = new DataRight();
	             List<DataRight> list = null;
				 // Repeats the two-argument lookup inline on a connection that this method owns.
				 if(!DataRightService.isBlank(data_code)){
					 qryModel.setData_code(data_code);
				 }else{
					 return null;
				 }
		         sql = DataRightService.getDataRightSql(sql, qryModel);
		 		 list = DataRightService.executeSql(con,sql,qryModel);
				 if(list!=null&&list.size()>0)
			     model = list.get(0);
			} catch (Exception e) {
				// Exceptions pass through unchanged, and the finally block closes the connection
				// whether the query succeeds or fails.
				throw e;
			}finally{
				if(con!=null){
					try{
						con.close();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		return model;
	}
	/**
	*
	* <Li>Title: getDataRights
	* <Li>Description:根据data_code、is_public、right_tag、data_name、param_name，
	* 查询所有的数据权限  传这五个参数的任意组合 对外接口
	* <Li>param condition 查询的条件  传这五个参数的任意组合
	* <Li>return List<DataRight>
	* <Li>throws Exception
	 */public static List getDataRights(Map condition) throws Exception {
		// Same key matching as the map overload that takes a connection, but this one opens and
		// closes its own connection.
		Connection con = JDBCConnectUtil.getConnection();
		String sql = " select DATA_NAME as data_name,IS_PUBLIC as is_public,RIGHT_TAG as right_tag, " +
  	                 "DATA_CODE as data_code,PARAM_NAME as param_name  from TAB_DATA_RIGHT where 1=1 ";
        List<DataRight> list = new ArrayList<DataRight>();
		DataRight qryModel = null;
		try {

			// An empty map returns null, and the connection is still closed by finally.
			if(!condition.isEmpty()){
				Set set = condition.keySet();
				qryModel = new DataRight();
				for(Iterator it = set.iterator(); it.hasNext();) {
					String key = it.next().toString();
					String value = condition.get(key).toString();
					if("DATA_CODE".equals(key.toUpperCase())){
						qryModel.setData_code(value);
					}else if("DATA_NAME".equals(key.toUpperCase())){
						qryModel.setData_name(value);
					}else if("IS_PUBLIC".equals(key.toUpperCase())){
						qryModel.setIs_public(value);
					}else if("PARAM_NAME".equals(key.toUpperCase())){
						qryModel.setParam_name(value);
					}else if("RIGHT_TAG".equals(key.toUpperCase())){
						qryModel.setRight_tag(value);
					}
			    }
				 sql = DataRightService.getDataRightSql(sql, qryModel);
		         // Because the query runs only inside this branch, the list initialised above is
		         // returned only when the map is not empty.
		         list = DataRightService.executeSql(con,sql,qryModel);
			}else{
		    	 return null;
		    }
		} catch (Exception e) {
			throw e;
		}finally{
			if(con!=null){
				try{
					con.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	/**
	*
	* <Li>Title: getDataRights
	* <Li>Description:分页查询所有的数据权限 对外接口
	* <Li>param po 分页管理类
	* <Li>return List<DataRight>
	* <Li>throws Exception
	 */public static List getDataRights(PageObject po) throws Exception {
		// Wraps the paged query in a connection that this method opens and closes.
		Connection con = JDBCConnectUtil.getConnection();
		List list = new ArrayList();
		try {
             list = getDataRights( po,  con);
		} catch (Exception e) {
			throw e;
		}finally{
			if(con!=null){
				try{
					con.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	/**
	 *
	 * <Li>Title: getSimpleDataCode
	 * <Li>Description: 根据用户名、是否公共、快捷菜单类型，查询所有数据权限
	 * <Li>return List<Map<String,String>
	 * <Li>throws Exception
	  */
	public static List<Map> getSimpleDataCode(String userId,int isPublic,String right_tag) throws Exception{
		// Opens a connection for the validating overload and closes it even when that overload
		// throws for an invalid isPublic.
		Connection con = JDBCConnectUtil.getConnection();
		List<Map> list = new ArrayList<Map>();
		try {
             list = getSimpleDataCode(userId,isPublic,right_tag,con);
		} catch (Exception e) {
			throw e;
		}finally{
			if(con!=null){
				try{
					con.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	/**
	 *
	 * <Li>Title: getSimpleDataCode
	 * <Li>Description: 根据用户名查询isPublic为0和1的所有数据权限
	 * <Li>return List<Map<String,String>
	 * <Li>throws Exception
	  */
	public static List<Map> getSimpleDataCode(String userId) throws Exception{
		List<Map> lists = null;
		lists = new ArrayList<Map>();
		// Each call opens and closes its own connection, and the combined list holds the isPublic
		// 0 rows before the isPublic 1 rows, with no right_tag filter.
		List<Map> tmpList = DataRightService.getSimpleDataCode(userId, 0, null);
		List<Map> tmpList2 = DataRightService.getSimpleDataCode(userId, 1, null);
		lists.addAll(tmpList);
		lists.addAll(tmpList2);
		return lists;
	}
	/**
	 * <Li>Title: getSimpleDataCode
	 * <Li>Description: 根据用户名、快捷菜单类型，查询isPublic为0的数据权限
	 * <Li>return List<Map<String,String>
	 * <Li>throws Exception
	  */
	public static List<Map> getSimpleDataCode(String userId,String dataCode) throws Exception{
		// The second argument goes in the right_tag position, and isPublic is fixed at 0.
		return DataRightService.getSimpleDataCode(userId, 0, dataCode);
	}
	/**
	 * 功能描述：传入用户和数据权限编码，查询用户的数据权限
	 * @param userId
	 * @param dataCode
	 * @return 以List<Map>的形式返回
	 * @throws Exception
	 */
	public static List<Map> getSimpleDataRight(String userId,String dataCode) throws Exception{
		// Delegates with an empty area id.
		return DataRightService.getSimpleDataRight(userId,dataCode, "");
	}
	/**
	 * 传入用户、数据权限编码和地区，查询用户的数据权限
	 * @param userId
	 * @param dataCode
	 * @param areaId
	 * @throws Exception
	 */
	public static List<Map> getSimpleDataRight(String userId,String dataCode,String areaId) throws Exception{
		// Owns the connection for the four-argument overload and closes it in finally.
		Connection con = JDBCConnectUtil.getConnection();
		List<Map> list = new ArrayList<Map>();
		try {
			 list = getSimpleDataRight(userId, dataCode,areaId,con);
		} catch (Exception e) {
			throw e;
		}finally{
		if(con!=null){
			try{
				con.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		}
		return list;
}
 public static List<Map>getSimpleDataRight(String userId) throws Exception{
	// Passes empty strings for both the data code and the area id.
	return DataRightService.getSimpleDataRight(userId,"","");
 }
  /**
  * 根据省分和数据权限获取用户标识
  * @param provinceCode 省分编码
  * @param dataCodes map数据权限编码及其属性
  * @return List<Integer>
  * @throws Exception
  */
  public static List<Integer> getUsersByAreaAndData(String provinceCode,
		Map<String,String> dataCodes)throws Exception{
		List<Integer> lst=null;
		// Both inputs are checked before a connection is opened, so invalid input never touches
		// the database.
		if(isBlank(provinceCode)||isEmptyMap(dataCodes)){
		throw new Exception("省分、数据权限都不能为空。");
		}
		Connection con=JDBCConnectUtil.getConnection();
		try{
		// Only RuntimeExceptions are printed before being rethrown; checked exceptions from the
		// lookup propagate without printing, and finally closes the connection either way.
		lst=AllDataRightService.getUsersByDatas(con, provinceCode, dataCodes);
		}catch(RuntimeException e){
		e.printStackTrace();
		throw e;
		}finally{
		if(con!=null){
		try{
		con.close();
		}catch(Exception e){
		e.printStackTrace();
		}
		}
		}
		return lst;
  }
  private static boolean isEmptyMap(Map<String,String> dataCodes){
	// Null and a map of size 0 both count as empty.
	return (dataCodes==null?true:(dataCodes
	.size()==0?true:false));
  }
  public static void main(String[] args) {
	// Manual entry point that looks up subscribers for one message, province and user, and prints
	// the keys documented on getSubscribedInfoByUserIds.
	try {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(1031510);
		List<Map<String,Object>> lists = DataRightService.getSubscribedInfoByUserIds(24050,"36",ids);
		if(lists!=null&&lists.size()>0){
			for(int i=0;i<lists.size();i++){
				Map<String,Object> map = lists.get(i);
				System.out.print("USERID="+map.get("USERID"));
				System.out.print(";FEEDTYPE="+map.get("FEEDTYPE"));
				System.out.print(";PHONE="+map.get("PHONE"));
				System.out.print(";EMAIL="+map.get("EMAIL"));
				System.out.print(";PHONESOURCE="+map.get("PHONESOURCE"));
				System.out.print(";EMAILESOURCE="+map.get("EMAILESOURCE"));
				System.out.println(";USERCODE="+map.get("USERCODE"));
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}
	/**
	 * <Li>Title：userHavedRight
	 * <Li>Description：数据权限判断，工号或数据权限为空时抛出异常，否则返回false
	 * <Li>param userId 用户标识
	 * <Li>param menuIds 菜单标识
	 * <Li>param dataRights 数据权限
	 * @param userId
	 * @param menuIds
	 * @param dataRights
	 * @throws Exception
	 */
	public static boolean userHavedRight(Integer userId,List<Integer> menuIds,
			Map<String,String> dataRights)throws Exception{
		// Only validates, throwing for a null userId or an empty map; for valid input the result
		// is false, and menuIds is not read.
		if(userId==null||isEmptyMap(dataRights)){
			throw new Exception("工号、数据权限都不能为空。");
		}
		return false;
	}
	/**
	* 根据消息标识 获取订阅用户
	* @param msgId 消息标识
	* @param provinceCode 省分
	* @throws Exception
	*/
	public static List<Map<String,Object>> getSubscribedInfo(Integer msgId,String provinceCode
		)throws Exception{
		// Checked before any connection is opened.
		if(msgId==null||isBlank(provinceCode)){
		throw new Exception("信息ID、省分都不能为空。");
		}
		MsgSubscribeBean bean=null;
		Connection con=null;
		try {
		    con = JDBCConnectUtil.getConnection();
		    bean = AllDataRightService.getPushMsg(msgId, con);
		    // A missing message definition is an error, and the message id is included in the
		    // text.
		    if(bean==null){
			throw new Exception(new StringBuilder(
					"请检查信息【").append(msgId).append("】定义配置").toString());
		    }
		    // Push type 3 computes the feed type without the definition and reads subscribed
		    // users; other push types pass the definition to both the feed-type lookup and
		    // getPushTos.
		    if(SysClientConstants.PUSH_MSG_PUSH_TYPE_3
		    		.equals(bean.getPush_type())){
			int feedType=AllDataRightService.getProFeedType(con,
					msgId,provinceCode,null);
			// Only feed types 0, 1 and 2 proceed. Any other value logs a warning with the province
			// and returns null rather than an empty list.
			if(feedType>-1&&feedType<3){
			// Passes null for the user list, so this lookup is not narrowed to given users.
			return AllDataRightService.getSubscribedUsers(con,msgId, provinceCode, feedType,
					null);
			}else{
			log.warn(new StringBuilder("------------------省分（").append(
					provinceCode).append("）与信息定义表的推送类型---------").toString());
			return null;
			}
		    }else{
		    	// Reopens the connection if it is null or closed at this point, and the finally
		    	// block closes whichever connection con then holds.
		    	if(con==null||con.isClosed()){
		    	con = JDBCConnectUtil.getConnection();
		    	}
		    	int feedType=AllDataRightService.getProFeedType(con,
		    			msgId,provinceCode,bean);
		    	if(feedType>-1&&feedType<3){
		    		return AllDataRightService.getPushTos(con,msgId,provinceCode, 
		    				bean, feedType,null);
		    	}else{
			    	log.warn(new StringBuilder("------------------省分（").append(
			    			provinceCode).append("）与信息定义表的推送类型---------").toString());
			    	return null;
		    	}
		    }
		}catch (RuntimeException e) {
		e.printStackTrace();
		throw e;
		} finally {
		if (con != null) {
		try {
		    con.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		}
		}
	}
	/**
	* 根据消息标识 跟对应订阅客户 获取订阅用户
	* @param msgId 消息标识
	* @param provinceCode 省分
	* @param userId 用户标识
	* @throws Exception
	*/
	public static List<Map<String,Object>> getSubscribedInfoByUserId(Integer msgId,String provinceCode,
		Integer userId)throws Exception{
		if(msgId==null||isBlank(provinceCode)){
		throw new Exception("信息ID、省分都不能为空。");
		}
		// The single id is wrapped in a list and passed to the list variant, which opens and
		// closes its own connection.
		if(userId==null){
		throw new Exception("工号标识不能为空。");
		}
		List<Integer> userIds=new ArrayList<Integer>();
		userIds.add(userId);
		return getSubscribedInfoByUserIds(msgId, provinceCode, userIds);
	}
	/**
	* 根据消息标识 跟对应订阅客户集合 获取订阅用户
	* @param msgId 消息标识
	* @param provinceCode 省分
	* @param userIds 用户标识集合
	* @throws Exception
	* 	返回一个集合 Map<String,Object> 内容如下：
	* USERID 数据库用户ID
	* FEEDTYPE 消息接受方式
	* PHONE 短信地址
	* EMAIL 邮箱地址
	* PHONESOURCE 短信类型
	* EMAILESOURCE 邮件类型
	* USERCODE 工号
	*/
	public static List<Map<String,Object>> getSubscribedInfoByUserIds(Integer msgId,String provinceCode,
		List<Integer> userIds)throws Exception{
		if(msgId==null||isBlank(provinceCode)){
		throw new Exception("信息ID、省分都不能为空。");
		}
		// The list must hold 1 to 1000 ids; a list of 1001 ids throws before any connection is
		// opened.
		if(userIds==null||userIds.size()==0){
		throw new Exception("工号标识不能为空。");
		}
		if(userIds.size()>1000){
			throw new Exception("工号标识集合的长度不能超过1000");
		}
		MsgSubscribeBean bean=null;
		Connection con=null;
		try {
		    con = JDBCConnectUtil.getConnection();
		    bean = AllDataRightService.getPushMsg(msgId, con);
		    if(bean==null){
			throw new Exception(new StringBuilder(
					"请检查信息【").append(msgId).append("】定义配置").toString());
		    }
		    // Same branching as getSubscribedInfo, but the user list is passed on so the results
		    // cover only those users.
		    if(SysClientConstants.PUSH_MSG_PUSH_TYPE_3
		    		.equals(bean.getPush_type())){
			int feedType=AllDataRightService.getProFeedType(con,
					msgId,provinceCode,null);
			if(feedType>-1&&feedType<3){
			return AllDataRightService.getSubscribedUsers(con,msgId, provinceCode, feedType,
					userIds);
			}else{
			log.warn(new StringBuilder("------------------省分（").append(
					provinceCode).append("）与信息定义表的推送类型---------").toString());
			return null;
			}
		    }else{
		    	// Same reopen guard as in getSubscribedInfo, so the lookups below run on an open
		    	// connection.
		    	if(con==null||con.isClosed()){
		    	con = JDBCConnectUtil.getConnection();
		    	}
		    	int feedType=AllDataRightService.getProFeedType(con,
		    			msgId,provinceCode,bean);
		    	if(feedType>-1&&feedType<3){
		    		return AllDataRightService.getPushTos(con,msgId,provinceCode, 
		    				bean, feedType,userIds);
		    	}else{
			    	log.warn(new StringBuilder("------------------省分（").append(
			    			provinceCode).append("）与信息定义表的推送类型---------").toString());
			    	return null;
		    	}
		    }
		}catch (RuntimeException e) {
		e.printStackTrace();
		throw e;
		} finally {
		if (con != null) {
			try {
			    con.close();
			} catch (Exception e) {
			    e.printStackTrace();
			}
	    }
	}
	}
	/**
	* 根据消息标识 跟对应订阅客户 获取订阅用户(长连接专用)
	* @param msgId 消息标识
	* @param provinceCode 省分
	* @param userId 用户标识
	* @throws Exception
	*/
	public static List<Map<String,Object>> getSubscribedInfoByUserCon(Integer msgId,String provinceCode,
			Integer userId,Connection con  )throws Exception{
		if(msgId==null||isBlank(provinceCode)){
		throw new Exception("-------------信息ID、省分都不能为空。");
		}
		// Wraps the id in a list and delegates to the caller-connection variant, which keeps the
		// caller's connection open.
		if(userId==null){
		throw new Exception("-------------工号标识不能为空。");
		}
		List<Integer> userIds=new ArrayList<Integer>();
		userIds.add(userId);
		return getSubscribedInfoByUserIdsCon(msgId, provinceCode, userIds,con);
	}
		/**
		* 根据消息标识 跟对应订阅客户集合 获取订阅用户(长连接专用)
		* @param msgId 消息标识
		* @param provinceCode 省分
		* @param userIds 用户标识集合
		* @throws Exception
		*/
		public static List<Map<String,Object>> getSubscribedInfoByUserIdsCon(Integer msgId,String provinceCode,
			List<Integer> userIds,Connection con  )throws Exception{
			if(msgId==null||isBlank(provinceCode)){
			throw new Exception("-----------信息ID、省分都不能为空。");
			}
			// The caller owns this connection: it must be non-null and open, and this method never
			// closes it.
			if(con==null){
			throw new Exception("-----------数据库连接Connection不能为空。");
			}
			if(con.isClosed()){
			throw new Exception("-----------数据库连接Connection已处于关闭状态。");
			}
			if(userIds==null||userIds.size()==0){
			throw new Exception("--------------工号标识不能为空。");
			}
			// Same 1-to-1000 limit on the id list as the variant that opens its own connection.
			if(userIds.size()>1000){
				throw new Exception("-------------工号标识集合的长度不能超过1000！");
			}
			MsgSubscribeBean bean=null;
			try {
			    bean = AllDataRightService.getPushMsg(msgId, con);
			    if(bean==null){
				throw new Exception(new StringBuilder(
						"请检查信息【").append(msgId).append("】定义配置").toString());
			    }
			    if(SysClientConstants.PUSH_MSG_PUSH_TYPE_3
			    		.equals(bean.getPush_type())){
				int feedType=AllDataRightService.getProFeedType(con,
						msgId,provinceCode,null);
				if(feedType>-1&&feedType<3){
				return AllDataRightService.getSubscribedUsers(con,msgId, provinceCode, feedType,
						userIds);
				}else{
				log.warn(new StringBuilder("------------------省分（").append(
						provinceCode).append("）与信息定义表的推送类型---------").toString());
				return null;
				}
			    }else{
			    	// No reopen check is needed, because the connection was verified open above
			    	// and this method does not replace it.
			    	int feedType=AllDataRightService.getProFeedType(con,
			    			msgId,provinceCode,bean);
			    	if(feedType>-1&&feedType<3){
			    		return AllDataRightService.getPushTos(con,msgId,provinceCode, 
			    				bean, feedType,userIds);
			    	}else{
				    	log.warn(new StringBuilder("------------------省分（").append(
				    			provinceCode).append("）与信息定义表的推送类型---------").toString());
				    	return null;
			    	}
			    }
			}catch (RuntimeException e) {
				e.printStackTrace();
				throw e;
			} 
			}
}

/*
 * Loads the bulletins a user may see from an Oracle database over JDBC. getBulletinListByUserCode
 * reads the user's level, region and channel fields from TAB_USER through login.
 * queryBulletinByCond then wraps a UNION built by appendSql in a WITH clause, keeps active
 * bulletins whose time window covers now, and sorts them newest first. getBulletinById fetches one
 * row by key. Both public methods open a connection from JDBCConnectUtil, print and rethrow any
 * failure, and close the connection in finally; the private helpers use that connection and never
 * close it.
 */
package com.valvalio.client.service;

import com.valvalio.crm.system.model.Bulletin;
import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.BeanListHandler;
import com.valvalio.client.util.handler.MapHandler;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jasig.cas.client.util.CasClientConfig;

public class BulletinService {
  /**
   * 全网
   */
  private static final String USER_LEVEL_ALL = "00";
  
  /**
   * 省
   */
  private static final String USER_LEVEL_PROVINCE = "01";
  
  /**
   * 地市
   */
  private static final String USER_LEVEL_AREA = "02";
  
  /**
   * 区县
   */
  private static final String USER_LEVEL_COUNTY = "03";
  
  /**
   * 营业部
   */
  private static final String USER_LEVEL_DEPT = "04";
  
  /**
   * 营业员
   */
  private static final String USER_LEVEL_PERSON = "05";
  
  /**
   * One SqlRunner is shared by every static method; each call passes in the connection it should
   * run on.
   */
  private static SqlRunner runner = new SqlRunner();
  
  /**
   * 根据用户工号获取公告
   * 
   * @param user_code
   * @return
   * @throws Exception
   */
  public static List<Bulletin> getBulletinListByUserCode(final String user_code) throws Exception {
    Connection con = null;
    List<Bulletin> result = null;
    try {
      con = JDBCConnectUtil.getConnection();
      // A null or empty code throws after the connection is already open, and the finally block
      // still closes it.
      if ((user_code == null) || (user_code.length() == 0)) {
        throw new Exception("登陆工号为空");
      }
      // login throws when no TAB_USER row matches, so an unknown code surfaces as an exception
      // rather than an empty list.
      Map<String, Object> userInfo = login(con, user_code);
      result = queryBulletinByCond(con, userInfo);
    } catch (Exception e) {
      e.printStackTrace();
      // The exception is printed and then rethrown unchanged, so callers still receive the
      // original failure.
      throw e;
    } finally {
      if (con != null) {
        con.close();
      }
    }
    return result;
  }
  
  /**
   * 根据公告ID获取公告内容
   * 
   * @param bulletinId
   * @return
   * @throws Exception
   */
  public static Bulletin getBulletinById(final Long bulletinId) throws Exception {
    Connection con = null;
    Bulletin result = null;
    try {
      con = JDBCConnectUtil.getConnection();
      // Yields null when no bulletin has this ID.
      result = queryBulletinById(con, bulletinId);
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
   * 判断用户是否可以登陆
   * 
   * @param conn
   * @param userCode
   * @return
   * @throws Exception
   */
  private static Map<String, Object> login(final Connection conn, final String userCode) throws Exception {
    // The selected column names are the map keys appendSql reads (USER_LEVEL, PROVINCEID, AREAID,
    // COUNTYID, DEPT_ID, DEPT_TYPE), so renaming or aliasing a column here breaks those lookups.
    String loginSql = "SELECT A.USER_LEVEL,A.PROVINCEID,A.AREAID,A.COUNTYID,A.DEPT_ID,A.DEPT_TYPE "
        + "FROM TAB_USER A " + "WHERE A.USER_CODE=?";
    List<Map<String, Object>> userList = runner.query(conn, loginSql, new MapHandler(), new Object[] {userCode});
    if ((userList != null) && (userList.size() != 0)) {
      // If several rows share the code, only the first is used, and without ORDER BY the database
      // decides which row comes first.
      return userList.get(0);
    } else {
      throw new Exception("用户不存在");
    }
  }
  
  /**
   * 根据条件查询出该用户权限范围内的公告list
   * 
   * @param conn
   * @param condition
   * @return
   * @throws Exception
   */
  private static List<Bulletin> queryBulletinByCond(final Connection conn, final Map<String, Object> condition)
      throws Exception {
    // The union built by appendSql becomes the CTE t_b_query, which the outer query below filters,
    // orders and numbers.
    StringBuffer wrapSql = new StringBuffer("with t_b_query as(");
    // The condition 1=2 returns no rows. It gives a seed that every branch in appendSql can extend
    // with a leading union, and UNION also drops bulletins matched by more than one branch.
    StringBuffer sql = new StringBuffer("select * from tab_bulletin c where 1=2");
    List<Object> list = new ArrayList<Object>();
    // appendSql adds bind values to list in the same order it writes the ? placeholders, and
    // list.toArray() becomes the parameter array, so the two must stay in step.
    appendSql(sql, condition, list);
    wrapSql.append(sql.toString()).append(")");
    wrapSql.append("select t_1.*, rownum as row_num ");
    wrapSql.append("from (select BULLETIN_ID as bulletin_id, ");
    wrapSql.append("BULLETIN_TITLE as bulletin_title, ");
    wrapSql.append("BULLETIN_CONTENT as bulletin_content, ");
    wrapSql.append("BULLETIN_PUBLISHER as bulletin_publisher, ");
    wrapSql.append("BULLETIN_TYPE as bulletin_type, ");
    wrapSql.append("CREATOR as creator, ");
    wrapSql.append("RANGE_LVL as range_lvl, ");
    wrapSql.append("BEGIN_TIME as begin_time, ");
    wrapSql.append("END_TIME as end_time, ");
    wrapSql.append("BULLETIN_DATE as bulletin_date, ");
    wrapSql.append("FILES as files, ");
    wrapSql.append("BULLETIN_STATUS as bulletin_status, ");
    wrapSql.append("MOD_USER_ID as mod_user_id, ");
    wrapSql.append("MOD_TIME as mod_time, ");
    // creator_name is a correlated lookup of the creator's USER_NAME and comes back null when no
    // TAB_USER row has that USER_ID.
    wrapSql.append("(SELECT B.USER_NAME ");
    wrapSql.append("FROM TAB_USER B ");
    wrapSql.append("WHERE B.USER_ID = a.CREATOR) as creator_name ");
    // Only rows with status '1' whose window has started survive. END_TIME+1 adds one day, so a
    // bulletin whose END_TIME is midnight of a day stays visible until midnight of the following
    // day.
    wrapSql.append("from t_b_query a where BULLETIN_STATUS='1' and BEGIN_TIME<=sysdate and END_TIME+1>sysdate ");
    // Ordered before rownum is taken, so row_num follows the newest-first order.
    wrapSql.append("order by begin_time desc) t_1 ");
    wrapSql.append("order by t_1.begin_time desc ");
    // Prints the full SQL to standard output on every call.
    System.out.println(wrapSql.toString());
    return runner.query(conn, wrapSql.toString(), new BeanListHandler<Bulletin>(Bulletin.class), list.toArray());
  }
  
  /**
   * 拼查询公告SQL
   * 
   * @param sql
   * @param condition
   * @param params
   */
  private static void appendSql(final StringBuffer sql, final Map<String, Object> condition, final List<Object> params) {
    // 登录人依据条件
    String userLevel = (String) condition.get("USER_LEVEL");// 用户级别
    // Each value is cast to String, so a non-string value in any of these columns throws
    // ClassCastException; null values pass through unchanged.
    String channelId = (String) condition.get("DEPT_ID");// 渠道ID
    String channelKindId = (String) condition.get("DEPT_TYPE");// 渠道类型
    String provinceId = (String) condition.get("PROVINCEID");// 省ID
    String areaId = (String) condition.get("AREAID");// 地域ID
    String countryId = (String) condition.get("COUNTYID");// 区县ID
    
    // 针对性发布——渠道ID
    // 用户级别在渠道范围内，则可以看到该公告。
    if ((channelId != null) && (channelId.length() > 0)) {
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.bulletin_status = '1' ");
      sql.append("and exists ");
      sql.append("(select 1 ");
      sql.append("from tab_bulletin_range a ");
      sql.append("where a.bulletin_id = c.bulletin_id ");
      sql.append("and a.release_level = 2 ");
      sql.append("and a.channel_id in ");
      sql.append("(select x.dept_id ");
      sql.append("from tab_dept x ");
      // Starting at the user's dept and following prior dept_pid = dept_id walks up through every
      // ancestor, so a release_level 2 bulletin aimed at the user's channel or any parent channel
      // matches.
      sql.append("start with x.dept_id = ? ");
      sql.append("connect by prior x.dept_pid = x.dept_id)) ");// 查找登录用户渠道ID的层次关系
      params.add(channelId);

      // release_level 1 matches only the user's own channel, with no ancestors.
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.bulletin_status = '1' ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range a ");
      sql.append("where a.bulletin_id = c.bulletin_id ");
      sql.append("and a.release_level = 1 ");
      sql.append("and a.channel_id = ?) ");
      params.add(channelId);
    }
    
    // 针对性发布——渠道类型
    // 用户级别在渠道类型范围内，则可以看到该公告。
    if ((channelKindId != null) && (channelKindId.length() > 0)) {
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.bulletin_status = '1' ");
      sql.append("and exists ");
      sql.append("(select 1 ");
      sql.append("from tab_bulletin_range a ");
      sql.append("where a.bulletin_id = c.bulletin_id ");
      sql.append("and a.release_level = 2 ");
      sql.append("and a.channel_type in ");
      sql.append("(select k.dept_type ");
      sql.append("from tab_dept_type k ");
      sql.append("start with k.dept_type = ? ");
      sql.append("connect by prior k.dept_ptype = k.dept_type)) ");// 查找登录用户渠道类型的层次关系
      params.add(channelKindId);

      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.bulletin_status = '1' ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range a ");
      sql.append("where a.bulletin_id = c.bulletin_id ");
      sql.append("and a.release_level = 1 ");
      sql.append("and a.channel_type = ? ) ");
      params.add(channelKindId);
    }
    
    // At most one level branch runs. Level 00 binds nothing because its province is a literal in
    // the SQL.
    if (USER_LEVEL_ALL.equals(userLevel)) {
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.range_lvl in('00') ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = '09' ");
      sql.append("and e.area_id is null ");
      sql.append("and e.county_id is null ");
      sql.append("and e.release_level=1) ");// 通号

      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.range_lvl in('00') ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = '09' ");
      sql.append("and e.release_level=2) "); // 区域
    } else if (USER_LEVEL_PROVINCE.equals(userLevel)) {
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.range_lvl in('00') ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = ? ");
      sql.append("and e.area_id is null ");
      sql.append("and e.county_id is null ");
      sql.append("and e.release_level=1) ");// 通号
      // A null provinceId is still bound; a comparison with NULL is never true in SQL, so the
      // branch then matches no rows.
      params.add(provinceId);

      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.range_lvl in('00') ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = ? ");
      sql.append("and e.release_level=2) ");// 区域
      params.add(provinceId);
    } else if (USER_LEVEL_AREA.equals(userLevel)) {
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.range_lvl in('01') ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = ? ");
      sql.append("and e.area_id = ? ");
      sql.append("and e.county_id is null ");
      sql.append("and e.release_level=1) ");// 通号
      params.add(provinceId);
      params.add(areaId);

      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.range_lvl in('01') ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = ? ");
      sql.append("and e.area_id = ? ");
      sql.append("and e.release_level=2) "); // 区域
      params.add(provinceId);
      params.add(areaId);
    } else if (USER_LEVEL_COUNTY.equals(userLevel)) {
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.bulletin_status = '1' ");
      sql.append("and c.range_lvl = '03' ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = ? ");
      sql.append("and e.area_id = ? ");
      sql.append("and e.county_id = ?) ");
      params.add(provinceId);
      params.add(areaId);
      params.add(countryId);
    } else if (USER_LEVEL_DEPT.equals(userLevel)) {
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.range_lvl in('02','03') ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = ? ");
      sql.append("and e.area_id = ? ");
      sql.append("and e.county_id = ? ");
      sql.append("and e.release_level=2) ");
      params.add(provinceId);
      params.add(areaId);
      params.add(countryId);
    } else if (USER_LEVEL_PERSON.equals(userLevel)) {
      sql.append("union ");
      sql.append("select * ");
      sql.append("from tab_bulletin c ");
      sql.append("where c.range_lvl in('02','03') ");
      sql.append("and exists (select 1 ");
      sql.append("from tab_bulletin_range e ");
      sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
      sql.append("and e.channel_id is null ");
      sql.append("and e.province_id = ? ");
      sql.append("and e.area_id = ? ");
      sql.append("and e.county_id = ? ");
      sql.append("and e.release_level=2) ");
      params.add(provinceId);
      params.add(areaId);
      params.add(countryId);
    }
    
    // This branch is appended for every user, including one whose level matched no constant, so
    // these range_lvl '00', release_level 2 bulletins reach everyone. For level 00 users it
    // repeats an earlier branch, and UNION removes the duplicates.
    sql.append("union ");
    sql.append("select * ");
    sql.append("from tab_bulletin c ");
    sql.append("where c.range_lvl in('00') ");
    sql.append("and exists (select 1 ");
    sql.append("from tab_bulletin_range e ");
    sql.append("where c.bulletin_id=e.bulletin_id and e.channel_type is null ");
    sql.append("and e.channel_id is null ");
    sql.append("and e.province_id = '09' ");
    sql.append("and e.release_level=2) "); // 区域
    
  }
  
  /**
   * 根据公告ID查位公告信息
   * 
   * @param conn
   * @param bulletinId
   * @return
   * @throws Exception
   */
  private static Bulletin queryBulletinById(final Connection conn, final Long bulletinId) throws Exception {
    // Here BULLETIN_PUBLISHER is returned under the label creator_name, while the list query fills
    // creator_name from TAB_USER and returns BULLETIN_PUBLISHER separately.
    StringBuffer sql = new StringBuffer();
    sql.append("select BULLETIN_ID, BULLETIN_TITLE, BULLETIN_CONTENT, BULLETIN_PUBLISHER as creator_name, ");
    sql.append("BULLETIN_TYPE, CREATOR, RANGE_LVL, BEGIN_TIME, ");
    sql.append("END_TIME, BULLETIN_DATE, FILES, ");
    sql.append("BULLETIN_STATUS, MOD_USER_ID, MOD_TIME ");
    sql.append("from tab_bulletin where bulletin_id=?");
    
    List<Bulletin> list = runner.query(conn, sql.toString(), new BeanListHandler<Bulletin>(Bulletin.class),
        new Object[] {bulletinId});
    
    // Returns the first row, or null when nothing matched.
    return ((list != null) && (list.size() > 0)) ? list.get(0) : null;
  }
  
  /**
   * Manual check that connects through DriverManager with settings from CasClientConfig instead of
   * JDBCConnectUtil. It runs login and the list query for a fixed user code, then prints the count
   * and each bulletin.
   */
  public static void main(final String[] args) {
    Connection con = null;
    try {
      // Loading the configured driver class by name lets DriverManager find it for the URL below.
      Class.forName(CasClientConfig.getProperty("JDBC_DRIVER"));
      con = DriverManager.getConnection(CasClientConfig.getProperty("JDBC_URL"), CasClientConfig.getProperty("JDBC_USER"),
          CasClientConfig.getProperty("JDBC_PASSWORD"));
      
      Map<String, Object> userInfo = login(con, "testuser1");
      List<Bulletin> list = queryBulletinByCond(con, userInfo);
      System.out.println(list.size());
      for (Iterator iterator = list.iterator(); iterator.hasNext();) {
        Bulletin b = (Bulletin) iterator.next();
        System.out.println(b.toString());
      }
      
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (con != null) {
        try {
          // Close errors are printed rather than thrown, since main declares no checked
          // exceptions.
          con.close();
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
    }
  }
}

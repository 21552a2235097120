/*
 * Reads access rights from an Oracle database over a JDBC Connection supplied by the caller, and
 * works out which users a pushed message should reach. Each permission query unions the same grant
 * paths: roles, provisional right packs that grant a right directly, provisional packs that grant
 * a role, and direct user grants, each limited by SYSDATE validity windows. The two instance
 * methods list one user's data rights as rows of column label to string value. The static methods
 * serve message pushing: getPushMsg builds a MsgSubscribeBean, getProFeedType and getPushTos take
 * that bean, and getPushTos intersects users holding the message's menu rights with those holding
 * its data rights before packagingToPush adds phone and e-mail. getSubscribedUsers reads explicit
 * subscribers on a separate path.
 */
package com.valvalio.client.service;

import com.valvalio.client.sys.model.MsgSubscribeBean;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.SysClientConstants;
import com.valvalio.client.util.handler.MapHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * Holds no instance state; every method works only through the Connection passed to each call, so
 * one instance can serve any number of calls.
 */
public class AllDataRightService {

    /**
     * Shared by the static methods to debug-log generated SQL and to log errors caught in
     * getPushTos.
     */
    private static Logger log = Logger.getLogger(AllDataRightService.class);

    /**
     * 通过用户id、data_code、isPublic、right_tag过滤，获得全部数据权限<br>
     * 获得每个用户所有数据权限信息列表<br>
     * 
     * @param userId
     * @param con
     * @param dataCode
     * @param isPublic
     * @param right_tag
     * @return List<Map> 返回角色所有数据权限信息，list中对应每条权限每行,map中对应列名->值<br>
     * @throws Exception
     */
    public List<Map> getDataRightListByRightType2(String userId,
            Connection con, String dataCode, String isPublic, String right_tag)
            throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        List<Map> tabDataRightDetailList = null;
        // The inner query unions four sources of a user's data rights, each bound to the same user
        // id. The first is roles linked through a user-role row valid now, with the role and
        // role-data rows unexpired. The second is provisional authorisations whose right-pack
        // detail is type 2 and names a data code directly. The third is type-3 details naming a
        // role, whose role-data rows supply the codes. The fourth is TAB_USER_2_DATA. UNION ALL
        // keeps duplicates, and the outer DISTINCT on code and name collapses them.
        String tabRightPacksql = "select DISTINCT DATA_CODE, DATA_NAME from ("
                + "                                                                        "
                + "select  r2d.data_code as data_code, "
                + "dr.data_name as data_name,"
                + "dr.is_public,"
                + "dr.right_tag                "
                + " "
                + "from tab_role        r,                                                                                           "
                + " "
                + "tab_user_2_role u2r,                                                                                         "
                + " "
                + "TAB_ROLE_2_DATA r2d,                                                                                         "
                + " "
                + "TAB_DATA_RIGHT  dr                                                                                     "
                + " "
                + "where u2r.valid_time <= sysdate                                                                                "
                + " "
                + "and r2d.DATA_CODE = dr.DATA_CODE                                                                             "
                + " "
                + "and u2r.invalid_time >= sysdate                                                                              "
                + " "
                + "and r.role_id=r2d.role_id								"
                + " "
                + "and u2r.role_id = r.role_id                                                                                  "
                + " "
                + "and r.expdate >= sysdate                                                                                     "
                + " "
                + "and r2d.expdate >= sysdate                          					"
                + " "
                + "and u2r.user_id = ?                                                                                       "
                + " "
                + "union  all                                                                                                      "
                + " "
                + "select dr.data_code as DATA_CODE,"
                + "dr.data_name as DATA_NAME,"
                + "dr.is_public,"
                + "dr.right_tag                                 "
                + " "
                + "from tab_provisional_auth pa, tab_right_pack rp,"
                + "tab_right_pack_detail rpd,tab_data_right dr                 "
                + " "
                + "where pa.status = 0                                                                                            "
                + " "
                + "and rp.status=0                                                                                              "
                + " "
                + "and rpd.right_type=2                                                                                         "
                + " "
                + "and rp.right_pack_id=pa.right_pack_id                                                                        "
                + " "
                + "and rpd.right_pack_id=pa.right_pack_id                                                                       "
                + " "
                + "and pa.eff_date < = sysdate                                                                                  "
                + " "
                + "and pa.exp_date > = sysdate                                                                                  "
                + " "
                + "and rpd.right_id = dr.data_code                                                                              "
                + " "
                + "and pa.to_user_id = ?				                                                                "
                + " union all     "
                + " "
                + " select  r2d.data_code as DATA_CODE, dr.data_name as DATA_NAME,"
                + "dr.is_public,"
                + "dr.right_tag             "
                + "	  from tab_role_2_data       r2d,                                                                          "
                + "	       tab_data_right        dr,                                                                           "
                + "	       tab_provisional_auth  pa,                                                                           "
                + "	       tab_right_pack        rp,                                                                           "
                + "	       tab_right_pack_detail rpd                                                                           "
                + "	 where pa.status = 0                                                                                       "
                + "	   and rp.status = 0                                                                                       "
                + "	   and rpd.right_type = 3                                                                                  "
                + "	   and rp.right_pack_id = pa.right_pack_id                                                                 "
                + "	   and rpd.right_pack_id = pa.right_pack_id                                                                "
                + "	   and pa.eff_date <= sysdate                                                                              "
                + "	   and pa.exp_date >= sysdate                                                                              "
                + "	   and pa.to_user_id = ?				                                                           "
                + "	   and rpd.right_id = r2d.role_id                                                                          "
                + "	   and dr.data_code = r2d.data_code                                                                        "
                + "	   and r2d.expdate >= sysdate   					"
                +" union all select  u2d.DATA_CODE, "
                + "                                       dr.DATA_NAME, "
                + "                                        dr.is_public, "
                + "                                        dr.right_tag "
                + "                                   from TAB_USER_2_DATA u2d, "
                + "                                  TAB_DATA_RIGHT dr "
                + "                              where u2d.DATA_CODE = dr.DATA_CODE "
                + "                                     and u2d.USER_ID =? "
                + "                               ) mid where 1=1                                                            ";
        // Each optional filter is appended only when its value is neither null nor empty, and the
        // trailing "where 1=1" lets every filter begin with "and". The append order here
        // (is_public, right_tag, data_code) fixes the placeholder order that the binding code
        // below must follow.
        if (isPublic != null && !"".equals(isPublic)) {
            tabRightPacksql += "and mid.is_public=? ";
        }
        if (right_tag != null && !"".equals(right_tag)) {
            tabRightPacksql += "and mid.right_tag=? ";
        }
        if (dataCode != null && !"".equals(dataCode)) {
            tabRightPacksql += "and mid.data_code=? ";
        }
        try {
            int count = 0;
            // Placeholders 1 to 4 are the user id in each of the four union branches, bound as a
            // long. A userId that is null or not numeric throws NumberFormatException inside this
            // try, so it reaches the caller as the wrapped Exception.
            pst = con.prepareStatement(tabRightPacksql);
            count++;
            pst.setLong(count, Long.parseLong(userId));
            count++;
            pst.setLong(count, Long.parseLong(userId));
            count++;
            pst.setLong(count, Long.parseLong(userId));
            count++;
            pst.setLong(count, Long.parseLong(userId));

            // bind in the same order the conditions were appended
            if (!"".equals(isPublic) && isPublic != null) {
                count++;
                pst.setString(count, isPublic);
            }

            if (!"".equals(right_tag) && right_tag != null) {
                count++;
                pst.setString(count, right_tag);
            }
            if (!"".equals(dataCode) && dataCode != null) {
                count++;
                pst.setString(count, dataCode);
            }
            rs = pst.executeQuery();
            // convertMap turns every row into a map keyed by column label, so callers read
            // "DATA_CODE" and "DATA_NAME" as strings.
            tabDataRightDetailList = this.convertMap(rs);

        } catch (Exception e) {
            // Every failure here, parse or SQL, is rethrown as a plain Exception whose message
            // carries only the original's toString text.
            throw new Exception("执行查询语句异常!" + e.toString());
        } finally {
            // The result set is closed before its statement. Errors while closing are printed and
            // swallowed, so they do not replace the returned list or the exception already thrown.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (pst != null) {
                    pst.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty list, not null, means the user holds no data right matching the filters.
        return tabDataRightDetailList;
    }

    /**
     * 通过用户id、datacode、areaid过滤 data_code,data_name, DATA_VALUE,PARAM_NAME
     * 获得每个用户所有数据权限信息列表④<br>
     * 
     * @param userId
     * @param con
     * @param dataCode
     * @param areaId
     * @return List<Map> 返回角色所有数据权限信息，list中对应每条权限每行,map中对应列名->值<br>
     * @throws Exception
     */
    public List<Map> getDataRightListByRightType4(String userId,
            Connection con, String dataCode, String areaId) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        List<Map> tabDataRightDetailList = null;
        // Same four grant paths as getDataRightListByRightType2, but each branch also carries the
        // grant's value and the right's parameter name and area. For roles and role packs the
        // value is r2d.data_value, for type-2 packs it is rpd.right_detail, and for direct grants
        // it is u2d.DATA_VALUE. DISTINCT covers all four output columns, so a code granted with
        // two different values yields two rows.
        String tabRightPacksql = " select distinct  data_code,data_name, DATA_VALUE,PARAM_NAME from ("
                + "    select  r2d.data_code as data_code, "
                + "                                                          dr.data_name as data_name, "
                + "                                            r2d.data_value as DATA_VALUE, "
                + "                                         dr.param_name as PARAM_NAME, "
                + "                                          dr.areaid as AREAID, "
                + "                                                   dr.is_public, "
                + "                                                          dr.right_tag "
                + "                                            from tab_role        r, "
                + "                                                    tab_user_2_role u2r, "
                + "                                                  TAB_ROLE_2_DATA r2d, "
                + "                                                   TAB_DATA_RIGHT  dr "
                + "                                              where u2r.valid_time <= sysdate "
                + "                                         and r2d.DATA_CODE = dr.DATA_CODE "
                + "                                        and u2r.invalid_time >= sysdate "
                + "                                       and u2r.role_id = r.role_id "
                + "                                           and r2d.role_id = r.role_id "
                + "                                            and r.expdate >= sysdate "
                + "                                               and r2d.expdate >= sysdate "
                + "                                             and u2r.user_id = ?	"
                + "                                            union all "
                + "				  select rpd.right_id as DATA_CODE, "
                + "                                            dr.data_name as DATA_NAME, "
                + "                                            rpd.right_detail as DATA_VALUE, "
                + "                                        dr.param_name as PARAM_NAME, "
                + "                                          dr.areaid as AREAID, "
                + "                                                   dr.is_public, "
                + "                                                          dr.right_tag "
                + "                                            from tab_provisional_auth  pa, "
                + "                                              tab_right_pack        rp, "
                + "                                            tab_right_pack_detail rpd, "
                + "                                            tab_data_right        dr "
                + "                                        where pa.status = 0 "
                + "                                                     and rp.status = 0 "
                + "                                                    and rpd.right_type = 2 "
                + "                                                and rp.right_pack_id = pa.right_pack_id "
                + "                                and rpd.right_pack_id = pa.right_pack_id 			"
                + "					 and rp.right_pack_id=rpd.right_pack_id  			      "
                + "				      and pa.eff_date < = sysdate "
                + "                                           and pa.exp_date > = sysdate "
                + "                                             and rpd.right_id = dr.data_code "
                + "                                       and pa.to_user_id = ?			 	                                    "
                + "  union   all "
                + "  select r2d.data_code as DATA_CODE, "
                + "  dr.data_name as DATA_NAME, "
                + "  r2d.data_value as DATA_VALUE, "
                + "  dr.param_name as PARAM_NAME, "
                + "  dr.areaid as AREAID, "
                + "  dr.is_public, "
                + "  dr.right_tag "
                + "  from tab_role_2_data       r2d, "
                + "  tab_data_right        dr, "
                + "  tab_provisional_auth  pa, "
                + "  tab_right_pack        rp, "
                + "  tab_right_pack_detail rpd "
                + "  where pa.status = 0 "
                + "  and rp.status = 0 "
                + "  and rpd.right_type = 3 "
                + "  and rp.right_pack_id = pa.right_pack_id "
                + "  and rpd.right_pack_id = pa.right_pack_id 			"
                + " and rp.right_pack_id=rpd.right_pack_id  			                    "
                + "  and pa.eff_date <= sysdate "
                + "  and pa.exp_date >= sysdate "
                + "  and pa.to_user_id = ?	"
                + "                                            and rpd.right_id = r2d.role_id "
                + "                                 and dr.data_code = r2d.data_code "
                + "                                   and r2d.expdate >= sysdate  "
                + "		 union  all  "
                +" 			select u2d.DATA_CODE, "
                + "                                                   dr.DATA_NAME, "
                + "                                                            u2d.DATA_VALUE, "
                + "                                                          dr.PARAM_NAME, "
                + "                                                           dr.AREAID , "
                + "                                                                dr.is_public, "
                + "                                                             dr.right_tag "
                + "                                                        from TAB_USER_2_DATA u2d, "
                + "                                                    TAB_DATA_RIGHT dr "
                + "                                                   where u2d.DATA_CODE = dr.DATA_CODE "
                + "                                                            and u2d.USER_ID = ? "
                + "                                                   ) mid where 1=1         ";
        // The data_code filter is appended before areaid, so when both are given they become
        // placeholders 5 and 6 in that order.
        if (dataCode != null && !"".equals(dataCode)) {
            tabRightPacksql += "and mid.data_code=? ";
        }
        if (areaId != null && !"".equals(areaId)) {
            tabRightPacksql += "and mid.areaid=? ";
        }

        try {
            int count = 0;
            pst = con.prepareStatement(tabRightPacksql);
            // Placeholders 1 to 4 are the user id once per union branch; it must parse as a long
            // or the call fails with the wrapped Exception.
            count++;
            pst.setLong(count, Long.parseLong(userId));
            count++;
            pst.setLong(count, Long.parseLong(userId));
            count++;
            pst.setLong(count, Long.parseLong(userId));
            count++;
            pst.setLong(count, Long.parseLong(userId));

            // Binding order mirrors the append order above. For example, dataCode empty and areaId
            // "A1" adds only placeholder 5, bound to "A1".
            if (dataCode != null && !"".equals(dataCode)) {
                count++;
                pst.setString(count, dataCode);
            }
            if (areaId != null && !"".equals(areaId)) {
                count++;
                pst.setString(count, areaId);
            }

            rs = pst.executeQuery();
            // Each row becomes a map with keys DATA_CODE, DATA_NAME, DATA_VALUE and PARAM_NAME as
            // the driver reports the labels, all values as strings.
            tabDataRightDetailList = this.convertMap(rs);

        } catch (Exception e) {
            // As in the type-2 method, any failure is reported as a plain Exception carrying the
            // original's toString text.
            throw new Exception("执行查询语句异常!" + e.toString());
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (pst != null) {
                    pst.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return tabDataRightDetailList;
    }

    /**
     * 将结果集转成list
     * 
     * @param rs
     *                结果集
     * @return 转化后的list
     */
    @SuppressWarnings("unchecked")
    private List<Map> convertMap(ResultSet rs) throws Exception {
        List<Map> list = new ArrayList();
        Map resultMap = null;
        try {
            // Labels come from getColumnLabel, so SQL aliases such as DATA_CODE become the map
            // keys rather than underlying column names. They are read once, before the row loop.
            int cols = rs.getMetaData().getColumnCount();
            String[] labels = new String[cols];
            for (int i = 0; i < cols; i++) {
                labels[i] = rs.getMetaData().getColumnLabel(i + 1);
            }
            while (rs.next()) {
                resultMap = new HashMap();
                String values[] = new String[cols];
                for (int i = 1; i <= cols; i++) {
                    // Every column is read with getString, so numeric values arrive as text and
                    // SQL NULL as a null map value.
                    values[i - 1] = rs.getString(i);
                }
                for (int j = 0; j < cols; j++) {
                    // Should two columns share a label, the later column's value replaces the
                    // earlier one in that row's map.
                    resultMap.put(labels[j], values[j]);
                }
                // A fresh HashMap per row keeps rows independent. With no rows the method returns
                // an empty list.
                list.add(resultMap);
            }
            return list;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 适用于通过多条数据权限过滤符合数据的员工，匹配规则：通过数据查出的所有人集合取交集
     * 
     * @param con
     *                数据库连接
     * @param provinceCode
     *                省份代码
     * @param dataCodes
     *                数据权限控制集合 example:key=data_code,value=data_value
     * @return 符合数据权限控制的用户ids集合
     */
    public static List<Integer> getUsersByDatas(Connection con, String provinceCode, Map<String, String> dataCodes)
            throws Exception {
        List<Integer> ids = new ArrayList<Integer>();
        // One INTERSECT block is generated per map entry, each with twelve placeholders, so two
        // entries give 24. An empty map yields an empty SQL string.
        String sql = AllDataRightService.getDynamicSql(dataCodes.size());
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = con.prepareStatement(sql);
            // setParams must bind exactly the placeholders getDynamicSql produced; both derive
            // their counts from dataCodes, which must not change between the two calls.
            AllDataRightService.setParams(sql, pst, provinceCode, dataCodes);
            rs = pst.executeQuery();
            // convertList returns an empty list, not null, when no user matches every data
            // condition.
            ids = AllDataRightService.convertList(rs);
        } catch (SQLException se) {
            throw new Exception("设置sql参数异常：" + se.getMessage());
        } catch (Exception e) {
            throw new Exception("执行查询语句异常!" + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (pst != null) {
                    pst.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ids;
    }

    /**
     * 设置参数
     * 
     * @param sql
     *                sql
     * @param pst
     *                sql执行类
     * @param provinceCode
     *                省份代码
     * @param dataCodes
     *                数据权限控制集合 example:key=data_code,value=data_value
     */
    private static void setParams(String sql, PreparedStatement pst, String provinceCode, Map<String, String> dataCodes)
            throws SQLException {
        int count = 0;
        // The key set is walked once. Every SQL block has the same shape, so any iteration order
        // lines up blocks with bindings, and INTERSECT gives the same result whatever the block
        // order.
        for (String key : dataCodes.keySet()) {
        	// Four rounds match the four union branches of one block. Each branch takes province,
        	// data code and data value in that order, so one entry binds twelve consecutive
        	// positions.
        	for (int i = 0; i < 4; i++) {
        		count++;
        		pst.setString(count,provinceCode);
        		count++;
        		pst.setString(count,key);
        		count++;
        		// String.valueOf turns a null map value into the text "null", which is bound as
        		// that string rather than as SQL NULL.
        		pst.setString(count,String.valueOf(dataCodes.get(key)));
        	}
        }
    }

    /**
     * 将结果集转成list<br>
     * 
     * @param rs
     *                结果集
     * @return 转化后的list<br>
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> convertList(ResultSet rs) throws Exception {
        // Only the first column is read, as int. Per JDBC, getInt returns 0 for SQL NULL.
        List<Integer> list = new ArrayList<Integer>();
        try {
            while (rs.next()) {
                list.add(rs.getInt(1));
            }
            return list;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 根据数据权限集合生成sql
     * 
     * @param size
     *                数据权限集合大小
     * @return String sql
     * @throws Exception
     */
    private static String getDynamicSql(int size) throws Exception {
        StringBuffer sql = new StringBuffer();
        // Blocks are joined by INTERSECT, so a user is returned only when every data code and
        // value pair is satisfied. With size 3 the statement has three parenthesised blocks and 36
        // placeholders.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sql.append(" INTERSECT ");
            }
            // Within a block, a user qualifies through any of four branches: an active role whose
            // role-data row has the code and value, a provisional pack detail of type 2 whose
            // RIGHT_ID and RIGHT_DETAIL match, a type-3 pack detail naming a role whose role-data
            // row matches, or a direct TAB_USER_2_DATA row. Every branch requires user status '0',
            // a current validity window and the given province.
            sql.append("(select DISTINCT USER_ID	");
            sql.append("  from (select u.USER_ID       ");
            sql.append(" from tab_user u, TAB_USER_2_ROLE b, TAB_ROLE_2_DATA c, tab_role d ");
            sql.append(" where u.USER_ID = b.USER_ID    ");
            sql.append("  and b.ROLE_ID = c.ROLE_ID    ");
            sql.append("  and b.ROLE_ID = d.ROLE_ID    ");
            sql.append("  and u.VALID_TIME < SYSDATE   ");
            sql.append("  and u.INVALID_TIME > SYSDATE ");
            sql.append("  and b.VALID_TIME < SYSDATE   ");
            sql.append("  and b.INVALID_TIME > SYSDATE ");
            sql.append("  and c.EXPDATE > SYSDATE      ");
            sql.append("  and d.EFFDATE < SYSDATE      ");
            sql.append("  and d.EXPDATE > SYSDATE      ");
            sql.append("  and u.USER_STATUS = '0'      ");
            sql.append("  and u.PROVINCEID = ?");
            sql.append("  and c.DATA_CODE = ? ");
            sql.append("  and c.DATA_VALUE = ? ");
            sql.append("        union all     ");
            sql.append("        select u.USER_ID       ");
            sql.append(" from tab_provisional_auth  pa,");
            sql.append("      tab_right_pack        rp,");
            sql.append("      tab_right_pack_detail rpd,        ");
            sql.append("      TAB_USER     u  ");
            sql.append(" where pa.right_pack_id = rp.right_pack_id        ");
            sql.append("  and pa.right_pack_id = rpd.right_pack_id       ");
            sql.append("  and pa.to_user_id = u.USER_ID");
            sql.append("  and pa.status = 0   ");
            sql.append("  and rp.status = 0   ");
            sql.append("  and rpd.right_type = 2       ");
            sql.append("  and u.USER_STATUS = '0'      ");
            sql.append("  and u.VALID_TIME < SYSDATE   ");
            sql.append("  and u.INVALID_TIME > SYSDATE ");
            sql.append("  and pa.eff_date < sysdate    ");
            sql.append("  and pa.exp_date > sysdate    ");
            sql.append("  and u.PROVINCEID = ?");
            sql.append("  and rpd.RIGHT_ID = ? ");
            sql.append("  and rpd.RIGHT_DETAIL = ?   ");
            sql.append("        union all     ");
            sql.append("        select u.USER_ID       ");
            sql.append(" from TAB_USER     u, ");
            sql.append("      tab_role_2_data       r2d,        ");
            sql.append("      tab_provisional_auth  pa,");
            sql.append("      tab_right_pack        rp,");
            sql.append("      tab_right_pack_detail rpd");
            sql.append(" where u.USER_ID = pa.TO_USER_ID");
            sql.append("  and pa.right_pack_id = rp.right_pack_id        ");
            sql.append("  and pa.right_pack_id = rpd.right_pack_id       ");
            sql.append("  and rpd.right_id = r2d.role_id        ");
            sql.append("  and pa.status = 0   ");
            sql.append("  and rp.status = 0   ");
            sql.append("  and rpd.right_type = 3     ");
            sql.append("  and u.USER_STATUS = '0'      ");
            sql.append("  and u.VALID_TIME < SYSDATE   ");
            sql.append("  and u.INVALID_TIME > SYSDATE ");
            sql.append("  and pa.eff_date <= sysdate   ");
            sql.append("  and pa.exp_date >= sysdate   ");
            sql.append("  and r2d.expdate >= sysdate   ");
            sql.append("  and u.PROVINCEID = ?");
            sql.append("  and r2d.DATA_CODE = ?        ");
            sql.append("  and r2d.DATA_VALUE = ?     ");
            sql.append("        union all     ");
            sql.append("        select u.USER_ID       ");
            sql.append(" from TAB_USER u, TAB_USER_2_DATA u2d   ");
            sql.append(" where u.USER_ID = u2d.USER_ID  ");
            sql.append("  and u.USER_STATUS = '0'      ");
            sql.append("  and u.VALID_TIME < SYSDATE   ");
            sql.append("  and u.INVALID_TIME > SYSDATE ");
            sql.append("  and u.PROVINCEID = ?");
            sql.append("  and u2d.DATA_CODE = ?    ");
            // The closing pair ends the inner FROM subquery and then the block's outer parenthesis
            // opened in the first append.
            sql.append("  and u2d.DATA_VALUE = ? )  )   ");
        }
        // The full generated statement is logged at debug level before it is returned.
        log.debug("****************************************通过数据权限找工号：" + sql.toString());
        return sql.toString();
    }

    /**
     * 获得推送的消息
     * 
     * @param msgId
     *                消息id
     * @param con
     *                连接
     * @return MsgSubscribeBean 推送消息
     * @throws Exception
     */
    public static MsgSubscribeBean getPushMsg(Integer msgId, Connection con) throws Exception {
        MsgSubscribeBean bean = null;
        // Only definitions with STATUS '0' are read, one row per MSG_ID expected.
        String msgSql = " select MSG_ID,MSG_CODE,MSG_TYPE,DATA_RIGHT,MENU_RIGHT,PUSH_TYPE "
                + "from TAB_PUSH_MSG_DEFINE where STATUS='0' and MSG_ID=? ";
        SqlRunner runner = new SqlRunner();
        List<Map<String, Object>> rs = runner.query(con, msgSql, new MapHandler(), new Object[] { msgId });
        // A bean is built only when exactly one row comes back. Zero rows, several rows or a null
        // list all give null, which getPushTos cannot accept.
        if (rs != null && rs.size() == 1) {
            Map<String, Object> map = rs.get(0);
            bean = new MsgSubscribeBean();
            // MSG_ID, MSG_TYPE and PUSH_TYPE are read through toString and parsed as integers, so
            // a null in any of them throws NullPointerException. MSG_CODE, DATA_RIGHT and
            // MENU_RIGHT stay null when the column is null.
            bean.setMsg_id(Integer.valueOf(map.get("MSG_ID").toString()));
            bean.setMsg_code(map.get("MSG_CODE") == null ? null : String.valueOf(map.get("MSG_CODE")));
            bean.setMsg_type(Integer.valueOf(map.get("MSG_TYPE").toString()));
            bean.setData_right(map.get("DATA_RIGHT") == null ? null : String.valueOf(map.get("DATA_RIGHT")));
            bean.setMenu_right(map.get("MENU_RIGHT") == null ? null : String.valueOf(map.get("MENU_RIGHT")));
            bean.setPush_type(Integer.valueOf(map.get("PUSH_TYPE").toString()));
        }
        return bean;
    }

    /**
     * 获得订阅者信息
     * 
     * @param con
     *                数据库连接
     * @param msgId
     *                消息id
     * @param provinceCode
     *                省份代码
     * @param feedType
     *                反馈类型 0：短信，1：邮件，2：短信+邮件
     * @param userIds
     *                可能推送的员工id,可能为空
     * @return List<Map<String, Object>>
     * @throws Exception
     */
    public static List<Map<String, Object>> getSubscribedUsers(Connection con, Integer msgId, String provinceCode,
            int feedType, List<Integer> userIds) throws Exception {

        // For each active subscription of an active, currently valid user, phone and e-mail come
        // first from TAB_USER_OTHER_INFO and otherwise, through nvl, from TAB_EMPLOYEE.
        // PHONESOURCE and EMAILESOURCE are 2 when TAB_USER_OTHER_INFO holds the value and 1 when
        // it does not. FEEDTYPE is built with decode: when feedType equals PUSH_MSG_PUSH_TYPE_2
        // the row's own SUBSCRIBE_TYPE is returned, otherwise feedType itself as a literal.
        // feedType is an int, so it is concatenated straight into the SQL text.
        String sql = "select a.USER_ID as USERID," + "nvl((select u.CONACT_PHONE from TAB_USER_OTHER_INFO u where u.USER_ID=a.USER_ID),"
                + "(select st.mobile_phone from TAB_EMPLOYEE st where st.EMPLOYEE_ID = b.EMPLOYEE_ID)) as PHONE, "
                + "nvl((select u.CONTACT_EMAL from TAB_USER_OTHER_INFO u where u.USER_ID=a.USER_ID),"
                + "(select st.contact_email from TAB_EMPLOYEE st where st.EMPLOYEE_ID = b.EMPLOYEE_ID)) as EMAIL, "
                + "decode(" + feedType + "," + SysClientConstants.PUSH_MSG_PUSH_TYPE_2.intValue() + ",a.SUBSCRIBE_TYPE," + feedType
                + ") as FEEDTYPE, b.user_code as USERCODE, "
                + " decode((select u.CONACT_PHONE from TAB_USER_OTHER_INFO u where u.USER_ID=b.USER_ID),null,1,2) as PHONESOURCE,"
                + " decode((select u.CONTACT_EMAL from TAB_USER_OTHER_INFO u where u.USER_ID=b.USER_ID),null,1,2) as EMAILESOURCE"
                + " from TAB_PUSH_MSG_SUBSCRIBE a,TAB_USER b "
                + " where a.USER_ID=b.USER_ID and a.EFF_DATE<SYSDATE and a.EXP_DATE>SYSDATE and b.USER_STATUS='0' "
                + "and b.VALID_TIME<SYSDATE and b.INVALID_TIME>SYSDATE " + " and a.MSG_ID=? ";
        // Without a province, subscribers of every province are returned.
        if (!DataRightService.isBlank(provinceCode)) {
            sql += " and b.PROVINCEID=?  ";
        }
        // The subscription-type filter follows feedType. Type 2 accepts subscriptions 0, 1 and 2,
        // type 0 accepts 0 and 2, and type 1 accepts 1 and 2. Any other feedType adds no filter.
        if (SysClientConstants.PUSH_MSG_PUSH_TYPE_2.intValue() == feedType) {
            sql += " and a.SUBSCRIBE_TYPE in (0,1,2)  ";
        } else if (SysClientConstants.PUSH_MSG_PUSH_TYPE_0.intValue() == feedType) {
            sql += " and a.SUBSCRIBE_TYPE in (0,2)  ";
        } else if (SysClientConstants.PUSH_MSG_PUSH_TYPE_1.intValue() == feedType) {
            sql += " and a.SUBSCRIBE_TYPE in (1,2)  ";
        }
        // One id adds "a.user_id=?", several add an IN list with one placeholder each, so [4,8,9]
        // appends "in ( ?,?,?)". A null or empty list adds no user filter.
        if (userIds != null && userIds.size() > 0) {
            if (userIds.size() != 1) {
                sql += " and a.user_id in ( ";
                for (int i = 0; i < userIds.size(); i++) {
                    sql += i == userIds.size() - 1 ? "?)" : "?,";
                }
            } else {
                sql += " and a.user_id=? ";
            }
        }

        // The params array must match the placeholders appended above, in the order: msgId,
        // province (when not blank), then user ids.
        Object[] params = null;
        // Three cases cover the placeholder layouts. A non-null but empty userIds list takes the
        // second branch and adds no id, which matches the SQL built above.
        if (DataRightService.isBlank(provinceCode) && userIds == null) {
            params = new Object[] { msgId };
        } else if (userIds != null) {
            Object[] ids = userIds.toArray();
            // The user ids start after msgId and, when present, the province. Example: province
            // "P1" and ids [7,9] give params [msgId, "P1", 7, 9].
            int first = DataRightService.isBlank(provinceCode) ? 1 : 2;
            params = new Object[ids.length + first];
            params[0] = msgId;
            if (first == 2) {
                params[1] = provinceCode;
            }
            for (int i = 0; i < ids.length; i++) {
                params[i + first] = ids[i];
            }
        } else {
            // Reached only when userIds is null and the province is not blank, so the SQL has
            // exactly msgId and province placeholders.
            params = new Object[] { msgId, provinceCode };
        }
        SqlRunner runner = new SqlRunner();
        List<Map<String, Object>> rs = runner.query(con, sql, new MapHandler(), params);
        log.debug("---------------获得订阅信息----------sql-----:" + sql);
        return rs;

    }

    /**
     * 根据省份获得推送方式
     * 
     * @param con
     *                数据库连接
     * @param msgId
     *                消息id
     * @param provinceCode
     *                省份代码
     * @param bean
     *                消息订阅对象：MsgSubscribeBean
     * @return int 反馈类型 0：短信，1：邮件，2：短信+邮件
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public static int getProFeedType(Connection con, Integer msgId, String provinceCode, MsgSubscribeBean bean)
            throws Exception {
        // The result stays -1 when no config row lists msgId, or when the bean's own push type
        // does not fit the single configured channel.
        int feedType = -1;
        // Only active config rows are read. With a blank province there is no PROV_ID filter and
        // params stays null, so rows of every province are considered together.
        String sql = "select PUSH_TYPE,MSG_ID from TAB_PUSH_MSG_CONFIG where STATUS='0' ";
        if (!DataRightService.isBlank(provinceCode)) {
            sql += " and PROV_ID=?  ";
        }
        Object[] params = null;
        if (!DataRightService.isBlank(provinceCode)) {
            params = new Object[] { provinceCode };
        }

        SqlRunner runner = new SqlRunner();
        List<Map<String, Object>> rs = runner.query(con, sql, new MapHandler(), params);
        List<Integer> pushTypes = new ArrayList<Integer>();
        boolean isMatch = false;
        if (rs != null && rs.size() > 0) {
            for (Map<String, Object> tempMap : rs) {
                // MSG_ID holds comma-separated ids, and both sides are wrapped in commas so only
                // whole ids match. For example, msgId 3 matches ",1,3,5," but not ",13,".
                if ((","+tempMap.get("MSG_ID").toString()+",").contains((","+msgId.toString()+","))) {
                    // Every matching row contributes its PUSH_TYPE, so several rows can together
                    // yield both single channels.
                    pushTypes.add(Integer.valueOf(tempMap.get("PUSH_TYPE").toString()));
                    isMatch = true;
                }
            }
        }
        if (pushTypes.size() > 0) {
            // Both channels are available when a row allows type 2, or when rows allow type 0 and
            // type 1 separately. The message then keeps its own push type, or gets type 2 with no
            // bean.
            if (pushTypes.contains(SysClientConstants.PUSH_MSG_PUSH_TYPE_2)
                    || (pushTypes.contains(SysClientConstants.PUSH_MSG_PUSH_TYPE_0)
                            && pushTypes.contains(SysClientConstants.PUSH_MSG_PUSH_TYPE_1))) {
                // With a bean present, its push type is returned as is, through unboxing of
                // getPush_type.
                feedType = bean == null ? SysClientConstants.PUSH_MSG_PUSH_TYPE_2 : bean.getPush_type();
            } else if (pushTypes.contains(SysClientConstants.PUSH_MSG_PUSH_TYPE_0)) {
                // Only channel 0 is configured. The message is sent on channel 0 if it asked for 0
                // or 2, and otherwise the result stays -1.
                if (bean == null) {
                    feedType = SysClientConstants.PUSH_MSG_PUSH_TYPE_0;
                } else if (SysClientConstants.PUSH_MSG_PUSH_TYPE_0.equals(bean.getPush_type())
                        || SysClientConstants.PUSH_MSG_PUSH_TYPE_2.equals(bean.getPush_type())) {
                    feedType = SysClientConstants.PUSH_MSG_PUSH_TYPE_0;
                }

            } else if (pushTypes.contains(SysClientConstants.PUSH_MSG_PUSH_TYPE_1)) {
                // Only channel 1 is configured, with the same rule: the message asked for 1 or 2,
                // or no bean is given.
                if (bean == null) {
                    feedType = SysClientConstants.PUSH_MSG_PUSH_TYPE_1;
                } else if (SysClientConstants.PUSH_MSG_PUSH_TYPE_1.equals(bean.getPush_type())
                        || SysClientConstants.PUSH_MSG_PUSH_TYPE_2.equals(bean.getPush_type())) {
                    feedType = SysClientConstants.PUSH_MSG_PUSH_TYPE_1;
                }

            }
        }
        log.debug("---------------获得省分(" + provinceCode + ")推送方式--------------:" + feedType);
        return feedType;
    }

    /**
     * 
     * 获得推送对象
     * 
     * @param con
     *                数据库连接
     * @param msgId
     *                消息id
     * @param provinceCode
     *                省份代码
     * @param bean
     *                消息订阅对象
     * @param feedType
     *                反馈类型 0：短信，1：邮件，2：短信+邮件
     * @param userIds
     *                可能推送的员工id,可能为空
     * @return List<Map<String, Object>>
     * @throws Exception
     */
    public static List<Map<String, Object>> getPushTos(Connection con, Integer msgId, String provinceCode,
            MsgSubscribeBean bean, int feedType, List<Integer> userIds) throws Exception {

        // bean is dereferenced before any check, so it must not be null. A null menu right means
        // no menu restriction in getUsersByMenu.
        String menuIds = bean.getMenu_right();
        List<Integer> usersBym = null;
        try {
            // Only RuntimeException is caught and logged here. Checked exceptions from the query
            // propagate to the caller.
            usersBym = AllDataRightService.getUsersByMenu(con, menuIds, provinceCode, userIds);
        } catch (RuntimeException e) {
            e.printStackTrace();
            log.error("----------------------拥有菜单权限的工号 出错:------------" + (e.getCause() == null ? e.getMessage()
                    : e.getCause().getMessage()));
        }
        // Null from the menu step, meaning no matching users or a runtime failure, stops the push
        // and returns null rather than an empty list.
        if (usersBym == null) {
            return null;
        }

        String datas = bean.getData_right();
        List<Integer> usersByd = null;
        try {
            // A blank DATA_RIGHT skips the data step, so usersByd stays null and only the menu
            // filter applies.
            if (!DataRightService.isBlank(datas)) {
                // Query failures inside getUsersByDatas are rethrown as checked Exception, so they
                // pass this RuntimeException handler and reach the caller.
                usersByd = AllDataRightService.getUsersByData(con, datas, provinceCode);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            log.error("----------------------拥有数据权限的工号 出错:------------" + (e.getCause() == null ? e.getMessage()
                    : e.getCause().getMessage()));
            return null;
        }
        // When data rights apply, only users in both lists remain. For example, menu users [1,2,3]
        // and data users [3,4] leave [3]. An empty data result gives an empty list, and
        // packagingToPush then returns an empty list.
        List<Integer> rsuserIds = usersByd == null ? usersBym : intersection(usersBym, usersByd);

        return packagingToPush(rsuserIds, feedType, provinceCode, con);

    }

    /**
     * 根据权限过滤的员工id组装推送的用户,包含userId,feedType,conactPhone,contactEmal
     * 
     * @param userIds
     *                员工id集合
     * @param feedType
     *                0：短信，1：邮件，2：短信+邮件
     * @param provinceCode
     *                省份代码
     * @param con
     *                数据库连接
     * @return List<Map<String, Object>>
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> packagingToPush(List<Integer> userIds, int feedType, String provinceCode,
            Connection con) throws Exception {
        List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
        // A null or empty id list returns an empty, non-null list.
        if (userIds == null || userIds.size() <= 0) {
            return results;
        } else {
            for (int i = 0; i < userIds.size(); i++) {
                Map<String, Object> tempMap = new HashMap<String, Object>();
                tempMap.put("USERID", userIds.get(i));
                // Every recipient gets the same FEEDTYPE passed in, unlike getSubscribedUsers,
                // where type 2 is replaced by each row's subscription type.
                tempMap.put("FEEDTYPE", feedType);
                StringBuffer sql = new StringBuffer();
                // Phone and e-mail come from TAB_USER_OTHER_INFO when present and otherwise from
                // TAB_EMPLOYEE. PHONESOURCE and EMAILESOURCE record which one was used (2 or 1).
                sql.append("select nvl((select u.CONACT_PHONE from TAB_USER_OTHER_INFO u where u.USER_ID=b.USER_ID),"
                        + "(select st.mobile_phone from TAB_EMPLOYEE st where st.EMPLOYEE_ID = b.EMPLOYEE_ID)) as PHONE,  "
                        + "nvl((select u.CONTACT_EMAL from TAB_USER_OTHER_INFO u where u.USER_ID=b.USER_ID),"
                        + "(select st.contact_email from TAB_EMPLOYEE st where st.EMPLOYEE_ID = b.EMPLOYEE_ID)) as EMAIL, "
                        + "b.user_code as USERCODE," + "decode((select u.CONACT_PHONE from TAB_USER_OTHER_INFO u where u.USER_ID=b.USER_ID)" + ",null,1,2) as PHONESOURCE,"
                        + "decode((select u.CONTACT_EMAL from TAB_USER_OTHER_INFO u where u.USER_ID=b.USER_ID),null,1,2) as EMAILESOURCE");
                sql.append(" from tab_user b where   b.user_id = ?");
                SqlRunner runner = new SqlRunner();
                // One query runs per user id, so n recipients cost n round trips on the same
                // connection.
                List<Map<String, Object>> rs = runner.query(con, sql.toString(), new MapHandler(), new Object[] { userIds.get(i) });
                // Query columns are merged over the USERID and FEEDTYPE already set. If the user
                // has no tab_user row, the map holds only those two keys.
                for (Map<String, Object> map : rs) {
                    tempMap.putAll(map);
                }

                results.add(tempMap);
            }
        }
        return results;
    }

    // -----------------------------private---------------------------------

    /**
     * 适用于通过多条数据权限过滤符合数据的员工，匹配规则：通过数据查出的所有人集合取交集
     * 
     * @param con
     *                数据库连接
     * @param datas
     *                数据权限控制集合(JSON数组) example:[{data_code:..,data_value:..}]
     * @param provinceCode
     *                省份代码
     * @return List<Integer> 符合数据权限控制的用户ids集合
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> getUsersByData(Connection con, String datas, String provinceCode) throws Exception {

        // DATA_RIGHT is expected to be a JSON array of objects with data_code and data_value
        // members.
        JSONArray array = JSONArray.fromObject(datas);
        if (array != null && array.size() > 0) {
            Map<String, String> tempDatas = new HashMap<String, String>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                // Entries are keyed by data_code, so a repeated code keeps only its last value.
                // For example, [{data_code:A,data_value:1},{data_code:A,data_value:2}] filters on
                // A=2 only.
                tempDatas.put(obj.getString("data_code"), obj.getString("data_value"));
            }
            return AllDataRightService.getUsersByDatas(con, provinceCode, tempDatas);
        } else {
            // An empty array returns null, which getPushTos treats as no data restriction.
            return null;
        }
    }

    /**
     * 通过拥有权限codes过现有ids产生用户集合
     * 
     * @param con
     *                连接
     * @param menuIds
     *                权限codes
     * @param provinceCode
     *                省分代码
     * @param userIds
     *                需要被过滤的用户集合
     * @return List<Integer> 权限过滤后的用户ids
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> getUsersByMenu(Connection con, String menuIds, String provinceCode, List<Integer> userIds)
            throws Exception {
        String sql = "";
        // With no menu ids, every active, currently valid user of the province qualifies, narrowed
        // to userIds when that list is non-empty.
        if (DataRightService.isBlank(menuIds)) {
            sql = " select user_id from tab_user where USER_STATUS='0' and VALID_TIME<SYSDATE and INVALID_TIME>SYSDATE and PROVINCEID=? ";
            if (userIds != null && userIds.size() > 0) {
                if (userIds.size() > 1) {
                    sql += " and user_id in ( ";
                    for (int i = 0; i < userIds.size(); i++) {
                        sql += i == userIds.size() - 1 ? "?)" : "?,";
                    }
                } else {
                    sql += " and user_id = ?";
                }
            }
        } else {
            // With menu ids, the SQL requires every listed menu, through roles or provisional
            // packs.
            sql = AllDataRightService.getUserByMenuSql(menuIds, provinceCode, userIds);
        }
        // The parameter builder repeats the same blank-menu and user-list decisions, so its array
        // lines up with whichever SQL was built.
        Object[] params = setUsersByMenuParams(menuIds, provinceCode, userIds);
        SqlRunner runner = new SqlRunner();
        List<Map<String, Object>> rs = runner.query(con, sql, new MapHandler(), params);
        // No rows gives null, not an empty list, and getPushTos stops on that.
        if (rs != null && rs.size() > 0) {
            List<Integer> users = new ArrayList<Integer>();
            for (Map<String, Object> map : rs) {
                // The USER_ID value is parsed from its string form, so any numeric type the driver
                // returns works.
                users.add(Integer.valueOf(map.get("USER_ID").toString()));
            }
            return users;
        } else {
            return null;
        }

    }

    /**
     * 根据是否有拥有权限codes组装查询参数<br>
     * 返回参数数组:provinceCode;menuIds;userIds
     */
    private static Object[] setUsersByMenuParams(String menuIds, String provinceCode, List<Integer> userIds) {
        // The blank-menu case binds the province first, then each user id as an Integer, matching
        // the SQL built in getUsersByMenu.
        if (DataRightService.isBlank(menuIds)) {
            if (userIds != null && userIds.size() > 0) {
                Object[] ids = userIds.toArray();
                Object[] params = new Object[ids.length + 1];
                params[0] = provinceCode;
                for (int i = 0; i < ids.length; i++) {
                    params[i + 1] = ids[i];
                }
                return params;

            } else {
                return new Object[] { provinceCode };
            }
        } else {
            // Ids are split on commas with no trimming, so " 12" and "12" are different ids. For
            // menuIds "11,12" and userIds [5,6], each menu binds three rounds of (province, menu,
            // 5, 6) plus one menu id, which is 13 values, 26 in all.
            String[] menuId = menuIds.split(",");
            int count = menuId.length;
            List<String> params = new ArrayList<String>();
            for (int i = 0; i < count; i++) {
                // Three rounds correspond to the three union branches per menu in
                // getUserByMenuSql, each ending with the same user-id filter.
                for (int j = 0; j < 3; j++) {
                    params.add(provinceCode);
                    params.add(menuId[i]);
                    if (userIds != null && userIds.size() > 0) {
                        for (Integer userId : userIds) {
                            // User ids are bound as strings here, while the blank-menu case binds
                            // Integer objects.
                            params.add(String.valueOf(userId));
                        }
                    }
                }
                // The extra menu id feeds the MINUS subquery's MENU_ID placeholder that ends each
                // block.
                params.add(menuId[i]);
            }
            return params.toArray();
        }
    }

    /**
     * 根据是否有拥有权限codes产生过滤的用户ids方法sql
     */
    private static String getUserByMenuSql(String menuIds, String provinceCode, List<Integer> userIds) {
        StringBuffer sql = new StringBuffer();
        String[] menuId = menuIds.split(",");
        // One block per menu id, joined by INTERSECT, so a user must reach every listed menu to be
        // returned.
        for (int i = 0; i < menuId.length; i++) {
            if (i > 0) {
                sql.append(" INTERSECT ");
            }
            sql.append(" select distinct USER_ID     ");
            sql.append("from (                                 ");
            // The first branch grants a menu through an active role's TAB_ROLE_2_MENU row,
            // requiring active user, user-role and role windows.
            sql.append(" select u.USER_ID                                       ");
            sql.append(" from tab_user u, TAB_USER_2_ROLE b, TAB_ROLE_2_MENU c  ");
            sql.append(" ,TAB_ROLE d                                            ");
            sql.append(" where u.USER_ID = b.USER_ID                            ");
            sql.append("  and b.ROLE_ID = c.ROLE_ID                             ");
            sql.append("  and b.ROLE_ID = d.ROLE_ID                             ");
            sql.append("  and u.VALID_TIME<SYSDATE                              ");
            sql.append("  and u.INVALID_TIME>SYSDATE                            ");
            sql.append("  and b.VALID_TIME<SYSDATE                              ");
            sql.append("  and b.INVALID_TIME>SYSDATE                            ");
            sql.append("  and c.EXPDATE>SYSDATE                                 ");
            sql.append("  and d.EFFDATE<SYSDATE                                 ");
            sql.append("  and d.EXPDATE>SYSDATE                                 ");
            sql.append("  and u.USER_STATUS='0'                                 ");
            sql.append("  and u.PROVINCEID = ?                                  ");
            sql.append("  and c.MENU_ID = ?                                     ");
            // The same user-id filter is appended to all three branches; setUsersByMenuParams
            // repeats the ids three times for this reason.
            if (userIds != null && userIds.size() > 0) {
                if (userIds.size() != 1) {
                    sql.append(" and u.user_id in ( ");
                    for (int j = 0; j < userIds.size(); j++) {
                        sql.append(j == userIds.size() - 1 ? "?)" : "?,");
                    }
                } else {
                    sql.append(" and u.user_id=? ");
                }

            }
            sql.append("  union all                                             ");
            sql.append("       select u.USER_ID                                 ");
            sql.append("      from tab_provisional_auth  pa,                    ");
            sql.append("              tab_right_pack        rp,                 ");
            sql.append("              tab_right_pack_detail rpd,                ");
            sql.append("              TAB_USER u                                ");
            sql.append("        where pa.right_pack_id =  rp.right_pack_id      ");
            sql.append("          and pa.right_pack_id = rpd.right_pack_id      ");
            sql.append("          and pa.to_user_id = u.USER_ID                 ");
            sql.append("          and pa.status = 0                             ");
            sql.append("          and rp.status = 0                             ");
            // The second branch grants through provisional packs whose detail is type 1 and whose
            // RIGHT_ID equals the menu id.
            sql.append("          and rpd.right_type = 1                        ");
            sql.append("          and u.USER_STATUS='0'                         ");
            sql.append("          and u.VALID_TIME<SYSDATE                      ");
            sql.append("          and u.INVALID_TIME>SYSDATE                    ");
            sql.append("          and pa.eff_date < sysdate                     ");
            sql.append("          and pa.exp_date > sysdate                     ");
            sql.append("          and u.PROVINCEID=?                            ");
            sql.append("          and rpd.RIGHT_ID=?                            ");
            if (userIds != null && userIds.size() > 0) {
                if (userIds.size() != 1) {
                    sql.append(" and u.user_id in ( ");
                    for (int j = 0; j < userIds.size(); j++) {
                        sql.append(j == userIds.size() - 1 ? "?)" : "?,");
                    }
                } else {
                    sql.append(" and u.user_id=? ");
                }

            }
            sql.append("  union all                                             ");
            sql.append("     select u.USER_ID                                   ");
            sql.append("         from TAB_USER u,                               ");
            sql.append("              tab_role_2_menu       r2m,                ");
            sql.append("              tab_provisional_auth  pa,                 ");
            sql.append("              tab_right_pack        rp,                 ");
            sql.append("              tab_right_pack_detail rpd                 ");
            sql.append("        where u.USER_ID=pa.TO_USER_ID                   ");
            sql.append("          and pa.right_pack_id = rp.right_pack_id       ");
            sql.append("          and pa.right_pack_id = rpd.right_pack_id      ");
            // The third branch handles type-3 pack details, which name a role. That role's
            // unexpired TAB_ROLE_2_MENU rows must contain the menu.
            sql.append("          and rpd.right_id = r2m.role_id                ");
            sql.append("          and pa.status = 0                             ");
            sql.append("          and rp.status = 0                             ");
            sql.append("          and rpd.right_type = 3                        ");
            sql.append("          and u.USER_STATUS='0'                         ");
            sql.append("          and u.VALID_TIME<SYSDATE                      ");
            sql.append("          and u.INVALID_TIME>SYSDATE                    ");
            sql.append("          and pa.eff_date <= sysdate                    ");
            sql.append("          and pa.exp_date >= sysdate                    ");
            sql.append("          and r2m.expdate >= sysdate                    ");
            sql.append("          and u.PROVINCEID=?                            ");
            sql.append("          and r2m.MENU_ID=?                             ");
            if (userIds != null && userIds.size() > 0) {
                if (userIds.size() != 1) {
                    sql.append(" and u.user_id in ( ");
                    for (int j = 0; j < userIds.size(); j++) {
                        sql.append(j == userIds.size() - 1 ? "?)" : "?,");
                    }
                } else {
                    sql.append(" and u.user_id=? ");
                }

            }
            // Oracle evaluates UNION ALL and MINUS left to right at equal precedence, so users
            // with a TAB_USER_2_MENU row for this menu and MORE_OR_LESS 0 are removed from the
            // whole union. MINUS also drops duplicates.
            sql.append("  minus                                                 ");
            sql.append("select user_id from TAB_USER_2_MENU um where um.MENU_ID=? ");
            sql.append("    and um.MORE_OR_LESS = 0                             ");
            // This parenthesis closes the FROM subquery opened at the start of the block.
            sql.append("   )  ");
        }
        log.debug("****************************************通过菜单找工号：" + sql.toString());
        return sql.toString();

    }

    /**
     * 求两个集合的交集
     */
    public static List intersection(List list1, List list2) {
        // Keeps the elements of list2 that list1 contains, in list2's order and with list2's
        // duplicates. For example, list1 [1,2,3] and list2 [3,3,4] give [3,3]. Each contains call
        // scans list1, so the cost grows with the product of both sizes.
        List result = new ArrayList();
        for (Iterator iterator = list2.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            if (list1.contains(o)) {
                result.add(o);
            }
        }
        return result;
    }

}

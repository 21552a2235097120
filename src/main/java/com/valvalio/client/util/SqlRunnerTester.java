/*
 * Runs as a standalone program: it opens a JDBC connection from driver, URL, user and password
 * properties read through CasClientConfig, prints the result of testWp, and closes the connection
 * in every case. testWp gathers URLs from three queries: the "url" field of each active widget's
 * JSON, the active menus of types 1 and 4, and the task deal configuration. It groups them in one
 * map keyed by the URL with its query string and any "!" suffix cut off, prints the groups, and
 * then checks whether one fixed action URL appears carrying the required parameter. The other test
 * methods read a few bulletin rows as beans or as column maps and print them, but main does not
 * call them.
 */
package com.valvalio.client.util;

import com.valvalio.client.util.handler.BeanListHandler;
import com.valvalio.client.util.handler.MapHandler;
import com.valvalio.crm.system.model.Bulletin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import org.jasig.cas.client.util.CasClientConfig;

public class SqlRunnerTester
{

    public static void main(String[] args)
    {
        Connection conn = null;
        try
        {
            // The connection is opened inside the try so that the finally block still runs when
            // testWp throws; if getConnection itself fails, conn stays null.
            conn = getConnection();
            System.out.println(testWp(conn));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeConnection(conn);
        }
    }

    private static Connection getConnection() throws Exception
    {
        // Loading the driver class by name lets drivers that register themselves in a static
        // initializer become visible to DriverManager before the connection is requested.
        Class.forName(CasClientConfig.getProperty("JDBC_DRIVER"));
        Connection conn = DriverManager.getConnection(CasClientConfig.getProperty("JDBC_URL"),
                CasClientConfig.getProperty("JDBC_USER"), CasClientConfig.getProperty("JDBC_PASSWORD"));
        return conn;
    }

    private static void closeConnection(Connection conn)
    {
        try
        {
            // The null check covers the case where main's getConnection call threw before
            // assigning the connection.
            if (conn != null)
            {
                conn.close();
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    private static void testBeanListResult2(Connection conn) throws SQLException
    {
        SqlRunner runner = new SqlRunner();
        // The rownum<5 filter keeps the result to at most four rows.
        String sql = "select * from tab_bulletin where rownum<5";
        // The cast makes null stand for the whole parameter array, not for one null element of it.
        List<Bulletin> list = runner.query(conn, sql, new BeanListHandler<>(Bulletin.class),
                (Object[]) null);
        for (Bulletin bulletin : list)
        {
            System.out.println(bulletin.getBulletin_title());
        }
    }

    private static void testBeanListResult(Connection conn) throws SQLException
    {
        SqlRunner runner = new SqlRunner();
        String sql = "select * from tab_bulletin where rownum<5";
        List<com.valvalio.crm.system.model.Bulletin> list = runner.query(conn, sql,
                new BeanListHandler<>(
                        com.valvalio.crm.system.model.Bulletin.class), (Object[]) null);
        for (com.valvalio.crm.system.model.Bulletin bulletin : list)
        {
            System.out.println(bulletin.getBegin_time());
        }
    }

    private static void testMapListResult(Connection conn) throws SQLException
    {
        SqlRunner runner = new SqlRunner();
        String sql = "select * from tab_bulletin where rownum<5";
        List<Map<String, Object>> list = runner
                .query(conn, sql, new MapHandler(), (Object[]) null);
        for (Map<String, Object> map : list)
        {
            for (String key : map.keySet())
            {
                // Prints each column of each row as name--value.
                System.out.println(key + "--" + map.get(key));
            }
        }
    }
    
    private static boolean testWp(Connection conn)throws SQLException{
    	// Maps each base URL to every full URL found with that base, in the order the queries
    	// return them.
    	Map<String,List<String>> menus=new HashMap<String,List<String>>();
        SqlRunner runner = new SqlRunner();
        String sql = "select a.WIDGET_JSON from WP_WIDGET a where a.WIDGET_STS='1' ";
        List<Map<String, Object>> list = runner
                .query(conn, sql, new MapHandler(), (Object[]) null);
        for (Map<String, Object> map : list)
        {
            for (String key : map.keySet())
            {
                // Each column value in the row is parsed as a JSON object, and only its url field
                // is kept.
                JSONObject json=JSONObject.fromObject(map.get(key));
                String value=json.getString("url");
                addMenuUrl(menus, value);
            }
        }
        String menuSql = "select  a.MENU_URL from TAB_MENU a where  (a.MENU_TYPE ='1' or a.MENU_TYPE='4' ) and a.MENU_STATUS='0'";
        List<Map<String, Object>> menulist = runner
                .query(conn, menuSql, new MapHandler(), (Object[]) null);
        for (Map<String, Object> map : menulist)
        {
            for (String key : map.keySet())
            {
                // The cast requires the column to come back as a String or null; any other type
                // throws ClassCastException, which propagates out of testWp.
                String value=(String)map.get(key);
                addMenuUrl(menus, value);
            }
        }
        String taskSql = "select c.DEAL_URL from task_to_deal_conf c ";
        List<Map<String, Object>> tasklist = runner
                .query(conn, taskSql, new MapHandler(), (Object[]) null);
        for (Map<String, Object> map : tasklist)
        {
            for (String key : map.keySet())
            {
                String value=(String)map.get(key);
                addMenuUrl(menus, value);
            }
        }
        for (String key : menus.keySet())
        {
            System.out.println(key + "--" + menus.get(key).toString());
        }
        boolean result=false;
        // The target base URL plus the parameters it must carry; each entry in pas is turned into
        // name=value text before matching.
        String url="business/com.valvalio.uchannel.sysm.web.BaseDataChangeLogAction";
        Map <String,String> pas=new HashMap<String,String>();
        pas.put("action", "initDataChangeLog");
        
       
        try
        {
            // Returns false when nothing was collected or when no collected URL has the target as
            // its base.
            if(menus==null||menus.size()==0){
                return result;
            }
            List<String> menuUrls=menus.get(url);
            if(menuUrls==null||menuUrls.size()==0){
                return result;
            }
            for(String menuUrl:menuUrls){
                result=true;
                // Every URL in this group starts with the base, so the substring leaves only the
                // tail: url + "?action=initDataChangeLog&x=1" gives
                // "?action=initDataChangeLog&x=1". A null entry gives an empty tail.
                String params=menuUrl==null?"":menuUrl.substring(url.length());
                if(params.length()>0){
                    // Spaces are removed so that "action = initDataChangeLog" still matches.
                    params=params.replaceAll(" ", "");
                    Set<String> paraNames=pas.keySet();
                    for(String paraName:paraNames){
                        if( paraName!=null){
                            // Only the loop variable is reassigned to the name=value text, so the
                            // map is left unchanged.
                            paraName=paraName.trim()+"="+pas.get(paraName);
                        }
                        // The match is a substring test anywhere in the tail, and the first
                        // required pair that is missing rejects this URL.
                        if(!params.contains(paraName)){
                            result=false;
                            break;
                        }
                    }
                    if(result){
                        return result;
                    }
                }else{
                    // An empty tail means the entry is the bare base URL, which counts as a match
                    // with result already true; a null entry never equals the url and moves on.
                    if(url.equals(menuUrl)){
                        return result;
                    }
                }
            }
            // Reached only when no URL in the group satisfied the parameter check.
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private static void addMenuUrl(Map<String, List<String>> menus, String value)
    {
        // Derives the grouping key. For example, "a/b!m?x=1" is cut at "?" to "a/b!m" and then at
        // "!" to "a/b". A null value stays a null key, which HashMap accepts.
        String key=value;
        if(key!=null&&key.contains("?")){
            key=key.substring(0,key.indexOf("?"));
        }
        if (key != null && key.contains("!"))
        {
            key = key.substring(0, key.indexOf("!"));
        }
        // Duplicates are not removed, so the same URL returned twice appears twice in its list.
        if (menus.containsKey(key))
        {
            menus.get(key).add(value);
        }
        else
        {
            List<String> alist = new ArrayList<String>();
            alist.add(value);
            menus.put(key, alist);
        }
    }
}

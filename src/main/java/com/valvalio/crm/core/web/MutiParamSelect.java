/*
 * Builds option lists for cascading drop-down selects. getParams reads the list from the CRMDict
 * cache when the relation is cached there. Otherwise it parses a query string into a map and asks
 * the commonDao bean for the relation's rows. getParamsForCommQuery appends a quoted parameter to
 * caller-supplied SQL and runs it through the commQueryDao bean. Both sort province, area and
 * county lists by Chinese collation and then append a marker BaseData as the last element,
 * carrying the select name, selected value and flag.
 */
package com.valvalio.crm.core.web;

import com.valvalio.crm.core.common.BaseData;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.CRMDict;
import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.core.ibatis.CommonDao;
import com.valvalio.crm.system.dao.CommQueryDao;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MutiParamSelect {
	/**
     * 级联参数实现方法
     *
     * @param relation 参数关联表
     * @param selectname 下拉框名称
     * @param sel 选中值
     * @param flag 标志
     * @param params 查询参数
     * @return List 返回类型
     */
    public List getParams(String relation, String selectname, String sel, String flag, String params) {
        List result = new ArrayList();
        // Takes the text after the first "=" unless "=" is absent or at position 0, so
        // "areaid=571" gives "571", "571" stays as is, and "a=1&b=2" gives "1&b=2"; only the
        // cached path uses this value.
        String paramsValue = (params.indexOf("=") > 0) ? params.substring(params.indexOf("=") + 1) : params;
        if (!CRMDict.containKey(relation)) {
            // Only pieces with exactly one "=" are kept, and keys are upper-cased with later
            // duplicates overwriting earlier ones; "areaid=571,572&type=1" maps AREAID to the
            // array {"571","572"} and TYPE to "1".
            String[] param = params.split("&");
            Map map = new HashMap();
            for (int i = 0; i < param.length; i++) {
                String[] temp = param[i].split("=");
                if (temp.length == 2) {
                    if (StringUtils.indexOf(temp[1], ",") != -1) {
                        map.put(temp[0].toUpperCase(), StringUtils.split(temp[1], ","));
                    } else {
                        map.put(temp[0].toUpperCase(), temp[1]);
                    }
                }
            }
            CommonDao dao = (CommonDao) BeanFactory.getBean("commonDao");
            result = dao.getRelationSelect(relation, map);
        } else {
            result = CRMDict.getBaseData(relation, paramsValue);
        }
        if ("TAB_AREA".equals(relation) || "TAB_COUNTY".equals(relation) || "TAB_PROVINCE".equals(relation)) {
            //添加中文拼音排序
            Collections.sort(result, new Comparator<BaseData>() {
    			@Override
    			public int compare(BaseData a, BaseData b) {
    				int flag = 0;
    				// The codes "09", "000" and "00000" sort ahead of all other entries, and the
    				// rest are ordered by a Chinese-locale Collator on the name.
    				if("09".equals(b.getCode()) || "000".equals(b.getCode()) || "00000".equals(b.getCode())) {
    					flag = 1;
    				} else if ("09".equals(a.getCode()) || "000".equals(a.getCode()) || "00000".equals(a.getCode())) {
    					flag = -1;
    				} else {
    					flag = Collator.getInstance(Locale.CHINESE).compare(a.getName(), b.getName());
    				}
    				return flag;
    			}
    		});
        }
        // The marker is added after sorting so it always stays at the end of the list.
        BaseData bd = new BaseData();
        bd.setCode(selectname);
        bd.setName(sel);
        bd.setData1(flag);
        result.add(bd);
        return result;
    }

    /**
     * 用于信息查询接口的级联参数方法
     *
     * @param childId 原参数名称
     * @param sql 查询SQL
     * @param param 传入参数
     * @param sysId 系统参数编号
     * @return List 返回类型
     * @throws BusinessException
     */
    public List getParamsForCommQuery(String childId, String sql, String param, String sysId) throws BusinessException {
        // When param or sql is blank, no query runs and the list holds only the marker.
        List result = new ArrayList();
        if (!com.valvalio.crm.core.util.StringUtils.isBlank(param) && !com.valvalio.crm.core.util.StringUtils.isBlank(sql)) {
            // 转义单引号，防止参数破坏SQL字符串
            sql += " '" + param.replace("'", "''") + "'";
            CommQueryDao dao = (CommQueryDao) BeanFactory.getBean("commQueryDao");
            result = dao.getCommQuerySelect(sql);
        }
        
        // Here the sort is chosen by sysId rather than by table name.
        if ("sysProvinceId".equals(sysId) || "sysAreaId".equals(sysId) || "sysCountyId".equals(sysId)) {
            //添加中文拼音排序
            Collections.sort(result, new Comparator<BaseData>() {
    			@Override
    			public int compare(BaseData a, BaseData b) {
    				int flag = 0;
    				if("09".equals(b.getCode()) || "000".equals(b.getCode()) || "00000".equals(b.getCode())) {
    					flag = 1;
    				} else if ("09".equals(a.getCode()) || "000".equals(a.getCode()) || "00000".equals(a.getCode())) {
    					flag = -1;
    				} else {
    					flag = Collator.getInstance(Locale.CHINESE).compare(a.getName(), b.getName());
    				}
    				return flag;
    			}
    		});
        }
        
        BaseData bd = new BaseData();
        bd.setCode(childId);
        bd.setName("");
        // The marker for this method always has an empty name and the flag "2".
        bd.setData1("2");
        result.add(bd);
        return result;
    }
    public static void main(String[] args){
    	String sql = "@COUNTYID@SADFASDFAS@SDAFSD@";
    	// Each @name@ token of letters and underscores is replaced, so this prints
    	// "1111SADFASDFAS1111".
    	sql = sql.replaceAll("@[A-Za-z_]+@", "1111");
    	System.out.println(sql);
    	
    	sql = "select a.USER_LOGIN_NAME as code,a.USER_NAME as name where a.user_id= b.user_id and a.user_id = c.user_id and a.USER_COUNTY_ID = '@COUNTYID@' {and c.sub_system_id = '@SUB_SYSTEM_ID@'} and b.user_station='@USER_STATION@' {and a.USER_LOGIN_NAME ='@USER_LOGIN_NAME@'}";
    	// Splitting on braces gives four pieces, with the braced optional conditions at indexes 1
    	// and 3; the empty text after the last "}" is dropped.
    	String[] conditions = sql.split("[{}]");
    	for(int i=0;i<conditions.length;i++){
    		System.out.println(conditions[i]);
    	}
    }
}

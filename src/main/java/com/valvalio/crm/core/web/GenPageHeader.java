/*
 * Produces pagination header text for a page. It decodes a condition string into a PageObject and
 * sets its total count, either by running the object's count statement through the sqlmap DAO bean
 * or from a size the caller supplies. It then strips any trailing slash from the context path and
 * passes everything to Pager.generate. Any exception is printed and the result is an empty string.
 */
package com.valvalio.crm.core.web;

import com.valvalio.crm.core.base.SqlmapBaseDao;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.ConditionUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class GenPageHeader {
	public String genPageHeader(HttpServletRequest request,String condition){
			// Uses the defaults: no download button and 20000 lines.
			return genPageHeaderAiTable(request, condition, false, 20000);
	}

	public String genPageHeaderAiTable(HttpServletRequest request,String condition
			,boolean showDlBtn, int linenum) {
		String pageHeader = "";
		
		try {
			PageObject po=ConditionUtil.getPageObjectByString(condition);	
			
			// The count query runs only when a count statement is named; otherwise the total count
			// stays whatever the decoded object already holds.
			if(StringUtils.isNotEmpty(po.getCountStatement())){
				SqlmapBaseDao dao = (SqlmapBaseDao)BeanFactory.getBean("sqlmapBasedao");
				// The cast requires the count query to return an Integer; any other result type
				// throws and is caught below, leaving an empty header.
				Integer count=(Integer)dao.getSqlMapAsiainfoTemplate().queryForObject(po.getCountStatement(),po.getCondition());
				po.setTotalCount(count);
			}
			String webpath = request.getContextPath();
			//去掉上下文路径末尾的/
			if(webpath.endsWith("/"))
				webpath = webpath.substring(0,webpath.length()-1);
			
			pageHeader = Pager.generate(po ,showDlBtn,linenum,webpath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageHeader;
	}
	
    /**
     * 根据sql的condition字符串和总数生成pageheader
     */
	public String genPageNewHeader(HttpServletRequest request, String condition ,int size) {
        String pageHeader = "";
        try {
            PageObject po = ConditionUtil.getPageObjectByString(condition);
            // The caller's size replaces any count query, so no database access happens in this
            // method.
            po.setTotalCount(size);
            String webpath = request.getContextPath();
            if (webpath.endsWith("/"))
                webpath = webpath.substring(0, webpath.length() - 1);
            pageHeader = Pager.generate(po, false, 20000, webpath);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pageHeader;

    }

}

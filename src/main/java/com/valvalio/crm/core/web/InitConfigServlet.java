/*
 * Loads the application's configuration and in-memory caches when the servlet container
 * initializes this servlet, and refreshes those caches later. init reads a configuration XML into
 * ConfigFactory, builds the bean context, and loads the verification rules. It then initializes
 * the dictionary, permission, IP-mapping and push-message data, one after another. It also records
 * the web root path and host address in static fields for other code to read. reloadData and
 * reloadCRMDict both refresh the dictionary and permission data and, when DO_SUPER_ROLE is "1",
 * reload roles through the roleService bean; reloadCRMDict does this at most once per calendar
 * day, tracked in curDay.
 */
package com.valvalio.crm.core.web;

import com.valvalio.crm.core.common.AllRight;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.CRMDict;
import com.valvalio.crm.core.common.ConfigFactory;
import com.valvalio.crm.core.common.KFConfig;
import com.valvalio.crm.core.common.PushMsgConfig;
import com.valvalio.client.sys.dao.SysIpMapped;
import com.valvalio.crm.core.exception.BusinessException;
import com.valvalio.crm.core.verify.CreateVerifyRule;
import com.valvalio.crm.system.service.RoleService;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.Calendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class InitConfigServlet extends HttpServlet{
	private static final Logger logger = Logger.getLogger(InitConfigServlet.class);
	
    private static final long serialVersionUID = 1L;
    /**
     * Filesystem path of the web application root from getRealPath("/"), which the servlet API
     * returns as null when the application is not expanded on disk; empty until init runs.
     */
    public static String webPath = "";
    /**
     * Holds InetAddress.toString(), which has the form "hostname/address".
     */
    public static String localAddr = ""; // 本机地址
    /**
     * Year, month and day key of the last daily reload; empty means no day has been recorded yet.
     */
    private static String curDay = "";//上次加载数据的天

	/**
	 * The steps run strictly in sequence, so a failure at any step skips all the steps after it.
	 */
	public void init() throws ServletException {
		try {
            String fileName = getInitParameter("config");
            // A missing or empty "config" init parameter falls back to the default classpath
            // location.
            if (fileName == null || "".equals(fileName)) {
                fileName = "/WEB-INF/classes/application-config.xml";
            }
            InitConfigServlet.webPath = getServletConfig().getServletContext().getRealPath("/");
            InitConfigServlet.localAddr = InetAddress.getLocalHost().toString();
            // The one variable is reused for both streams, and each try/finally closes its own
            // stream before the variable is reassigned; getResourceAsStream returns null for an
            // absent resource, and the null check only guards close.
            InputStream is = null;
            try {
                is = getServletContext().getResourceAsStream(fileName);
                ConfigFactory.load(is);
            } finally {
                if (is != null) {
                    is.close();
                }
            }
            BeanFactory.loadApplicationContext(getServletContext());
            // 加载代码校验规则配置
            fileName = "/WEB-INF/classes/verify-rule.xml";
            try {
                is = getServletContext().getResourceAsStream(fileName);
                CreateVerifyRule.LoadVerifyCfg(is);
            } finally {
                if (is != null) {
                    is.close();
                }
            }
            logger.info("\u5f00\u59cb\u4e0a\u8f7d\u53c2\u6570\u4fe1\u606f...");
            CRMDict.init(); // 加载全局参数
            logger.info("\u53c2\u6570\u4fe1\u606f\u4e0a\u8f7d\u5b8c\u6210!");
            AllRight.init(); // 加载权限信息
            SysIpMapped.reloadData();
            
            logger.info("\u5f00\u59cb\u4e0a\u8f7d\u63a8\u9001\u4fe1\u606f\u914d\u7f6e...");
            //加载推送信息
            PushMsgConfig.init(); //加载CRMDICT之后再加载推送信息
            logger.info("\u63a8\u9001\u4fe1\u606f\u914d\u7f6e\u4e0a\u8f7d\u5b8c\u6210!");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServletException(e);
        }
	}
	
	/**
     * 每天重新加载字典及权限数据
     */
    private void reloadCRMDict() {
        /* 获取当前时间信息 */
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        // The month is made 1-based, and the parts are joined without zero padding, so month 3 and
        // day 14 give the year followed by "314".
        String curBill = Integer.toString(year) + Integer.toString(month) + Integer.toString(day);
        // The first call only records the day, so a reload happens on a later call that sees a
        // different day key.
        if (curDay.equalsIgnoreCase("")) {
            curDay = curBill;
        } else {
            if (!curDay.equalsIgnoreCase(curBill)) {
                // curDay is updated before the reload, so a reload that fails is not retried until
                // the day changes again.
                curDay = curBill;
                // 每天重新加载字典表数据
                try {
                    long begin = System.currentTimeMillis();
                    CRMDict.reloadData();
                    // 重新加载权限信息
                    AllRight.reloadData();
                    KFConfig.reloadData();
                    long end = System.currentTimeMillis() - begin;
                    System.out.println("\u7ea2\u8c46\u751f\u5357\u56fd FOR freedom \u6b64\u7269\u6700\u76f8\u601d\uff01\u8017\u65f6\uff1a" + end);
                    // Roles are reloaded only when the property is exactly "1"; commons-lang
                    // StringUtils.equals treats a null property as unequal instead of throwing.
                    if (StringUtils.equals(ConfigFactory.getConfig().getProperty("DO_SUPER_ROLE"), "1")) {
                        RoleService roleService = (RoleService) BeanFactory.getBean("roleService");
                        roleService.reloadRole();
                    }
                } catch (BusinessException e) {
                    System.err.println("\u5237\u65b0\u8d85\u7ea7\u89d2\u8272\u6570\u636e\u3001\u83dc\u5355\u5931\u8d25\uff01\u65f6\u95f4\uff1a" + System.currentTimeMillis() + "\u3002\u9519\u8bef\u4fe1\u606f\u5982\u4e0b\uff1a" + e.getMessage());
                } catch (Exception e) {

                }

            }
        }
    }
    /**
     * 加载字典表数据
     */
    public static synchronized void reloadData() throws Exception {
        // The method is synchronized on the class, so concurrent callers do not interleave
        // reloads. Unlike the daily refresh, it does not reload KFConfig.
        try {
            long begin = System.currentTimeMillis();
            CRMDict.reloadData();
            // 重新加载权限信息
            AllRight.reloadData();
            long end = System.currentTimeMillis() - begin;
            System.out.println("\u7ea2\u8c46\u751f\u5357\u56fd FOR freedom \u6b64\u7269\u6700\u76f8\u601d\uff01\u8017\u65f6\uff1a" + end);
            if (StringUtils.equals(ConfigFactory.getConfig().getProperty("DO_SUPER_ROLE"), "1")) {
                RoleService roleService = (RoleService) BeanFactory.getBean("roleService");
                roleService.reloadRole();
            }
        } catch (Exception e) {
            System.err.println("\u5237\u65b0\u5185\u5b58\u53c2\u6570\u5931\u8d25\uff01\u65f6\u95f4\uff1a" + System.currentTimeMillis() + "\u3002\u9519\u8bef\u4fe1\u606f\u5982\u4e0b\uff1a" + e.getMessage());
            // The exception is rethrown after logging, so callers such as main still see the
            // failure.
            throw e;
        }
    }
    public static void main(String[] args) {
        try {
            InitConfigServlet.reloadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

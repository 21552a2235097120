/*
 * Servlet filter that lets a request through only if its URL appears in the session's USER_MENUS
 * list, and always passes paths in the obviablePath init list. The URL_CTL_LEVEL property selects
 * exact matching ("2", the default) or matching after cutting at "?" and "!" ("1"). A denied
 * request is redirected to a no-right page on the login server. That server's URL comes from a
 * SysIpMapped entry keyed by system id with host and port, then one keyed by host only, then a
 * per-host property, then casServerLoginUrl.
 */
package com.valvalio.client.filter;

import com.valvalio.client.sys.dao.SysIpMapped;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.jasig.cas.client.util.CasClientConfig;

/**
 * 
 * @description SSO校验链接有权限的过滤器
 * 
 */
public class VerifyUrlRightFilter implements Filter {
    private final static Logger logger = Logger.getLogger(VerifyUrlRightFilter.class);

    private FilterConfig filterConfig;

    /**
     * Static, so every instance shares one list: the last init sets it and destroy clears it for
     * all.
     */
    private static String[] obviablePath;


    /**
     * Static and overwritten on each denied request from the DISPATCHER_URL property.
     */
    private static String dispatcherUrl = "";

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {

        HttpServletRequest hRequest = (HttpServletRequest) request;
        HttpServletResponse hResponse = (HttpServletResponse) response;
        String contextPath = hRequest.getContextPath();
        // URI minus context path: "/ctx/a/b.do" under context "/ctx" gives "/a/b.do"; the request
        // URI never includes the query string.
        String url = hRequest.getRequestURI().substring(contextPath.length());// 取得请求的链接
        if (isObviable(hRequest.getServletPath() + (hRequest.getPathInfo() == null ? "" : hRequest.getPathInfo()))) {// 如果URL在忽略列表里,直接放行
            chain.doFilter(request, response);
            return;
        }

        // Precondition: the session must already hold USER_MENUS as a List of URL strings;
        // getSession() creates a session if none exists.
        List userMenus = (List) hRequest.getSession().getAttribute("USER_MENUS");

        String URL_CTL_LEVEL = CasClientConfig.getProperty("URL_CTL_LEVEL", "2");

        // A level other than "1" or "2" matches nothing, so every such request is denied.
        if (URL_CTL_LEVEL.equals("2")) {
            if (userMenus.contains(url)) {

                chain.doFilter(request, response);

                return;
            }
        } else if ("1".equals(URL_CTL_LEVEL)) {
            // At level 1, "/a/b.do!save" and a registered "/a/b.do?x=1" both trim to "/a/b.do" and
            // match.
            url = trimURL(url);
            Iterator it = userMenus.iterator();
            String registeredUrl = "";
            while (it.hasNext()) {
                registeredUrl = (String) it.next();
                if (url.equals(trimURL(registeredUrl))) {
                    chain.doFilter(request, response);
                    return;
                }

            }
        }

        // 无权限时跳转到登陆服务器上的无权限页面
        dispatcherUrl = CasClientConfig.getProperty("DISPATCHER_URL", "/jsp/index/noRight.jsp");
        String redirectUrl = "";
        String requestServerNamePort = request.getServerName() + "_" + request.getServerPort();
        String customerLoginUrl = "";
        String casServerLoginUrlSystemId = CasClientConfig.getProperty("casServerLoginUrl_systemId", "00");
        // With system id "00", host "web" and port 8080 the key is "00_web_8080"; the fallback
        // below is "00_web".
        String key = casServerLoginUrlSystemId + "_" + requestServerNamePort;
        if (SysIpMapped.isExistSysIpMapped(key)) {
            customerLoginUrl = SysIpMapped.getMapped_id(key);
        } else {
            String temp = casServerLoginUrlSystemId + "_" + request.getServerName();
            if (SysIpMapped.isExistSysIpMapped(temp)) {
                customerLoginUrl = SysIpMapped.getMapped_id(temp);
            }
        }
        // 判断登陆地址是否为空是否有配置IP对应的登陆地址
        if (customerLoginUrl == null || customerLoginUrl.trim().length() == 0) {
            // Next tries a property named "<host>_<port>_casServerLoginUrl", such as
            // "web_8080_casServerLoginUrl".
            String requestIPLUrl = requestServerNamePort + "_" + "casServerLoginUrl";
            customerLoginUrl = CasClientConfig.getProperty(requestIPLUrl);
        }
        if (customerLoginUrl == null || customerLoginUrl.trim().length() == 0) {
            customerLoginUrl = CasClientConfig.getProperty("casServerLoginUrl", "");
        }
        redirectUrl = customerLoginUrl;
        // With no login URL found, nothing is redirected and the chain is not called, so the
        // response is left empty.
        if (redirectUrl.length() > 0) {

            // Every "/login" is removed before the page path is appended; a login URL ending in
            // "/cas/login" becomes one ending in "/cas/jsp/index/noRight.jsp" under the default.
            hResponse.sendRedirect(redirectUrl.replace("/login", "") + dispatcherUrl);
        }

    }

    public void destroy() {
        this.filterConfig = null;
        obviablePath = null;
    }

    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;
        String exclude = filterConfig.getInitParameter("obviablePath");
        if (exclude != null) {
            obviablePath = exclude.split(",");
        }
    }

    /**
     * 去掉URL中?及!之后的内容
     * 
     * @param url
     * @return
     */
    public String trimURL(String url) {
        if (url == null)
            return "";
        // "?" is cut first, then "!": "a!b?c" becomes "a!b" and then "a".
        int index1 = url.indexOf("?");
        if (index1 != -1) {
            url = url.substring(0, index1);
        }
        int index2 = url.indexOf("!");
        if (index2 != -1) {
            url = url.substring(0, index2);
        }
        return url;

    }

    /**
     * 判断路径是否在忽略列表中：以/结尾的项为目录前缀，其余须完全相同
     */
    private boolean isObviable(String servletPath) {
        if (obviablePath == null) {
            return false;
        }
        for (int i = 0; i < obviablePath.length; i++) {
            if (obviablePath[i].endsWith("/") ? servletPath.startsWith(obviablePath[i]) : servletPath.equals(obviablePath[i])) {
                return true;
            }
        }
        return false;
    }
}

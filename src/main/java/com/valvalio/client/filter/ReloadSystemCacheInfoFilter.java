/*
 * Servlet filter that turns a POST carrying an XML parameter named reloadSystemCacheInfoRequest
 * into a reload of one configured cache, answered with plain text instead of passing the request
 * on. Paths in the comma-separated obviablePath init list skip the filter entirely. The XML's
 * CacheInfoIndex element gives an id. TabSysCacheDaoDS turns that id into a class name and a
 * method name, and both go to ClientExcetuteLoadCacheUtil.doExcuteReload. The body is "reloadok"
 * or the error message; every other request continues down the chain.
 */
package com.valvalio.client.filter;

import com.valvalio.client.sys.dao.TabSysCacheDaoDS;
import com.valvalio.client.sys.model.TabSysCacheBean;
import com.valvalio.client.util.ClientExcetuteLoadCacheUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jasig.cas.client.util.CommonUtils;
import org.jasig.cas.client.util.XmlUtils;

public class ReloadSystemCacheInfoFilter implements Filter {

    private static Log log = LogFactory.getLog(ReloadSystemCacheInfoFilter.class);

    /**
     * Null when the init parameter is absent, which makes isObviable return false for every path.
     */
    private String[] obviablePath;

    private TabSysCacheDaoDS tabSysCacheDaoDS;

    public void destroy() {
    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {

        HttpServletRequest pathRequest = (HttpServletRequest) servletRequest;
        // Built from servlet path plus path info, so context path and query string are excluded;
        // servlet path "/app" with path info "/x" gives "/app/x".
        String uriPath = pathRequest.getServletPath() + (pathRequest.getPathInfo() == null ? "" : pathRequest.getPathInfo());
        if (isObviable(uriPath)) {
            filterChain.doFilter(servletRequest, servletResponse);
            return;
        }
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        String reloadSystemCacheInfoRequest = request.getParameter("reloadSystemCacheInfoRequest");
        String reloadExceptionMessage = "";
        // 如果是http POST方法并且该请求中含有参数'reloadSystemCacheInfoRequest'，然后执行缓存重新加载
        // 否则，继续执行后续过滤
        if ("POST".equals(request.getMethod()) && CommonUtils.isNotBlank(reloadSystemCacheInfoRequest)) {
            if (log.isDebugEnabled()) {
                log.debug("Send ReloadSystemCacheInfo Request=[" + reloadSystemCacheInfoRequest + "]");
            }
            // 取得缓存标识，不为空时重新加载对应的缓存
            String cacheIdentifier = XmlUtils.getTextForElement(reloadSystemCacheInfoRequest, "CacheInfoIndex");
            // A missing or blank CacheInfoIndex skips the reload, yet the message stays empty and
            // the reply is still "reloadok".
            if (CommonUtils.isNotBlank(cacheIdentifier)) {
                try {
                    // A non-numeric id makes Integer.valueOf throw NumberFormatException, and an
                    // unknown id yielding a null bean fails with NullPointerException; both are
                    // caught below.
                    TabSysCacheBean tabSysCache = tabSysCacheDaoDS.getTabSysCacheById(Integer.valueOf(cacheIdentifier));
                    ClientExcetuteLoadCacheUtil.doExcuteReload(tabSysCache.getCache_clazz(), tabSysCache
                            .getImp_method());
                } catch (Exception e) {

                    // The reflective call wraps the real error, so its message is taken from the
                    // target exception or that exception's cause.
                    if (e instanceof InvocationTargetException) {
                        InvocationTargetException ine = (InvocationTargetException) e;
                        reloadExceptionMessage = ine.getTargetException().getCause() == null ? ine
                                .getTargetException().getMessage() : ine.getTargetException().getCause().getMessage();
                        if (reloadExceptionMessage == null || reloadExceptionMessage.trim().length() == 0) {
                            reloadExceptionMessage = "未给出异常具体提示";
                        }
                    } else if (e instanceof NullPointerException) {
                        reloadExceptionMessage = e.getCause() == null ? e.getMessage() : e.getCause().getMessage();
                        if (reloadExceptionMessage == null || reloadExceptionMessage.trim().length() == 0) {
                            reloadExceptionMessage = "空指针异常";
                        }
                    } else {
                        reloadExceptionMessage = e.getCause() == null ? e.getMessage() : e.getCause().getMessage();
                        if (reloadExceptionMessage == null || reloadExceptionMessage.trim().length() == 0) {
                            reloadExceptionMessage = "未给出异常具体提示";
                        }
                    }
                    e.printStackTrace();
                }
            }
            log.debug("reloadExceptionMessage:" + reloadExceptionMessage);
            // 返回异常信息，无异常时返回 reloadok
            BufferedWriter writer = null;
            try {
                response.setContentType("text/html;charset=utf-8");

                writer = new BufferedWriter(new OutputStreamWriter(response.getOutputStream(), "UTF-8"));

                // Any non-blank message counts as a failure; callers tell success only by the
                // exact text "reloadok".
                if (reloadExceptionMessage != null && reloadExceptionMessage.trim().length() > 0) {
                    writer.write(reloadExceptionMessage);
                } else {
                    writer.write("reloadok");
                }
                writer.flush();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (writer != null) {
                // Closed outside the try, so an IOException from close propagates out of doFilter.
                writer.close();
            }
            // The response is already written, so the chain is not called.
            return;
        }

        filterChain.doFilter(servletRequest, servletResponse);

    }

    public void init(FilterConfig filterConfig) throws ServletException {
        String exclude = filterConfig.getInitParameter("obviablePath");
        if (exclude != null) {
            // Entries are not trimmed, so a space after a comma becomes part of the next entry.
            obviablePath = exclude.split(",");
        }
        if (tabSysCacheDaoDS == null) {
            // Created here only if nothing supplied the DAO beforehand.
            tabSysCacheDaoDS = new TabSysCacheDaoDS();
        }
    }

    /**
     * 判断路径是否在忽略列表中：以/结尾的项为目录前缀，其余须完全相同
     */
    private boolean isObviable(String servletPath) {
        if (obviablePath == null) {
            return false;
        }
        for (int i = 0; i < obviablePath.length; i++) {
            // An entry ending in "/" is a prefix, so "/static/" matches "/static/a.js"; any other
            // entry must equal the path exactly.
            if (obviablePath[i].endsWith("/") ? servletPath.startsWith(obviablePath[i]) : servletPath.equals(obviablePath[i])) {
                return true;
            }
        }
        return false;
    }
}

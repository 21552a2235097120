/*
 * Ensures each request has its integrated-system session data before the rest of the chain runs.
 * init creates one SessionLoadHandler from the class named by the sessionLoadHandler init param,
 * and every request shares that one instance. doFilter calls loadSession only when isSessionLoaded
 * returns false, then passes the request on.
 */
package com.valvalio.client.filter.filterclass;

import com.valvalio.client.filter.interf.SessionLoadHandler;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Loads the integrated system's session attributes through the SessionLoadHandler named by the
 * init param sessionLoadHandler, when the handler says they are not loaded yet.
 */
public class IntegratedSystemSessionLoadFilter implements Filter {

	private SessionLoadHandler sessionLoadHandler;

	public void init(FilterConfig filterConfig) throws ServletException {
		String handlerClass = filterConfig.getInitParameter("sessionLoadHandler");
		if (handlerClass == null || handlerClass.trim().length() == 0) {
			throw new ServletException("请配置sessionLoadHandler");
		}
		try {
			// The trimmed name must be a class with a public no-argument constructor that
			// implements SessionLoadHandler; otherwise, including a failed cast, init throws
			// ServletException.
			sessionLoadHandler = (SessionLoadHandler) Class.forName(handlerClass.trim()).newInstance();
		} catch (Exception e) {
			throw new ServletException("无法创建sessionLoadHandler " + handlerClass, e);
		}
	}

	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		if (!sessionLoadHandler.isSessionLoaded(request, response)) {
			try {
				sessionLoadHandler.loadSession(request, response);
			} catch (Exception e) {
				// A loading failure of any kind ends the request here, and the chain is not
				// continued.
				throw new ServletException("加载会话信息失败：" + e.getMessage(), e);
			}
		}
		filterChain.doFilter(servletRequest, servletResponse);
	}

	public void destroy() {
		sessionLoadHandler = null;
	}
}

/*
 * Contract for loading system custom attributes per request: isSessionLoaded reports whether they
 * are present, and loadSession, which may throw any Exception, is run only when that check returns
 * false.
 */
package com.valvalio.client.filter.interf;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface SessionLoadHandler {
  // 该方法是用于判断系统定制属性是否已经加载
  public boolean isSessionLoaded(final HttpServletRequest request, final HttpServletResponse response);

  // 若isSessionLoaded返回false,通过该方法加载系统定制属性
  public void loadSession(final HttpServletRequest request, final HttpServletResponse response) throws Exception;
}

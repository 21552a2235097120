/*
 * A SessionLoadHandler whose isSessionLoaded always returns false and whose loadSession does
 * nothing, so every check reports the attributes as unloaded while loading leaves the request and
 * response untouched.
 */
package com.valvalio.client.filter.interf.impl;

import com.valvalio.client.filter.interf.SessionLoadHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TestSessionLoadHandler implements SessionLoadHandler {
  
  @Override
  public boolean isSessionLoaded(final HttpServletRequest request, final HttpServletResponse response) {
    // 始终返回未加载
    return false;
  }
  
  @Override
  public void loadSession(final HttpServletRequest request, final HttpServletResponse response) throws Exception {
    // 什么都不用做
  }

}

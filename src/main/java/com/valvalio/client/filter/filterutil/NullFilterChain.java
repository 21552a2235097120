/*
 * A FilterChain whose doFilter ignores the request and response and returns at once, so no further
 * filter or servlet is invoked through it.
 */
package com.valvalio.client.filter.filterutil;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class NullFilterChain implements FilterChain {
  
  @Override
  public void doFilter(final ServletRequest request, final ServletResponse response) throws IOException, ServletException {
    // Do nothing
  }
  
}

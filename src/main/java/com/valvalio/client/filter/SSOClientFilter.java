/*
 * Single servlet filter that drives a fixed sequence of CAS client filters on each request: single
 * sign-out, authentication, ticket validation, assertion thread-local and a session-loading
 * filter. Each inner filter gets a NullFilterChain, so none of them forwards the request itself,
 * and this class decides whether the application chain runs. A POST with a logoutRequest parameter
 * runs only sign-out and stops. Otherwise the request continues, once the steps are done, wrapped
 * so the application sees the CAS principal. Paths in the obviablePath list bypass all of it; init
 * and destroy pass through to the inner filters in the same order.
 */
package com.valvalio.client.filter;

import com.valvalio.client.filter.filterclass.AuthenticationFilter;
import com.valvalio.client.filter.filterclass.IntegratedSystemSessionLoadFilter;
import com.valvalio.client.filter.filterutil.NullFilterChain;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.jasig.cas.client.session.SingleSignOutFilter;
import org.jasig.cas.client.util.AssertionThreadLocalFilter;
import org.jasig.cas.client.util.CasClientConfig;
import org.jasig.cas.client.util.CommonUtils;
import org.jasig.cas.client.validation.Assertion;
import org.jasig.cas.client.validation.Cas20ProxyReceivingTicketValidationFilter;

public class SSOClientFilter implements Filter {

    /**
     * Comma-separated ignore list from the obviablePath init parameter; null means nothing is
     * ignored.
     */
    private String[] obviablePath;

    private SingleSignOutFilter singleSignOutFilter;

    private AuthenticationFilter authenticationFilter;

    private Cas20ProxyReceivingTicketValidationFilter cas20ProxyReceivingTicketValidationFilter;

    private AssertionThreadLocalFilter assertionThreadLocalFilter;

    private IntegratedSystemSessionLoadFilter integratedSystemSessionLoadFilter;

    /**
     * Swallows the inner filters' chain calls, so only the explicit filterChain.doFilter below
     * reaches the application.
     */
    private FilterChain fc;

    /**
     * Name of the request parameter that carries the CAS ticket; "ticket" unless init reads
     * artifactParameterName from CasClientConfig.
     */
    private String ticketName = "ticket";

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

    public void init(FilterConfig filterConfig) throws ServletException {
        singleSignOutFilter = new SingleSignOutFilter();

        authenticationFilter = new AuthenticationFilter();

        cas20ProxyReceivingTicketValidationFilter = new Cas20ProxyReceivingTicketValidationFilter();

        assertionThreadLocalFilter = new AssertionThreadLocalFilter();

        integratedSystemSessionLoadFilter = new IntegratedSystemSessionLoadFilter();


        // Every inner filter is initialised with this filter's own FilterConfig, so they all read
        // one shared set of init parameters.
        singleSignOutFilter.init(filterConfig);

        authenticationFilter.init(filterConfig);

        cas20ProxyReceivingTicketValidationFilter.init(filterConfig);

        assertionThreadLocalFilter.init(filterConfig);

        integratedSystemSessionLoadFilter.init(filterConfig);

        String exclude = filterConfig.getInitParameter("obviablePath");
        if (exclude != null) {
            obviablePath = exclude.split(",");
        }
        // One chain instance is reused across all requests and inner filters.
        fc = new NullFilterChain();

        ticketName = CasClientConfig.getProperty("artifactParameterName", "ticket");

    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        HttpServletRequest pathRequest = (HttpServletRequest) servletRequest;
        String uriPath = pathRequest.getServletPath() + (pathRequest.getPathInfo() == null ? "" : pathRequest.getPathInfo());
        // Ignored paths go straight to the application, with no sign-out handling, authentication
        // or wrapper.
        if (isObviable(uriPath)) {
            filterChain.doFilter(servletRequest, servletResponse);
            return;
        }
        // 如果是http POST方法并且该请求中含有参数'logoutRequest'，然后执行单点退出操作
        // 否则，执行对不同资源的访问的过滤
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        String logoutRequest = request.getParameter("logoutRequest");
        // For a logout POST only the sign-out filter runs and the application chain is never
        // called, so the response is whatever that filter produced.
        if ("POST".equals(request.getMethod()) && CommonUtils.isNotBlank(logoutRequest)) {
            singleSignOutFilter.doFilter(servletRequest, servletResponse, fc);
        } else {
            singleSignOutFilter.doFilter(servletRequest, servletResponse, fc);

            authenticationFilter.doFilter(servletRequest, servletResponse, fc);
            // The same authentication filter instance serves every request, so its terminated flag
            // is cleared before returning; left set, it would stop the next request too.
            if (authenticationFilter.isTerminated()) {
                authenticationFilter.setTerminated(false);
                return;
            }

            cas20ProxyReceivingTicketValidationFilter.doFilter(servletRequest, servletResponse, fc);

            // Read after ticket validation so that an assertion stored during validation is picked
            // up.
            Principal principal = retrievePrincipalFromSessionOrRequest(servletRequest);

            // From here on both the remaining inner filters and the application see the wrapper,
            // with the principal and a blanked ticket parameter.
            servletRequest = new CasHttpServletRequestWrapper((HttpServletRequest) servletRequest, principal);

            assertionThreadLocalFilter.doFilter(servletRequest, servletResponse, fc);

            integratedSystemSessionLoadFilter.doFilter(servletRequest, servletResponse, fc);

            // 执行过滤器定义的通用登陆逻辑外的语句
            filterChain.doFilter(servletRequest, servletResponse);
        }
    }

    public void destroy() {
        // Inner filters are destroyed in the order they were initialised.
        singleSignOutFilter.destroy();

        authenticationFilter.destroy();

        cas20ProxyReceivingTicketValidationFilter.destroy();

        assertionThreadLocalFilter.destroy();

        integratedSystemSessionLoadFilter.destroy();
    }

    public void setAssertionThreadLocalFilter(AssertionThreadLocalFilter assertionThreadLocalFilter) {
        this.assertionThreadLocalFilter = assertionThreadLocalFilter;
    }

    public void setAuthenticationFilter(AuthenticationFilter authenticationFilter) {
        this.authenticationFilter = authenticationFilter;
    }

    public void setCas20ProxyReceivingTicketValidationFilter(
            Cas20ProxyReceivingTicketValidationFilter cas20ProxyReceivingTicketValidationFilter) {
        this.cas20ProxyReceivingTicketValidationFilter = cas20ProxyReceivingTicketValidationFilter;
    }

    public void setSingleSignOutFilter(SingleSignOutFilter singleSignOutFilter) {
        this.singleSignOutFilter = singleSignOutFilter;
    }

    public void setIntegratedSystemSessionLoadFilter(IntegratedSystemSessionLoadFilter integratedSystemSessionLoadFilter) {
        this.integratedSystemSessionLoadFilter = integratedSystemSessionLoadFilter;
    }

    /**
     * Template method to retrieve the principal of the assertion from the HTTP Session.
     * 对于request来说，如果session为空则取request的"_const_cas_assertion_"，否则取session的
     * "_const_cas_assertion_"
     * 
     * @param servletRequest the HttpServletRequest.
     * @return the principal of the assertion, or null if there is no assertion.
     */
    protected Principal retrievePrincipalFromSessionOrRequest(final ServletRequest servletRequest) {
        final HttpServletRequest request = (HttpServletRequest) servletRequest;
        // Passing false avoids creating a session; with no session the assertion is read from the
        // request attribute instead.
        final HttpSession session = request.getSession(false);

        final Assertion assertion = (Assertion) (session == null ? request
                .getAttribute("_const_cas_assertion_") : session
                .getAttribute("_const_cas_assertion_"));
        return assertion == null ? null : assertion.getPrincipal();
    }

    /**
     * Wrapper class for servlet request.
     */
    class CasHttpServletRequestWrapper extends HttpServletRequestWrapper {

        /**
         * May be null when no assertion was found; getRemoteUser then returns null too.
         */
        private final Principal principal;

        @Override
        public String getParameter(String name) {
            // The ticket parameter reads as an empty string, so code behind this wrapper sees it
            // as blank; every other name is delegated unchanged.
            if (ticketName.equals(name)) {
                return "";
            }
            return super.getParameter(name);
        }

        CasHttpServletRequestWrapper(final HttpServletRequest request, final Principal principal) {
            super(request);
            this.principal = principal;
        }

        public Principal getUserPrincipal() {
            return this.principal;
        }

        public String getRemoteUser() {
            return this.principal != null ? this.principal.getName() : null;
        }
    }
}

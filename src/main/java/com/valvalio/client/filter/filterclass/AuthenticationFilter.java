/*
 * Decides, for each request, whether a user without CAS authentication is sent to the CAS login
 * page, answered with a session-timeout reply, or passed along the chain. doFilter looks for three
 * things: the CAS ticket, an assertion stored in an existing session, and the gateway state.
 * Requests on configured excluded paths pass straight through. When none of the three is present,
 * isUsedControl, the url_source parameter and the shape of the request choose among these
 * outcomes: a CAS redirect through responseCasLogin, an XML or JSON body through
 * writeResponseInfo, a redirect to noSession.jsp, or passing on. Login addresses are resolved per
 * request from the server name and port.
 */
package com.valvalio.client.filter.filterclass;

import com.valvalio.client.sys.dao.MenuUrlDaoUtil;
import com.valvalio.client.sys.dao.SysIpMapped;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jasig.cas.client.authentication.DefaultGatewayResolverImpl;
import org.jasig.cas.client.authentication.GatewayResolver;
import org.jasig.cas.client.util.AbstractCasFilter;
import org.jasig.cas.client.util.CasClientConfig;
import org.jasig.cas.client.util.CommonUtils;
import org.jasig.cas.client.validation.Assertion;

/**
 * Filter to determine if the user has already authenticated using CAS. If not, they are redirected to the CAS
 * login page.
 * 
 * 客户端timeout后一系列提示操作，该过滤器的实现如下：
 * 1、正常jsp，action跳转，直接重定向到noSession.jsp
 * 2、处理是否为appframe的回调请求：
 * 2.1、是否为appframe的翻页请求(不需要处理)
 * 2.2、是否为生成树的请求(不需要处理)
 * 2.3、是否为普通的ajax请求(不需要处理)
 * 3、xmlhttp发送的ajax请求，直接返回LOGIN_OUT标识(appframe自主处理)
 */
public class AuthenticationFilter extends AbstractCasFilter
{

    // the url to log into CAS
    private String casServerLoginUrl;

    // whether to send the renew request or not
    private boolean renew = false;
    
    /**
     * Filled from the comma-separated init parameter. An entry ending in "/" matches as a prefix
     * of the servlet path; any other entry must equal it exactly. It stays null when the parameter
     * is absent, which excludes nothing.
     */
    private String[] obviablePath;//过滤过滤器属性
    
    private static String callbackUrl; 
    private static String logoutUrl; 

    // whether to send the gateway request or not
    private boolean gateway = false;

    /**
     * Replaced in initInternal when gatewayStorageClass names a class, which then needs an
     * accessible no-argument constructor.
     */
    private GatewayResolver gatewayStorage = new DefaultGatewayResolverImpl();
    
    /**
     * getRedirectTo appends this path to the CAS login base, so it is resolved against the CAS
     * server address, not this application's context.
     */
    private final String noSession = "/jsp/index/noSession.jsp";
    
    /**
     * When false, every unauthenticated request outside the excluded paths is sent to CAS login,
     * and the url_source and request-type checks are skipped.
     */
    private boolean isUsedControl=true;//控制是否使用SESSION_TIMEOUT控制，默认使用

    /**
     * 
     * {@inheritDoc}
     */
    public void initInternal(final FilterConfig filterConfig) throws ServletException {
    	
        setCasServerLoginUrl(getPropertyFromInitParams(filterConfig, "casServerLoginUrl", null));
        log.trace("Loaded CasServerLoginUrl parameter: " + this.casServerLoginUrl);

        setRenew(Boolean.valueOf(getPropertyFromInitParams(filterConfig, "renew", "false")));
        log.trace("Loaded renew parameter: " + this.renew);
        
        setGateway(Boolean.valueOf(getPropertyFromInitParams(filterConfig, "gateway", "false")));
        log.trace("Loaded gateway parameter: " + this.gateway);
        
        final String exclude = filterConfig.getInitParameter("obviablePath");
        if (exclude != null) {
        	// Entries are not trimmed, so spaces around the commas become part of each entry.
        	obviablePath = exclude.split(",");
        }

        final String gatewayStorageClass = getPropertyFromInitParams(filterConfig, "gatewayStorageClass", null);

        if (gatewayStorageClass != null) {
            try {
                // A missing class, a wrong type or a constructor failure is logged and rethrown as
                // ServletException, which stops filter initialization.
                this.gatewayStorage = (GatewayResolver) Class.forName(gatewayStorageClass).newInstance();
            } catch (final Exception e) {
                log.error(e, e);
                throw new ServletException(e);
            }
        }
        
        // Boolean.valueOf returns true only for "true" in any case, so any other value turns the
        // timeout control off.
        String sessionTimeOutControl = getPropertyFromInitParams(filterConfig, "SESSION_TIMEOUT_CONTROL", "true");
        setUsedControl(Boolean.valueOf(sessionTimeOutControl));
        log.trace("Loaded isUsedControl parameter: " + this.isUsedControl);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void init() {
        
    	super.init();
    	
        // Initialization fails when no casServerLoginUrl was supplied, even though the redirects
        // later resolve their login address per request in getCustomerLoginUrl.
        CommonUtils.assertNotNull(this.casServerLoginUrl, "casServerLoginUrl cannot be null.");
    }

    
    
	/**
	 * 判断 AuthenticationFilter 是否忽略处理 的路径 
	 */
	private boolean isObviable(String servletPath) {
		if (obviablePath == null) {
			return false;
		}
		for (int i = 0; i < obviablePath.length; i++) {
			// Example: the entry "/static/" lets "/static/js/a.js" through, while the entry
			// "/login.jsp" matches only that exact path.
			if(obviablePath[i].endsWith("/") ? servletPath.startsWith(obviablePath[i]) : servletPath.equals(obviablePath[i])){
				return true;
			}
		}
		return false;
	}
	
    /**
     * 
     * 
     * {@inheritDoc}
     */
    public final void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse,
            final FilterChain filterChain) throws IOException, ServletException {
    	
        final HttpServletRequest request = (HttpServletRequest) servletRequest;
        final HttpServletResponse response = (HttpServletResponse) servletResponse;
        // getSession(false) avoids creating a session just for this check; when there is no
        // session, the assertion counts as absent.
        final HttpSession session = request.getSession(false);
        final String ticket = request.getParameter(getArtifactParameterName());
        final String serviceUrl = constructServiceUrl(request, response);

        final Assertion assertion = (session != null) ? (Assertion) session.getAttribute("_const_cas_assertion_") : null;
        final boolean wasGatewayed = this.gatewayStorage.hasGatewayedAlready(request, serviceUrl);
        
        String servletPath = request.getServletPath();
        
        // The ticket, service URL and gateway state above are computed before this check, so those
        // calls still run for excluded paths.
        if(isObviable(servletPath)){
        	filterChain.doFilter(servletRequest, servletResponse);
        	return;
        }
        
        // A ticket, a stored assertion or an earlier gateway attempt, any one of them, is enough
        // to skip every branch below and reach filterChain.doFilter.
        if (CommonUtils.isBlank(ticket) && assertion == null && !wasGatewayed) {
        	
        	String redirectUrl = "";
        	
        	if(!isUsedControl){
        		responseCasLogin(request, response, serviceUrl);
        	 	setTerminated(true);
        		return;
        	}
        	
        	// When MenuUrlDaoUtil.isContantedUrl accepts the request, the user goes to CAS login
        	// instead of the timeout replies below.
        	if(MenuUrlDaoUtil.isContantedUrl(request)){
        		responseCasLogin(request, response, serviceUrl);
       		 	setTerminated(true);
        		return;
        	}
        		
			//客户端session失效后，根据url_source区分appframe、AilkPageInteractionManager和报表发出的请求
			String url_source = request.getParameter("url_source");
			// The url_source comparisons ignore case. This XML body carries only a logout marker,
			// and the calling script must act on it.
			if("XMLHTTP".equalsIgnoreCase(url_source)){
				log.debug("url_source=XMLHTTP");
				
				writeResponseInfo(response,"text/xml; charset=GBK","<LOGIN_OUT>LOGINOUT</LOGIN_OUT>",
						"客户端session失效后，处理appframe的请求时异常：");
				log.debug("客户端session失效后，退出appframe的控制流程");
				setTerminated(true);
				return;
			}else if("AilkPageInteractionManager".equalsIgnoreCase(url_source)){
				log.debug("url_source=AilkPageInteractionManager");

				// The JSON body holds the noSession.jsp address, so the calling page can navigate
				// there itself instead of following an HTTP redirect.
				writeResponseInfo(response,"text/html;charset=utf-8",getJsonString(getRedirectTo(request,noSession)),
    					"客户端session失效后，处理AilkPageInteractionManager的goajax请求时异常：");
				
				log.debug("客户端session失效后，退出appframe的AilkPageInteractionManager控制流程");
				setTerminated(true);
				return;
			}else if("XMLHTTP_RPT".equalsIgnoreCase(url_source)){
				//--------------------- 处理报表的请求，退出该流程    ----------
				log.debug("url_source=XMLHTTP_RPT");
				// The XML reply reports the expired session and, in a second element, the
				// noSession.jsp address.
				writeResponseInfo(response,"text/xml; charset=utf-8", 
						"<root><error session=\"out\"></error><error url=\""+getRedirectTo(request,noSession)+"\"></error></root>", 
						"客户端session失效后，处理报表的请求时异常：");
				
				log.debug("客户端session失效后，退出报表的控制流程");
				
				setTerminated(true);
				return;
			}
			
			// Plain ajax, grid paging and tree requests fall through to filterChain.doFilter with
			// no assertion, so their targets must cope with having no authenticated user.
			if(isAjaxRequest(request)){//是否为ajax请求
				log.debug("普通的ajax请求--不处理");
			}else if(isAppframeTurnPage(request) || isAppframeDBTree(request)){//isAppframeTurnPage是否为appframe的翻页请求，
				//isAppframeDBTree:是否为生成树的请求
				//如果是：不做任何控制，让appframe进行回调
				log.debug("appframe翻页请求或appframe树相关请求--不处理");
			}else{
				log.debug("普通请求，直接访问action、jsp;appframe中的普通功能");
				//重定向到noSession.jsp
		    	redirectUrl = getRedirectTo(request,noSession);
		    	response.sendRedirect(redirectUrl);
				log.debug("客户端session失效后，重定向到框架的："+redirectUrl);
				// Records on the current thread that this filter has already answered the request.
				setTerminated(true);
				return;
			}
        }
        filterChain.doFilter(request, response);
    }
    
	
	/**
	 * 往response写入返回数据
	 * @param response
	 * @param contentType
	 * @param jsonString
	 * @param errorMessage
	 */
	private void writeResponseInfo(HttpServletResponse response ,String contentType ,
			String jsonString,String errorMessage){
		//处理ajaxrequest请求，把跳转信息回调，前台进行页面跳转
		response.setContentType(contentType);
    	// Failures while getting or writing the writer are logged and not rethrown, so callers
    	// return as if the body was sent. The finally block flushes and closes the writer, which
    	// commits the response.
    	PrintWriter printWriter = null;
		try {
			printWriter = response.getWriter();
			printWriter.print(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(errorMessage+e.getMessage());
		}finally{
			if(printWriter != null){
				printWriter.flush();
				printWriter.close();
			}
		}
	}
	
	/**
	 * 根据要跳转的地址，封装成返回前台的跳转信息
	 * @param redirectTo
	 * @return
	 */
	private String getJsonString(String redirectTo){
		// For a redirect address X, the result is
		// {"STATUS_CODE":"0","_SESSION_INVALID_":"0","_REDIRECT_URL_":"X"}, with X inserted as is.
		StringBuffer sb = new StringBuffer("{");
    	sb.append("\"STATUS_CODE\":\"0\",");
    	sb.append("\"_SESSION_INVALID_\":\"0\",");
    	sb.append("\"_REDIRECT_URL_\":\"");
    	sb.append(redirectTo);
    	sb.append("\"}");
		return sb.toString();
	}
	
	/**
	 * 判断是否为ajax类型请求
	 * @param request
	 * @return
	 */
    private boolean isAjaxRequest(HttpServletRequest request) {
    	//加入ContentType的验证
    	String requestW = request.getHeader("x-requested-with");
    	String contentType = request.getContentType();
    	// The request counts as ajax only with both the XMLHttpRequest header and a
    	// form-urlencoded content type. An XMLHttpRequest sending JSON therefore takes the
    	// noSession redirect.
    	if(!( "XMLHttpRequest".equalsIgnoreCase(requestW)
    			&& contentType !=null 
    			&& contentType.toLowerCase().startsWith("application/x-www-form-urlencoded".toLowerCase()))){
    		return false;
    	}
    	return true;
    }
	
	/**
	 * 根据登录地址拼装跳转到指定页面的地址
	 * @param request
	 * @param notSession
	 * @return
	 */
    private String getRedirectTo(HttpServletRequest request ,String notSession) {
    	String loginUrl = getCustomerLoginUrl(request);
		// Every "/login" occurrence is removed, not only the last one. For example, "<base>/login"
		// becomes "<base>/jsp/index/noSession.jsp".
		return loginUrl.replace("/login", "")+notSession;
	}
    
	
   /**
    * 获取Customer LoginUrl
    */
   private String getCustomerLoginUrl(HttpServletRequest request){
	   // Lookup order: a mapping for systemId_host_port, then one for systemId_host, then the
	   // config key host_port_casServerLoginUrl, then the global casServerLoginUrl, else "". For
	   // example, systemId "00", host "app1" and port 8080 try "00_app1_8080", "00_app1", then
	   // "app1_8080_casServerLoginUrl".
	   String requestServerNamePort = request.getServerName()+"_"+request.getServerPort();//得到服务器名和端口根据正在访问的服务器
	   String customerLoginUrl = "";
	   
	   //---基于IP动态切换----
	   String casServerSystemId = CasClientConfig.getProperty("casServerLoginUrl_systemId", "00");
	   String key = casServerSystemId+"_"+requestServerNamePort;//客户配置的映射key
	   if(SysIpMapped.isExistSysIpMapped(key)){
		   customerLoginUrl=  SysIpMapped.getMapped_id(key);
	   }else{
		   //----只配置了服务域名或IP的情况-----
		   String temp = casServerSystemId+"_"+request.getServerName();
		   if(SysIpMapped.isExistSysIpMapped(temp)){
			   customerLoginUrl = SysIpMapped.getMapped_id(temp);
		   }
	   }
	   
	   if(CommonUtils.isBlank(customerLoginUrl)){//获得配置文件中按服务器名和端口配置的casServerLoginUrl
		   String requestIPLUrl = requestServerNamePort+"_"+"casServerLoginUrl";
		   customerLoginUrl=CasClientConfig.getProperty(requestIPLUrl);
	   }
	   
	   if(CommonUtils.isBlank(customerLoginUrl)){
		   customerLoginUrl = CasClientConfig.getProperty("casServerLoginUrl", "");
	   }
	   // When nothing is configured, the result is an empty string, not null.
	   return customerLoginUrl.trim();
   }

   /**
     * Constructs an instance of the Authentication Filter with the ability to pick up init params from
     * the web.xml (if desired).
     */
    public AuthenticationFilter() {
      // nothing to do here
    }

    public final void setRenew(final boolean renew) {
        this.renew = renew;
    }
    
    public final void setGateway(final boolean gateway) {
        this.gateway = gateway;
    }

    public final void setCasServerLoginUrl(final String casServerLoginUrl) {
        this.casServerLoginUrl = casServerLoginUrl;
    }

    public final void setGatewayStorage(final GatewayResolver gatewayStorage) {
        this.gatewayStorage = gatewayStorage;
    }
    
   /**
     * gateway or not
     * @param request
     * @param response
     * @param serviceUrl
     * @throws IOException
     */
    private void responseCasLogin(HttpServletRequest request, HttpServletResponse response,
    		String serviceUrl) throws IOException {
		final String modifiedServiceUrl;

        log.debug("no ticket and no assertion found");
        if (this.gateway) {
            log.debug("setting gateway attribute in session");
            // storeGatewayInformation records the attempt, so the next request without a ticket
            // counts as wasGatewayed and passes through instead of returning to CAS again.
            modifiedServiceUrl = this.gatewayStorage.storeGatewayInformation(request, serviceUrl);
        } else {
            modifiedServiceUrl = serviceUrl;
        }

        if (log.isDebugEnabled()) {
            log.debug("Constructed service url: " + modifiedServiceUrl);
        }
        
        
        // The address comes from getCustomerLoginUrl for this request, not from the
        // casServerLoginUrl field loaded at init.
        final String casServerLoginUrl = getCustomerLoginUrl(request);
        
        if (log.isDebugEnabled()) {
			log.debug("AuthenticationFilter casServerLoginUrl \""+casServerLoginUrl+"\"");
		}
        
        final String urlToRedirectTo = CommonUtils.constructRedirectUrl(casServerLoginUrl,getServiceParameterName(),
                modifiedServiceUrl, this.renew, this.gateway);
        
        if(CommonUtils.isNotBlank(AuthenticationFilter.callbackUrl)){
        	AuthenticationFilter.callbackUrl = "/noright.jsp";
		}
        
        if(CommonUtils.isNotBlank(AuthenticationFilter.logoutUrl)){
			AuthenticationFilter.logoutUrl = CasClientConfig.getProperty("casServerLogoutUrl",""); 
		}

        
      //--------------------cas自动登录，注册码不同的增加资源支持----begin----------
        String userCode= request.getParameter("userCode");
        String authCode= request.getParameter("authCode");
        String redirectUrl = urlToRedirectTo;
        
        if(CommonUtils.isNotBlank(userCode) && CommonUtils.isNotBlank(authCode)){
        	// The values are appended without URL-encoding. Appending with "&" relies on
        	// constructRedirectUrl having already added a query string with the service parameter.
        	redirectUrl += "&userCode="+userCode+"&authCode="+authCode;
        }
      //--------------------cas自动登录，注册码不同的增加资源支持----end----------

        
        if (log.isDebugEnabled()) {
			log.debug("redirecting to \""+redirectUrl+"\"");
		}
        //拼装到登录URL上
        redirectUrl = spellParamsToRedirectUrl(redirectUrl,request);
        if (log.isDebugEnabled()) {
			log.debug("拼装参数之后，redirecting to \""+redirectUrl+"\"");
		}
        
        response.sendRedirect(redirectUrl);
	}
    
    /*******************************************************************************************
	 * 拼装连接对应的控制参数，现在就menuUrl一个
	 * ***************************************************************************************/
	private String spellParamsToRedirectUrl(String urlToRedirectTo,HttpServletRequest request) throws UnsupportedEncodingException {
		StringBuffer sb = new StringBuffer(urlToRedirectTo);
		String url = request.getRequestURI();
		// menuUrl is the path within the application, URL-encoded as UTF-8. For example, context
		// "/app" and URI "/app/a/b.jsp" give "%2Fa%2Fb.jsp".
		url = url.substring(request.getContextPath().length());
		
		int index = url.indexOf("?");
		if (index > -1) {
			url = url.substring(0, index);
		}
		String menuUrl = URLEncoder.encode(url, "UTF-8");
		if (CommonUtils.isNotBlank(urlToRedirectTo) && CommonUtils.isNotBlank(menuUrl)) {
            // "&" or "?" is chosen by whether the login URL already has a query string.
            if(urlToRedirectTo.contains("?")){
            	sb.append("&menuUrl=").append(menuUrl);
            }else{
            	sb.append("?menuUrl=").append(menuUrl);
            }
            log.debug("--------------------setting menuUrl attribute--------------------"+menuUrl);
		}
		return sb.toString();
	}
    
    /**
     * 判断是否为appframe的翻页请求
     */
	private boolean isAppframeTurnPage(HttpServletRequest request) {
		String url = request.getRequestURI();
		url = url.substring(request.getContextPath().length());
		// Only the paging call, action=turnpage on /gridturnpage, is matched; other actions on
		// that path get the noSession redirect.
		if("/gridturnpage".equals(url) && "turnpage".equals(request.getParameter("action"))){
			return true;
		}
		return false;
	}
	

	/**
	 * 是否为生成树的请求 dbtreenewservlet
	 */
	private boolean isAppframeDBTree(HttpServletRequest request) {
		String url = request.getRequestURI();
		url = url.substring(request.getContextPath().length());
		// Any request to /dbtreenewservlet matches, whatever its parameters.
		if("/dbtreenewservlet".equals(url)){
			return true;
		}
		return false;
	}
	
	// Kept per request thread, as one filter instance serves concurrent requests.
	private final ThreadLocal<Boolean> isTerminated = new ThreadLocal<Boolean>();

	public boolean isTerminated() {
		// Reads false until setTerminated has been called on the current thread.
		return Boolean.TRUE.equals(isTerminated.get());
	}

	public void setTerminated(boolean isTerminated) {
		this.isTerminated.set(isTerminated);
	}

	public boolean isUsedControl() {
		return isUsedControl;
	}

	public void setUsedControl(boolean isUsedControl) {
		this.isUsedControl = isUsedControl;
	}
	
}

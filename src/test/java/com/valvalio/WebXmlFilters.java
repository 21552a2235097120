/*
 * Reads web.xml, builds and initializes every filter it declares except struts2, and records the
 * URL patterns of each filter-mapping in document order. run picks the filters whose patterns
 * match the request's servlet path and passes the request through them in one chain, whose end
 * writes PAGE and records the remote user. servedTo then shows a test whether the request got past
 * the filters, and as whom.
 */
package com.valvalio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The filters of web.xml, made and chained as its filter and filter-mapping entries say, in front
 * of a page that writes "PAGE" and records who it was served to. The page stands for the Struts 2
 * filter, the last one, which dispatches to the pages.
 */
public class WebXmlFilters {
	/**
	 * Parallel lists: the i-th filter is matched against the i-th pattern list, so a filter mapped
	 * twice appears twice.
	 */
	private final List<Filter> filters = new ArrayList<Filter>();
	private final List<List<String>> patterns = new ArrayList<List<String>>();
	public String servedTo;

	/** Makes the filters with web.xml's init params, some of them given other values. */
	public WebXmlFilters(Map<String, String> paramOverrides) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/webapp/WEB-INF/web.xml"));
		Map<String, Filter> byName = new HashMap<String, Filter>();
		MockServletContext context = new MockServletContext();
		NodeList defs = doc.getElementsByTagName("filter");
		for (int i = 0; i < defs.getLength(); i++) {
			Element def = (Element) defs.item(i);
			String name = text(def, "filter-name");
			// Skipped, so the mappings that name it find no filter and are dropped below.
			if (name.equals("struts2")) {
				continue;
			}
			MockFilterConfig config = new MockFilterConfig(context, name);
			NodeList params = def.getElementsByTagName("init-param");
			for (int j = 0; j < params.getLength(); j++) {
				String param = text((Element) params.item(j), "param-name");
				// An override replaces a value only for params that web.xml already lists; extra
				// override keys are ignored.
				String value = paramOverrides.containsKey(param) ? paramOverrides.get(param) : text((Element) params.item(j), "param-value");
				config.addInitParameter(param, value);
			}
			Filter filter = (Filter) Class.forName(text(def, "filter-class")).newInstance();
			filter.init(config);
			byName.put(name, filter);
		}
		NodeList mappings = doc.getElementsByTagName("filter-mapping");
		for (int i = 0; i < mappings.getLength(); i++) {
			Element mapping = (Element) mappings.item(i);
			if (!byName.containsKey(text(mapping, "filter-name"))) {
				continue;
			}
			// The order of filter-mapping entries, not of filter entries, sets the chain order, as
			// in a servlet container.
			filters.add(byName.get(text(mapping, "filter-name")));
			List<String> urls = new ArrayList<String>();
			NodeList urlPatterns = mapping.getElementsByTagName("url-pattern");
			for (int j = 0; j < urlPatterns.getLength(); j++) {
				urls.add(urlPatterns.item(j).getTextContent().trim());
			}
			patterns.add(urls);
		}
	}

	private static String text(Element parent, String tag) {
		// Takes the first element with the tag anywhere under the parent, trimmed; a missing tag
		// throws NullPointerException.
		return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/** A request of the application at http://host:8080/crm with the session, which may be null. */
	public static MockHttpServletRequest request(String method, String host, String path, MockHttpSession session) {
		// The URI carries the /crm context, and the servlet path is the part after it, which is
		// what run's pattern match reads.
		MockHttpServletRequest request = new MockHttpServletRequest(method, "/crm" + path);
		request.setContextPath("/crm");
		request.setServletPath(path);
		request.setServerName(host);
		request.setServerPort(8080);
		request.setSession(session);
		return request;
	}

	public MockHttpServletResponse run(MockHttpServletRequest request) throws IOException, ServletException {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Reset so that a request which never reaches the page leaves null.
		servedTo = null;
		final List<Filter> matching = new ArrayList<Filter>();
		for (int i = 0; i < filters.size(); i++) {
			for (String pattern : patterns.get(i)) {
				if (pattern.equals("/*") || (pattern.startsWith("*") && request.getServletPath().endsWith(pattern.substring(1)))) {
					matching.add(filters.get(i));
					break;
				}
			}
		}
		new FilterChain() {
			// Position in matching, advanced before each filter runs, so that filter's call to
			// doFilter moves on to the next one.
			int next = 0;

			public void doFilter(ServletRequest req, ServletResponse resp) throws IOException, ServletException {
				if (next < matching.size()) {
					matching.get(next++).doFilter(req, resp, this);
				} else {
					// String.valueOf turns a missing user into the text null, unlike the field's
					// reset value.
					servedTo = String.valueOf(((HttpServletRequest) req).getRemoteUser());
					resp.getWriter().write("PAGE");
				}
			}
		}.doFilter(request, response);
		return response;
	}
}

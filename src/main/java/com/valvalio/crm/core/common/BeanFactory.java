/*
 * Statically holds the application's Spring web context. loadApplicationContext must run with the
 * servlet context before any getBean call, or getBean fails on a null context.
 */
package com.valvalio.crm.core.common;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * Holds the Spring context (applicationContext.xml on the classpath) and hands out its beans.
 */
public class BeanFactory {
	private static final String CONFIG_LOCATION = "classpath:applicationContext.xml";
	private static ApplicationContext context;

	public static synchronized void loadApplicationContext(ServletContext servletContext) {
		XmlWebApplicationContext ctx = new XmlWebApplicationContext();
		ctx.setServletContext(servletContext);
		ctx.setConfigLocation(CONFIG_LOCATION);
		ctx.refresh();
		// The field is set only after refresh succeeds, so a failed load leaves any earlier
		// context in place.
		context = ctx;
	}

	public static Object getBean(String name) {
		return context.getBean(name);
	}
}

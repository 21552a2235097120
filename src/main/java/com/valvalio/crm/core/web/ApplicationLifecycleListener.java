/*
 * A servlet context listener that does nothing at startup. At shutdown it releases the Commons
 * Logging factories cached for the current thread's context class loader.
 */
package com.valvalio.crm.core.web;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.LogFactory;

public class ApplicationLifecycleListener implements ServletContextListener
{

    public ApplicationLifecycleListener()
    {
    }

    public void contextDestroyed(ServletContextEvent event)
    {
    	// Releasing by class loader drops cached factory references, which could otherwise keep
    	// the application's classes reachable after the context is destroyed.
    	LogFactory.release(Thread.currentThread().getContextClassLoader());
    }

    public void contextInitialized(ServletContextEvent event)
    {
    }
    
}

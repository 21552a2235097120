/*
 * Keeps the application settings as one Properties object that each load replaces whole; getConfig
 * returns the live object.
 */
package com.valvalio.crm.core.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The application's settings, loaded from application-config.xml (java.util.Properties XML).
 */
public class ConfigFactory {
	private static final Logger logger = Logger.getLogger(ConfigFactory.class);
	private static Properties config = new Properties();

	public static void load(InputStream is) throws IOException {
		Properties loaded = new Properties();
		// A malformed XML stream throws before the swap, so the previous settings stay in use.
		loaded.loadFromXML(is);
		config = loaded;
		logger.info("加载应用配置" + loaded.size() + "项");
	}

	public static Properties getConfig() {
		return config;
	}
}

/*
 * Loads casclient.properties from the classpath once, when the class initializes, and answers
 * lookups from it. A missing file leaves every key unset, while a read error fails class
 * initialization.
 */
package org.jasig.cas.client.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the CAS client library, read once from casclient.properties on the classpath.
 */
public class CasClientConfig {
	private static final String CONFIG_FILE = "casclient.properties";
	private static final Properties config = new Properties();

	static {
		InputStream is = CasClientConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		try {
			if (is != null) {
				config.load(is);
				is.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("读取" + CONFIG_FILE + "失败", e);
		}
	}

	public static String getProperty(String key) {
		return config.getProperty(key);
	}

	/**
	 * Returns the default when the key is absent.
	 */
	public static String getProperty(String key, String defaultValue) {
		return config.getProperty(key, defaultValue);
	}
}

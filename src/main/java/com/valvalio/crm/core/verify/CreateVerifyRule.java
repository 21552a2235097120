package com.valvalio.crm.core.verify;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The code-check rules of verify-rule.xml (java.util.Properties XML): rule name to regular
 * expression.
 */
public class CreateVerifyRule {
	private static final Logger logger = Logger.getLogger(CreateVerifyRule.class);
	private static Properties rules = new Properties();

	public static void LoadVerifyCfg(InputStream is) throws IOException {
		Properties loaded = new Properties();
		loaded.loadFromXML(is);
		// Assigned only after loadFromXML succeeds, so malformed XML keeps the previous rules.
		rules = loaded;
		logger.info("加载代码校验规则" + loaded.size() + "条");
	}
}

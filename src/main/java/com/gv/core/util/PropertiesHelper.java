/*
 * Loads one classpath properties file as UTF-8, once, in the constructor, and answers getValue
 * from it. A missing file is only logged, so every getValue then returns null.
 */
package com.gv.core.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 读取类路径下的属性配置文件(UTF-8)
 */
public class PropertiesHelper {
	private static final Log logger = LogFactory.getLog(PropertiesHelper.class);
	private final Properties properties = new Properties();

	/**
	 * @param resource 类路径下的文件名,如 esb.properties
	 */
	public PropertiesHelper(String resource) {
		try (InputStream in = PropertiesHelper.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				logger.error(resource + " not found on the classpath");
			} else {
				// The explicit UTF-8 reader keeps non-ASCII values, such as a Chinese app name,
				// intact; Properties.load on a raw stream would decode ISO-8859-1.
				properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			logger.error("read " + resource + " fail: " + e.getMessage());
		}
	}

	/**
	 * @param key 配置项名称
	 * @return 配置值,没有时为null
	 */
	public String getValue(String key) {
		return properties.getProperty(key);
	}
}

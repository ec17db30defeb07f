package com.gv.core.util;

/**
 * 公用工具
 */
public class GvUtils {
	/** ESB配置:类路径下的esb.properties */
	public static final PropertiesHelper esbPropertiesHelper = new PropertiesHelper("esb.properties");
}

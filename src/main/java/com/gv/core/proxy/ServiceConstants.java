/*
 * Static state shared by the service proxies: the Spring bean factory set by ServiceInitServlet,
 * and the application endpoint URLs.
 */
package com.gv.core.proxy;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.BeanFactory;

/**服务常量*/
public class ServiceConstants {
	/** 容器配置工厂类  */ 
	public static BeanFactory beanFactory = null;
	/** 应用系统列表  */
	public static Map<String,String>  applicationsMap = new HashMap<String,String>();
	/**
	 * Endpoint keys combine appKey and this type, e.g. "erp_2".
	 */
	public static int APP_SERVICE_TYPE_WEBSERVICE = 1;
	public static int APP_SERVICE_TYPE_HTTPINVOKE = 2;
}

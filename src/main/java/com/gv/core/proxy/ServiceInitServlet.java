/*
 * At startup, stores the Spring web application context in ServiceConstants.beanFactory so service
 * proxies can reach beans without a servlet context.
 */
package com.gv.core.proxy;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** 从spring启动成功后,保存容器配置工厂供服务代理使用 */ 
public class ServiceInitServlet extends HttpServlet{
	/** 日志记录机 */
	private static final Log logger = LogFactory.getLog(ServiceInitServlet.class);
	
	/** 初始化,将spring容器设置为服务常量中的容器配置工厂 */
	public void init()throws ServletException{ 
		ServletContext sc = getServletContext();
		WebApplicationContext wc = null;
		// Only the first successful init assigns the factory; when it is already set, init just
		// logs the end message.
		if (ServiceConstants.beanFactory == null && sc != null) {
			try{
				wc = WebApplicationContextUtils.getRequiredWebApplicationContext(sc);
			} catch (IllegalStateException e) {
				logger.error(" start ServiceInitServlet error :"+e.getMessage());
				// With no root context, the factory stays null and init returns normally, so the
				// servlet still starts.
				return;
			}
			ServiceConstants.beanFactory = wc;	
			logger.info("****start ServiceInitServlet OK****");		
		}
		logger.info("*** ServiceInitServlet initservlet() end***");
	}
}

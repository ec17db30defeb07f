/*
 * Dynamic-proxy handler that sends each interface call over Spring HTTP invoker, building a fresh
 * client proxy for clazz at serviceUrl on every call and unwrapping exceptions thrown by the
 * remote method.
 */
package com.gv.core.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * 服务代理对象句柄 
 */
public class ServiceHandler<T> implements InvocationHandler{
	
	/**接口类*/
	private Class<T> clazz;
	/**服务访问url*/
	private String serviceUrl;
	
	public ServiceHandler(Class<T> clazz,String serviceUrl){
		this.clazz = clazz;
		this.serviceUrl = serviceUrl;
	}

	/**
	 * method请求对象中的方法,args请求参数
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		
		/** 初始化远程调用对象,以httpinvoke方式调用,其他与本地Bean无差别  */
		HttpInvokerProxyFactoryBean bean = new HttpInvokerProxyFactoryBean(){
			@Override
			public Class<?> getServiceInterface(){
				try{
					return Class.forName(ServiceHandler.this.clazz.getName());
				}catch(ClassNotFoundException e){
					logger.error(e);
					return super.getServiceInterface();
				}
			}
			
			public String getServiceUrl(){
				return ServiceHandler.this.serviceUrl;
			}
		};
		// Must run before getObject, since it builds the client proxy from the overridden
		// interface and URL.
		bean.afterPropertiesSet();
		Object service = bean.getObject();
		
		try {
			return method.invoke(service, args);
		} catch (InvocationTargetException e) {
			// Rethrows the remote method's own exception instead of the reflection wrapper, so
			// callers see the original type.
			throw e.getTargetException();
		}
	}

}

package com.gv.core.proxy;

import java.lang.reflect.Proxy;

/**
 * 服务代理工厂,生成以httpinvoke方式访问远程服务的接口对象
 */
public class ServiceFactory {

	/**
	 * 取得服务
	 * @param clazz 服务接口类
	 * @param serviceUrl 服务访问url
	 * @return 接口的代理对象,其方法调用经ServiceHandler转为httpinvoke远程调用
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getService(Class<T> clazz, String serviceUrl) {
		return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz },
				new ServiceHandler<T>(clazz, serviceUrl));
	}
}

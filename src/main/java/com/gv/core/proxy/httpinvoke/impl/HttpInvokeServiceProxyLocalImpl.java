/*
 * Runs every call in-process by packing the bean key, method name and dto into a RemoteCallRequest
 * for FacadeHandleRemote, without checking the serviceNameID format.
 */
package com.gv.core.proxy.httpinvoke.impl;

import com.gv.core.datastructure.call.RemoteCallRequest;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.proxy.impl.FacadeHandleRemote;

/**
 * 本地服务代理
 */
public class HttpInvokeServiceProxyLocalImpl implements HttpInvokeServiceProxy{

	
	/**
	 * 服务调用
	 * @param serviceNameID Spring声明的Bean业务服务名称,格式为:应用名称+”.”+SpringBeanNameKey.如“erp.userService”
	 * @param methodName Spring声明的Bean中方法名称
	 * @param dto 调用服务方法需要的参数Dto
	 */
	public RemoteCallResponse doService(String serviceNameID, String methodName, BaseDto dto) {
		RemoteCallRequest call = new RemoteCallRequest();
		// The full serviceNameID, application prefix included, becomes the bean key.
		call.setBeanKey(serviceNameID);
		call.setMethodName(methodName);
		call.setDto(dto);
		return FacadeHandleRemote.doService(call);
	}

}

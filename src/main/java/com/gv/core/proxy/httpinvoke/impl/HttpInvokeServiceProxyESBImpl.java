/*
 * Routes a call named "appKey.beanKey". Calls for the esb application run in-process through
 * FacadeHandleRemote. Other calls go over HTTP invoker to the URL registered for that appKey in
 * ServiceConstants.applicationsMap. Routing errors are returned inside the RemoteCallResponse
 * instead of being thrown.
 */
package com.gv.core.proxy.httpinvoke.impl;

import com.gv.core.datastructure.call.RemoteCallRequest;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.RemoteAccessException;
import com.gv.core.proxy.ServiceConstants;
import com.gv.core.proxy.ServiceFactory;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.proxy.impl.FacadeHandleRemote;

/**
 * esb服务代理
 */
public class HttpInvokeServiceProxyESBImpl implements HttpInvokeServiceProxy{
	
	
	/**
	 * 服务调用
	 * @param serviceNameID Spring声明的Bean业务服务名称,格式为:应用名称+”.”+SpringBeanNameKey.如“erp.userService”
	 * @param methodName Spring声明的Bean中方法名称
	 * @param dto 调用服务方法需要的参数Dto
	 */
	public RemoteCallResponse doService(String serviceNameID,String methodName,BaseDto dto){
		RemoteCallResponse response=null; 
		// A name without a dot yields no appKey, so it is rejected in the response.
		if (serviceNameID.indexOf(".") == -1){//应用名称与spring配置名称之间必须用"."分割
			response =new RemoteCallResponse();
			response.setException(new RemoteAccessException("serviceNameID不正确，必须含有“.”"));
			return response;
		}		 
		
		int index =serviceNameID.indexOf(".");
		// The key is the text before the first dot, e.g. "erp.userService" gives "erp".
		String appKey = serviceNameID.substring(0, index);//取得应用标识key
		if(appKey.equals("esb")){
			//本地调用
			RemoteCallRequest call = new RemoteCallRequest();
			call.setBeanKey(serviceNameID);
			call.setMethodName(methodName);
			call.setDto(dto);
			return FacadeHandleRemote.doService(call);
		}else{
			// Builds the lookup key from appKey and the HTTP invoke type, e.g. "erp_2".
			String reqkey  = appKey+"_"+ ServiceConstants.APP_SERVICE_TYPE_HTTPINVOKE;
			//根据appKey获取url
			if(ServiceConstants.applicationsMap.containsKey(reqkey)){
				try {
					String  serviceUrl = ServiceConstants.applicationsMap.get(reqkey);
					
					/* 可采用缓存机制优化spring httpinvoke模式下的远程调用 */
					HttpInvokeServiceProxy serviceProxy = ServiceFactory.getService(HttpInvokeServiceProxy.class, serviceUrl);
					
					// Forwards the full serviceNameID unchanged, so the remote proxy sees the same
					// appKey.
					return serviceProxy.doService(serviceNameID, methodName , dto);
				} catch (Exception e) {
					e.printStackTrace();
					response =new RemoteCallResponse();
					
					response.setException(new RemoteAccessException("总线调用错误，请确保调用的ServiceID是否正确",e));
					return response;
				} 
			}else{
				// An appKey with no registered URL is reported in the response, naming that key.
				response =new RemoteCallResponse();
				response.setException(new RemoteAccessException("总线还未添加“"+appKey+"”系统，请确保调用的ServiceID是否正确"));
				return response;
			}
		}
	}
}

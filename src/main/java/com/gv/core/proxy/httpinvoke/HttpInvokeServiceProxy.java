package com.gv.core.proxy.httpinvoke;

import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;

/**
 * httpinvoke服务代理
 */
public interface HttpInvokeServiceProxy {
	/** 代理服务访问 */
	public RemoteCallResponse doService(String serviceNameID,String methodName,BaseDto dto);
}

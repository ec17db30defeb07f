package com.gv.core.proxy;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallResponse;

/**服务代理接口*/
public interface ServiceProxy {
	/** 代理服务访问 */
	public CallResponse doService(String serviceNameID,String methodName,Dto dto);
}

package com.gv.core.service;

import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.ServiceException;

public interface BaseService {
   
    /**
     * Calls a remote service over the HTTP invoker proxy.
     * @param serviceId
     * @param methodName
     * @param dto
     * @return
     * @throws ServiceException
     */
	public BaseDto doESBServiceWithHttpInvoke(String serviceId,String methodName,BaseDto dto) throws ServiceException;
	
}

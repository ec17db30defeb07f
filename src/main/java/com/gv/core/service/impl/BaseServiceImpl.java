/*
 * Base for services that call other services through the HTTP invoker proxy injected by @Resource.
 * doESBServiceWithHttpInvoke sends the call, checkError turns a returned remote exception into a
 * ServiceException, and only then is the data returned. The protected fields are per-instance
 * working state for subclasses and are shared by all calls on one instance.
 */
package com.gv.core.service.impl;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.datastructure.page.Pagination;
import com.gv.core.exception.RemoteAccessException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.service.BaseService;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseServiceImpl implements BaseService {
    private final static Log logger = LogFactory.getLog(BaseServiceImpl.class);

    protected Dto result = new BaseDto();
    protected Pagination page;

    protected String id;
    protected String[] gids;
    protected String ids;
    protected String keyword;
    protected String hql;
    protected StringBuilder hqlBuilder;

    protected BaseDto esbDto = new BaseDto();
    protected BaseDto esbResult = new BaseDto();

    @Resource
    protected HttpInvokeServiceProxy httpinvokeServiceProxyFromESB;

    /**
     * Throws when the response carries an exception, keeping only its message; a null response
     * raises NullPointerException, which is rethrown as a ServiceException.
     */
    protected void checkError(RemoteCallResponse responseEvent) throws ServiceException {
        try {
            RemoteAccessException ex = responseEvent.getException();
            if (ex != null) {
                logger.error("get Exception from CallResponse Evente:" + ex.getMessage());
                logger.error(ex);
                // Exception 还可以继续加细，使报错具体化
                throw new ServiceException(ex.getMessage());
            }

        } catch (NullPointerException e) {
            throw new ServiceException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public BaseDto doESBServiceWithHttpInvoke(String serviceId, String methodName, BaseDto dto) throws ServiceException {
        RemoteCallResponse callEvent = httpinvokeServiceProxyFromESB.doService(serviceId, methodName, dto);
        // Must run before the data is read, so a failed call surfaces as an exception rather than
        // as null data.
        checkError(callEvent);
        return callEvent.getData();
    }

}

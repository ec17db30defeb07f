/*
 * Reflective dispatcher for remote calls: it resolves a bean by key from the shared
 * ServiceConstants.beanFactory, invokes a named public method taking one BaseDto or nothing, and
 * returns a RemoteCallResponse holding the BaseDto result. Unlike the local handler, each caught
 * failure, including application and service exceptions, is wrapped in a RemoteAccessException
 * that keeps the original exception as its cause, so the response carries the whole chain back to
 * the caller. Failures inside the lookup and invocation are returned on the response rather than
 * thrown.
 */
package com.gv.core.proxy.impl;

import com.gv.core.datastructure.call.RemoteCallRequest;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.ApplicationException;
import com.gv.core.exception.GeneralFailureException;
import com.gv.core.exception.RemoteAccessException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.ServiceConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;

public class FacadeHandleRemote {
	private final static Log logger = LogFactory.getLog(FacadeHandleRemote.class);

    public static RemoteCallResponse doService(RemoteCallRequest call) {
        logger.info("doService() begin");
        RemoteCallResponse callResponse = new RemoteCallResponse();
        BaseDto result = null;
        logger.info("beanKey is " + call.getBeanKey());
        logger.info("methodName is " + call.getMethodName());
        // This check only logs; with a null factory getBean throws NullPointerException, which the
        // last catch turns into a RemoteAccessException.
        if (ServiceConstants.beanFactory == null) {
            logger.info("beanFactory is NULL");
        }
        
        // The target method must declare a parameter of exactly BaseDto; a method declared with
        // Dto or with a subclass is not found, and NoSuchMethodException is reported. A null DTO
        // instead selects a no-argument method.
        Class<?>[] parameterTypes = (call.getDto() == null) ? null : new Class<?>[] { BaseDto.class };
        Object[] argLists = (call.getDto() == null) ? null : new Object[] { call.getDto() };    
        
        try {
            Object bean = ServiceConstants.beanFactory.getBean(call.getBeanKey());
            logger.info("bean:" + bean.getClass());

            Class<?> cls = bean.getClass();
            Method method = cls.getMethod(call.getMethodName(), parameterTypes);
            // The return value must be a BaseDto or null; a void method gives null data, while any
            // other type throws ClassCastException, which the final catch handles.
            result = (BaseDto) method.invoke(bean, argLists);
            System.out.println(result);
            callResponse.setData(result);
        }  catch (ApplicationException ex) {
            logger.error("doService ApplicationException: "+ ex.getStackTrace());
            // The message is copied to the wrapper and the exception itself is kept as its cause,
            // so the caller can inspect the original type.
            callResponse.setException(new RemoteAccessException(ex.getMessage(), ex));
            return callResponse;                  
        } catch (ServiceException ex) {
            logger.error("doService ServiceException: "+ ex.getStackTrace());
            callResponse.setException(new RemoteAccessException(ex.getMessage(), ex));
            return callResponse;          	
		} catch (GeneralFailureException ex) {
			logger.error("doService GeneralFailureException begin: "+ ex.getCause());
			callResponse.setException(new RemoteAccessException(ex.getMessage(), ex));
            if (logger.isTraceEnabled()) {
                logger.trace(ex);
            }
            logger.error("doService GeneralFailureException end: "+ ex.getMessage());
            return callResponse;			 
        } catch (BeansException ex) {
            callResponse.setException(new RemoteAccessException(ex.getMessage(), ex));
            if (logger.isTraceEnabled()) {
                logger.trace(ex);
            }
            logger.error("doService BeansException end: "+ ex.getMessage());
            return callResponse;         
        } catch (SecurityException ex) {
            callResponse.setException(new RemoteAccessException(ex.getMessage(), ex));
            if (logger.isTraceEnabled()) {
                logger.trace(ex);
            }
            logger.error("doService SecurityException end: "+ ex.getMessage());
            return callResponse;         
        } catch (IllegalArgumentException ex) {
            callResponse.setException(new RemoteAccessException(ex.getMessage(), ex));
            if (logger.isTraceEnabled()) {
                logger.trace(ex);
            }
            logger.error("doService IllegalArgumentException end: "+ ex.getMessage());
            return callResponse;                     
        } catch (NoSuchMethodException ex) {
            callResponse.setException(new RemoteAccessException(ex.getMessage(), ex));
            if (logger.isTraceEnabled()) {
                logger.trace(ex);
            }
            logger.error("doService NoSuchMethodException end: "+ ex.getMessage());
            return callResponse;         
        } catch (IllegalAccessException ex) {
            callResponse.setException(new RemoteAccessException(ex.getMessage(), ex));
            if (logger.isTraceEnabled()) {
                logger.trace(ex);
            }
            logger.error("doService IllegalAccessException end: "+ ex.getMessage());
            return callResponse;             
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
            // The message comes from the exception thrown inside the invoked method, while the
            // cause stays the InvocationTargetException that wraps it.
            callResponse.setException(new RemoteAccessException(ex.getTargetException().getMessage(), ex));
            if (logger.isTraceEnabled()) {
                logger.trace(ex);
            }
            logger.error("doService InvocationTargetException end: "+ ex.getMessage());
            return callResponse;                          
        } catch (Exception e) {
            callResponse.setException(new RemoteAccessException(e.getMessage(), e));
            if (logger.isTraceEnabled()) {
                logger.trace(e);
            }
            logger.error("doService InvocationTargetException end: "+ e.getMessage());
            return callResponse;             
        }
        // Reached only on success; every failure path has already returned.
        logger.info("doService() end");
        System.out.println(callResponse);
        return callResponse;
    }


}

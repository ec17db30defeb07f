/*
 * Dispatches a CallRequest to a bean by reflection and returns a CallResponse that carries either
 * the method's result or an exception. doService looks up the bean by key in the shared
 * ServiceConstants.beanFactory, which must be set for any call to succeed. It then finds a public
 * method by name that takes either one Dto or nothing, invokes it and stores the Serializable
 * result. Failures inside the lookup and invocation are logged and placed on the response rather
 * than thrown.
 */
package com.gv.core.proxy.impl;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallRequest;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.exception.ApplicationException;
import com.gv.core.exception.GeneralFailureException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.ServiceConstants;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;

public class FacadeHandle {
	private final static Log logger = LogFactory.getLog(FacadeHandle.class);

	public static CallResponse doService(CallRequest call) {
		logger.info("doService() begin");
		CallResponse callResponse = new CallResponse();
		Serializable result = null;
		logger.info("beanKey is " + call.getBeanKey());
		logger.info("methodName is " + call.getMethodName());
		// This check only logs; with a null factory the getBean call below throws
		// NullPointerException, which ends in the last catch as a GeneralFailureException.
		if (ServiceConstants.beanFactory == null) {
			logger.info("beanFactory is NULL");
		}

		// A null DTO selects a no-argument method, since getMethod treats null parameter types as
		// none and invoke accepts null arguments for it. Otherwise the target must declare its
		// parameter exactly as Dto: for a request with a DTO, a method find(Dto) matches while
		// find(BaseDto) raises NoSuchMethodException.
		Class<?>[] parameterTypes = (call.getDto() == null) ? null : new Class<?>[] { Dto.class };
		Object[] argLists = (call.getDto() == null) ? null : new Object[] { call.getDto() };

		try {
			Object bean = ServiceConstants.beanFactory.getBean(call.getBeanKey());
			logger.info("bean:" + bean.getClass());

			Class<?> cls = bean.getClass();
			Method method = cls.getMethod(call.getMethodName(), parameterTypes);
			// A void method yields null here, so the response data is null; a return value that is
			// not Serializable throws ClassCastException, which the final catch handles.
			result = (Serializable) method.invoke(bean, argLists);
			callResponse.setData(result);
		} catch (ApplicationException ex) {
			logger.error("doService ApplicationException: " + ex.getStackTrace());
			// Only the cause is stored, not this exception, so the response holds null when the
			// exception was created without a cause.
			callResponse.setException(ex.getCause());
			return callResponse;
		} catch (ServiceException ex) {
			logger.error("doService ServiceException: " + ex.getStackTrace());
			callResponse.setException(ex.getCause());
			return callResponse;
		} catch (GeneralFailureException ex) {
			logger.error("doService GeneralFailureException begin: " + ex.getCause());
			callResponse.setException(ex.getCause());
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService GeneralFailureException end: " + ex.getMessage());
			return callResponse;
		} catch (BeansException ex) {
			// Lookup and reflection failures are wrapped in a GeneralFailureException with the
			// original message and the original's cause, not the original itself.
			callResponse.setException(new GeneralFailureException(ex.getMessage(), ex.getCause()));
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService BeansException end: " + ex.getMessage());
			return callResponse;
		} catch (SecurityException ex) {
			callResponse.setException(new GeneralFailureException(ex.getMessage(), ex.getCause()));
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService SecurityException end: " + ex.getMessage());
			return callResponse;
		} catch (IllegalArgumentException ex) {
			callResponse.setException(new GeneralFailureException(ex.getMessage(), ex.getCause()));
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService IllegalArgumentException end: " + ex.getMessage());
			return callResponse;
		} catch (NoSuchMethodException ex) {
			callResponse.setException(new GeneralFailureException(ex.getMessage(), ex.getCause()));
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService NoSuchMethodException end: " + ex.getMessage());
			return callResponse;
		} catch (IllegalAccessException ex) {
			callResponse.setException(new GeneralFailureException(ex.getMessage(), ex.getCause()));
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService IllegalAccessException end: " + ex.getMessage());
			return callResponse;
		} catch (InvocationTargetException ex) {
			ex.printStackTrace();
			// The cause here is the exception thrown inside the invoked method, so its own message
			// reaches the caller.
			callResponse.setException(new GeneralFailureException(ex.getCause().getMessage(), ex.getCause()));
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService InvocationTargetException end: " + ex.getMessage());
			return callResponse;
		} catch (Exception e) {
			callResponse.setException(new GeneralFailureException(e.getMessage(), e.getCause()));
			if (logger.isTraceEnabled()) {
				logger.trace(e);
			}
			logger.error("doService InvocationTargetException end: " + e.getMessage());
			return callResponse;
		}
        logger.info("doService() end");
		return callResponse;
	}

}

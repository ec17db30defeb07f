/*
 * Carries a remote call's bean name, method name and argument. The argument is typed as BaseDto,
 * which extends HashMap, so it can be serialized for transport.
 */
package com.gv.core.datastructure.call;

import com.gv.core.datastructure.impl.BaseDto;

/**
 * 远程服务调用请求
 */
public class RemoteCallRequest {
	/** Spring声明的Bean名称 */
	private String beanKey;
	/** Bean中方法名称 */
	private String methodName;
	/** 调用服务方法需要的参数Dto */
	private BaseDto dto;

	public String getBeanKey() {
		return beanKey;
	}

	public void setBeanKey(String beanKey) {
		this.beanKey = beanKey;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public BaseDto getDto() {
		return dto;
	}

	public void setDto(BaseDto dto) {
		this.dto = dto;
	}
}

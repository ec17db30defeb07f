/*
 * Is the whole reply of a remote call and is serialized as one object, so both fields must stay
 * serializable. The tests expect a null exception on success, and null data on failure.
 */
package com.gv.core.datastructure.call;

import java.io.Serializable;

import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.RemoteAccessException;

/**
 * 远程服务调用响应,经httpinvoke序列化传输
 */
public class RemoteCallResponse implements Serializable {
	/** 序列化版本号 */
	private static final long serialVersionUID = 1L;
	/** 服务返回的数据 */
	private BaseDto data;
	/** 服务调用出现的异常 */
	private RemoteAccessException exception;

	public BaseDto getData() {
		return data;
	}

	public void setData(BaseDto data) {
		this.data = data;
	}

	public RemoteAccessException getException() {
		return exception;
	}

	public void setException(RemoteAccessException exception) {
		this.exception = exception;
	}
}

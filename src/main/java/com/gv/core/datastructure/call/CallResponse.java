/*
 * Holds the outcome of one local call. In the tests a failed call leaves data null and puts the
 * raised Throwable in exception.
 */
package com.gv.core.datastructure.call;

import java.io.Serializable;

/**
 * 本地服务调用响应
 */
public class CallResponse {
	/** 服务返回的数据 */
	private Serializable data;
	/** 服务调用出现的异常 */
	private Throwable exception;

	public Serializable getData() {
		return data;
	}

	public void setData(Serializable data) {
		this.data = data;
	}

	public Throwable getException() {
		return exception;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}
}

package com.gv.core.exception;

import org.springframework.core.NestedRuntimeException;

/**
 * 表示Action运行时备抛出的异常
 */
public class ActionException extends NestedRuntimeException {
	
	/**
	 * 构造函数
	 * @param msg 异常消息
	 */
	public ActionException(String msg){
		super(msg);
	}
	
	/**
	 * 构造函数
	 * @param msg 异常消息
	 * @param ex 具体异常
	 */
	public ActionException(String msg, Throwable ex){
		super(msg,ex);
	}

}

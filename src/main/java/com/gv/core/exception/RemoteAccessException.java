/*
 * Unchecked exception for remote communication failures, with a message and optionally the
 * underlying cause.
 */
package com.gv.core.exception;

import java.io.Serializable;

/**
 * 远程远程访问通讯异常
 */
public class RemoteAccessException extends RuntimeException implements Serializable {
	
	/** 序列化版本号 */
	private static final long serialVersionUID = 1L;
	
	/** 构造函数*/
	public RemoteAccessException(String msg) {
        super(msg);
    }
	
	/** 构造函数*/
	public RemoteAccessException(String msg, Throwable ex) {
        // Keeps ex as the cause so its stack trace stays attached.
        super(msg, ex);
    }
	
	
}

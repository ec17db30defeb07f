package com.gv.core.exception;

/**
 * 服务异常
 */
public class ServiceException extends RuntimeException {
    /**
     * 构造函数
     * @param msg 异常消息
     * */
    public ServiceException(String msg) {
        super(msg);
    }
    /**
     * 构造函数
     * @param msg 异常消息
     * @param ex 具体异常堆栈
     * */
    public ServiceException(String msg, Throwable ex) {
        super(msg, ex);
    }
}

package com.gv.core.exception;

/**
 * 应用异常
 */
public class ApplicationException extends RuntimeException {
    /**
     * 构造函数
     * @param msg 异常消息
     * */
    public ApplicationException(String msg) {
        super(msg);
    }
    /**
     * 构造函数
     * @param msg 异常消息
     * @param ex 具体异常堆栈
     * */
    public ApplicationException(String msg, Throwable ex) {
        super(msg, ex);
    }
}

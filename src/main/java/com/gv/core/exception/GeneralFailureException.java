package com.gv.core.exception;

/**
 * 通用失败异常
 */
public class GeneralFailureException extends RuntimeException {
    /**
     * 构造函数
     * @param msg 异常消息
     * */
    public GeneralFailureException(String msg) {
        super(msg);
    }
    /**
     * 构造函数
     * @param msg 异常消息
     * @param ex 具体异常堆栈
     * */
    public GeneralFailureException(String msg, Throwable ex) {
        super(msg, ex);
    }
}

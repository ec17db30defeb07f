package com.gv.core.exception;

/**
 * 缓存异常
 */
public class CacheException extends RuntimeException{
    /**
     * 构造函数
     * @param msg 异常消息
     * */
    public CacheException(String msg) {
        super(msg);
    }
    /**
     * 构造函数
     * @param msg 异常消息
     * @param ex 具体异常堆栈
     * */
    public CacheException(String msg, Throwable ex) {
        super(msg, ex);
    }
}

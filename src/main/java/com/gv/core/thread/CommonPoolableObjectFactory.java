/*
 * Supplies running CommonThread objects to a Commons Pool object pool. makeObject starts a thread
 * and hands it out, destroyObject calls destroy on it, and validation, activation and passivation
 * only log, with validation always accepting the object. Logging goes through debug, which writes
 * at info level only while isDebug is true, its default.
 */
package com.gv.core.thread;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.pool.PoolableObjectFactory;

public class CommonPoolableObjectFactory implements PoolableObjectFactory {
    private final static Log logger = LogFactory.getLog(CommonPoolableObjectFactory.class);

    /**
     * 是否输出调试信息
     */
    protected boolean isDebug = true;

    /**
     * 线程类型
     */
    protected CommonThread thread;

    public CommonThread getThread() {
        return thread;
    }

    public void setThread(CommonThread thread) {
        this.thread = thread;
    }

    /**
     * 构造方法
     */
    public CommonPoolableObjectFactory() {
    }

    /**
     * 创建线程
     * @return 返回创建的对象
     */
    public Object makeObject() throws Exception {
        // A thread can be started only once, so the held thread is reused only while it is still
        // in the NEW state, such as one passed to setThread and not yet started; otherwise a fresh
        // CommonThread replaces it. The started thread stays in the field, so the next call builds
        // a new one.
        if (null == thread || thread.getState() != Thread.State.NEW)
            thread = new CommonThread();
        thread.start();
        debug("创建线程:" + thread.getName());
        return thread;
    }

    /**
     * 销毁线程
     * @param obj 池中对象
     */
    public void destroyObject(Object obj) throws Exception {
        // Objects that are not CommonThread are ignored without error.
        if (obj instanceof CommonThread) {
            CommonThread commonThread = (CommonThread) obj;
            debug("销毁线程:" + commonThread.getName());
            commonThread.destroy();
        }
    }

    /**
     * 与激活,钝化同时使用,此方法用于校验对象是否符合要求，如果不符合要求则销毁此对象.实现此方法后始终返回true也是可行
     * @param obj 池中对象
     * @return 始终返回true
     */
    public boolean validateObject(Object obj) {
        if (obj instanceof CommonThread) {
            CommonThread commonThread = (CommonThread) obj;
            debug("校验线程:" + commonThread.getName());
        }
        // Always true, so the pool never discards an object on validation.
        return true;
    }

    /**
     * 对象检出池时调用此方法
     * @param obj 池中对象
     */
    public void activateObject(Object obj) throws Exception {
        if (obj instanceof CommonThread) {
            CommonThread commonThread = (CommonThread) obj;
            debug("激活线程:" + commonThread.getName());
        }
    }

    /**
     * 用于对象返还后重设状态
     * @param obj 池中对象
     */
    public void passivateObject(Object obj) throws Exception {
        if (obj instanceof CommonThread) {
            CommonThread commonThread = (CommonThread) obj;
            debug("钝化线程:" + commonThread.getName());
        }
    }

    /**
     * 是否输出调试信息
     * @param isDebug true 是 false 否
     */
    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * 获取调试信息状态
     * @return 调试信息状态
     */
    public boolean getIsDebug() {
        return isDebug;
    }

    /**输出调试信息
     * 
     */
    private void debug(String debugInfo) {
        if (isDebug)
            logger.info(debugInfo);
    }
}

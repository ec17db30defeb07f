/*
 * Defines a unit of work that takes a parameter map and runs through doTask.
 */
package com.gv.core.thread;

import java.util.Map;

public interface CommonTask {
	   /**
     * 任务执行的内容
     */
    public void doTask();
    
	/**
	 * @param param 构造完成后的设置参数信息
	 */
	public void setParam(Map<String,Object> param);

}

package com.gv.core.message.jms;

import javax.jms.MessageListener;

/**
 * <b>消息队列,消息文本接收器</b>
 */
public interface JmsMessageQueueReceiver extends MessageListener{
	
	/** 运行消息接收,并获取该消息内容传减置业务方法中 */
	public void processMessage();
}

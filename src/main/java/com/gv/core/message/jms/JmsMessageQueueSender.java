package com.gv.core.message.jms;

import java.io.Serializable;

/**
 * <b>消息队列,消息发送器</b>
 */
public interface JmsMessageQueueSender {
	
	/**
	 * 通过队列发送对象消息
	 * @param obj 需要向队列中发送的对象
	 */
	public void sendObject(Serializable obj);
}

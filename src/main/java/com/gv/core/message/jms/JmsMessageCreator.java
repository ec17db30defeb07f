package com.gv.core.message.jms;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.springframework.jms.core.MessageCreator;

/**
 * <b>消息队列,消息文本创建对象</b>
 * <p>
 * <b>用法:</b>
 * <pre>
 * JmsMessageCreator creator = new JmsMessageCreator(Object object);
 * JmsTemplate jt = new JmsTemplate(connectionFactory);
 * jt.send(null, creator);//null为:PointToPoint模型
 * </pre>
 */
public class JmsMessageCreator implements MessageCreator{
	/** 定义序列化对象的载体 */
	private Serializable serializable;
	
	/** 构造函数*/
	public JmsMessageCreator(Serializable serializable){
		this.serializable = serializable;
	}
	
	/** 将传过来的对象,序列化爲ObjectMessage*/
	public Message createMessage(Session session) throws JMSException {
		Message message=session.createObjectMessage(serializable);//产生消息文本的内容
		return message;
	}
}

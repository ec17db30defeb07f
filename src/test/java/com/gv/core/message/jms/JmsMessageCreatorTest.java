/*
 * Checks that JmsMessageCreator wraps a Serializable in an ObjectMessage. It sends a list to a
 * queue on an in-memory ActiveMQ broker and receives it back as an equal object.
 */
package com.gv.core.message.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;
import org.springframework.jms.connection.SingleConnectionFactory;
import org.springframework.jms.core.JmsTemplate;

/** A Serializable sent through JmsTemplate arrives as an equal ObjectMessage. */
public class JmsMessageCreatorTest {

	@Test
	public void sendsSerializableAsObjectMessage() throws Exception {
		ActiveMQConnectionFactory broker = new ActiveMQConnectionFactory(
				"vm://gv-test?broker.persistent=false&broker.useJmx=false");
		// ActiveMQ refuses to deserialize object payloads from untrusted packages, and the payload
		// here is a java.util.ArrayList.
		broker.setTrustedPackages(Arrays.asList("java.util"));
		// one connection for send and receive, so that the embedded broker stays up in between
		SingleConnectionFactory connectionFactory = new SingleConnectionFactory(broker);
		try {
			JmsTemplate template = new JmsTemplate(connectionFactory);
			// Five seconds bounds the wait, so a lost message makes receive return null and fails
			// the assertion instead of hanging.
			template.setReceiveTimeout(5000);
			ArrayList<String> sent = new ArrayList<String>(Arrays.asList("a", "b"));

			template.send("gv.test", new JmsMessageCreator(sent));
			Message received = template.receive("gv.test");
			assertTrue(received instanceof ObjectMessage);
			assertEquals(sent, ((ObjectMessage) received).getObject());
		} finally {
			// Destroying the factory closes the one shared connection.
			connectionFactory.destroy();
		}
	}
}

/*
 * Tests the two start-up servlets without a servlet container. ServiceRegistServlet runs against a
 * local HttpServer on a fixed port, and the test captures the posted bodies and the servlet's
 * java.util.logging records. ServiceInitServlet receives a ServletConfig and ServletContext built
 * as JDK proxies, and the test checks that it puts the root web context into
 * ServiceConstants.beanFactory.
 */
package com.gv.core.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.Test;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

import com.sun.net.httpserver.HttpServer;

/** The servlets a web app loads at start. */
public class ServiceServletsTest {

	/** Registration with each host of the test's esb.properties; success or failure is logged. */
	@Test
	public void registersWithEachEsbHost() throws Exception {
		List<String> bodies = new ArrayList<String>();
		// The fixed port has to agree with the hosts in the test esb.properties that the servlet
		// reads, so a random port cannot be used.
		HttpServer esb = HttpServer.create(new InetSocketAddress("localhost", 18090), 0);
		esb.createContext("/", exchange -> {
			// ISO-8859-1 maps each byte to one character, so the percent-encoded form is checked
			// exactly as sent.
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			// Only the /ok prefix answers status 1; any other path, such as /refuse, gets 0,
			// giving one success and one failure.
			String status = exchange.getRequestURI().getPath().equals("/ok/esb/regist.action") ? "1" : "0";
			byte[] answer = ("<esb><status>" + status + "</status></esb>").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		List<LogRecord> records = new ArrayList<LogRecord>();
		// Records come from the java.util.logging logger named after the servlet class, where the
		// assertions below expect its outcome messages.
		Logger logger = Logger.getLogger(ServiceRegistServlet.class.getName());
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}
			public void flush() {
			}
			public void close() {
			}
		};
		logger.addHandler(handler);
		esb.start();
		try {
			// The assertions rely on registration finishing inside init(); finally stops the
			// server and detaches the handler even if init throws.
			new ServiceRegistServlet().init();
		} finally {
			esb.stop(0);
			logger.removeHandler(handler);
		}

		// Two bodies, not three, because the third host, on port 1, refuses the connection and
		// never reaches this server.
		assertEquals(2, bodies.size());
		// The Chinese app name is encoded twice, once by the servlet and again by form encoding,
		// so it appears doubly escaped in the raw body.
		String appname = URLEncoder.encode(URLEncoder.encode("示例应用", "UTF-8"), "UTF-8");
		assertTrue(bodies.get(0).contains("appkey=demo"));
		assertTrue(bodies.get(0).contains("appname=" + appname));
		assertTrue(bodies.get(0).contains("appurl=" + URLEncoder.encode("http://localhost:8080", "UTF-8")));

		// There is one record per host, in host order: INFO for the accepted host, SEVERE for the
		// refused status and for the unreachable port. Each message ends with the host URL
		// followed by 成功 or 失败.
		assertEquals(3, records.size());
		assertEquals(Level.INFO, records.get(0).getLevel());
		assertTrue(records.get(0).getMessage().endsWith("/ok/esb/regist.action成功"));
		assertEquals(Level.SEVERE, records.get(1).getLevel());
		assertTrue(records.get(1).getMessage().endsWith("/refuse/esb/regist.action失败"));
		assertEquals(Level.SEVERE, records.get(2).getLevel());
		assertTrue(records.get(2).getMessage().endsWith("localhost:1/esb/regist.action失败"));
	}

	/** ServiceInitServlet puts the web application context into ServiceConstants.beanFactory. */
	@Test
	public void initServletHandsOverContext() throws Exception {
		WebApplicationContext context = new StaticWebApplicationContext();
		// Only the root-context attribute lookup returns the context; every other call gets null.
		ServletContext servletContext = proxy(ServletContext.class, (p, method, args) ->
				WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE.equals(args[0]) ? context : null);
		// Every ServletConfig method returns the servlet context, which is enough for
		// getServletContext.
		ServletConfig config = proxy(ServletConfig.class, (p, method, args) -> servletContext);
		// Clearing the field first means assertSame passes only if init sets it; clearing it
		// afterwards leaves nothing behind for other tests.
		ServiceConstants.beanFactory = null;
		new ServiceInitServlet().init(config);
		assertSame(context, ServiceConstants.beanFactory);
		ServiceConstants.beanFactory = null;
	}

	/** A servlet container's object that answers each call through the handler. */
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// type.cast gives a typed result without an unchecked cast.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
	}
}

/*
 * Runs the HTTP invoker endpoints end to end. A local HttpServer exports the local and ESB
 * implementations of HttpInvokeServiceProxy on a free localhost port. A Spring context holds the
 * business bean and a client proxy for the ESB URL. Setup publishes that context and an
 * application-to-URL mapping through ServiceConstants' static fields, and teardown resets them.
 * The tests then call through ServiceFactory, the ESB router, BaseServiceImpl and FacadeHandle,
 * checking whether each answer carries data or an exception.
 */
package com.gv.core.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;
import org.springframework.remoting.httpinvoker.SimpleHttpInvokerServiceExporter;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallRequest;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.GeneralFailureException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.proxy.httpinvoke.impl.HttpInvokeServiceProxyESBImpl;
import com.gv.core.proxy.httpinvoke.impl.HttpInvokeServiceProxyLocalImpl;
import com.gv.core.proxy.impl.FacadeHandle;
import com.gv.core.service.impl.BaseServiceImpl;
import com.sun.net.httpserver.HttpServer;

/** The local and ESB endpoints exported over HTTP invoker on a localhost port. */
public class HttpInvokeServiceProxyTest {

	/** A business service as an application writes one. */
	public static class EchoService extends BaseServiceImpl {
		/**
		 * Throws ServiceException when name is absent, so tests can check that a service's own
		 * exception and message reach the caller.
		 */
		public BaseDto echo(BaseDto dto) {
			if (dto.get("name") == null)
				throw new ServiceException("name missing");
			BaseDto answer = new BaseDto();
			answer.put("echo", "hello " + dto.get("name"));
			return answer;
		}

		/**
		 * Gives FacadeHandle a method(Dto) to call; the cast holds only because the tests pass a
		 * BaseDto.
		 */
		public Dto echoLocal(Dto dto) {
			return echo((BaseDto) dto);
		}
	}

	private static HttpServer server;
	private static String base;
	private static AnnotationConfigApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose a free port, and base is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/local", exporter(new HttpInvokeServiceProxyLocalImpl()));
		server.createContext("/esb", exporter(new HttpInvokeServiceProxyESBImpl()));
		// The default executor handles exchanges on a single dispatch thread, so an ESB exchange
		// waiting on its nested call to /local would never be served.
		server.setExecutor(Executors.newCachedThreadPool()); // the ESB endpoint calls the local one
		server.start();
		base = "http://localhost:" + server.getAddress().getPort();

		context = new AnnotationConfigApplicationContext();
		context.registerBean("app.echo", EchoService.class);
		// The alias makes esb.echo resolve to the same bean, the case the ESB runs in its own
		// process.
		context.registerAlias("app.echo", "esb.echo");
		// This bean is the ESB client that BaseServiceImpl calls through, a proxy aimed at the
		// /esb endpoint.
		context.registerBean("httpinvokeServiceProxyFromESB", HttpInvokerProxyFactoryBean.class,
				bd -> bd.getPropertyValues().add("serviceInterface", HttpInvokeServiceProxy.class)
						.add("serviceUrl", base + "/esb"));
		context.refresh();
		// These static fields are shared across the JVM, which is why stop() must reset them for
		// later test classes.
		ServiceConstants.beanFactory = context;
		// The ESB sends app.* calls to the URL stored under app_2, which here is the local
		// endpoint.
		ServiceConstants.applicationsMap.put("app_2", base + "/local");
	}

	@AfterClass
	public static void stop() {
		// Stops the server without waiting, then clears the context and static fields so nothing
		// leaks into other tests.
		server.stop(0);
		context.close();
		ServiceConstants.beanFactory = null;
		ServiceConstants.applicationsMap.clear();
	}

	private static SimpleHttpInvokerServiceExporter exporter(HttpInvokeServiceProxy service) {
		SimpleHttpInvokerServiceExporter exporter = new SimpleHttpInvokerServiceExporter();
		exporter.setService(service);
		exporter.setServiceInterface(HttpInvokeServiceProxy.class);
		// The exporter is built by hand rather than by Spring, so its initialisation callback must
		// be called before the server uses it.
		exporter.afterPropertiesSet();
		return exporter;
	}

	private static BaseDto named(String name) {
		BaseDto dto = new BaseDto();
		dto.put("name", name);
		return dto;
	}

	/** A ServiceFactory proxy calls the local endpoint, which runs the bean's method. */
	@Test
	public void localCallThroughServiceFactory() {
		HttpInvokeServiceProxy client = ServiceFactory.getService(HttpInvokeServiceProxy.class, base + "/local");
		// The factory returns a JDK dynamic proxy, not a real implementation of the interface.
		assertTrue(Proxy.isProxyClass(client.getClass()));

		RemoteCallResponse response = client.doService("app.echo", "echo", named("gv"));
		assertNull(response.getException());
		assertEquals("hello gv", response.getData().get("echo"));

		// An unknown method comes back as an exception in the response, naming the method, with
		// null data; the client call itself does not throw.
		response = client.doService("app.echo", "missing", named("gv"));
		assertNull(response.getData());
		assertTrue(response.getException().getMessage().contains("missing"));
		assertNotNull(client.doService("app.nothing", "echo", named("gv")).getException());
	}

	/** esb.x runs here, app.x goes to the URL mapped under app_2. */
	@Test
	public void esbRouting() {
		HttpInvokeServiceProxyESBImpl esb = new HttpInvokeServiceProxyESBImpl();
		// esb.echo runs inside this ESB instance through the alias, while app.echo travels over
		// HTTP to the local endpoint.
		assertEquals("hello a", esb.doService("esb.echo", "echo", named("a")).getData().get("echo"));
		assertEquals("hello b", esb.doService("app.echo", "echo", named("b")).getData().get("echo"));

		// A key without a dot fails with a message mentioning the dot, and an unmapped prefix
		// fails with a message naming that prefix.
		assertTrue(esb.doService("echo", "echo", named("c")).getException().getMessage().contains("“.”"));
		assertTrue(esb.doService("other.echo", "echo", named("d")).getException().getMessage().contains("other"));
	}

	/** A BaseServiceImpl calls through its injected ESB proxy. */
	@Test
	public void baseServiceCallsThroughEsb() {
		EchoService service = context.getBean("app.echo", EchoService.class);
		// Travels bean, ESB proxy, /esb, /local, bean, and returns the data map itself.
		assertEquals("hello e", service.doESBServiceWithHttpInvoke("app.echo", "echo", named("e")).get("echo"));
		try {
			// Unlike the endpoints, doESBServiceWithHttpInvoke throws a failure reported in the
			// response, as ServiceException.
			service.doESBServiceWithHttpInvoke("esb.echo", "missing", named("f"));
			fail();
		} catch (ServiceException e) {
			assertTrue(e.getMessage().contains("missing"));
		}
		try { // the service's own exception, thrown in the called app
			// The service's message arrives unchanged after two HTTP hops.
			service.doESBServiceWithHttpInvoke("app.echo", "echo", new BaseDto());
			fail();
		} catch (ServiceException e) {
			assertEquals("name missing", e.getMessage());
		}
	}

	/** FacadeHandle calls method(Dto) on the named bean. */
	@Test
	public void facadeHandleCallsBean() {
		CallRequest call = new CallRequest();
		call.setBeanKey("app.echo");
		call.setMethodName("echoLocal");
		call.setDto(named("g"));
		// FacadeHandle finds the bean by key; data comes back as Serializable and is cast to Dto.
		CallResponse response = FacadeHandle.doService(call);
		assertEquals("hello g", ((Dto) response.getData()).get("echo"));

		call.setDto(new BaseDto());
		// The service's exception is returned in the response rather than thrown.
		assertEquals("name missing", FacadeHandle.doService(call).getException().getMessage());

		call.setBeanKey("app.nothing");
		response = FacadeHandle.doService(call);
		assertNull(response.getData());
		assertTrue(response.getException() instanceof GeneralFailureException);
	}
}

/*
 * Stand-in for the ESB's registration endpoint, which is not part of this project. It listens on
 * localhost:8090 (esb.hosts in esb.properties), takes POST /esb/regist.action with appkey, appname
 * (URL-encoded by the app) and appurl, prints the registration, and answers
 * <esb><status>1</status></esb> when appkey and appurl are given, <status>0</status> otherwise.
 *
 * Run it with: java stubs/EsbRegistStub.java
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class EsbRegistStub {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
		server.createContext("/esb/regist.action", exchange -> {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			for (String pair : body.split("&")) {
				String[] nameValue = pair.split("=", 2);
				if (nameValue.length == 2) {
					form.put(decode(nameValue[0]), decode(nameValue[1]));
				}
			}
			String appkey = form.get("appkey");
			String appurl = form.get("appurl");
			// the app URL-encodes appname itself, before the form encoding
			String appname = form.get("appname") == null ? null : decode(form.get("appname"));
			int status = appkey != null && !appkey.isEmpty() && appurl != null && !appurl.isEmpty() ? 1 : 0;
			System.out.println("regist: appkey=" + appkey + " appname=" + appname + " appurl=" + appurl
					+ " -> status " + status);

			byte[] answer = ("<esb><status>" + status + "</status></esb>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		System.out.println("ESB registration stand-in: POST http://localhost:8090/esb/regist.action");
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}

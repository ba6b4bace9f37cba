/*
 * Stand-in for the web service a web-service job (agent type 5) calls: an HTTP server on
 * 127.0.0.1 that takes form-encoded POSTs on any path, prints the path, the Basic-auth user and the
 * form fields, and answers 200 with the fields it read. Given <user>:<password>, a request without
 * those Basic credentials gets 401.
 *   WebService <port> [<user>:<password>]
 */
package com.seltaza.moia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A real service would give each path its own logic, but here every path and method is handled the
 * same way. The form fields are echoed back, and the only check is an exact match of the decoded
 * Basic credentials against the user:password given at start.
 */
public class WebService {

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: WebService <port> [<user>:<password>]");
			System.exit(2);
		}
		start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
		System.out.println("web service on 127.0.0.1:" + args[0]);
	}

	public static HttpServer start(int port, String credentials) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> handle(ex, credentials));
		server.start();
		return server;
	}

	private static void handle(HttpExchange ex, String credentials) throws IOException {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		String user = auth != null && auth.startsWith("Basic ")
				? new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.ISO_8859_1) : null;
		StringBuilder reply = new StringBuilder();
		for (String pair : read(ex.getRequestBody()).split("&")) {
			if (!pair.isEmpty()) {
				String[] nv = pair.split("=", 2);
				reply.append(URLDecoder.decode(nv[0], "ISO-8859-1")).append('=')
						.append(nv.length > 1 ? URLDecoder.decode(nv[1], "ISO-8859-1") : "").append('\n');
			}
		}
		int status = credentials == null || credentials.equals(user) ? 200 : 401;
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " user=" + (user == null ? "-" : user.split(":", 2)[0])
				+ " -> " + status + "\n" + reply);
		byte[] body = (status == 200 ? "received:\n" + reply : "unauthorized\n").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
	}
}

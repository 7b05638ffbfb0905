// Stand-in for the app's backend, written for this project: a small HTTP server on the loopback
// address, reached as the JVM's HTTP proxy (http.proxyHost/http.proxyPort), so every fictional host
// lands here and is routed by path alone. /index.php/<path> goes to the Store (JSON answers), image
// names (.png/.jpg/.jpeg/.gif, "!w360"/"!w800" suffixes stripped) get a small plain PNG, and any
// other path a plain HTML page. The same handler is also served over TLS: an HttpsServer with a
// certificate keytool makes at start for the six API hosts, reached through a small CONNECT proxy
// (runs set it as https.proxyHost/https.proxyPort). For each API path it notes whether the latest
// request came over TLS.
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ApiServer {
	private static final Pattern NAME = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"");
	private static final Pattern FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
	private static final String HOSTS = "api.newsapp.example,api.newsportal.example,api.app.example,"
			+ "api.newspaper.example,api.portal.example,api.lottery.example";
	private static final Map<String, Boolean> overTls = Collections.synchronizedMap(new HashMap<>());
	private static HttpServer server;
	private static HttpsServer tls;
	private static ServerSocket proxy;
	private static SSLContext ssl;
	private static Store store;
	private static byte[] png;

	/** Starts the servers (HTTP, TLS and its CONNECT proxy) once; returns the HTTP port (the same one on later calls). */
	public static synchronized int start() throws IOException {
		if (server == null) {
			store();
			BufferedImage img = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 8; x++)
				for (int y = 0; y < 6; y++) img.setRGB(x, y, new Color(0x88, 0xAA, 0xCC).getRGB());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
			ExecutorService pool = Executors.newCachedThreadPool(ApiServer::daemon);
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", ApiServer::handle);
			server.setExecutor(pool);
			server.start();
			ssl = selfSigned();
			tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
			tls.createContext("/", ApiServer::handle);
			tls.setExecutor(pool);
			tls.start();
			proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			daemon(() -> {
				try {
					while (true) {
						Socket client = proxy.accept();
						daemon(() -> tunnel(client)).start();
					}
				} catch (IOException e) {
					// the proxy socket closed
				}
			}).start();
		}
		return server.getAddress().getPort();
	}

	/** Port of the CONNECT proxy in front of the TLS server (for https.proxyPort); call start() first. */
	public static synchronized int tlsProxyPort() {
		return proxy.getLocalPort();
	}

	/** The TLS context (SunJSSE) of the TLS server; its socket factory trusts the server's certificate. */
	public static synchronized SSLContext sslContext() {
		return ssl;
	}

	/** Whether the latest request for this API path (after /index.php/) came over TLS. */
	public static boolean overTls(String api) {
		return Boolean.TRUE.equals(overTls.get(api));
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "api-stand-in");
		t.setDaemon(true);
		return t;
	}

	/** A self-made certificate for the API hosts (keytool, PKCS12 in a temp file), as key and trust. */
	private static SSLContext selfSigned() throws IOException {
		File dir = Files.createTempDirectory("api-stand-in").toFile();
		File file = new File(dir, "api.p12");
		dir.deleteOnExit();
		file.deleteOnExit();
		char[] pass = "stand-in".toCharArray();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=api.newsapp.example", "-ext", "SAN=dns:" + HOSTS.replace(",", ",dns:"),
				"-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(pass))
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		try {
			if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
			KeyStore ks = KeyStore.getInstance(file, pass);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			kmf.init(ks, pass);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
			tmf.init(ks);
			SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
			c.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			return c;
		} catch (InterruptedException | java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** One CONNECT: reads the request head, answers 200, then pipes bytes both ways to the TLS server. */
	private static void tunnel(Socket client) {
		try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort())) {
			InputStream in = client.getInputStream();
			StringBuilder head = new StringBuilder();
			for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) head.append((char) b);
			// Only CONNECT is handled and anything else gets 405. Every tunnel leads to the local
			// TLS server whatever host the CONNECT names, where a real proxy would connect to that
			// host.
			if (!head.toString().startsWith("CONNECT ")) {
				client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n"
						.getBytes(StandardCharsets.ISO_8859_1));
				return;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			Thread up = daemon(() -> pipe(client, target));
			up.start();
			pipe(target, client);
			up.join();
		} catch (IOException | InterruptedException e) {
			// the client or the TLS server went away
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			try {
				from.close();
				to.close();
			} catch (IOException ignored) {
				// already closed
			}
		}
	}

	public static synchronized Store store() {
		if (store == null) store = new Store();
		return store;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath() == null ? "/" : uri.getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			String api = path.startsWith("/index.php/") ? path.substring(11).replaceAll("/+$", "") : null;
			if (api != null) overTls.put(api, ex instanceof HttpsExchange);
			if (store().isFailing(api, path)) {
				send(ex, 503, "text/plain; charset=utf-8", "Service Unavailable".getBytes(StandardCharsets.UTF_8));
			} else if (api != null) {
				JsonElement r = store().call(api, params(ex, body));
				String json = r != null ? r.toString() : Store.err(404, "接口不存在: " + api).toString();
				send(ex, r != null ? 200 : 404, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
			} else if (path.replaceAll("!w\\d+$", "").toLowerCase().matches(".*\\.(png|jpe?g|gif)")) {
				send(ex, 200, "image/png", png);
			} else {
				String title = (uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host")) + path;
				String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
						+ "<body><h1>" + title + "</h1><p>Page served by the local stand-in server.</p></body></html>";
				send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Query string plus the body: form-urlencoded or multipart (a file part gives its file name). */
	private static Map<String, String> params(HttpExchange ex, byte[] body) {
		Map<String, String> p = new LinkedHashMap<>();
		form(ex.getRequestURI().getRawQuery(), p);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (type.toLowerCase().startsWith("multipart/") && b.find()) {
			String s = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : s.split("--" + Pattern.quote(b.group(1)))) {
				int h = part.indexOf("\r\n\r\n");
				Matcher n = NAME.matcher(part);
				if (h < 0 || !n.find() || n.start() > h) continue;
				String value = part.substring(h + 4).replaceAll("\r\n$", "");
				Matcher f = FILE.matcher(part.substring(0, h));
				p.put(n.group(1), f.find() ? f.group(1) : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else {
			form(new String(body, StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
			if (eq < 0 && k.isEmpty()) continue;
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}

// Stand-in for the app's backend, written for this project: a small HTTP server on the loopback
// address, reached as the JVM's HTTP proxy (http.proxyHost/http.proxyPort), so every fictional host
// lands here and is routed by path alone. /index.php/<path> goes to the Store (JSON answers), image
// names (.png/.jpg/.jpeg/.gif, "!w360"/"!w800" suffixes stripped) get a small plain PNG, and any
// other path a plain HTML page.
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {
	private static final Pattern NAME = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"");
	private static final Pattern FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
	private static HttpServer server;
	private static Store store;
	private static byte[] png;

	/** Starts the server once; returns its port (the same one on later calls). */
	public static synchronized int start() throws IOException {
		if (server == null) {
			store();
			BufferedImage img = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 8; x++)
				for (int y = 0; y < 6; y++) img.setRGB(x, y, new Color(0x88, 0xAA, 0xCC).getRGB());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", ApiServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "api-stand-in");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		}
		return server.getAddress().getPort();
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

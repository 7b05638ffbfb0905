// Stand-in for the crash-report mail server, written for this project: a small SMTP server on the
// loopback address (any free port) speaking enough SMTP for jakarta.mail (EHLO/HELO, AUTH answered
// with 235, MAIL FROM, RCPT TO, DATA, RSET, NOOP, QUIT). It keeps every message it receives.
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SmtpServer {
	private static ServerSocket socket;
	private static final List<String> messages = new ArrayList<>();

	/** Starts the server once; returns its port (the same one on later calls). */
	public static synchronized int start() throws IOException {
		if (socket == null) {
			socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			daemon(SmtpServer::accept);
		}
		return socket.getLocalPort();
	}

	/** The raw messages received so far (headers and body as sent after DATA), oldest first. */
	public static List<String> messages() {
		synchronized (messages) {
			return new ArrayList<>(messages);
		}
	}

	public static void clear() {
		synchronized (messages) {
			messages.clear();
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "smtp-stand-in");
		t.setDaemon(true);
		t.start();
	}

	private static void accept() {
		while (true) {
			try {
				Socket s = socket.accept();
				daemon(() -> session(s));
			} catch (IOException e) {
				return;
			}
		}
	}

	private static void session(Socket s) {
		try (Socket c = s;
				BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
				Writer out = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8)) {
			reply(out, "220 localhost SMTP stand-in ready");
			String line;
			while ((line = in.readLine()) != null) {
				String[] w = line.trim().split("\\s+");
				switch (w[0].toUpperCase()) {
					case "EHLO": reply(out, "250-localhost\r\n250-AUTH PLAIN LOGIN\r\n250 OK"); break;
					case "HELO": reply(out, "250 localhost"); break;
					case "MAIL": case "RCPT": case "RSET": case "NOOP": reply(out, "250 OK"); break;
					// Every AUTH gets 235 whatever credentials come, where a real SMTP server
					// checks them and answers 535 on failure.
					case "AUTH":
						if (w.length > 1 && w[1].equalsIgnoreCase("LOGIN")) {
							if (w.length < 3) {
								reply(out, "334 VXNlcm5hbWU6");
								in.readLine();
							}
							reply(out, "334 UGFzc3dvcmQ6");
							in.readLine();
						} else if (w.length < 3) {
							reply(out, "334 ");
							in.readLine();
						}
						reply(out, "235 Authentication successful");
						break;
					case "DATA": {
						reply(out, "354 End data with <CR><LF>.<CR><LF>");
						StringBuilder m = new StringBuilder();
						while ((line = in.readLine()) != null && !line.equals("."))
							m.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
						// Messages are only kept in memory, never relayed or delivered.
						synchronized (messages) {
							messages.add(m.toString());
						}
						reply(out, "250 OK queued");
						break;
					}
					case "QUIT": reply(out, "221 Bye"); return;
					default: reply(out, "502 Command not implemented");
				}
			}
		} catch (IOException ignored) {
			// the client went away
		}
	}

	private static void reply(Writer out, String text) throws IOException {
		out.write(text + "\r\n");
		out.flush();
	}
}

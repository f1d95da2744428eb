// Replacement for the app's server (not part of the app, not the real server): a small HTTP server on
// 127.0.0.1 for runs and tests. The app's URLs stay as they are (ping.php of the update check and
// promotion, ga_stat.php / hits.php / user_active_detection_info.php statistics, promotion images);
// a run or a test routes the JVM's plain-HTTP traffic here with useAsProxy() (http.proxyHost /
// http.proxyPort), answers paths with answer(...) and reads what the app asked for with getRequests().
package appserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers each request from the bodies it was given: first by host and path
 * ("config.appconfig.example/gonglue_xilie/ping.php"), then by path alone ("/gonglue_xilie/ping.php");
 * the query is not part of the key. Paths it was given nothing for get 404. Every request URL is
 * recorded, query included. Requests come as a proxy sees them (absolute URL) or as a server sees
 * them (path and Host header); the raw request line is kept, so URLs the app does not encode
 * (e.g. JSON in the query) are answered too.
 */
public class AppServer {

	private final ServerSocket serverSocket;
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<String, byte[]>();
	private final List<String> requests = new ArrayList<String>();

	/** Starts the server on a free port of 127.0.0.1. */
	public AppServer() throws IOException {
		serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread("AppServer") {
			public void run() {
				while (!serverSocket.isClosed()) {
					try {
						final Socket socket = serverSocket.accept();
						new Thread("AppServer-request") {
							public void run() {
								serve(socket);
							}
						}.start();
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Sends the JVM's plain-HTTP connections through this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	/** The body to answer for a path ("/gonglue_xilie/ping.php") or host and path. */
	public void answer(String path, String body) {
		answer(path, body.getBytes(java.nio.charset.Charset.forName("UTF-8")));
	}

	public void answer(String path, byte[] body) {
		bodies.put(path, body);
	}

	/** The URLs requested so far, in order. */
	public List<String> getRequests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		if (String.valueOf(getPort()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	private void serve(Socket socket) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
			String requestLine = in.readLine();
			String host = "";
			String line;
			while ((line = in.readLine()) != null && line.length() > 0) {
				if (line.toLowerCase().startsWith("host:")) {
					host = line.substring(5).trim();
				}
			}
			byte[] body = null;
			if (requestLine != null && requestLine.split(" ").length >= 2) {
				String target = requestLine.split(" ")[1];
				String url = target.startsWith("/") ? "http://" + host + target : target;
				synchronized (requests) {
					requests.add(url);
				}
				String hostAndPath = url.replaceFirst("^[a-zA-Z]+://", "");
				int query = hostAndPath.indexOf('?');
				if (query >= 0) {
					hostAndPath = hostAndPath.substring(0, query);
				}
				int slash = hostAndPath.indexOf('/');
				String path = slash >= 0 ? hostAndPath.substring(slash) : "/";
				body = bodies.get(hostAndPath);
				if (body == null) {
					body = bodies.get(path);
				}
			}
			OutputStream out = socket.getOutputStream();
			byte[] answer = body != null ? body : "not found".getBytes("UTF-8");
			String head = (body != null ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Length: "
					+ answer.length + "\r\nConnection: close\r\n\r\n";
			out.write(head.getBytes("ISO-8859-1"));
			out.write(answer);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}

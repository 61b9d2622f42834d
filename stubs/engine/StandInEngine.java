/*
 * A plain stand-in for the job-scheduling engine, not a rebuilt engine. It exists only so that the
 * library can be run and tested here: it listens on loopback, speaks the library's frames, checks
 * logins against users.txt in its data folder and answers each request with the reply file named
 * after the request's name (<name>.xml) from that folder, or with a plain <quitt/> when there is
 * none. Before that reply it pushes the notification files of the request, <name>.notify*.xml, in
 * name order. It prints each request it receives.
 *
 * users.txt: one user a line, "client;user;department;password;idnr;privileges[;sso token]"; '#'
 *            starts a comment. A single sign-on login is accepted with a token listed there (the
 *            stand-in stands in for the sign-on service too).
 * login.xml: the session element sent back on a good login (system, version, encoding, settings);
 *            the stand-in adds the session id, client, user, department, user idnr and privileges.
 *
 * Run: StandInEngine <port> <data folder>
 */
package engine;

import com.norvoria.network.api.MessageBuffer;
import com.uc4.util.Encoding;
import com.uc4.util.XMLDocument;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StandInEngine implements Closeable {

	private final ServerSocket server;
	private final File data;
	private final AtomicInteger sessions = new AtomicInteger();

	public StandInEngine(int port, File data) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.data = data;
	}

	public static void main(String[] args) throws IOException {
		StandInEngine engine = new StandInEngine(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("stand-in engine on port " + engine.getPort() + ", data " + args[1]);
		engine.serve();
	}

	/** Serves in a background thread (for tests). */
	public StandInEngine start() {
		Thread t = new Thread(this::serve, "stand-in engine");
		t.setDaemon(true);
		t.start();
		return this;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** The number of logins accepted so far. */
	public int sessions() {
		return sessions.get();
	}

	@Override
	public void close() throws IOException {
		server.close();
	}

	private void serve() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				Thread t = new Thread(() -> session(s), "stand-in session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void session(Socket s) {
		try (Socket socket = s) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			while (true) {
				byte[] length = new byte[4];
				in.readFully(length);
				byte[] bytes = new byte[new MessageBuffer(ByteBuffer.wrap(length)).getInt()];
				in.readFully(bytes);
				MessageBuffer frame = new MessageBuffer(ByteBuffer.wrap(bytes));
				String kind = frame.getString(8);
				if (kind.equals("LOGOFF")) {
					return;
				}
				XMLDocument request = new XMLDocument(frame.getNTString());
				XMLDocument reply = new XMLDocument();
				reply.appendChild(reply.createElement("reply"));
				NodeList requests = request.getElementsByTagName("request");
				for (int i = 0; i < requests.getLength(); i++) {
					Element r = (Element) requests.item(i);
					System.out.println("stand-in engine: " + kind + " " + r.getAttribute("name"));
					if (kind.equals("LOGIN")) {
						login(r, reply);
					} else {
						notifications(r.getAttribute("name"), out);
						answer(r.getAttribute("name"), reply);
					}
				}
				write(out, "REPLY", reply.toXML());
				NodeList session = reply.getElementsByTagName("session");
				if (kind.equals("LOGIN") && session.getLength() > 0) {
					// from here on, write and read in the encoding the login announced
					Encoding.set(((Element) session.item(0)).getAttribute("encoding"));
				}
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	private void login(Element r, XMLDocument reply) throws IOException {
		boolean clientKnown = false;
		boolean sso = r.hasAttribute("token");
		for (String line : Files.readAllLines(new File(data, "users.txt").toPath())) {
			String[] u = line.split(";", -1);
			if (line.startsWith("#") || u.length < 6 || !u[0].equals(r.getAttribute("client"))) {
				continue;
			}
			clientKnown = true;
			if (sso ? u.length > 6 && !u[6].isEmpty() && u[6].equals(r.getAttribute("token"))
					: u[1].equalsIgnoreCase(r.getAttribute("user")) && u[2].equalsIgnoreCase(r.getAttribute("department"))
							&& u[3].equals(r.getAttribute("password"))) {
				Element session = (Element) reply.getDocument().importNode(read("login.xml"), true);
				session.setAttribute("id", "S" + sessions.incrementAndGet());
				session.setAttribute("client", u[0]);
				session.setAttribute("user", u[1]);
				session.setAttribute("department", u[2]);
				session.setAttribute("useridnr", u[4]);
				session.setAttribute("privileges", u[5]);
				reply.getDocumentElement().appendChild(session);
				return;
			}
		}
		Element msg = reply.createElement("message");
		msg.setAttribute("nr", !clientKnown ? "2002" : sso ? "2003" : "2001");
		msg.setAttribute("insert", r.getAttribute(clientKnown ? "user" : "client"));
		reply.getDocumentElement().appendChild(msg);
	}

	/** Pushes the notification files of a request, <name>.notify*.xml, in name order. */
	private void notifications(String name, OutputStream out) throws IOException {
		String[] files = data.list((dir, file) -> file.startsWith(name + ".notify") && file.endsWith(".xml"));
		Arrays.sort(files);
		for (String file : files) {
			write(out, "NOTIFY", text(file));
		}
	}

	private void answer(String name, XMLDocument reply) throws IOException {
		if (!new File(data, name + ".xml").exists()) {
			reply.getDocumentElement().appendChild(reply.createElement("quitt"));
			return;
		}
		for (Node n = read(name + ".xml").getFirstChild(); n != null; n = n.getNextSibling()) {
			reply.getDocumentElement().appendChild(reply.getDocument().importNode(n, true));
		}
	}

	private Element read(String file) throws IOException {
		return new XMLDocument(text(file)).getDocumentElement();
	}

	private String text(String file) throws IOException {
		return new String(Files.readAllBytes(new File(data, file).toPath()), "UTF-8");
	}

	private static void write(OutputStream out, String kind, String xml) throws IOException {
		byte[] text = xml.getBytes(Encoding.getName());
		MessageBuffer frame = new MessageBuffer(ByteBuffer.allocate(4 + 8 + text.length + 1));
		frame.putInt(8 + text.length + 1);
		frame.putString(kind, 8);
		frame.putBinary(text, text.length);
		frame.putByte((byte) 0);
		out.write(frame.backingBuffer().array());
		out.flush();
	}
}

package com.uc4.communication;

import com.norvoria.network.api.MessageBuffer;
import com.uc4.api.Form;
import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.CreateSession;
import com.uc4.communication.requests.XMLRequest;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One session with the Automation Engine.
 * <p>
 * Each message is one frame: a 4-byte little-endian length of the rest, the kind (LOGIN, REQUEST,
 * REPLY, NOTIFY, LOGOFF) in 8 characters, then the XML document as a zero-terminated string.
 */
public class Connection extends ConnectionAttributes {

	private final Socket socket;
	private final DataInputStream in;
	private final OutputStream out;
	private final Properties connectProperties;
	private TraceListener traceListener;
	private INotificationListener notificationListener;

	private Connection(Socket socket, Properties connectProperties) throws IOException {
		this.socket = socket;
		this.in = new DataInputStream(socket.getInputStream());
		this.out = socket.getOutputStream();
		this.connectProperties = connectProperties;
	}

	/**
	 * Opens a connection to the engine.
	 * @param host host of the engine
	 * @param port port of the engine
	 * @param connectProperties properties this client passes to the engine, or null
	 * @return the open connection, not yet logged in
	 * @throws IOException if the engine cannot be reached
	 */
	public static Connection open(String host, int port, Properties connectProperties) throws IOException {
		// The Socket constructor connects at once, so an unreachable engine fails here before any
		// login.
		Connection conn = new Connection(new Socket(host, port), connectProperties);
		conn.setRemoteHost(host);
		return conn;
	}

	/**
	 * sets how long to wait for a reply
	 * @param millis the timeout in milliseconds, 0 waits for ever
	 * @throws IOException if the socket refuses it
	 */
	public void setTimeout(int millis) throws IOException {
		// The timeout applies to reads. When it expires, read throws SocketTimeoutException, which
		// also marks the connection invalid.
		socket.setSoTimeout(millis);
	}

	/**
	 * sets the listener that sees each document sent and received
	 * @param listener the listener, or null
	 */
	public void setTraceListener(TraceListener listener) {
		this.traceListener = listener;
	}

	/**
	 * sets the listener that receives the notifications the engine pushes while a reply is awaited
	 * @param listener the listener, or null
	 */
	public void setNotificationListener(INotificationListener listener) {
		this.notificationListener = listener;
	}

	/**
	 * Logs in. A refused login is not an exception: the returned request tells it.
	 * @return the login request, with its result
	 * @throws IOException if a communication problem occurs
	 */
	public CreateSession login(int client, String user, String department, String password, char language)
			throws IOException {
		return login(new CreateSession(client, user, department, password, language, connectProperties), language,
				false);
	}

	/**
	 * Logs in with single sign-on. A refused login is not an exception: the returned request tells it.
	 * @param sso the sign-on configuration
	 * @return the login request, with its result
	 * @throws IOException if a communication problem occurs
	 */
	public CreateSession login(SSOConfiguration sso) throws IOException {
		return login(new CreateSession(sso.getClient(), sso.getLanguage(), sso.getServerPrincipal(),
				sso.getSpnegoToken(), sso.isDebug(), connectProperties), sso.getLanguage(), true);
	}

	private CreateSession login(CreateSession login, char language, boolean sso) throws IOException {
		// The translator is set before the exchange so that messages in the login reply can
		// already be translated.
		setTranslator(new Message(language));
		XMLDocument reply = exchange("LOGIN", login);
		// handleReply has already run inside exchange, so the login result is known here. A
		// refused login leaves the session attributes untouched.
		if (login.isLoginSuccessful()) {
			Element session = (Element) reply.getElementsByTagName("session").item(0);
			setSystemName(session.getAttribute("system"));
			setSessionId(session.getAttribute("id"));
			setUserIdnr(session.getAttribute("useridnr"));
			setClient(session.getAttribute("client"));
			setUserName(session.getAttribute("user"));
			setDepartment(session.getAttribute("department"));
			setLanguage(String.valueOf(language));
			// The privileges attribute must hold a number. If it is missing or not numeric,
			// NumberFormatException is thrown.
			setPrivilege(Long.parseLong(session.getAttribute("privileges")));
			setServerVersion(session.getAttribute("version"));
			setEncoding(session.getAttribute("encoding"));
			setSettings(new Settings(reply, this));
			setSSO(sso);
		}
		return login;
	}

	/**
	 * Sends the request and blocks until its reply has been handed to it.
	 * @param request the request to send
	 * @throws IOException if a communication problem occurs
	 */
	public void sendRequestAndWait(XMLRequest request) throws IOException {
		// A create is sent in two steps: first a CreateFolder request, then the create itself with
		// the id from the folder reply.
		if (request instanceof CreateObject) {
			CreateFolder folder = new CreateFolder((CreateObject) request);
			XMLDocument reply = exchange("REQUEST", folder);
			if (folder.getMessageBox() != null) {
				// the create request keeps the refusal as its message box and is not sent
				request.handleReply(reply, this);
				return;
			}
			((CreateObject) request).setId(folder.getId());
		}
		exchange("REQUEST", request);
	}

	/**
	 * Logs off and closes the connection.
	 * @throws IOException if a communication problem occurs
	 */
	public void close() throws IOException {
		setValid(false);
		try {
			// The connection is marked invalid before LOGOFF is written, and the socket is closed
			// even if the write fails. No reply is awaited.
			write("LOGOFF", "<logoff/>");
		} finally {
			socket.close();
		}
	}

	private XMLDocument exchange(String kind, XMLRequest request) throws IOException {
		write(kind, request.createDocument(this).toXML());
		// Frames are read until a REPLY arrives. NOTIFY frames in between go to the listener, or
		// are dropped when there is none. Other frame kinds are ignored.
		while (true) {
			MessageBuffer frame = read();
			String frameKind = frame.getString(8);
			String xml = frame.getNTString();
			// Every frame received is traced, including the ones that are ignored.
			trace(xml);
			if (frameKind.equals("REPLY")) {
				XMLDocument reply = parse(xml);
				request.handleReply(reply, this);
				return reply;
			}
			if (frameKind.equals("NOTIFY") && notificationListener != null) {
				notify(parse(xml));
			}
		}
	}

	/**
	 * Hands a pushed document to the listener; its document element's first child tells the kind.
	 */
	private void notify(XMLDocument doc) {
		// The first child of the document element must be an element, otherwise the cast fails.
		Element e = (Element) doc.getDocumentElement().getFirstChild();
		String kind = e.getNodeName();
		if (kind.equals("message")) {
			notificationListener.asyncMessage(new AsyncMessage(doc.getDocument(), getTranslator()));
		} else if (kind.equals("form")) {
			notificationListener.read(new Form(e));
		} else if (kind.equals("activation")) {
			// This searches all descendants of the activation element, not only its direct
			// children.
			NodeList nl = e.getElementsByTagName("message");
			TranslatedMessage[] messages = new TranslatedMessage[nl.getLength()];
			for (int i = 0; i < messages.length; i++) {
				Element msg = (Element) nl.item(i);
				messages[i] = new TranslatedMessage(Integer.parseInt(msg.getAttribute("nr")), msg.getAttribute("insert"),
						getTranslator());
			}
			notificationListener.activationMessages(Integer.parseInt(e.getAttribute("runid")),
					new UC4ObjectName(e.getAttribute("name")), messages);
		} else if (kind.equals("treeChanged")) {
			notificationListener.treeChanged();
		} else if (kind.equals("activityListChanged")) {
			notificationListener.activityListChanged();
		} else if (kind.equals("highestCallOperatorChanged")) {
			notificationListener.highestCallOperatorChanged();
		} else if (kind.equals("processingStarted")) {
			notificationListener.processingStarted();
		} else if (kind.equals("processingStopped")) {
			notificationListener.processingStopped();
		} else if (kind.equals("promptInputRequired")) {
			// Notification kinds not listed here are ignored.
			notificationListener.promptInputRequired(Integer.parseInt(e.getAttribute("id")));
		}
	}

	private void write(String kind, String xml) throws IOException {
		trace(xml);
		byte[] text = xml.getBytes(getEncoding());
		// For 100 bytes of XML the frame is 4 + 8 + 100 + 1 = 113 bytes.
		MessageBuffer frame = new MessageBuffer(ByteBuffer.allocate(4 + 8 + text.length + 1));
		// The length field counts the kind, the text and the terminator, but not its own 4 bytes.
		frame.putInt(8 + text.length + 1);
		frame.putString(kind, 8);
		frame.putBinary(text, text.length);
		frame.putByte((byte) 0);
		out.write(frame.backingBuffer().array());
		out.flush();
	}

	private MessageBuffer read() throws IOException {
		try {
			byte[] length = new byte[4];
			in.readFully(length);
			// The frame size comes from the first 4 bytes, and readFully blocks until the whole
			// frame has arrived or the stream fails.
			byte[] frame = new byte[new MessageBuffer(ByteBuffer.wrap(length)).getInt()];
			in.readFully(frame);
			return new MessageBuffer(ByteBuffer.wrap(frame));
		} catch (IOException e) {
			setValid(false);
			if (notificationListener != null) {
				notificationListener.handleIOException(e);
			}
			throw e;
		}
	}

	private static XMLDocument parse(String xml) throws IOException {
		try {
			return new XMLDocument(xml);
		} catch (IllegalArgumentException e) {
			// A reply that cannot be parsed surfaces as an IOException, but unlike a read failure
			// it does not mark the connection invalid.
			throw new IOException("Invalid reply: " + e.getMessage(), e);
		}
	}

	private void trace(String xml) {
		if (traceListener != null) {
			traceListener.trace(xml);
		}
	}
}

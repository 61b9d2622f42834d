/*
 * Checks that notifications the engine pushes around a request reach the listener through the
 * right method with the right arguments. The push helper registers each notification as a numbered
 * file beside the getcrashmsg reply, then logs in, installs the listener and sends one request.
 * The listener writes one string per callback into received, so each test can compare the whole
 * sequence at once. Further tests cover a read failure on a raw socket and single sign-on logins.
 */
package com.uc4.communication;

import com.uc4.api.Form;
import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.requests.ShowQuarantineMessage;

import engine.EngineRule;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class NotificationTest {

	@Rule
	public EngineRule engine = new EngineRule();

	/**
	 * Filled by the listener in call order. JUnit creates a new test instance for each method, so
	 * every test starts with an empty list.
	 */
	private final List<String> received = new ArrayList<String>();

	/**
	 * Each override flattens its arguments into one string, so a single list comparison checks
	 * both which callback ran and what it received.
	 */
	private final INotificationListener listener = new DefaultNotificationListener() {
		@Override public void asyncMessage(AsyncMessage m) { received.add(m.getType() + m.getText() + "@" + m.getDate()); }
		// Records the first item's id and whether the second item is a number field.
		@Override public void read(Form form) { received.add("form:" + form.getItems().get(0).getId() + "," + form.getItems().get(1).isNumber()); }
		@Override public void activationMessages(int runId, UC4ObjectName name, TranslatedMessage[] m) { received.add(runId + name.getName() + m[0].getText()); }
		@Override public void treeChanged() { received.add("tree"); }
		@Override public void activityListChanged() { received.add("list"); }
		@Override public void highestCallOperatorChanged() { received.add("callop"); }
		@Override public void processingStarted() { received.add("started"); }
		@Override public void processingStopped() { received.add("stopped"); }
		@Override public void promptInputRequired(int id) { received.add("prompt" + id); }
		@Override public void handleIOException(IOException e) { received.add("io"); }
	};

	private void push(String... notifications) throws Exception {
		for (int i = 0; i < notifications.length; i++) {
			// The notifications are numbered by index, and plainEventsInPushOrder expects them
			// back in that same order.
			engine.put("getcrashmsg.notify" + i + ".xml", "<notify>" + notifications[i] + "</notify>");
		}
		Connection conn = engine.login(100);
		conn.setNotificationListener(listener);
		// The request only gives the engine a point at which to push the notifications before the
		// connection closes.
		conn.sendRequestAndWait(new ShowQuarantineMessage(1));
		conn.close();
	}

	@Test
	public void asyncMessageIsTranslated() throws Exception {
		push("<message nr=\"2010\" insert=\"JOBS.X\" date=\"2026-12-12 10:00:00\"/>");
		// Number 2010 with its insert is translated into text, and the message type (E) is
		// prefixed by the listener.
		assertEquals("EObject JOBS.X not found.@2026-12-12 10:00:00", received.get(0));
	}

	@Test
	public void formCarriesItsItems() throws Exception {
		push("<form><list id=\"L1\" text=\"Queue\"><itm value=\"A\"/></list><number id=\"N1\" text=\"Count\" min=\"0\" max=\"9\" len=\"1\"/></form>");
		// A single entry shows the whole form, with its list item and number item, arrives in one
		// read call.
		assertEquals("[form:L1,true]", received.toString());
	}

	@Test
	public void activationMessagesAreTranslated() throws Exception {
		push("<activation runid=\"12\" name=\"JOBS.X\"><message nr=\"2010\" insert=\"JOBS.Y\"/></activation>");
		assertEquals("[12JOBS.XObject JOBS.Y not found.]", received.toString());
	}

	@Test
	public void plainEventsInPushOrder() throws Exception {
		push("<treeChanged/>", "<activityListChanged/>", "<highestCallOperatorChanged/>", "<processingStarted/>",
				"<processingStopped/>", "<promptInputRequired id=\"7\"/>");
		assertEquals("[tree, list, callop, started, stopped, prompt7]", received.toString());
	}

	@Test
	public void readFailureGoesToTheListenerBeforeItIsThrown() throws Exception {
		// Port 0 picks a free port, and the accepting thread reads a few bytes and then closes, so
		// the client's wait for a reply fails.
		try (ServerSocket server = new ServerSocket(0)) {
			new Thread(() -> {
				try (Socket s = server.accept()) {
					s.getInputStream().read(new byte[4]);
				} catch (IOException ignored) {
				}
			}).start();
			Connection conn = Connection.open("localhost", server.getLocalPort(), null);
			conn.setNotificationListener(listener);
			try {
				conn.sendRequestAndWait(new ShowQuarantineMessage(1));
				fail();
			} catch (IOException expected) {
				// The listener was already told of the failure by the time the exception reached
				// the caller.
				assertEquals("[io]", received.toString());
			}
		}
	}

	@Test
	public void singleSignOnAccepted() throws Exception {
		// The engine accepts this token, and isSSO and the user fields are then filled from the
		// reply.
		SSOConfiguration sso = new SSOConfiguration(100);
		sso.setSpnegoToken("TOKEN1");
		Connection conn = Connection.open("localhost", engine.port(), null);
		assertTrue(conn.login(sso).isLoginSuccessful());
		assertTrue(conn.isSSO());
		assertEquals("ADMIN", conn.getUserName());
		assertEquals("1001", conn.getUserIdnr());
	}

	@Test
	public void singleSignOnRefused() throws Exception {
		SSOConfiguration sso = new SSOConfiguration(100);
		sso.setSpnegoToken("FORGED");
		Connection conn = Connection.open("localhost", engine.port(), null);
		// A refused token gives message 2003 and leaves the connection marked as not SSO.
		assertEquals(2003, conn.login(sso).getMessageBox().getNumber());
		assertFalse(conn.isSSO());
	}
}

/*
 * Drives Connection through login against the test engine. A successful login must fill session
 * identity, privileges, server details and message settings from the reply, and a refused login
 * must surface the engine's message box. An error reply to an ordinary request must land in the
 * request's message box, while both the request and the reply pass through the trace listener.
 */
package com.uc4.communication;

import com.uc4.communication.requests.CreateSession;
import com.uc4.communication.requests.ShowQuarantineMessage;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class ConnectionTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void loginFillsTheSession() throws Exception {
		Connection conn = engine.login(100);
		assertEquals("AE1", conn.getSystemName());
		assertEquals("S1", conn.getSessionId());
		assertEquals("ADMIN", conn.getUserName());
		assertEquals("DEV", conn.getDepartment());
		assertEquals("E", conn.getLanguage());
		assertEquals("100", conn.getClient());
		assertEquals("1001", conn.getUserIdnr());
		// The expected privileges follow the engine's login reply: system overview and backend
		// variables granted, adopt not.
		assertTrue(conn.hasSystemOverviewPrivilege());
		assertTrue(conn.hasBackendVariablePrivilege());
		assertFalse(conn.hasAdoptPrivilege());
		assertEquals("12.3.0", conn.getServerVersion());
		assertEquals("ISO-8859-1", conn.getEncoding());
		assertEquals(250, conn.settings().getMessageSettings().getMaxNumber());
		assertEquals(MessageSettings.OpenMessages.ERRORS_WARNINGS, conn.settings().getMessageSettings().getOpenAutomatically());
		conn.close();
		// After close the connection reports itself invalid.
		assertFalse(conn.isValid());
	}

	@Test
	public void refusedLoginGivesTheText() throws Exception {
		// Opening without logging in lets the test call login itself and inspect the returned
		// CreateSession.
		Connection conn = Connection.open("localhost", engine.port(), null);
		CreateSession login = conn.login(100, "ADMIN", "DEV", "wrong", 'E');
		assertFalse(login.isLoginSuccessful());
		assertEquals(2001, login.getMessageBox().getNumber());
		assertTrue(login.getMessageBox().getText().contains("ADMIN"));
		// The same open connection accepts a second attempt, and an unknown client gives a
		// different message number than a wrong password.
		login = conn.login(7, "ADMIN", "DEV", "secret", 'E');
		assertEquals(2002, login.getMessageBox().getNumber());
		conn.close();
	}

	@Test
	public void errorReplyIsKeptAsMessageBoxAndTraced() throws Exception {
		engine.put("getcrashmsg.xml", "<reply><message nr=\"2010\" insert=\"JOBS.X\"/></reply>");
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		ShowQuarantineMessage request = new ShowQuarantineMessage(5);
		conn.sendRequestAndWait(request);
		assertEquals(2010, request.getMessageBox().getNumber());
		assertTrue(request.getMessageBox().getText().contains("JOBS.X"));
		assertNull(request.getMessageDump());
		// Two trace entries: first the outgoing request, recognised by its name attribute, then
		// the reply carrying the insert.
		assertEquals(2, traced.size());
		assertTrue(traced.get(0).contains("name=\"getcrashmsg\""));
		assertTrue(traced.get(1).contains("JOBS.X"));
		conn.close();
	}
}

/*
 * Checks what TerminateHost and UnregisterTask put on the wire. From client 0, TerminateHost sends
 * terminate_host with the upper-cased agent name. From client 100, UnregisterTask sends
 * deleteentry with the run id.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.Connection;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

/** TerminateHost and UnregisterTask: requests that only tell the engine to do something. */
public class TerminateHostAndUnregisterTaskTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void terminatesAnAgentFromClientZero() throws Exception {
		Connection conn = engine.login(0);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		TerminateHost terminate = new TerminateHost(new UC4HostName("win01"));
		conn.sendRequestAndWait(terminate);
		// No message box means the engine accepted the termination.
		assertNull(terminate.getMessageBox());
		assertTrue(traced.get(0).contains("name=\"terminate_host\"") && traced.get(0).contains("objectName=\"WIN01\""));
		conn.close();
	}

	@Test
	public void signsOffAnActivation() throws Exception {
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		conn.sendRequestAndWait(new UnregisterTask(1201));
		assertTrue(traced.get(0).contains("name=\"deleteentry\"") && traced.get(0).contains("idnr=\"1201\""));
		try {
			// The constructor checks the id itself, so the refusal comes before anything is sent.
			new UnregisterTask(0);
			fail("an id below 1 is refused");
		} catch (IllegalArgumentException expected) {
		}
		conn.close();
	}
}

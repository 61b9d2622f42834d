/*
 * Checks SetSyncMonitor: its constructor validates state and value, and sending writes a
 * setsyncproperties request with object, client, system and the ATTR_SYNC block.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.Connection;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class SetSyncMonitorTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void sendsStateAndValue() throws Exception {
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		SetSyncMonitor sync = new SetSyncMonitor(new UC4ObjectName("SYNC.BACKUP"), "OPEN", 999999);
		conn.sendRequestAndWait(sync);
		// No message box means the engine's reply carried no error.
		assertNull(sync.getMessageBox());
		String request = traced.get(0);
		assertTrue(request.contains("name=\"setsyncproperties\"") && request.contains("objectName=\"SYNC.BACKUP\""));
		assertTrue(request.contains("client=\"100\"") && request.contains("system=\"AE1\""));
		// 999999 is accepted here, while 1000000 is refused below.
		assertTrue(request.contains("<ATTR_SYNC><CurrState>OPEN</CurrState><Value>999999</Value></ATTR_SYNC>"));
		conn.close();
	}

	@Test
	public void refusesValueOrStateOutOfRange() {
		UC4ObjectName name = new UC4ObjectName("SYNC.BACKUP");
		assertRefused(name, "OPEN", -1);
		assertRefused(name, "OPEN", 1000000);
		// A 31-character state is refused, and together with -1 and 1000000 this pins the rejected
		// edges.
		assertRefused(name, "S".repeat(31), 0);
	}

	/**
	 * Fails with the state and value in the message if the constructor accepts them.
	 */
	private static void assertRefused(UC4ObjectName name, String state, int value) {
		try {
			new SetSyncMonitor(name, state, value);
			fail(state + " " + value);
		} catch (IllegalArgumentException expected) {
		}
	}
}

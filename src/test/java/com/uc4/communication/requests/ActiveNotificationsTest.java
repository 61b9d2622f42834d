/*
 * Checks that ActiveNotifications turns each LIST row of the getcallops reply into one Entry. Its
 * fields come from positional v-attributes and the Comment child.
 */
package com.uc4.communication.requests;

import com.uc4.communication.Connection;

import engine.EngineRule;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class ActiveNotificationsTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void readsOneEntryPerRow() throws Exception {
		// The second row is sparse, with no priority, times or status code, yet the count of 2
		// shows it still becomes an entry.
		engine.put("getcallops.xml", "<reply><LIST><row v0=\"CALL.BACKUP.FAILED\" v1=\"CALL\" v2=\"2\" v3=\"1207\""
				+ " v4=\"Backup failed\" v5=\"2026-12-12 06:30:00\" v6=\"active\" v8=\"1560\""
				+ " v9=\"2026-12-12 06:15:00\" v10=\"CMT1\"><Comment Exist=\"1\"/></row>"
				+ "<row v0=\"CALL.INFO\" v1=\"CALL\" v3=\"1208\" v10=\"OPR_IN\"/></LIST></reply>");
		Connection conn = engine.login(100);
		ActiveNotifications calls = new ActiveNotifications();
		conn.sendRequestAndWait(calls);
		assertEquals(2, calls.size());
		ActiveNotifications.Entry entry = calls.iterator().next();
		assertEquals(1207, entry.getRunID());
		assertEquals("CALL.BACKUP.FAILED", entry.getName().getName());
		assertEquals("2", entry.getPriority());
		assertEquals("Backup failed", entry.getMessage());
		// v5 becomes the escalation time and v9 the start time, both printed back in the same
		// format, while v6 is the status text and v8 the code.
		assertEquals("2026-12-12 06:30:00", entry.getEscalation().toString());
		assertEquals("2026-12-12 06:15:00", entry.getStartTime().toString());
		assertEquals("active", entry.getStatusText());
		assertEquals(1560, entry.getStatusCode());
		// Comment Exist="1" is what makes hasComment true.
		assertTrue(entry.hasComment());
		conn.close();
	}
}

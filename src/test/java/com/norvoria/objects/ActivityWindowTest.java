/*
 * Checks that ActivityWindow turns a canned activity-list reply into tasks in row order and prints
 * one line per task. The engine rule answers getactivities.xml with the given text, and System.out
 * is swapped for a buffer only around the call.
 */
package com.norvoria.objects;

import com.uc4.api.Task;
import com.uc4.api.TaskFilter;
import com.uc4.communication.Connection;

import engine.EngineRule;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class ActivityWindowTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void printsAndReturnsTheTasksInReplyOrder() throws Exception {
		engine.put("getactivities.xml", "<reply><LIST cnt=\"2\">"
				+ "<row v0=\"JOBS.B\" v1=\"JOBS\" v2=\"ENDED_OK\" v3=\"12\" v5=\"0100/ADMIN/DEV\" v6=\"2026-12-11 22:00:00\""
				+ " v8=\"ENDED_OK - ended normally\" v25=\"2026-12-11 22:14:09\"/>"
				+ "<row v0=\"JOBS.A\" v1=\"JOBS\" v2=\"RUNNING\" v3=\"13\" v4=\"12\" v5=\"ADMIN/DEV\" v8=\"RUNNING - the task is running\"/>"
				+ "</LIST></reply>");
		Connection conn = engine.login(100);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		List<Task> tasks;
		try {
			tasks = new ActivityWindow(conn, false).getActivityWindowContent(new TaskFilter());
		} finally {
			// Restored in finally so that a failing call cannot leave later tests printing into
			// the buffer.
			System.setOut(out);
		}
		assertEquals(2, tasks.size());
		assertEquals("JOBS.B", tasks.get(0).getName());
		// The status text ENDED_OK is expected back as code 1900, and RUNNING as 1550 below.
		assertEquals(1900, tasks.get(0).getStatusCode());
		assertEquals("0100", tasks.get(0).getClient());
		// The second row's v5 has no client part, so the client is expected from the login, as
		// "100" without leading zeros.
		assertEquals("100", tasks.get(1).getClient());
		assertEquals("ADMIN/DEV", tasks.get(0).getUserName().getName());
		assertEquals(12, tasks.get(1).getParentRunID());
		assertEquals(1550, tasks.get(1).getStatusCode());
		assertTrue(printed.toString().contains("INFO:JOBS.B:ENDED_OK:2026-12-11 22:00:00:2026-12-11 22:14:09"));
		conn.close();
	}
}

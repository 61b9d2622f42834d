/*
 * Checks TaskDetails against two detail replies. By default it asks for getahdetails with src ah,
 * and after setActivityDetail it asks for getehdetails with src eh. In both cases the reply's
 * panels become groups that can be searched by row text.
 */
package com.uc4.communication.requests;

import com.uc4.api.DetailGroup;
import com.uc4.communication.Connection;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class TaskDetailsTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void readsArchiveDetailsByDefaultAndActivationDetailsOnRequest() throws Exception {
		engine.put("getahdetails.xml", "<reply><tab tabSync=\"0\"><DETAIL text=\"Details\">"
				+ "<panel text=\"General\" visible=\"1\"><row text=\"Status\" value=\"ENDED_OK\"/>"
				+ "<row text=\"Return code\" value=\"0\"/></panel>"
				+ "<panel text=\"Internal\" visible=\"0\"><row text=\"Slot\" value=\"7\"/></panel></DETAIL>"
				+ "<SYNC_DETAIL text=\"Sync\"><panel text=\"Sync\" visible=\"1\"><row text=\"Sync\" value=\"SYNC.A\"/>"
				+ "</panel></SYNC_DETAIL></tab></reply>");
		engine.put("getehdetails.xml", "<reply><tab><DETAIL text=\"Details\"><panel text=\"General\" visible=\"1\">"
				+ "<row text=\"Status\" value=\"RUNNING\"/></panel></DETAIL></tab></reply>");
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		TaskDetails details = new TaskDetails(1201);
		conn.sendRequestAndWait(details);
		assertTrue(traced.get(0).contains("name=\"getahdetails\"") && traced.get(0).contains("src=\"ah\""));
		assertTrue(traced.get(0).contains("idnr=\"1201\""));
		// There is only one group: the Internal panel has visible 0 and the SYNC_DETAIL block is
		// not read, so rows from either cannot be found.
		assertEquals(1, details.size());
		DetailGroup general = details.groupIterator().next();
		assertEquals("General", general.getName());
		// The group's name is the panel text, and its group name is the DETAIL text.
		assertEquals("Details", general.getGroupName());
		assertEquals("0", details.findByName("Return code"));
		assertNull(details.findByName("Slot"));
		assertNull(details.findByName("Sync"));

		details.setActivityDetail();
		conn.sendRequestAndWait(details);
		// Index 2, because the first send left its request and reply at 0 and 1.
		assertTrue(traced.get(2).contains("name=\"getehdetails\"") && traced.get(2).contains("src=\"eh\""));
		// The second send replaces the values read from the first reply, so Status changes from
		// ENDED_OK to RUNNING.
		assertEquals("RUNNING", details.findByName("Status"));
		conn.close();
	}
}

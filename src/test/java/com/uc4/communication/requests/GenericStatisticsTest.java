/*
 * Checks the statistics search. Filter setters are written into the getstatistics_s request, seen
 * through the trace listener, and each row of the reply becomes a StatisticSearchItem read from
 * positional attributes.
 */
package com.uc4.communication.requests;

import com.uc4.api.StatisticSearchItem;
import com.uc4.communication.Connection;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class GenericStatisticsTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void sendsTheFilterAndReadsTheRows() throws Exception {
		engine.put("getstatistics_s.xml", "<reply><LIST><row v0=\"JOBS.NIGHTLY.BACKUP\" v1=\"JOBS\" v2=\"1201\""
				+ " v3=\"0\" v4=\"0100/ADMIN/DEV\" v6=\"2026-12-11 22:00:00\" v7=\"2026-12-11 22:14:09\""
				+ " v8=\"ENDED_OK - ended normally\" v9=\"WIN01\" v16=\"0\"/>"
				+ "<row v0=\"JOBS.NIGHTLY.CLEAN\" v1=\"JOBS\" v2=\"1195\" v8=\"ENDED_NOT_OK - ended with an error\""
				+ " v16=\"4\"/></LIST></reply>");
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		GenericStatistics search = new GenericStatistics();
		// The lower-case pattern goes out in upper case.
		search.setObjectName("jobs.nightly.*");
		search.setTypeJOBS(true);
		conn.sendRequestAndWait(search);
		String request = traced.get(0);
		assertTrue(request.contains("<ObjNameFilter>JOBS.NIGHTLY.*</ObjNameFilter>"));
		// Each type flag is sent as 1 or 0, so JOBP appears as 0 even though it was never set.
		assertTrue(request.contains("<JOBS>1</JOBS>") && request.contains("<JOBP>0</JOBP>"));
		// The client is taken from the logged-in connection, here 100.
		assertTrue(request.contains("<Client>100</Client>"));

		assertEquals(2, search.size());
		Iterator<StatisticSearchItem> it = search.resultIterator();
		StatisticSearchItem backup = it.next();
		assertEquals("JOBS.NIGHTLY.BACKUP", backup.getName());
		assertEquals(1201, backup.getRunID());
		assertEquals("WIN01", backup.getHost());
		assertEquals("2026-12-11 22:14:09", backup.getEndTime().toString());
		// The row carries no numeric status, so 1900 is derived from the ENDED_OK text in v8.
		assertEquals(1900, backup.getStatusCode());
		// v16 supplies the return code, here 4 for the second row.
		assertEquals(4, it.next().getReturnCode());
		conn.close();
	}

	@Test
	public void sourceHostIsSentAsHostSrc() throws Exception {
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		GenericStatistics search = new GenericStatistics();
		// Both host names are upper-cased and sent side by side as HostSrc and HostDst.
		search.setSourceHost("a");
		search.setDestinationHost("b");
		conn.sendRequestAndWait(search);
		assertTrue(traced.get(0).contains("<HostSrc>A</HostSrc><HostDst>B</HostDst>"));
		conn.close();
	}
}

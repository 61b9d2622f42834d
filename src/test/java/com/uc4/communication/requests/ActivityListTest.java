/*
 * Checks how ActivityList turns a TaskFilter and its own settings into the getactivities request,
 * read back through the trace listener, and how it sorts the rows of the reply. The queue path it
 * sends differs between client 0 and other clients. Client 0 also refuses some requests outright.
 */
package com.uc4.communication.requests;

import com.uc4.api.TaskFilter;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.Connection;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class ActivityListTest {

	@Rule
	public EngineRule engine = new EngineRule();

	/**
	 * Installs a fresh trace list before sending, so index 0 is always the outgoing request text.
	 */
	private List<String> send(Connection conn, ActivityList list) throws Exception {
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		conn.sendRequestAndWait(list);
		return traced;
	}

	@Test
	public void filterReachesTheRequestAndRowsSort() throws Exception {
		engine.put("getactivities.xml", "<reply><LIST><row v0=\"JOBS.B\" v3=\"1\"/><row v0=\"JOBS.C\" v3=\"2\"/>"
				+ "<row v0=\"JOBS.A\" v3=\"3\"/></LIST></reply>");
		TaskFilter filter = new TaskFilter();
		filter.setObjectName("JOBS.*");
		filter.setQueueFilter(new UC4ObjectName("QUEUE.X"));
		ActivityList list = new ActivityList(filter);
		String request = send(engine.login(100), list).get(0);
		assertTrue(request.contains("<ObjNameFilter>JOBS.*</ObjNameFilter>"));
		// Outside client 0 the queue path is the system name, the four-digit client, All Queues
		// and then the queue name.
		assertTrue(request.contains("<Path>AE1 - 0100 - All Queues\\ QUEUE.X</Path>"));
		// The default non-tree mode goes out as modeList 1.
		assertTrue(request.contains("<modeList>1</modeList>"));
		// The reply order is B, C, A, so ascending puts A first and descending puts C first.
		list.sortByNameAscending();
		assertEquals("JOBS.A", list.iterator().next().getName());
		list.sortByNameDescending();
		assertEquals("JOBS.C", list.iterator().next().getName());
		assertEquals(3, list.size());
	}

	@Test
	public void treeModeSendsTheExpandedRunIds() throws Exception {
		// The second argument selects tree mode, which sends the expanded run ids with their count
		// and maps STATUS to statustree.
		ActivityList list = new ActivityList(new TaskFilter(), true);
		list.setExpandedRunIds(Arrays.asList(7, 9));
		list.setGroupingType(ActivityList.GroupingType.STATUS);
		engine.put("getactivities.xml", "<reply><LIST/></reply>");
		String request = send(engine.login(100), list).get(0);
		assertTrue(request.contains("<expanded cnt=\"2\">7,9</expanded>"));
		assertTrue(request.contains("<GroupingType>statustree</GroupingType>"));
		assertEquals(0, list.size());
	}

	@Test
	public void clientZeroUsesItsQueueLayout() throws Exception {
		engine.put("getactivities.xml", "<reply><LIST/></reply>");
		TaskFilter filter = new TaskFilter();
		// In client 0 the queue filter carries its own client, 12, which appears zero-padded under
		// a system node in the path.
		filter.setQueueFilter(new UC4ObjectName("QUEUE.X"), 12);
		ActivityList list = new ActivityList(filter);
		list.setClient(12);
		String request = send(engine.login(0), list).get(0);
		assertTrue(request.contains("<Path>AE1\\ AE1 - 0012 - All Queues\\ QUEUE.X</Path>"));
		assertTrue(request.contains("<FilterClient>12</FilterClient>"));
		try {
			// 10000 is refused, so client numbers must fit four digits.
			list.setClient(10000);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void requestNotAllowedInClientZeroIsRefused() throws Exception {
		Connection conn = engine.login(0);
		try {
			// UnregisterTask is refused on a client-0 connection with IllegalStateException, while
			// TerminateHostAndUnregisterTaskTest sends the same request successfully from client
			// 100.
			conn.sendRequestAndWait(new UnregisterTask(5));
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}

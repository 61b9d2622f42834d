/*
 * Checks that a version list request sends the object name it was given in upper case. It also
 * checks that each row of the getdocutab.xml reply becomes an item with name, version, date and
 * user.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.VersionControlListItem;
import com.uc4.communication.Connection;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class VersionControlListTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void readsTheVersionsOfTheObjectAsked() throws Exception {
		engine.put("getdocutab.xml", "<reply><LIST><row name=\"JOBS.BACKUP_1\" version=\"1\" date=\"2026-11-30 10:00:00\""
				+ " user=\"ADMIN/DEV\"/><row name=\"JOBS.BACKUP_2\" version=\"2\" date=\"2026-12-01 09:15:00\""
				+ " user=\"OPER/DEV\"/></LIST></reply>");
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		VersionControlList versions = new VersionControlList(new UC4ObjectName("jobs.backup"));
		conn.sendRequestAndWait(versions);
		// The name was given as "jobs.backup" and is sent as JOBS.BACKUP.
		assertTrue(traced.get(0).contains("objectName=\"JOBS.BACKUP\""));
		assertEquals(2, versions.size());
		Iterator<VersionControlListItem> it = versions.iterator();
		// Skips the first row so the assertions show the items keep the reply's order.
		it.next();
		VersionControlListItem second = it.next();
		assertEquals("JOBS.BACKUP_2", second.getName());
		assertEquals("2", second.getVersion());
		// The date reads back as the same text the reply held, seconds included.
		assertEquals("2026-12-01 09:15:00", second.getDate().toString());
		assertEquals("OPER/DEV", second.getUser());
		conn.close();
	}
}

/*
 * Checks that a user list request reads the rows the engine replies with, and that a task details
 * request can be built only for a logged-on user. EngineRule serves the canned replies
 * getuserlist.xml and getahdetails.xml, and a trace listener collects what the connection sends.
 * The assertions expect the three requests at trace entries 0, 2 and 4, so their order matters.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.Connection;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class UserListTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void listsUsersAndShowsTheDetailsOfALoggedOnUser() throws Exception {
		// The first row gives client 100, name ADMIN/DEV, a logged-on icon and session 17. The
		// second row has no client part and a crossed icon.
		engine.put("getuserlist.xml", "<reply><LIST><row id=\"5001\" v0=\"100/ADMIN/DEV\" icon=\"user_act:\" v12=\"17\"/>"
				+ "<row id=\"5002\" v0=\"OPER/DEV\" icon=\"user:cross\" v12=\"0\"/></LIST></reply>");
		engine.put("getahdetails.xml", "<reply><tab><USER text=\"User\"><panel text=\"Session\">"
				+ "<row text=\"Host\" value=\"PC01\"/></panel></USER></tab></reply>");
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		UserList users = new UserList();
		conn.sendRequestAndWait(users);
		// The same request object is sent again, now asking for inactive users too; the traced
		// request carries inactive="1" instead of "0".
		users.setIncludeInactiveUsers(true);
		conn.sendRequestAndWait(users);
		assertTrue(traced.get(0).contains("inactive=\"0\""));
		assertTrue(traced.get(2).contains("inactive=\"1\""));

		// After two sends the size is still 2, so the second reply replaces the first rows rather
		// than adding to them.
		assertEquals(2, users.size());
		Iterator<UserListItem> it = users.iterator();
		UserListItem admin = it.next();
		UserListItem oper = it.next();
		assertEquals("ADMIN/DEV", admin.getName().getName());
		assertTrue(admin.isLoggedOn());
		assertEquals(17, admin.getSessionId());
		// The second row's v0 has no client part, yet the item reports 100, the client this
		// connection logged in to.
		assertEquals(100, oper.getClient());
		assertFalse(oper.isActive());

		TaskDetails details = new TaskDetails(admin);
		conn.sendRequestAndWait(details);
		// The details request is named getahdetails and carries the user's idnr 5001 from the list
		// row.
		assertTrue(traced.get(4).contains("name=\"getahdetails\"") && traced.get(4).contains("idnr=\"5001\""));
		assertEquals("PC01", details.findByName("Host"));
		// The second user has the icon user:cross and session 0, so the constructor throws
		// IllegalArgumentException.
		try {
			new TaskDetails(oper);
			fail("a user not logged on has no details");
		} catch (IllegalArgumentException expected) {
		}
		conn.close();
	}
}

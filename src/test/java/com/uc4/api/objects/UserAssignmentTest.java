/*
 * Checks group membership and user privileges. UserAssignment moves names between its member and
 * non-member lists, and UserPrivileges sets or clears flags. Each part writes its XML and is read
 * back. Privileges write nothing unless a flag changed.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4UserName;
import com.uc4.api.objects.UserPrivileges.Privilege;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class UserAssignmentTest {

	/**
	 * Sorts the names so comparisons do not depend on iteration order.
	 */
	private static List<String> names(Iterator<UC4UserName> it) {
		List<String> result = new ArrayList<String>();
		it.forEachRemaining(n -> result.add(n.getName()));
		result.sort(null);
		return result;
	}

	@Test
	public void membersMoveAndAreWrittenBack() {
		UserAssignment group = new UserAssignment(new XMLDocument("<USRG><Members>"
				+ "<row id=\"1\" v0=\"ANNA/DEV\" v1=\"USER\"/></Members><NoMembers>"
				+ "<row id=\"2\" v0=\"BEN/DEV\" v1=\"USER\"/><row id=\"3\" v0=\"CARL/OPS\" v1=\"USER\"/>"
				+ "</NoMembers></USRG>"));
		// Adding moves BEN/DEV from NoMembers to Members, and removing moves ANNA/DEV the other
		// way.
		assertTrue(group.addUser(new UC4UserName("BEN/DEV")));
		assertTrue(group.removeUser(new UC4UserName("ANNA/DEV")));
		// A name in neither list cannot be added, and the call returns false.
		assertFalse(group.addUser(new UC4UserName("NOBODY/DEV")));

		XMLDocument out = new XMLDocument("<USER/>");
		group.store(out, out.getDocumentElement());
		UserAssignment back = new UserAssignment(new XMLDocument(out.toXML()));
		assertEquals(List.of("BEN/DEV"), names(back.memberListIterator()));
		assertEquals(List.of("ANNA/DEV", "CARL/OPS"), names(back.noMemberListIterator()));
	}

	@Test
	public void privilegesAreReadChangedAndWrittenBack() {
		UserPrivileges privs = new UserPrivileges(new XMLDocument(
				"<USER><PRIVILEGES><B2>1</B2><B4096>1</B4096></PRIVILEGES></USER>"));
		assertTrue(privs.isPrivilegeSet(Privilege.ACCESS_SYSTEM_OVERVIEW));
		XMLDocument out = new XMLDocument("<USER/>");
		privs.store(out, out.getDocumentElement());
		// Nothing has changed yet, so no PRIVILEGES element is written.
		assertEquals(0, out.getElementsByTagName("PRIVILEGES").getLength());

		privs.setPrivilege(Privilege.BACKEND_VARIABLE, false);
		privs.setPrivilege(Privilege.ECC_ACCESS_ANALYTICS, true);
		// This second store goes into the same output document, and this time it writes the
		// changed flags.
		privs.store(out, out.getDocumentElement());
		UserPrivileges back = new UserPrivileges(new XMLDocument(out.toXML()));
		assertTrue(back.isPrivilegeSet(Privilege.ACCESS_SYSTEM_OVERVIEW));
		assertFalse(back.isPrivilegeSet(Privilege.BACKEND_VARIABLE));
		assertTrue(back.isPrivilegeSet(Privilege.ECC_ACCESS_ANALYTICS));
		// A privilege that was never set in the input stays unset.
		assertFalse(back.isPrivilegeSet(Privilege.CHANGE_SYSTEM_STATUS));
	}
}

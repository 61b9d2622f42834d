/*
 * Checks that two system-overview row wrappers read their fields from a single XML row element.
 * The agent assignment item reads named attributes, while the agent item reads positional
 * v-attributes.
 */
package com.uc4.api.systemoverview;

import com.uc4.util.XMLDocument;

import org.junit.Test;

import static org.junit.Assert.*;

public class AgentRowTest {

	@Test
	public void agentAssignmentIdComesFromItsOwnAttribute() {
		XMLDocument doc = new XMLDocument("<row Value=\"WIN01\" title=\"Windows agent\" id=\"1234\"/>");
		AgentAssignmentListItem item = new AgentAssignmentListItem(doc.getDocumentElement());
		assertEquals("1234", item.getID());
		assertEquals("Windows agent", item.getTitle());
	}

	@Test
	public void agentTimeDifferenceMovesWithTheOffset() {
		// AgentListItem reads positional attributes: v1 becomes the name, v8 the CP and v9 the
		// time difference, while v0 and v7 are present but not asserted.
		XMLDocument doc = new XMLDocument("<row v0=\"x\" v1=\"WIN01\" v7=\"2024-05-01 10:00:00\" v8=\"CP1\" v9=\"+01:00\"/>");
		AgentListItem item = new AgentListItem(doc, doc.getDocumentElement(), 1);
		assertEquals("WIN01", item.getName().getName());
		assertEquals("CP1", item.getCp());
		assertEquals("+01:00", item.getTimeDifference());
	}
}

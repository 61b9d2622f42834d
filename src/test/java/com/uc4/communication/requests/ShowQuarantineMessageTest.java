/*
 * Checks that ShowQuarantineMessage returns the formatedmsg text of the getcrashmsg reply for the
 * requested id.
 */
package com.uc4.communication.requests;

import com.uc4.communication.Connection;

import engine.EngineRule;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class ShowQuarantineMessageTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void returnsTheMessageDump() throws Exception {
		engine.put("getcrashmsg.xml", "<reply><crashmsg idnr=\"5\"><formatedmsg>message 5 from WIN01\n"
				+ "reason: unknown record type 77</formatedmsg></crashmsg></reply>");
		Connection conn = engine.login(100);
		ShowQuarantineMessage request = new ShowQuarantineMessage(5);
		conn.sendRequestAndWait(request);
		// The line break inside the element survives parsing unchanged.
		assertEquals("message 5 from WIN01\nreason: unknown record type 77", request.getMessageDump());
		conn.close();
	}
}

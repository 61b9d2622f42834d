/*
 * Checks how TaskPromptSetContent builds prompt elements from a readpanel reply. The element
 * values come from a getdyncomponent prompt box or from a PromptSetDefinition passed in; for a
 * remote agent panel no elements are built at all. The tests read the sent requests from the trace
 * listener and the element values through getProperty, in panel order.
 */
package com.uc4.communication.requests;

import com.uc4.api.TaskPromptSetName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.JobPlanTask;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.objects.PromptSetDefinition;
import com.uc4.api.prompt.CheckGroupElement;
import com.uc4.communication.Connection;
import com.uc4.util.XMLDocument;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class TaskPromptSetContentTest {

	/**
	 * A shared panel with three elements in order: a text field, a password text field and a
	 * dynamic check group.
	 */
	private static final String READPANEL = "<reply><readpanel text=\"Order\">"
			+ "<text id=\"&amp;CUSTOMER#\" reference=\"VARA.CUSTOMERS\" value=\"NONE\"/>"
			+ "<text id=\"&amp;PASS#\" reference=\"VARA.X\" showaspassword=\"1\" value=\"\"/>"
			+ "<dyncheckgroup id=\"&amp;ITEMS#\" reference=\"VARA.ITEMS\"/></readpanel></reply>";

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void sendsBothRequestsAndTakesDefaultsFromThePromptBox() throws Exception {
		engine.put("guidyncomponent.xml", READPANEL);
		engine.put("getdyncomponent.xml", "<reply><PROMPTSET idnr=\"4711\"><PRPTBOX>"
				+ "<CUSTOMER_23_>ACME</CUSTOMER_23_></PRPTBOX></PROMPTSET></reply>");
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		// With only a prompt set name, both requests go out together in one message, which is why
		// the trace holds two entries.
		TaskPromptSetContent content = new TaskPromptSetContent(
				new TaskPromptSetName(new UC4ObjectName("PRPT.ORDER"), "PROMPTSET"), 1201);
		conn.sendRequestAndWait(content);
		assertEquals(2, traced.size());
		assertTrue(traced.get(0).contains("name=\"guidyncomponent\"") && traced.get(0).contains("name=\"getdyncomponent\""));
		assertEquals("Order", content.getText());
		assertEquals("4711", content.getPromptSetID());
		assertEquals(3, content.size());
		Iterator<PromptElement> it = content.iterator();
		// The prompt box names the element CUSTOMER_23_, so the # of the id appears as _23_ there,
		// and that value replaces the panel default NONE.
		assertEquals("ACME", it.next().getProperty("value"));
		// The password field has no prompt box entry and keeps its empty panel value.
		assertEquals("", it.next().getProperty("value"));
		conn.close();
	}

	@Test
	public void takesValuesFromTheDefinitionAndDecodesPasswords() throws Exception {
		engine.put("guidyncomponent.xml", READPANEL);
		// "0A27" is "pw" stored with the prompt set key
		PromptSetDefinition definition = new PromptSetDefinition(new XMLDocument("<node id=\"PS1\" name=\"PRPT.ORDER\">"
				+ "<row Name=\"&amp;CUSTOMER#\" Value=\"ACME\"/><row Name=\"&amp;PASS#\" Value=\"0A27\"/>"
				+ "<row Name=\"&amp;ITEMS#\" List=\"1\"><item>A</item><item>B</item></row></node>").getDocumentElement());
		Connection conn = engine.login(100);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		// With a definition, only guidyncomponent is sent, and the JobPlanTask id goes out as
		// hostidnr.
		TaskPromptSetContent content = new TaskPromptSetContent(definition, new JobPlanTask(1205));
		conn.sendRequestAndWait(content);
		assertFalse(traced.get(0).contains("getdyncomponent"));
		assertTrue(traced.get(0).contains("hostidnr=\"1205\""));
		Iterator<PromptElement> it = content.iterator();
		assertEquals("ACME", it.next().getProperty("value"));
		// The element reports the decoded value, not the stored one.
		assertEquals("pw", it.next().getProperty("value"));
		// A row with List set to 1 supplies its item children as the check group's item list.
		assertEquals(Arrays.asList("A", "B"), ((CheckGroupElement) it.next()).getItemList());
		conn.close();
	}

	@Test
	public void readsTheRemoteAgentPanel() throws Exception {
		engine.put("guidyncomponent.xml", "<reply><citcont agentname=\"SAP01\" jobtype=\"SAP_ABAP\" text=\"ABAP report\">"
				+ "<cit subtype=\"ABAP\"/><RAPANEL><report>ZREPORT</report></RAPANEL></citcont></reply>");
		Connection conn = engine.login(100);
		// A citcont reply is a remote agent panel: its attributes and the cit subtype fill the Ra
		// getters, and RAPANEL children go into ocvValues by tag name. No prompt elements are
		// created.
		TaskPromptSetContent content = new TaskPromptSetContent(new UC4ObjectName("PRPT.SAP"), new JobPlanTask(1206));
		conn.sendRequestAndWait(content);
		assertEquals("SAP01", content.getRaAgentName().getName());
		assertEquals("SAP_ABAP", content.getRaJobtype());
		assertEquals("ABAP", content.getRaSubtype());
		assertEquals("ABAP report", content.getRaCaption());
		assertEquals("ZREPORT", content.ocvValues().get("report"));
		assertEquals(0, content.size());
		conn.close();
	}
}

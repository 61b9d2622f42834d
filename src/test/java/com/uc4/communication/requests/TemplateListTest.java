/*
 * Checks two things: TemplateList lookup by exact name, and CreateObject. CreateObject first sends
 * settemplates for the chosen template and folder, and only when that succeeds sends createobject
 * with the id from the quitt reply.
 */
package com.uc4.communication.requests;

import com.uc4.api.FolderListItem;
import com.uc4.api.Template;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.Connection;
import com.uc4.util.XMLDocument;

import engine.EngineRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class TemplateListTest {

	@Rule
	public EngineRule engine = new EngineRule();

	@Test
	public void findsTemplatesByNameAndCreatesAnObjectFromOne() throws Exception {
		engine.put("gettemplates.xml", "<reply><LIST><row name=\"JOBS.WIN\" idnr=\"101\"/>"
				+ "<row name=\"JOBP\" idnr=\"102\"/></LIST></reply>");
		engine.put("settemplates.xml", "<reply><quitt id=\"77\"/></reply>");
		Connection conn = engine.login(100);
		TemplateList templates = new TemplateList();
		conn.sendRequestAndWait(templates);
		assertEquals(2, templates.size());
		assertEquals("101", templates.getTemplate("JOBS.WIN").getIdnr());
		// Lookup needs the full name, so JOBS alone matches nothing.
		assertNull(templates.getTemplate("JOBS"));

		FolderListItem folder = new FolderListItem(
				new XMLDocument("<row id=\"3001\" v0=\"PROJECTS\" v1=\"FOLD\" v8=\"1\"/>").getDocumentElement(), "0");
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		CreateObject create = new CreateObject(new UC4ObjectName("jobs.new"), templates.getTemplate("JOBS.WIN"), folder);
		conn.sendRequestAndWait(create);
		// Four trace entries: the settemplates request and reply, then the createobject request
		// and reply.
		assertEquals(4, traced.size());
		assertTrue(traced.get(0).contains("name=\"settemplates\""));
		assertTrue(traced.get(0).contains("contentid=\"3001\"") && traced.get(0).contains("idnr=\"101\""));
		assertTrue(traced.get(2).contains("name=\"createobject\""));
		// The new name is upper-cased, and the quitt id 77 from the first reply is passed on.
		assertTrue(traced.get(2).contains("objectName=\"JOBS.NEW\"") && traced.get(2).contains("id=\"77\""));
		assertNull(create.getMessageBox());

		engine.put("settemplates.xml", "<reply><message nr=\"2011\" insert=\"settemplates\"/></reply>");
		traced.clear();
		create = new CreateObject(new UC4ObjectName("jobs.new"), templates.getTemplate("JOBS.WIN"), folder);
		conn.sendRequestAndWait(create);
		assertEquals(2011, create.getMessageBox().getNumber());
		// A message reply to settemplates stops the sequence after two entries, and that message
		// becomes CreateObject's message box.
		assertEquals(2, traced.size());
		conn.close();
	}

	@Test
	public void createsAnObjectInClientZero() throws Exception {
		engine.put("settemplates.xml", "<reply><quitt id=\"77\"/></reply>");
		Connection conn = engine.login(0);
		List<String> traced = new ArrayList<String>();
		conn.setTraceListener(traced::add);
		// The same sequence from client 0, with a Template built straight from a row rather than
		// taken from a TemplateList.
		CreateObject create = new CreateObject(new UC4ObjectName("jobs.new"), new Template(new XMLDocument(
				"<row name=\"JOBS.WIN\" idnr=\"101\"/>").getDocumentElement()), new FolderListItem(
				new XMLDocument("<row id=\"3001\" v0=\"PROJECTS\" v1=\"FOLD\" v8=\"1\"/>").getDocumentElement(), "0"));
		conn.sendRequestAndWait(create);
		assertTrue(traced.get(0).contains("name=\"settemplates\"") && traced.get(2).contains("name=\"createobject\""));
		assertNull(create.getMessageBox());
		conn.close();
	}
}

/*
 * Checks that DocuContainer reads text and XML documentation tabs from DOCU/OBJECTDOCU, writes
 * them back after changes, and re-reads them. XML tabs carry an internal DTD inside CDATA. The
 * tests check that DTD enumerations and defaults survive, and that DTD defaults are not copied
 * onto node attributes.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.junit.Test;

import static org.junit.Assert.*;

public class DocuContainerTest {

	/**
	 * The output is parsed again from its text, so each check sees what was actually serialised.
	 */
	private static XMLDocument store(DocuContainer docu) {
		XMLDocument out = new XMLDocument("<JOBS/>");
		docu.store(out, out.getDocumentElement());
		return new XMLDocument(out.toXML());
	}

	@Test
	public void changedDocumentationIsWrittenAndReadBack() {
		DocuContainer docu = new DocuContainer(new XMLDocument("<DOCU><OBJECTDOCU vc=\"1\">"
				+ "<DOCU_Notes type=\"text\"><DOC>first line</DOC></DOCU_Notes>"
				+ "<DOCU_Plan type=\"xml\"><DOC><![CDATA[<!DOCTYPE Content [<!ATTLIST Task state (open|done) \"open\">]>"
				+ "<Content><Task state=\"done\">check</Task></Content>]]></DOC></DOCU_Plan></OBJECTDOCU></DOCU>"));
		// Only the type="text" tab is listed among the text documentation names, and Plan is not.
		assertArrayEquals(new String[] { "Notes" }, docu.getTextDocuNames());
		XMLDocuNode task = docu.xmlDocumentation("Plan").root().iterator().next();
		assertEquals("done", task.getAttributes().get("state"));

		docu.textDocumentation("Notes").setText("second line");
		// After the text tab changes, the stored output contains exactly one tab element.
		assertEquals(1, store(docu).getElementsByTagName("tab").getLength());

		task.setValue("check twice");
		// Adds a DTD default "ops" for Task's owner attribute, which is read back later through
		// getAttributeDefaultValue.
		docu.xmlDocumentation("Plan").modifyAttributeDTD("Task", "owner", null, "ops");
		DocuContainer back = new DocuContainer(store(docu));
		assertEquals("second line", back.textDocumentation("Notes").getText());
		XMLDocumentation plan = back.xmlDocumentation("Plan");
		XMLDocuNode backTask = plan.root().iterator().next();
		assertEquals("check twice", backTask.getValue());
		assertEquals("done", backTask.getAttributes().get("state"));
		// The enumeration from the ATTLIST comes back in declaration order.
		assertArrayEquals(new String[] { "open", "done" }, plan.getAttributeEnumValues("Task", "state"));
		assertEquals("ops", plan.getAttributeDefaultValue("Task", "owner"));
	}

	@Test
	public void dtdDefaultsStayInTheDtdAndAreNotCopiedToTheNodes() {
		DocuContainer docu = new DocuContainer(new XMLDocument("<DOCU><OBJECTDOCU vc=\"1\">"
				+ "<DOCU_Plan type=\"xml\"><DOC><![CDATA[<!DOCTYPE Content [<!ATTLIST Step owner CDATA \"ops\">]>"
				+ "<Content><Step>Reindex</Step></Content>]]></DOC></DOCU_Plan></OBJECTDOCU></DOCU>"));
		// Replaces the existing default "ops" with "dba".
		docu.xmlDocumentation("Plan").modifyAttributeDTD("Step", "owner", null, "dba");
		XMLDocumentation plan = new DocuContainer(store(docu)).xmlDocumentation("Plan");
		// The Step node still has no attributes after the round trip, even though the DTD declares
		// a default for owner.
		assertTrue(plan.root().iterator().next().getAttributes().isEmpty());
		assertEquals("dba", plan.getAttributeDefaultValue("Step", "owner"));
	}
}

/*
 * Checks TaskValues reading a dyntree of variable values and prompt sets. Values are replaced by
 * name, the result is stored, and it is read back. The inherit mode, the replaced and untouched
 * values, and each prompt set's element ids and single or list values must all survive.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.junit.Test;

import static org.junit.Assert.*;

public class TaskValuesTest {

	@Test
	public void valuesAndPromptSetsAreReadReplacedAndWrittenBack() {
		XMLDocument in = new XMLDocument("<JOBS><dynvalues><dyntree>"
				+ "<node content=\"1\" id=\"VALUE\" name=\"Variables\" type=\"TASKVALUE\"><VALUE>"
				+ "<Values rowCount=\"2\"><row Mod=\"0\" Name=\"&amp;P_ITEM\" Value=\"A\"/>"
				+ "<row Mod=\"1\" Name=\"&amp;P_QTY\" Value=\"3\"/></Values><Mode>1</Mode></VALUE></node>"
				+ "<node content=\"1\" pref=\"1\" id=\"PRPTS\" name=\"PromptSets\" type=\"PROMPTSET\"/>"
				+ "<node content=\"1\" id=\"PS.ORDER\" name=\"PS.ORDER\" type=\"PROMPTSET\">"
				+ "<row Name=\"&amp;DATE#\" Value=\"2024-01-31\"/>"
				+ "<row Name=\"&amp;ITEMS#\" List=\"1\"><item>A</item><item>B</item></row></node>"
				+ "</dyntree></dynvalues></JOBS>");
		TaskValues values = new TaskValues(in, in.getDocumentElement());
		// Matching ignores case and the leading "&", so "p_item" finds "&P_ITEM".
		assertTrue(values.replaceValue("p_item", "B"));
		// A name that is not present returns false and adds no row, which is why valueSize stays 2
		// later.
		assertFalse(values.replaceValue("&MISSING", "X"));

		XMLDocument out = new XMLDocument("<JOBS/>");
		values.store(out, out.getDocumentElement());
		XMLDocument doc = new XMLDocument(out.toXML());
		TaskValues back = new TaskValues(doc, doc.getDocumentElement());
		// Comes from the Mode element inside the VALUE node.
		assertEquals(1, back.getInheritFromParent());
		assertEquals(2, back.valueSize());
		assertEquals("B", back.getValue("&P_ITEM"));
		assertEquals("3", back.getValue("&P_QTY"));
		// Only PS.ORDER counts as a prompt set. The PRPTS node, which carries pref, is not
		// counted.
		assertEquals(1, back.promptSetSize());
		PromptSetDefinition ps = back.promptSetIterator().next();
		assertEquals("PS.ORDER", ps.getName().getName());
		assertArrayEquals(new String[] { "&DATE#", "&ITEMS#" }, ps.getElementIDs());
		assertEquals("2024-01-31", ps.getValue("&DATE#"));
		// A List row gives its item children as an array in document order.
		assertArrayEquals(new String[] { "A", "B" }, ps.getValues("&ITEMS#"));
	}
}

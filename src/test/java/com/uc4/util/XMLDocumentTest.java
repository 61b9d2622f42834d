/*
 * Checks XMLDocument. Named lookups search descendants and take only the own text of the first
 * match. Missing or non-numeric values fall back to defaults, and booleans read true only from
 * "1". appendTextChild returns the element it adds, and parsing drops whitespace-only text and
 * rejects malformed XML.
 */
package com.uc4.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.w3c.dom.Element;

public class XMLDocumentTest {

	@Test
	public void lookupsTakeTheOwnTextOfTheFirstDescendant() {
		XMLDocument doc = new XMLDocument("<RUNTIME><PRIVILEGES><PrivList><B1>1</B1></PrivList></PRIVILEGES>"
				+ "<MaxRetCode>5<row nr=\"1\">9</row></MaxRetCode><DOC><![CDATA[a<b]]></DOC></RUNTIME>");
		Element root = doc.getDocumentElement();
		// MaxRetCode's own text is "5"; the "9" of its nested row is not included.
		assertEquals("5", doc.getNodeValue(root, "MaxRetCode"));
		assertEquals(5, doc.getNodeValueInt(root, "MaxRetCode"));
		// B1 sits three levels below root and is still found.
		assertTrue(doc.getBooleanValue(root, "B1"));
		// CDATA content comes back as literal text, unescaped.
		assertEquals("a<b", doc.getNodeValue(root, "DOC"));
	}

	@Test
	public void missingOrUnreadableValuesGiveDefaults() {
		XMLDocument doc = new XMLDocument("<r a=\"x\"><Mode>abc</Mode></r>");
		Element root = doc.getDocumentElement();
		assertEquals("", doc.getNodeValue(root, "missing"));
		assertEquals(0, doc.getNodeValueInt(root, "missing"));
		// "abc" is not a number, so the default 0 is returned, like a missing element.
		assertEquals(0, doc.getNodeValueInt(root, "Mode"));
		assertEquals(2, doc.getNodeValueInt(root, "missing", 2));
		assertEquals(2, doc.getNodeValueInt(root, "Mode", 2));
		assertFalse(doc.getBooleanValue(root, "missing"));
		// The attribute holds "x", not a number, so the given default -1 comes back.
		assertEquals(-1, doc.getIntAttributeValue(root, "a", -1));
		assertEquals(-1, doc.getIntAttributeValue(root, "missing", -1));
	}

	@Test
	public void onlyOneIsTrue() {
		XMLDocument doc = new XMLDocument();
		Element root = doc.createElement("r");
		doc.appendChild(root);
		// true is written as "1" and false as "0", as the F lookup below shows.
		doc.appendTextChild(root, "T", true);
		doc.appendTextChild(root, "F", false);
		doc.appendTextChild(root, "W", "true");
		doc.setBooleanAttributeValue(root, "on", true);
		root.setAttribute("word", "yes");
		assertTrue(doc.getBooleanValue(root, "T"));
		assertEquals("0", doc.getNodeValue(root, "F"));
		assertFalse(doc.getBooleanValue(root, "F"));
		// The text "true" reads as false; only "1" counts as true.
		assertFalse(doc.getBooleanValue(root, "W"));
		assertTrue(doc.getBooleanAttributeValue(root, "on"));
		assertFalse(doc.getBooleanAttributeValue(root, "word"));
	}

	@Test
	public void appendTextChildReturnsTheNewElement() {
		XMLDocument doc = new XMLDocument();
		Element root = doc.createElement("r");
		doc.appendChild(root);
		Element max = doc.appendTextChild(root, "MaxRetCode", 3);
		doc.appendTextChild(max, "row", "x");
		// A null string adds an element with no children, written as <E/>.
		Element empty = doc.appendTextChild(root, "E", (String) null);
		assertSame(root, max.getParentNode());
		assertEquals("<r><MaxRetCode>3<row>x</row></MaxRetCode><E/></r>", doc.toXML());
		assertFalse(empty.hasChildNodes());
	}

	@Test
	public void parseDropsWhitespaceAndToXMLRoundTrips() {
		// The text between elements and the single space inside b hold only whitespace and are
		// dropped, so root's first child is the element a and b serialises as <b/>.
		XMLDocument doc = new XMLDocument("<r>\n  <a x=\"1\">t &amp; u</a>\n  <b> </b>\n</r>");
		Element root = doc.getDocumentElement();
		assertTrue(root.getFirstChild() instanceof Element);
		assertEquals(2, doc.countChildElements(root));
		String xml = doc.toXML();
		assertEquals("<r><a x=\"1\">t &amp; u</a><b/></r>", xml);
		assertEquals(xml, new XMLDocument(xml).toXML());
		try {
			// The mismatched closing tag makes the constructor throw IllegalArgumentException.
			new XMLDocument("<r><a></r>");
			fail();
		} catch (IllegalArgumentException e) {
			// expected
		}
	}
}

package com.uc4.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One XML document of a request or a reply. It wraps an {@link org.w3c.dom.Document} and adds
 * the helpers that the load and store code of the objects use.
 * <p>
 * Lookups by name take the first descendant element of that name and read its own text, that is
 * its text and CDATA children without the text of child elements. A missing element reads as "",
 * 0 or false. Booleans are written as "1" and "0", and only "1" reads as true.
 */
public class XMLDocument {

	/**
	 * Shared by all documents with default settings, so parsing is not namespace aware and names
	 * are matched as written.
	 */
	private static final DocumentBuilderFactory FACTORY = DocumentBuilderFactory.newInstance();

	private final Document document;

	/**
	 * Creates a new empty document.
	 */
	public XMLDocument() {
		try {
			// Configuration errors are wrapped unchecked, so callers of the constructor need not
			// catch them.
			document = FACTORY.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Parses the given text. Text nodes that hold only whitespace are dropped, so the children of
	 * an element that holds only elements and line breaks are all elements.
	 * 
	 * @param xml
	 *            the XML text
	 * @throws IllegalArgumentException
	 *             if the text is not well-formed XML
	 */
	public XMLDocument(String xml) {
		try {
			DocumentBuilder builder = FACTORY.newDocumentBuilder();
			// reports errors only by the exception, not on stderr
			builder.setErrorHandler(new DefaultHandler());
			document = builder.parse(new InputSource(new StringReader(xml)));
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		} catch (SAXException | IOException e) {
			// An IOException is reported the same way as a parse error.
			throw new IllegalArgumentException("Malformed XML: " + e.getMessage(), e);
		}
		// Runs after parsing, so getFirstChild sees elements, not line breaks. handleReply in
		// XMLRequest relies on this. Blank CDATA sections and comments stay.
		dropWhitespace(document.getDocumentElement());
	}

	private static void dropWhitespace(Node node) {
		Node child = node.getFirstChild();
		while (child != null) {
			// next is read before the child may be removed, because a removed node no longer links
			// to its siblings.
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()) {
				node.removeChild(child);
			} else if (child.getNodeType() == Node.ELEMENT_NODE) {
				dropWhitespace(child);
			}
			child = next;
		}
	}

	/**
	 * Writes the document as text, without an XML declaration and without indentation. Characters
	 * that the current {@link Encoding} cannot hold are written as character references.
	 * 
	 * @return the document as XML text
	 */
	public String toXML() {
		try {
			// A new transformer per call reads the encoding each time, so Encoding.set takes
			// effect on the next toXML.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, "no");
			// The result is a String, so this setting only decides which characters are escaped
			// and what the output may hold.
			transformer.setOutputProperty(OutputKeys.ENCODING, Encoding.getName());
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns the wrapped DOM document.
	 * 
	 * @return the DOM document
	 */
	public Document getDocument() {
		return document;
	}

	public Element getDocumentElement() {
		return document.getDocumentElement();
	}

	/**
	 * Searches the whole document.
	 */
	public NodeList getElementsByTagName(String name) {
		return document.getElementsByTagName(name);
	}

	public Element createElement(String name) {
		return document.createElement(name);
	}

	public Text createTextNode(String data) {
		return document.createTextNode(data);
	}

	public CDATASection createCDATASection(String data) {
		return document.createCDATASection(data);
	}

	public Node appendChild(Node child) {
		return document.appendChild(child);
	}

	/**
	 * Appends {@code <name>value</name>} to parent. A null value writes an empty element.
	 * 
	 * @return the new element, so that more children can be added to it
	 */
	public Element appendTextChild(Element parent, String name, String value) {
		Element child = document.createElement(name);
		// A null value gives an empty element, not the text "null".
		if (value != null) {
			child.appendChild(document.createTextNode(value));
		}
		parent.appendChild(child);
		return child;
	}

	/**
	 * Appends {@code <name>1</name>} for true and {@code <name>0</name>} for false.
	 * 
	 * @return the new element
	 */
	public Element appendTextChild(Element parent, String name, boolean value) {
		return appendTextChild(parent, name, value ? "1" : "0");
	}

	/**
	 * Appends the value as decimal text.
	 * 
	 * @return the new element
	 */
	public Element appendTextChild(Element parent, String name, int value) {
		return appendTextChild(parent, name, Integer.toString(value));
	}

	/**
	 * Returns the own text of the first descendant element of parent with the given name: its text
	 * and CDATA children, without the text of its child elements.
	 * 
	 * @return the text, or "" if there is no such element
	 */
	public String getNodeValue(Element parent, String name) {
		// Searches all depths in document order, so a same-named element nested under an earlier
		// sibling is found before a later direct child.
		Element element = (Element) parent.getElementsByTagName(name).item(0);
		if (element == null) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			// CDATASection extends Text, so CDATA contents are included.
			if (child instanceof Text) {
				text.append(child.getNodeValue());
			}
		}
		return text.toString();
	}

	/**
	 * Returns the text of the named descendant as a number, or 0 when it is missing or not a
	 * number.
	 */
	public int getNodeValueInt(Element parent, String name) {
		return getNodeValueInt(parent, name, 0);
	}

	/**
	 * Returns the text of the named descendant as a number, or deflt when it is missing or not a
	 * number.
	 */
	public int getNodeValueInt(Element parent, String name, int deflt) {
		return toInt(getNodeValue(parent, name), deflt);
	}

	/**
	 * Returns true only if the text of the named descendant is "1".
	 */
	public boolean getBooleanValue(Element parent, String name) {
		return "1".equals(getNodeValue(parent, name));
	}

	/**
	 * Returns the attribute as a number, or deflt when it is missing, empty or not a number.
	 */
	public int getIntAttributeValue(Element element, String attribute, int deflt) {
		return toInt(element.getAttribute(attribute), deflt);
	}

	/**
	 * Returns true only if the attribute is "1".
	 */
	public boolean getBooleanAttributeValue(Element element, String attribute) {
		return "1".equals(element.getAttribute(attribute));
	}

	/**
	 * Writes the attribute as "1" or "0".
	 */
	public void setBooleanAttributeValue(Element element, String attribute, boolean value) {
		element.setAttribute(attribute, value ? "1" : "0");
	}

	/**
	 * Returns value when condition holds, else current.
	 */
	public int setIfInitial(boolean condition, int value, int current) {
		return condition ? value : current;
	}

	public boolean compare(int a, int b) {
		return a == b;
	}

	/**
	 * Counts the direct child elements of element.
	 */
	public int countChildElements(Element element) {
		int count = 0;
		// Only direct children count. Text, CDATA and comments are skipped.
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				count++;
			}
		}
		return count;
	}

	private static int toInt(String text, int deflt) {
		try {
			// Surrounding whitespace is ignored: " 42 " gives 42. Empty text, "4.2" and values
			// beyond int range give deflt.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return deflt;
		}
	}
}

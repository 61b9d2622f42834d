package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One element of an XML documentation: its name, text, attributes and child elements.
 * Every change marks the documentation modified, so it is written back on the next store.
 */
public class XMLDocuNode implements Iterable<XMLDocuNode> {

	private final XMLDocuNodeListener listener;

	private final String nodeName;

	private String value;

	private final Map<String, XMLDocuAttribute> attributes = new LinkedHashMap<String, XMLDocuAttribute>();

	private final List<XMLDocuNode> children = new ArrayList<XMLDocuNode>();

	/**
	 * Builds the node and, recursively, its child elements. Reading does not mark anything
	 * modified.
	 */
	XMLDocuNode(XMLDocuNodeListener l, Element e) {
		this(l, e.getNodeName());

		// The text and CDATA parts are joined and trimmed, so the indentation written on save
		// does not grow from one load to the next. Comments and processing instructions are
		// dropped.
		StringBuilder text = new StringBuilder();
		NodeList nodes = e.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				// Child elements are built recursively and kept in document order.
				children.add(new XMLDocuNode(l, (Element) n));
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(n.getNodeValue());
			}
		}
		value = text.toString().trim();

		// Asking the listener for each definition also records attributes that the DTD does not
		// declare, so they are declared when the documentation is saved.
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			// Attributes the parser filled in from DTD defaults are skipped, so only attributes
			// written in the document are kept.
			if (a.getSpecified()) {
				// The LinkedHashMap keeps the attributes in the order they were read. A later one
				// with the same name replaces the earlier one.
				attributes.put(a.getNodeName(), l.getAttributeDefinition(nodeName, a.getNodeName(), a.getNodeValue()));
			}
		}
	}

	/**
	 * This constructor does not call the listener, so building a node never marks the
	 * documentation modified.
	 */
	private XMLDocuNode(XMLDocuNodeListener l, String nodeName) {
		this.listener = l;
		this.nodeName = nodeName;
		this.value = "";
	}

	/**
	 * @return The element name
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @return The text of the element, "" if it has none
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value The new text of the element
	 */
	public void setValue(String value) {
		this.value = value;
		listener.setModified();
	}

	/**
	 * @return Attribute names and values, as a copy
	 */
	public Map<String, String> getAttributes() {
		// This returns a new map, so changes to it do not reach the node.
		Map<String, String> result = new LinkedHashMap<String, String>();
		for (XMLDocuAttribute attr : attributes.values()) {
			result.put(attr.getName(), attr.getValue());
		}
		return result;
	}

	/**
	 * Sets an attribute, adding it if the element does not have it yet.
	 *
	 * @param name Attribute name
	 * @param value Attribute value
	 */
	public void setAttribute(String name, String value) {
		// Setting an existing name replaces its definition but keeps its place in the attribute
		// order.
		attributes.put(name, listener.getAttributeDefinition(nodeName, name, value));
		listener.setModified();
	}

	/**
	 * Appends a new, empty child element.
	 *
	 * @param name Element name of the child
	 * @return The new child
	 */
	public XMLDocuNode addChild(String name) {
		// The new child starts with value "" and no attributes.
		XMLDocuNode child = new XMLDocuNode(listener, name);
		children.add(child);
		listener.setModified();
		return child;
	}

	/**
	 * Removes a child element with everything below it.
	 *
	 * @param child The child to remove
	 * @return <code>true</code> if it was a child of this node, <code>false</code> otherwise
	 */
	public boolean removeChild(XMLDocuNode child) {
		// XMLDocuNode does not override equals, so only this exact child instance matches. A child
		// that was not removed does not mark anything modified.
		if (!children.remove(child)) {
			return false;
		}
		listener.setModified();
		return true;
	}

	/**
	 * @return The child elements in document order; remove() is not supported
	 */
	@Override
	public Iterator<XMLDocuNode> iterator() {
		return new NoRemoveIterator<XMLDocuNode>(children.iterator());
	}
}

package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Host-specific attributes of a job, kept in one element named by {@link #name()}, for example
 * ATTR_MVS.
 */
public interface IHostAttributes {

	/**
	 * @return Number of child elements the attributes element holds
	 */
	int fieldCount();

	/**
	 * Reads the attributes from their element.
	 *
	 * @param doc Document holding the element
	 * @param node The attributes element, named {@link #name()}
	 */
	void load(XMLDocument doc, Element node);

	/**
	 * @return Name of the attributes element, for example "ATTR_MVS"
	 */
	String name();

	/**
	 * Appends the attributes element to the parent.
	 *
	 * @param doc Document to write to
	 * @param parent Element the attributes element is appended to
	 */
	void store(XMLDocument doc, Element parent);
}

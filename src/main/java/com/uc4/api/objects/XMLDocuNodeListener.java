package com.uc4.api.objects;

/**
 * Link from the nodes of an XML documentation to the documentation that holds them.
 */
interface XMLDocuNodeListener {

	/**
	 * Called on every edit of a node.
	 */
	void setModified();

	/**
	 * Returns the definition of an attribute with the given value set on it.
	 *
	 * @param element Name of the element carrying the attribute
	 * @param attrName Name of the attribute
	 * @param value Current value of the attribute on the node
	 * @return The definition, with the value set
	 */
	XMLDocuAttribute getAttributeDefinition(String element, String attrName, String value);
}

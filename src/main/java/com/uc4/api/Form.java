package com.uc4.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A form sent by the server for the user to fill in. Its items are the child elements of the form
 * element, in order: <code>list</code> gives a {@link FormItemList}, <code>number</code> a
 * {@link FormItemNumber}. Other child elements have no item class and are left out.
 */
public class Form {

	private final List<IFormItem> items = new ArrayList<IFormItem>();

	/**
	 * Creates a form from its element. Normally not called directly by the user.
	 */
	public Form(Element form) {
		final NodeList children = form.getChildNodes();
		// getChildNodes also yields text and comment nodes; their names never equal list or
		// number, so they are skipped.
		for (int i = 0; i < children.getLength(); i++) {
			final Node child = children.item(i);
			if (child.getNodeName().equals("list")) {
				items.add(new FormItemList((Element) child));
			}
			else if (child.getNodeName().equals("number")) {
				items.add(new FormItemNumber((Element) child));
			}
		}
	}

	/**
	 * @return the items of the form, in order; the list cannot be changed
	 */
	public List<IFormItem> getItems() {
		// This is a read-only view of items, and items is filled only in the constructor.
		return Collections.unmodifiableList(items);
	}
}

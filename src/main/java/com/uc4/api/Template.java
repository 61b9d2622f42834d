package com.uc4.api;

import org.w3c.dom.Element;

/**
 * One template of the template list, read from a <code>row</code> of the reply: the attribute
 * <code>name</code> gives the template name and <code>idnr</code> its id. A missing attribute
 * gives "".
 */
public class Template {

	private final String templateName;
	private final String idnr;

	/**
	 * Creates a template from a row of the template list. Normally not called directly by the user.
	 */
	public Template(Element row) {
		// DOM getAttribute returns "" for a missing attribute, so neither field is null after
		// construction.
		this.templateName = row.getAttribute("name");
		this.idnr = row.getAttribute("idnr");
	}

	/**
	 * @return the name of the template
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * @return the id of the template, sent when an object is created from it
	 */
	public String getIdnr() {
		return idnr;
	}
}

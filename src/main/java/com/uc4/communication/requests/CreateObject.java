package com.uc4.communication.requests;

import com.uc4.api.ITransportable;
import com.uc4.api.Template;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Creates a new object from a template in a folder. The connection first sends the templates for
 * the folder and hands the id it reads back on to this request.
 */
public class CreateObject extends XMLRequest {

	private final UC4ObjectName name;
	private final Template template;
	private final ITransportable folder;
	/**
	 * Stays null until the connection calls setId with the reply to the templates request, which
	 * must come before createDocument.
	 */
	private String id;

	/**
	 * @param name name of the new object
	 * @param template the template to create it from
	 * @param folder the folder to create it in
	 */
	public CreateObject(UC4ObjectName name, Template template, ITransportable folder) {
		// A null or empty name is refused here, so createRequest can call name.getName() without a
		// check.
		checkUC4ObjectName(name);
		this.name = name;
		this.template = template;
		this.folder = folder;
	}

	/**
	 * returns the folder the object is created in
	 * @return the folder
	 */
	public ITransportable getFolder() {
		return folder;
	}

	/**
	 * returns the template the object is created from
	 * @return the template
	 */
	public Template getTemplate() {
		return template;
	}

	/**
	 * sets the id the server returned for the templates of the folder
	 * @param id the id returned by the server
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Object creation may also be sent while logged in to client 0.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
		request.setAttribute("name", "createobject");
		request.setAttribute("objectName", name.getName());
		// Only the name and the server id are sent. The template and folder are read by the
		// connection for the first request.
		request.setAttribute("id", id);
	}
}

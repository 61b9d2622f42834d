package com.uc4.communication;

import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.XMLRequest;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Request that sends the templates of a {@link CreateObject} request for its folder and reads back the returned ID
 * 
 *
 */
class CreateFolder extends XMLRequest {
	/**
	 * Reads the folder and template from the wrapped CreateObject when the request is built; the
	 * id stays null until a reply has been handled.
	 */
	private CreateObject co;
	private String id;
	
	public CreateFolder(CreateObject co) {
		this.co = co;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes connection) {
		// Sends the folder id as contentid and the template idnr; a null folder or template throws
		// here.
		req.setAttribute("name", "settemplates");
		req.setAttribute("contentid", co.getFolder().getId());
		req.setAttribute("idnr", co.getTemplate().getIdnr());
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connection) {
		// Takes the id from the first "quitt" element; a reply without one makes replyMsg null and
		// throws.
		NodeList nl = doc.getElementsByTagName("quitt");
		Element replyMsg = (Element) nl.item(0);
		id = replyMsg.getAttribute("id");
	}

	@Override
	protected boolean isAllowedInClientZero() {
		// Marks this request as allowed while logged in to client 0.
		return true;
	}

	/**
	 * returns the ID returned by the server
	 * @return the ID returned by the server
	 */
	public String getId() {
		return id;
	}

}

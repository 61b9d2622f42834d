package com.uc4.communication.requests;

import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of every request sent to the Automation Engine.
 * <p>
 * The request document is a root element holding one &lt;request src="..." name="..."&gt;, filled by
 * {@link #createRequest}. The reply document is handed to {@link #handleContent}, unless it is an
 * error message, which is kept as the message box.
 */
public abstract class XMLRequest {

	private TranslatedMessage messageBox;

	/**
	 * returns the source (handler code) of the request
	 * @return the source of the request
	 */
	protected abstract String getSrc();

	/**
	 * fills the request element
	 * @param doc the request document
	 * @param request the request element, already attached to the document
	 * @param conn the attributes of the connection
	 */
	protected abstract void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn);

	/**
	 * reads the reply; does nothing by default
	 * @param doc the reply document
	 * @param conn the attributes of the connection
	 */
	protected void handleContent(XMLDocument doc, ConnectionAttributes conn) {
	}

	/**
	 * returns true, if the request may be sent while logged in to client 0
	 * @return false by default
	 */
	protected boolean isAllowedInClientZero() {
		return false;
	}

	/**
	 * Builds the request document; a request not allowed in client 0 is refused there.
	 * @param conn the attributes of the connection
	 * @return the request document
	 * @throws IllegalStateException if the request is not allowed in client 0
	 */
	public XMLDocument createDocument(ConnectionAttributes conn) {
		// A null client, before login, lets every request through. A client that is not a number
		// throws NumberFormatException. The check runs before any document is built.
		if (!isAllowedInClientZero() && conn.getClient() != null && Integer.parseInt(conn.getClient()) == 0) {
			throw new IllegalStateException(getClass().getSimpleName() + " is not allowed in client 0");
		}
		XMLDocument doc = new XMLDocument();
		Element root = doc.createElement("requests");
		doc.appendChild(root);
		Element request = doc.createElement("request");
		root.appendChild(request);
		// src is set before createRequest, so subclasses only add name and their own attributes
		// and children.
		request.setAttribute("src", getSrc());
		createRequest(doc, request, conn);
		return doc;
	}

	/**
	 * Hands the reply on to {@link #handleContent}, or keeps it as the message box if it is an
	 * error message.
	 * @param reply the reply document
	 * @param conn the attributes of the connection
	 */
	public void handleReply(XMLDocument reply, ConnectionAttributes conn) {
		// Only the first child of the root is examined. A message element in any other place
		// reaches handleContent as content.
		Node first = reply.getDocumentElement().getFirstChild();
		// Cleared for every reply, so a request sent again does not keep the error of an earlier
		// one.
		messageBox = null;
		if (first instanceof Element && first.getNodeName().equals("message")) {
			Element msg = (Element) first;
			// nr must be numeric, else NumberFormatException. A missing insert reads as "" from
			// getAttribute.
			messageBox = new TranslatedMessage(Integer.parseInt(msg.getAttribute("nr")), msg.getAttribute("insert"),
					conn.getTranslator());
			// An error reply never reaches handleContent.
			return;
		}
		handleContent(reply, conn);
	}

	/**
	 * returns the error message of the reply, or null if the request succeeded
	 * @return the error message or null
	 */
	public TranslatedMessage getMessageBox() {
		return messageBox;
	}

	/**
	 * @param idnr the idnr to check
	 * @throws IllegalArgumentException if the idnr is below 1
	 */
	protected static void checkID(int idnr) {
		if (idnr < 1) {
			throw new IllegalArgumentException("Invalid idnr: " + idnr);
		}
	}

	/**
	 * @param client the client to check
	 * @throws IllegalArgumentException if the client is outside 0-9999
	 */
	protected static void checkClient(int client) {
		if (client < 0 || client > 9999) {
			throw new IllegalArgumentException("Invalid client: " + client);
		}
	}

	/**
	 * @param name the name to check
	 * @throws IllegalArgumentException if the name is null or empty
	 */
	protected static void checkUC4ObjectName(UC4ObjectName name) {
		if (name == null || name.isEmpty()) {
			throw new IllegalArgumentException("Object name must not be empty");
		}
	}
}

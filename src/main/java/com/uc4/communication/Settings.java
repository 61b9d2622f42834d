package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The user's settings, sent by the server at login.
 */
public class Settings {

	/**
	 * Built once from the login reply and never replaced, so store always writes what the server
	 * sent.
	 */
	private final MessageSettings messageSettings;

	/**
	 * Reads the settings from the login reply.
	 */
	Settings(XMLDocument doc, ConnectionAttributes attributes) {
		// Only the message system settings are read from the reply.
		messageSettings = new MessageSettings(doc, attributes);
	}

	/**
	 * returns the message system settings
	 * @return the message system settings
	 */
	public MessageSettings getMessageSettings() {
		return messageSettings;
	}

	/**
	 * writes the settings under root
	 * @param doc the document
	 * @param root the element to write under
	 */
	public void store(XMLDocument doc, Element root) {
		messageSettings.store(doc, root);
	}
}

package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;

import org.w3c.dom.Element;

/**
 * An individual item in a message list.
 */
public class MessageListItem {
	private DateTime timestamp;
	private String source;
	private String category;
	private String messageType;
	private String message;
	private String icon;

	public MessageListItem(Element element) {
		// The columns v0 to v5 map in order to timestamp, source, category, type, text and icon.
		timestamp = new DateTime(element.getAttribute("v0"));
		source = element.getAttribute("v1");
		category = element.getAttribute("v2");
		messageType = element.getAttribute("v3");
		message = element.getAttribute("v4");
		icon = element.getAttribute("v5");
	}

	public String getIcon(){
		return this.icon;
	}
	
	/**
	 * Returns the timestamp of the message
	 * 
	 * @return timestamp of message
	 */
	public DateTime getTimestamp() {
		return timestamp;
	}

	/**
	 * Returns the source of the message
	 * 
	 * @return source of message
	 */
	public String getSource() {
		return source;
	}

	public String getCategory() {
		return category;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getMessage() {
		return message;
	}
}

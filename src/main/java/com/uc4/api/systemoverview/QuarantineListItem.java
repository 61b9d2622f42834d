/*
 * Holds one quarantine row read from an XML element. The constructor copies attributes v0 to v6
 * into fields once, and the getters only return them, so an item never changes after it is built.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class QuarantineListItem {
	private int messageNumber;
	private String status;
	private DateTime timestamp;
	private String reason;
	private int replays;
	private String xmlStream;
	private boolean alarm;

	public QuarantineListItem(XMLDocument doc, Element ele) {
		// Passes 0 as the default argument to getIntAttributeValue, here and for v5 (replays).
		messageNumber = doc.getIntAttributeValue(ele, "v0", 0);
		status = ele.getAttribute("v2");
		timestamp = new DateTime(ele.getAttribute("v3"));
		reason = ele.getAttribute("v4");
		replays = doc.getIntAttributeValue(ele, "v5", 0);
		xmlStream = ele.getAttribute("v6");
		// Substring match: any v1 containing "alarm" anywhere sets the flag. A missing v1 reads as
		// an empty string under DOM, which gives false.
		alarm = ele.getAttribute("v1").indexOf("alarm") != -1;
	}

	public int getMessageNumber() {
		return messageNumber;
	}

	public String getStatus() {
		return status;
	}

	public DateTime getTimestamp() {
		return timestamp;
	}

	public String getReason() {
		return reason;
	}

	public int getReplays() {
		return replays;
	}

	/**
	 * Returns the XML-stream that was not processed.
	 * 
	 * @return The currently not processed XML-stream.
	 * 
	 */
	public String getXmlStream() {
		return xmlStream;
	}

	public boolean isAlarm() {
		return alarm;
	}
}

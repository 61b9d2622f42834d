/*
 * Holds one row of an ILM partition check list, reading its columns from a DOM element's v0 to v9
 * attributes in the constructor. It keeps the Message translator passed in so the status code can
 * be derived later from the status text.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An individual item in an ilm partition list.
 */
public final class CheckILMPartitionItem {

	private final int client;
	private final UC4ObjectName name;
	private final String type;
	private final int runID;
	private final int parentRunID;
	private final String statusText;
	private final String state;
	private final DateTime startTime;
	private final DateTime endTime;
	private UC4UserName userName;

	private final Message translator;

	public CheckILMPartitionItem(XMLDocument document, Element element, Message translator) {
		this.translator = translator;
		// client, runID and parentRunID are read with -1 as the last argument to
		// getIntAttributeValue.
		client = document.getIntAttributeValue(element, "v0", -1);
		// the prefix skips the name check
		name = new UC4ObjectName("SKIP_NAME_CHECK" + element.getAttribute("v1"));
		type = element.getAttribute("v2");
		runID = document.getIntAttributeValue(element, "v3", -1);
		statusText = element.getAttribute("v4");
		state = element.getAttribute("v7");
		// The user name gets the same SKIP_NAME_CHECK prefix as the object name above.
		userName = new UC4UserName("SKIP_NAME_CHECK" + element.getAttribute("v8"));
		parentRunID = document.getIntAttributeValue(element, "v9", -1);
		startTime = new DateTime(element.getAttribute("v5"));
		endTime = new DateTime(element.getAttribute("v6"));
	}

	public final int getParentRunID() {
		return this.parentRunID;
	}

	public final String getType() {
		return this.type;
	}

	public UC4UserName getUserName() {
		return this.userName;
	}

	public int getClient() {
		return this.client;
	}

	public UC4ObjectName getName() {
		return this.name;
	}

	public int getRunID() {
		return this.runID;
	}

	public DateTime getStartTime() {
		return this.startTime;
	}

	public DateTime getEndTime() {
		return this.endTime;
	}

	public final String getStatus() {
		return state;
	}

	public final String getStatusText() {
		return this.statusText;
	}

	public final int getStatusCode() {
		// The code is not stored: each call maps the status text back through translator.reverse,
		// passing 1000 and 2000. A change in the translator between calls can therefore change the
		// result.
		return this.translator.reverse(getStatusText(), 1000, 2000);
	}

}

/*
 * Holds one ILM history row, copying the parent, file group or table space, number, start and end
 * times and run ID range from a DOM element's attributes; there are no setters.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public final class ILMHistoryItem {
	
	private final int number;
	private final String parent;
	private final String fileGroupTableSpace;
	private final DateTime start;	
	private final DateTime end;	
	private final int minRunID;
	private final int maxRunID;

	public ILMHistoryItem(XMLDocument document, Element element) {
		parent = element.getAttribute("v0");
		fileGroupTableSpace = element.getAttribute("v6");
		// number, minRunID and maxRunID use -1 as the last argument to getIntAttributeValue;
		// columns are read out of order, v5, v7 and v8 here, v9 and v10 for the times.
		number = document.getIntAttributeValue(element, "v5", -1);
		start = new DateTime(element.getAttribute("v9"));
		end = new DateTime(element.getAttribute("v10"));
		minRunID = document.getIntAttributeValue(element, "v7", -1);
		maxRunID = document.getIntAttributeValue(element, "v8", -1);
	}

	public int getNumber() {
		return number;
	}

	public String getParent() {
		return parent;
	}

	public String getFileGroupTableSpace() {
		return fileGroupTableSpace;
	}

	public DateTime getStart() {
		return start;
	}
	
	public DateTime getEnd() {
		return end;
	}

	public int getMinRunID() {
		return minRunID;
	}

	public int getMaxRunID() {
		return maxRunID;
	}
}

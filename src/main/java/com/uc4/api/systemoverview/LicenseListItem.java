/*
 * Holds one license row, copying platform, class, category, expiry date, counts, event flag,
 * restriction and usage from a DOM element's v attributes in the constructor.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An individual item in a license list.
 */
public final class LicenseListItem {
	
	
	private final String platform;
	private final char licenseClass;
	private final String category;
	private final DateTime date;
	private final int count;
	private final boolean event;
	private final int processors;
	private final String restriction;
	private final String used;

	public LicenseListItem(XMLDocument document, Element elem) {
		platform = elem.getAttribute("v0");
		// Unlike AgentListItem, no padding is added here. An empty or missing v1 makes charAt(0)
		// throw StringIndexOutOfBoundsException, and construction fails.
		licenseClass = elem.getAttribute("v1").charAt(0);
		category = elem.getAttribute("v2");
		// The date text is trimmed before parsing, and getExpireDate returns it. Usage from v9 is
		// trimmed too, while v8 is not read.
		date = new DateTime(elem.getAttribute("v3").trim());
		count = document.getIntAttributeValue(elem, "v4",0);
		event = document.getBooleanAttributeValue(elem, "v5");
		processors = document.getIntAttributeValue(elem, "v6",0);
		restriction = elem.getAttribute("v7");
		used = elem.getAttribute("v9").trim();
	}

	public String getPlatform() {
		return this.platform;
	}

	public char getLicenseClass() {
		return this.licenseClass;
	}

	public String getCategory() {
		return this.category;
	}

	public DateTime getExpireDate() {
		return this.date;
	}

	public int getCount() {
		return this.count;
	}

	public boolean isEvent() {
		return this.event;
	}

	public int getProcessors() {
		return this.processors;
	}

	public String getRestriction() {
		return this.restriction;
	}

	public String getUsage() {
		return this.used;
	}


}

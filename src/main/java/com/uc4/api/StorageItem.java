/*
 * Describes one stored resource read from a DOM element. The constructor parses the size, resource
 * type and replace flag as numbers, maps the usage letter to UsageType, wraps the name in
 * UC4ObjectName and copies the remaining attributes as text. The getters return these values.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public class StorageItem {
	private long size;
	private UsageType usageType;
	private UC4ObjectName name;
	private String fileName;
	private DateTime modifiedDate;
	private int resourceType;
	private String hardware;
	private String checksum;
	private String version;
	private String hostType;
	private String softwareType;
	private boolean replaceVariable;

	/**
	 * A usage letter of 'C' maps to CLIENT_WIDE and 'T' to TASK_SPECIFIC.
	 */
	public enum UsageType {
		TASK_SPECIFIC, CLIENT_WIDE;
	}

	public StorageItem(Element e) {
		// "length", "type" and "replaceVar" must be present and numeric; an empty or non-numeric
		// value makes parseLong or parseInt throw NumberFormatException, and no object is built.
		this.size = Long.parseLong(e.getAttribute("length"));
		// Appending a space guarantees charAt(0) exists when "usage" is absent: "" becomes " ",
		// which matches neither letter. Only the first character is tested, so "CLIENT" maps to
		// CLIENT_WIDE, and any other first letter leaves usageType null.
		char c = (e.getAttribute("usage") + " ").charAt(0);
		if (c == 'C')
			this.usageType = UsageType.CLIENT_WIDE;
		else if (c == 'T')
			this.usageType = UsageType.TASK_SPECIFIC;

		this.resourceType = Integer.parseInt(e.getAttribute("type"));
		this.name = new UC4ObjectName(e.getAttribute("name"));
		this.fileName = e.getAttribute("fileName");
		this.modifiedDate = new DateTime(e.getAttribute("modified"));
		this.version = e.getAttribute("version");
		this.checksum = e.getAttribute("checksum");
		this.hostType = e.getAttribute("hostAttribute");
		this.softwareType = e.getAttribute("software");
		this.hardware = e.getAttribute("hardware");
		// Only the number 1 sets the flag; "0" or "2" give false.
		this.replaceVariable = Integer.parseInt(e.getAttribute("replaceVar")) == 1;
	}

	public long getSize() {
		return size;
	}

	public UsageType getUsageType() {
		return usageType;
	}

	public UC4ObjectName getName() {
		return name;
	}

	public String getFileName() {
		return fileName;
	}

	public DateTime getModifiedDate() {
		return modifiedDate;
	}

	public int getResourceType() {
		return resourceType;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getVersion() {
		return version;
	}

	public String getHostType() {
		return hostType;
	}

	public String getSoftwareType() {
		return softwareType;
	}

	public boolean isReplaceVariable() {
		return replaceVariable;
	}

	public String getHardware() {
		return hardware;
	}

	@Override
	public String toString() {
		return "StorageRessource [ name=" + name + " resourceType=" + resourceType + " size=" + size + "]";
	}


}

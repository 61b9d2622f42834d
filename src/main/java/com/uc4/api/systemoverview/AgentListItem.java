/*
 * Holds one agent's row from a system overview list. The constructor copies every value out of a
 * DOM element's attributes once, and the class exposes them through getters with no setters.
 * Attributes are named "v" plus a column number. Some are converted to host names, date-times,
 * ints, booleans or a single character as they are read.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.UC4HostName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class AgentListItem {
	private final UC4HostName name;
	private final String version;
	private final String jclVariant;
	private final String hardware;
	private final String software;
	private final String softwareVersion;
	private final DateTime lastCheck;
	private final String cp;
	private final String timeDifference;
	private final String ipAddress;
	private final int port;
	private final char licenseClass;
	private final String mib;
	private final String service;
	private final String compression;
	private final boolean active;
	private final String licenseCategory;
	private final String authorizations;
	private final String maxJobResources;
	private final String maxFileTransferResources;
	private final int keepAlive;
	private final String roles;
	private final boolean authenticated;
	private final DateTime lastLogoff;
	private final int numberOfClients;
	private boolean isLinked;
	private String processID;
	private String netArea;
	private String id;

	/**
	 * The first nine columns, from name through timeDifference, are read from "v" plus their index
	 * plus offset. From ipAddress onward the fixed names v9 to v27 are always read, and id reads
	 * "id". With offset 1, name comes from v1 and timeDifference from v9.
	 */
	public AgentListItem(XMLDocument document, Element element, int offset) {
		name = new UC4HostName(element.getAttribute("v" + (0 + offset)));
		version = element.getAttribute("v" + (1 + offset));
		jclVariant = element.getAttribute("v" + (2 + offset));
		hardware = element.getAttribute("v" + (3 + offset));
		software = element.getAttribute("v" + (4 + offset));
		softwareVersion = element.getAttribute("v" + (5 + offset));
		lastCheck = new DateTime(element.getAttribute("v" + (6 + offset)));
		// cp is trimmed, and so are compression, licenseCategory and authorizations further down;
		// the other string columns keep their whitespace.
		cp = element.getAttribute("v" + (7 + offset)).trim();
		timeDifference = element.getAttribute("v" + (8 + offset));
		ipAddress = element.getAttribute("v9");
		// port, keepAlive and numberOfClients are read through XMLDocument.getIntAttributeValue
		// with 0 as the last argument.
		port = document.getIntAttributeValue(element, "v10", 0);
		// A space is appended before charAt(0), so an empty or missing v11 (getAttribute returns
		// "") gives ' ' instead of throwing StringIndexOutOfBoundsException; "A" gives 'A'.
		licenseClass = (element.getAttribute("v11") + " ").charAt(0);
		mib = element.getAttribute("v12");
		service = element.getAttribute("v13");
		// Only the exact text host_act marks the agent active; any other value, including an empty
		// one, gives false.
		active = element.getAttribute("v14").equals("host_act");
		compression = element.getAttribute("v15").trim();
		licenseCategory = element.getAttribute("v16").trim();
		authorizations = element.getAttribute("v17").trim();
		maxJobResources = element.getAttribute("v18");
		maxFileTransferResources = element.getAttribute("v19");
		keepAlive = document.getIntAttributeValue(element, "v20", 0);
		roles = element.getAttribute("v21");
		authenticated = document.getBooleanAttributeValue(element, "v22");
		lastLogoff = new DateTime(element.getAttribute("v23"));
		numberOfClients = document.getIntAttributeValue(element, "v24", 0);
		// isLinked, processID, netArea and id are not final, but nothing in this class changes
		// them after construction.
		isLinked = document.getBooleanAttributeValue(element, "v25");
		processID = element.getAttribute("v26");
		netArea = element.getAttribute("v27");
		id = element.getAttribute("id");
	}

	public String getId() {
		return id;
	}
	
	public String getNetArea() {
		return netArea;
	}

	public String getProcessID() {
		return processID;
	}

	public boolean isLinked() {
		return isLinked;
	}

	public int getNumberOfClients() {
		return numberOfClients;
	}

	public DateTime getLastLogoff() {
		return lastLogoff;
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	public String getRoles() {
		return roles;
	}

	public int getKeepAlive() {
		return keepAlive;
	}

	public String getMaxFileTransferResources() {
		return maxFileTransferResources;
	}

	public String getMaxJobResources() {
		return maxJobResources;
	}

	public String getLicenseCategory() {
		return licenseCategory;
	}

	public boolean isActive() {
		return active;
	}

	public String getCompression() {
		return compression;
	}

	public String getCp() {
		return cp;
	}

	public String getHardware() {
		return hardware;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getJclVariant() {
		return jclVariant;
	}

	public DateTime getLastCheck() {
		return lastCheck;
	}

	public char getLicenseClass() {
		return licenseClass;
	}

	public String getService() {
		return service;
	}

	public String getMib() {
		return mib;
	}

	public String getAuthorizations() {
		return authorizations;
	}

	/**
	 * Returns the name of the host
	 * 
	 * @return name of host
	 */
	public UC4HostName getName() {
		return name;
	}

	public int getPort() {
		return port;
	}

	public String getSoftware() {
		return software;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public String getTimeDifference() {
		return timeDifference;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		// Prints as the bare host name taken from UC4HostName.getName().
		return name.getName();
	}
}

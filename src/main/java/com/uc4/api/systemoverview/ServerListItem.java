/*
 * Builds a snapshot of one server from the attributes of an XML element, with every field final
 * and set once in the constructor. Identity rests on the name alone: equals, hashCode and toString
 * all use it, so two items with the same name are equal whatever their other fields hold.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;

import org.w3c.dom.Element;

public class ServerListItem {
	private final String id;
	private final String name;
	private final char type;
	private final String version;
	private final String ipAddress;
	private final int port;
	private final String hostName;
	private final int b01;
	private final int b10;
	private final int b60;
	private final String processId;
	private final DateTime serverTime;
	private final int numberOfConnections;
	private final boolean active;
	private final String timeDifference;
	private final String role;
	private final boolean isLinked;
	private final String netArea;

	public ServerListItem(Element ele) {
		id = ele.getAttribute("id");
		name = ele.getAttribute("v0");
		// DOM returns an empty string for an absent attribute, so a missing or empty v1 makes
		// charAt(0) throw StringIndexOutOfBoundsException.
		type = ele.getAttribute("v1").charAt(0);
		version = ele.getAttribute("v2").trim();
		ipAddress = ele.getAttribute("v3").trim();
		// Integer.parseInt throws NumberFormatException on an empty or non-numeric value. The same
		// holds for v6, v7, v8 and v14, so one bad numeric attribute aborts the whole item.
		port = Integer.parseInt(ele.getAttribute("v4"));
		hostName = ele.getAttribute("v5").trim();
		b01 = Integer.parseInt(ele.getAttribute("v6"));
		b10 = Integer.parseInt(ele.getAttribute("v7"));
		b60 = Integer.parseInt(ele.getAttribute("v8"));
		processId = ele.getAttribute("v9").trim();
		timeDifference = ele.getAttribute("v10").trim();
		// Only the exact value srv_act counts as active; any other value, including an empty one,
		// gives false.
		active = ele.getAttribute("v12").equals("srv_act");
		serverTime = new DateTime(ele.getAttribute("v13"));
		numberOfConnections = Integer.parseInt(ele.getAttribute("v14"));
		role = ele.getAttribute("v15");
		// Only the exact string 1 yields true.
		isLinked = ele.getAttribute("v16").equals("1");
		netArea = ele.getAttribute("v17");
	}

	public String getId() {
		return id;
	}

	public String getNetArea() {
		return netArea;
	}

	public boolean isLinked() {
		return isLinked;
	}

	public String getRole() {
		return role;
	}

	public String getTimeDifference() {
		return timeDifference;
	}

	public int getB01() {
		return b01;
	}

	public int getB10() {
		return b10;
	}

	public int getB60() {
		return b60;
	}

	public String getHostName() {
		return hostName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getName() {
		return name;
	}

	public int getConnections() {
		return numberOfConnections;
	}

	public int getPort() {
		return port;
	}

	public String getProcessId() {
		return processId;
	}

	public DateTime getServerTime() {
		return serverTime;
	}

	public char getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public boolean isActive() {
		return active;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ServerListItem)) {
			return false;
		}

		ServerListItem other = (ServerListItem)obj;

		// Compares names only. A null obj fails the instanceof test above and returns false, while
		// a subclass instance passes it.
		return other.getName().equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}

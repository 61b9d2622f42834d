package com.uc4.api;

import java.util.Map;
import java.util.Properties;

/**
 * One visible panel of the details of a task: its rows (text and value, handed out as a
 * Properties, which keeps no order), the panel text and the text of the group that holds the panel.
 */
public class DetailGroup {

	private final String name;
	private final String groupName;
	private final Map<String, String> rows;

	/**
	 * Creates a detail group. Normally not called directly by the user.
	 *
	 * @param name text of the panel
	 * @param rows row text to row value, in the order of the reply (a LinkedHashMap)
	 * @param groupName text of the group holding the panel
	 */
	public DetailGroup(String name, Map<String, String> rows, String groupName) {
		this.name = name;
		// The map is kept without copying, so later changes to the caller's map show up in
		// getProperties.
		this.rows = rows;
		this.groupName = groupName;
	}

	/**
	 * @return the text of the panel
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the text of the group holding the panel
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Returns a new Properties with the rows of this panel (row text to value); changing it does
	 * not change the group.
	 *
	 * @return the rows of the panel
	 */
	public Properties getProperties() {
		final Properties properties = new Properties();
		// Properties is a Hashtable, so a null row text or value throws NullPointerException here.
		properties.putAll(rows);
		return properties;
	}
}

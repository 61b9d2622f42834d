package com.uc4.api;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * One version of an object, read from a <code>row</code> of the version history reply. The row
 * attributes are <code>name</code> (name of the stored version), <code>version</code> (version
 * number), <code>date</code> (when the version was stored, YYYY-MM-DD HH:MM:SS) and
 * <code>user</code> (who stored it). A missing attribute gives "" (an empty date).
 */
public class VersionControlListItem {

	private final String name;
	private final String version;
	private final DateTime date;
	private final String user;

	/**
	 * Creates an item from a row of the version history. Normally not called directly by the user.
	 *
	 * @throws IllegalArgumentException if the date is not a valid date
	 */
	public VersionControlListItem(XMLDocument doc, Element row) {
		// getAttribute gives "" for a missing attribute, so the string fields are never null.
		this.name = row.getAttribute("name");
		this.version = row.getAttribute("version");
		// If DateTime rejects the text, the exception leaves this constructor and no item is built
		// for the row.
		this.date = new DateTime(row.getAttribute("date"));
		this.user = row.getAttribute("user");
	}

	/**
	 * @return the name of the stored version
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the version number
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return when the version was stored
	 */
	public DateTime getDate() {
		return date;
	}

	/**
	 * @return the user who stored the version
	 */
	public String getUser() {
		return user;
	}
}

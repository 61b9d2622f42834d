package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Common part of the estimated, maximum and minimum runtime of a task: one duration in seconds,
 * kept in the RUNTIME element as &lt;prefix + "Time"&gt;, for example &lt;ErtTime&gt;. 0 means
 * that no value is set.
 */
abstract class RuntimeValue {

	private final String elementName;

	/**
	 * 0 means not set. The value is not range-checked, so a negative number is kept and written as
	 * it is.
	 */
	private int seconds;

	private boolean dirty;

	RuntimeValue(XMLDocument xml, Element runtime, String prefix) {
		// The element name is kept so that store writes the same name that was read here.
		elementName = prefix + "Time";
		// A missing or non-numeric value reads as 0, that is "not set".
		seconds = xml.getNodeValueInt(runtime, elementName);
	}

	/**
	 * @return The runtime in seconds, 0 if not set
	 */
	public int getSeconds() {
		return seconds;
	}

	/**
	 * @param seconds The runtime in seconds, 0 for none
	 */
	public void setSeconds(int seconds) {
		this.seconds = seconds;
		// The value is marked changed even when it equals the old one. Nothing shown resets the
		// flag, so it stays true for the life of the object.
		dirty = true;
	}

	/**
	 * @return <code>true</code> if a setter has changed the value since it was read
	 */
	public boolean isDirty() {
		return dirty;
	}

	void store(XMLDocument xml, Element runtime) {
		// Written whether or not it changed: Runtime writes the whole RUNTIME element as soon as
		// any part of it is dirty.
		xml.appendTextChild(runtime, elementName, seconds);
	}
}

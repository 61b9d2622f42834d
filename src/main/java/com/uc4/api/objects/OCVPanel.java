package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Panel of key/value settings. Each setting is one element named by its key, whose text is the
 * value; a password value carries <code>pwd="1"</code>:
 * <pre>
 * &lt;RFCPANEL&gt;
 *     &lt;rfcUserid&gt;SAPUSER&lt;/rfcUserid&gt;
 *     &lt;rfcPassword pwd="1"&gt;secret&lt;/rfcPassword&gt;
 * &lt;/RFCPANEL&gt;
 * </pre>
 * When reading, every element below the given root that has no child elements is a setting, at
 * any depth, so the root may be the panel itself or an element that wraps it.
 */
public class OCVPanel {
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Set<String> passwords = new HashSet<String>();

	/**
	 * Reads the settings below panelRoot; a null root gives an empty panel.
	 * 
	 * @param doc The document
	 * @param panelRoot The element holding the settings, or null
	 * @param conn The session (not needed by this layout)
	 */
	public OCVPanel(XMLDocument doc, Element panelRoot, ConnectionAttributes conn) {
		// A null root leaves the panel empty, so get returns "" for every key.
		if (panelRoot != null) {
			read(panelRoot);
		}
	}

	private void read(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element e = (Element) n;
			// An element with child elements only groups settings; only leaves become settings, at
			// any depth.
			if (hasChildElements(e)) {
				read(e);
			} else {
				// Keys are tag names only. A leaf repeated at another depth overwrites the earlier
				// value but keeps its first position.
				values.put(e.getTagName(), e.getTextContent());
				if ("1".equals(e.getAttribute("pwd"))) {
					// Once a password mark is set while reading, it stays even if a later leaf
					// with the same tag lacks pwd.
					passwords.add(e.getTagName());
				}
			}
		}
	}

	private static boolean hasChildElements(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a value.
	 * 
	 * @param key The key
	 * @return The value, or an empty string if the panel has no such key
	 */
	public String get(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}

	/**
	 * Returns a value as a number.
	 * 
	 * @param key The key
	 * @return The number, or 0 if the value is missing, empty or not a number
	 */
	public int getInt(String key) {
		try {
			// parseInt does not trim, so " 12" gives 0, as do "" and "12a".
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Sets a value.
	 * 
	 * @param key The key
	 * @param value The value
	 * @param password True if the value is a password, which is marked when saved
	 * @param create True to add the key if the panel does not hold it yet; if false, only a key
	 *            that exists is changed
	 */
	public void setValue(String key, String value, boolean password, boolean create) {
		if (!create && !values.containsKey(key)) {
			return;
		}
		// Putting an existing key again keeps its place in the LinkedHashMap, so the order on save
		// does not change.
		values.put(key, value);
		if (password) {
			passwords.add(key);
		} else {
			// The password mark always follows the latest call for the key.
			passwords.remove(key);
		}
	}

	/**
	 * Appends one element per setting to parent, in the order they were read or first set.
	 * 
	 * @param doc The document
	 * @param parent The panel element
	 * @param conn The session (not needed by this layout)
	 * @param defaultType The object type (not needed by this layout)
	 */
	public void save(XMLDocument doc, Element parent, ConnectionAttributes conn, String defaultType) {
		for (Map.Entry<String, String> entry : values.entrySet()) {
			Element e = doc.appendTextChild(parent, entry.getKey(), entry.getValue());
			if (passwords.contains(entry.getKey())) {
				e.setAttribute("pwd", "1");
			}
		}
	}
}

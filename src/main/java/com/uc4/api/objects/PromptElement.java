package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Base of the elements of a prompt set. An element keeps its settings as string properties and
 * is written as one XML element named by {@link #getTagName()}:
 * <pre>
 * &lt;combo id="&amp;CHOICE#" reference="VARA.CHOICES" text="Choice" value="A" locked="0" ...&gt;
 *     &lt;item&gt;A&lt;/item&gt;
 *     &lt;item&gt;B&lt;/item&gt;
 * &lt;/combo&gt;
 * </pre>
 * Every property with a value is an attribute, named by {@link #aliasMap} where the map holds the
 * key (dmin is written as min) and by the key itself otherwise. The value is the property "value".
 * The item list is written as one <code>item</code> child per entry. Subclasses may append more
 * children in {@link #storeAdditionalPromptData(Element)}. Equality is object identity.
 */
public abstract class PromptElement {

	/**
	 * Property key to value; flags are stored as "1" or "0".
	 */
	protected Map<String, String> properties = new HashMap<String, String>();

	/**
	 * Property key to the attribute name used in XML, for keys that differ from their attribute.
	 */
	protected Map<String, String> aliasMap = new HashMap<String, String>();

	/**
	 * The item list of the element. The same instance is kept for the life of the element, so a
	 * list handed out by a subclass stays live.
	 */
	protected List<String> list = new ArrayList<String>();

	/**
	 * Returns the name of the XML element that holds this prompt element.
	 * 
	 * @return The tag name, e.g. "combo".
	 */
	protected abstract String getTagName();

	/**
	 * Returns the list parameter code of this element type. The base has none.
	 * 
	 * @return The code, or an empty string.
	 */
	protected String listParam() {
		// An empty code means the element type has no list parameter.
		return "";
	}

	/**
	 * Checks a value before it is set. The base accepts every value; subclasses throw
	 * IllegalArgumentException for a value out of their range.
	 * 
	 * @param value A value that is not empty.
	 */
	protected void validateForExecute(String value) {
	}

	/**
	 * Writes data that does not fit into attributes. The base writes nothing.
	 * 
	 * @param element The element of this prompt element, already in its document.
	 */
	protected void storeAdditionalPromptData(Element element) {
	}

	/**
	 * Checks a variable name: an optional leading '&amp;', then at least one letter, digit or one
	 * of <code>_ # $ @ .</code>, at most 32 characters in all.
	 * 
	 * @param variable The variable name.
	 * @throws IllegalArgumentException if the name is null or not valid.
	 */
	protected void validateId(String variable) {
		// The length limit counts the leading '&'. matches needs the whole name, so "&" alone and
		// "&&A" are rejected while "&CHOICE#" passes.
		if (variable == null || variable.length() > 32 || !variable.matches("&?[A-Za-z0-9_#$@.]+")) {
			throw new IllegalArgumentException("Invalid variable name: " + variable);
		}
	}

	/**
	 * Sets the variable name, which is also the id of this element (property "id").
	 * 
	 * @param variable The variable name.
	 */
	protected void setVariable(String variable) {
		properties.put("id", variable);
	}

	/**
	 * Returns the variable name of this element.
	 * 
	 * @return The variable name.
	 */
	public String getVariable() {
		// Returns null when no id property is set.
		return properties.get("id");
	}

	protected String getTooltip() {
		return properties.get("tooltip");
	}

	protected void setTooltip(String tooltip) {
		properties.put("tooltip", tooltip);
	}

	protected void setCustomField(String customField) {
		properties.put("customfield", customField);
	}

	protected boolean isLocked() {
		// Any value but "1", including a missing property, reads as unlocked.
		return "1".equals(properties.get("locked"));
	}

	protected void setLocked(boolean locked) {
		properties.put("locked", locked ? "1" : "0");
	}

	/**
	 * Sets the value of this element. A value that is not empty is checked by
	 * {@link #validateForExecute(String)} first; <code>null</code> resets the value to empty.
	 * 
	 * @param value The new value, or <code>null</code>.
	 * @throws IllegalArgumentException if the element rejects the value.
	 */
	public void setValue(String value) {
		// An empty value skips validateForExecute, so "" is always accepted and clears the value.
		if (value == null) {
			value = "";
		} else if (value.length() > 0) {
			validateForExecute(value);
		}
		properties.put("value", value);
	}

	/**
	 * Replaces the item list by the values given; <code>null</code> empties it.
	 * 
	 * @param values The new entries, or <code>null</code>.
	 */
	public void setValues(String[] values) {
		// Clears and refills the same list instance, so lists handed out earlier see the new
		// entries.
		list.clear();
		if (values != null) {
			for (String value : values) {
				list.add(value);
			}
		}
	}

	/**
	 * Returns a property of this element.
	 * 
	 * @param key The property key, e.g. "id".
	 * @return The value, or <code>null</code> if the element has no such property.
	 */
	public String getProperty(String key) {
		return properties.get(key);
	}

	/**
	 * Takes the default value from the element named after the variable below
	 * <code>PRPTBOX</code>: its text is the value. The value is taken as given, without checks.
	 * 
	 * @param var The element holding the default value.
	 */
	public void updateDefaultValue(Element var) {
		// Unlike setValue, this takes the text without validateForExecute, so an out-of-range
		// default is kept.
		properties.put("value", var.getTextContent());
	}

	/**
	 * Writes this element as a child of parent.
	 * 
	 * @param doc The document.
	 * @param parent The element to append to.
	 */
	public void store(XMLDocument doc, Element parent) {
		Element element = doc.createElement(getTagName());
		// properties is a HashMap, so attributes are set in no fixed order.
		for (Map.Entry<String, String> entry : properties.entrySet()) {
			// A property set to null is left out.
			if (entry.getValue() == null) {
				continue;
			}
			String name = aliasMap.get(entry.getKey());
			// A key found in aliasMap is written under its alias, e.g. dmin as min.
			element.setAttribute(name != null ? name : entry.getKey(), entry.getValue());
		}
		for (String item : list) {
			// Items follow list order, so reading them back restores the same sequence.
			doc.appendTextChild(element, "item", item);
		}
		// The element is attached to parent before storeAdditionalPromptData runs, so a subclass
		// sees it in place.
		parent.appendChild(element);
		storeAdditionalPromptData(element);
	}
}

package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

import java.util.List;

/**
 * Combobox element of a prompt set used in workflows and notifications.
 */
public class ComboElement extends OnChangeResetElement {

	/**
	 * The data reference must not be empty, and the id is checked before any property is set.
	 */
	public ComboElement(String variable, UC4ObjectName dataReference) {
		if (dataReference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}

		validateId(variable);

		setDataReference(dataReference);
		setCaption("");
		properties.put("quotes", "");
		setVariable(variable);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		setValue("");
		setDynamic(false);
		setCustomField("");
		setXmlKey("");
		setXPath("");
		properties.put("modifiable", "1");
	}

	/**
	 * Sets the quote character used when transferring combo values on execution.
	 * 
	 * @param quoteCharacter The new quote character.
	 */
	public void setQuoteCharacter(char quoteCharacter) {
		// Control characters, zero included, clear the quote, so setting 0 and reading it back
		// both give zero.
		if (Character.isISOControl(quoteCharacter)) {
			properties.put("quotes", "");
		} else {
			properties.put("quotes", Character.toString(quoteCharacter));
		}
	}

	/**
	 * Returns the quote character used when transferring combo values on execution.
	 * 
	 * @return The quote character.
	 */
	public char getQuoteCharacter() {
		String qChar = properties.get("quotes");

		// Returns zero when no quote is set.
		if (qChar.length() == 0) {
			return 0;
		} else {
			return qChar.charAt(0);
		}

	}

	public void setXmlKey(String referenceName) {
		properties.put("xmlkey", referenceName);
	}

	public String getXmlKey() {
		return properties.get("xmlkey");
	}

	public void setXPath(String xPath) {
		properties.put("xmlpath", xPath);
	}

	public String getXPath() {
		return properties.get("xmlpath");
	}

	/**
	 * Returns if the element has the focus.
	 * 
	 * @return <code>True</code> if the focus is set, <code>false</code> otherwise.
	 */
	public boolean hasFocus() {
		// Throws if focus is missing; the constructor always sets it.
		return properties.get("focus").equals("1");
	}

	public List<String> getItemList() {
		// Returns the inherited list itself, not a copy.
		return list;
	}

	public void setFocus(boolean hasFocus) {
		properties.put("focus", hasFocus ? "1" : "0");
	}

	/**
	 * Returns if the element is locked for user input.
	 * 
	 * @return <code>True</code> if the element is locked, <code>false</code> otherwise.
	 */
	@Override
	public boolean isLocked() {
		return super.isLocked();
	}

	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
	}

	public String getCaption() {
		return properties.get("text");
	}

	public void setCaption(String caption) {
		if (caption == null) {
			properties.put("text", "");
		} else {
			properties.put("text", caption);
		}
	}

	/**
	 * Returns <code>True</code> if the value of the element was fetched dynamically during the runtime of the prompt set,
	 * <code>false</code> otherwise.
	 * 
	 * @return <code>True</code> if the value of the element was fetched dynamically, <code>false</code> otherwise.
	 */
	public boolean isDynamic() {
		// Throws if dynamic is missing; the constructor sets it to "0".
		return properties.get("dynamic").equals("1");
	}

	/**
	 * Defines whether the value of the element is fetched dynamically.
	 * 
	 * @param dynamic The value for defining whether the element is returned dynamically.
	 */
	public void setDynamic(boolean dynamic) {
		properties.put("dynamic", dynamic ? "1" : "0");
	}

	/**
	 * Associates the specified data file with this prompt element. The specified values will be available as a list of combo
	 * entries for the user.
	 * 
	 * @param datafile The data file.
	 */
	public void setDataReference(UC4ObjectName datafile) {
		properties.put("reference", datafile.getName());
	}

	/**
	 * Returns the dvfile associated with this prompt element.
	 * 
	 * @return The data reference; or empty if no dvfile is associated with this prompt element.
	 */
	public UC4ObjectName getDataReference() {
		return new UC4ObjectName(properties.get("reference"));
	}

	@Override
	protected String getTagName() {
		return "combo";
	}
}

package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

import java.util.List;

/**
 * Check group element of a prompt set used in workflows and notifications.
 */
public class CheckGroupElement extends OnChangeResetElement {

	/**
	 * The data reference must not be empty, and the id is checked before any property is set.
	 */
	public CheckGroupElement(String variable, UC4ObjectName dataReference) {
		if (dataReference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}

		validateId(variable);

		setDataReference(dataReference);
		setCaption("");
		setMultiSelect(false);
		setMultiSelectSeparator(";");
		setMultiSelectArray(false);
		// An empty string means no quote character, as getQuoteCharacter reads it.
		properties.put("quotes", "");
		setVariable(variable);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		setCustomField("");
		setValue("");
		setXmlKey("");
		setXPath("");
		setValueRequired(false);
		// Set straight in properties, since this class has no setter for it.
		properties.put("modifiable", "1");
	}

	/**
	 * Sets the quote character used when transferring combo values on execution.
	 * 
	 * @param quoteCharacter The new quote character.
	 */
	public void setQuoteCharacter(char quoteCharacter) {
		// Control characters, zero included, clear the quote, so setQuoteCharacter with 0 matches
		// what getQuoteCharacter returns when no quote is set.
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

	/**
	 * Returns if the element has the focus.
	 * 
	 * @return <code>True</code> if the focus is set, <code>false</code> otherwise.
	 */
	public boolean hasFocus() {
		// Throws if focus was never set; the constructor always sets it.
		return properties.get("focus").equals("1");
	}

	public List<String> getItemList() {
		// Returns the inherited list itself, so changes made by the caller change the element.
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
	 * Associates the specified data file with this prompt element. The specified values will be available as a list of combo
	 * entries for the user.
	 * 
	 * @param datafile The dvfile.
	 */
	public void setDataReference(UC4ObjectName datafile) {
		properties.put("reference", datafile.getName());
	}

	/**
	 * Associates the specified reference name with this prompt element. The specified values will be available as a list of
	 * combo entries for the user.
	 * 
	 * @param referenceName The XML key.
	 */
	public void setXmlKey(String referenceName) {
		properties.put("xmlkey", referenceName);
	}

	/**
	 * Returns the associated XML key of this prompt element.
	 * 
	 * @return The XML key.
	 */
	public String getXmlKey() {
		return properties.get("xmlkey");
	}

	/**
	 * Associates the specified xPath with this prompt element. The specified fields will be available as a list of combo
	 * entries for the user.
	 * 
	 * @param xPath The xPath expression.
	 */
	public void setXPath(String xPath) {
		properties.put("xmlpath", xPath);
	}

	/**
	 * Returns the associated xPath of this prompt element.
	 * 
	 * @return The xPath expression.
	 */
	public String getXPath() {
		return properties.get("xmlpath");
	}

	/**
	 * Returns the dvfile associated with this prompt element.
	 * 
	 * @return The data reference; or empty if no dvfile is associated with this prompt element.
	 */
	public UC4ObjectName getDataReference() {
		return new UC4ObjectName(properties.get("reference"));
	}

	public void setMultiSelect(boolean multiSelect) {
		// The property is kept as cgmultiselect and the alias maps it to multiselect.
		aliasMap.put("cgmultiselect", "multiselect");
		properties.put("cgmultiselect", multiSelect ? "1" : "0");
	}

	public boolean hasMultiSelect() {
		return properties.get("cgmultiselect").equals("1");
	}

	public void setMultiSelectSeparator(String multiSelectSeparator) {
		aliasMap.put("cgseparator", "separator");
		// Null falls back to the default separator ";".
		if (multiSelectSeparator == null) {
			properties.put("cgseparator", ";");
		} else {
			properties.put("cgseparator", multiSelectSeparator);
		}
	}

	public String getMultiSelectSeparator() {
		return properties.get("cgseparator");
	}

	public boolean isMultiSelectArray() {
		return properties.get("cghaslist").equals("1");
	}

	public void setMultiSelectArray(boolean isArray) {
		aliasMap.put("cghaslist", "haslist");
		properties.put("cghaslist", isArray ? "1" : "0");
	}

	public boolean isValueRequired() {
		return properties.get("required").equals("1");
	}

	/**
	 * Specifies whether a value is mandatory.
	 * 
	 * @param isRequired <code>True</code> for mandatory input, <code>false</code> otherwise.
	 */
	public void setValueRequired(boolean isRequired) {
		properties.put("required", isRequired ? "1" : "0");
	}

	@Override
	protected String getTagName() {
		return "dyncheckgroup";
	}
}

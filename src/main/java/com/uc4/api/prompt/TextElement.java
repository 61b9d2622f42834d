package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

/**
 * The TextElement is used to display a text prompt.
 */
public class TextElement extends OnChangeResetElement {
	
	/**
	 * Creates a TextElement.
	 * <p>
	 * The data reference passed should be the name of a Calendar, Translation or Variable-dataobject.<br>
	 * It is used either to populate a combobox or for input assistance.
	 * @param variable valid variable name
	 * @param dataReference name of Calendar, Translation or Variable-dataobject used for combobox/assistance
	 * @throws IllegalArgumentException thrown if the value passed for variable or dataReference is not valid
	 */
	public TextElement(String variable, UC4ObjectName dataReference) {
		// Checked before validateId, so an empty reference is reported first when both arguments
		// are bad.
		if (dataReference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(variable);
		
		setDataReference(dataReference);
		setCaption("");
		setMultiSelect(false);
		// Starts with an empty separator; only an explicit null later turns into ";".
		setMultiSelectSeparator("");
		properties.put("validmin", "");
		properties.put("validmax", "");
		// -1 stores an empty length, which getMaxLength reads back as -1.
		setMaxLength(-1);
		// NUL is a control character, so this stores an empty quote value.
		setQuoteCharacter('\0');
		setVariable(variable);
		setInputAssistance(false);
		setLocked(false);
		setUpper(false);
		setFocus(false);
		setShowAsPassword(false);
		setTooltip("");
		setCustomField("");
		setXmlKey("");
		setXPath("");
		// Every flag the getters compare with equals is set here.
		setValueRequired(false);
		setRegExp("");
		properties.put("modifiable", "1");
		// isMultiline compares with "1".equals, so a missing value also reads as false.
		setMultiline(false);
	}	
	
	/**
	 * Sets the XML key for this element.
	 * @param xmlKey the XML key or an empty string
	 */
	public void setXmlKey(String xmlKey) {
		properties.put("xmlkey", xmlKey);
	}

	/**
	 * Returns the XML key for this element or an empty string.
	 * @return
	 */	
	public String getXmlKey() {
		return properties.get("xmlkey");
	}
	
	/**
	 * Sets the XPath for this element.
	 * @param xPath the XPath or an empty string
	 */	
	public void setXPath(String xPath) {
		properties.put("xmlpath", xPath);
	}
	
	/**
	 * Returns the Xpath for this element or an empty string.
	 * @return
	 */
	public String getXPath() {
		return properties.get("xmlpath");
	}
	
	/**
	 * Returns true if this element is locked on the run mask and false if not.
	 * @return
	 */
	@Override
	public boolean isLocked() {
		return super.isLocked();	
	}

	/**
	 * Sets the quotation character used around the value.
	 * <p>
	 * Control characters clear the quotation character.
	 * @param quoteCharacter
	 */
	public void setQuoteCharacter(char quoteCharacter) {
		// Any ISO control character, NUL included, clears quoting.
		if (Character.isISOControl(quoteCharacter)) {
			properties.put("quotes", "");
		} else {
			properties.put("quotes", Character.toString(quoteCharacter));
		}
	}	
	
	/**
	 * Returns the character used to quote the value. Returns 0 (NUL character) if no quoting is used.
	 * @return
	 */
	public char getQuoteCharacter() {
		String quotecharacter = properties.get("quotes");
		
		// An empty value maps back to NUL, matching what clears it in setQuoteCharacter.
		if (quotecharacter.length() == 0) {
			return '\0';
		}

		return quotecharacter.charAt(0);
	}
		
	/**
	 * Determines if this element is locked on the run mask.
	 * @param locked
	 */
	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
	}

	/**
	 * Sets the regular expression of this element or an empty string.
	 * @param regex regular expression (<code>null</code> will be interpreted as an empty string)
	 */
	public void setRegExp(String regex) {
		if (regex == null) {
			properties.put("regex", "");
		} else {
			properties.put("regex", regex);
		}		
	}
	
	/**
	 * Returns the defined regular expression or an empty string.
	 * @return regular expression or an empty string
	 */
	public String getRegExp() {
		return properties.get("regex");
	}

	/**
	 * Returns true if this element has focus on the run mask and false if not.
	 * @return
	 */
	public boolean hasFocus() {
		return properties.get("focus").equals("1");		
	}
	
	/**
	 * Sets the focus for this element.
	 * @param focus
	 */
	public void setFocus(boolean focus) {
		properties.put("focus", focus ? "1" : "0");
	}
		
	/**
	 * Returns if this element will show characters in upper case on the run mask and false otherwise.
	 * @return
	 */
	public boolean isUpper() {
		return properties.get("upper").equals("1");
	}
	
	
	/**
	 * Determines if this element will show characters in upper case.
	 * @param upper
	 */
	public void setUpper(boolean upper) {
		properties.put("upper", upper ? "1" : "0");
	}

	/**
	 * Returns true if this element will always show characters as password and false if not.
	 * @return
	 */
	public boolean isShowAsPassword() {
		return properties.get("showaspassword").equals("1");
	}

	
	/**
	 * Determines if this element will always show characters as password.
	 * @param showAsPassword
	 */
	public void setShowAsPassword(boolean showAsPassword) {
		properties.put("showaspassword", showAsPassword ? "1" : "0");
	}
	
	/**
	 * Returns true if a value is required for this element and false if not.
	 * @return
	 */
	public boolean isValueRequired() {
		return properties.get("required").equals("1");
	}

	/**
	 * Determines if a value is required for this element.
	 * @param required
	 */
	public void setValueRequired(boolean required) {
		properties.put("required", required ? "1" : "0");
	}
	
	/**
	 * Returns if input assistance is to be performed for this element for the run mask.
	 * @return input assistance
	 */
	public boolean hasInputAssistance(){
		return properties.get("inputassistance").equals("1");
	}
	
	/**
	 * Determines if input assistance is to be performed for this element for the run mask.
	 * @param inputAssistance
	 */
	public void setInputAssistance(boolean inputAssistance){
		properties.put("inputassistance", inputAssistance ? "1" : "0");		
	}
	
	/**
	 * Returns the caption of this TextElement.
	 * @return the caption.
	 */
	public String getCaption() {
		return properties.get("text");
	}

	/**
	 * Set the caption.
	 * @param caption (<code>null</code> will be interpreted as an empty string)
	 */
	public void setCaption(String caption) {
		if (caption == null) {
			properties.put("text", "");
		} else {
			properties.put("text", caption);
		}
	}
	
	/**
	 * Get the data reference of this TextElement.
	 * @return data reference
	 */
	public UC4ObjectName getDataReference() {
		return new UC4ObjectName(properties.get("reference"));
	}

	/**
	 * Set the data reference of this TextElement.
	 * @param dataReference data reference
	 */
	public void setDataReference(UC4ObjectName dataReference) {
		properties.put("reference", dataReference.getName());
	}

	/** 
	 * Sets the multi select flag for this TextElement.
	 * @param multiSelect if the TextElement is a multiSelect prompt
	 */
	public void setMultiSelect(boolean multiSelect) {
		properties.put("multiselect", multiSelect ? "1" : "0");
	}

	/** 
	 * Queries the multi select flag of this TextElement.
	 * @return the multiSelect flag
	 */
	public boolean hasMultiSelect() {
		return properties.get("multiselect").equals("1");
	}

	/**
	 * Sets the multiline flag for this TextElement.
	 * @param multiline if the TextElement is a multiline prompt
	 */
	public void setMultiline(boolean multiline) {
		properties.put("multiline", multiline ? "1" : "0");
	}
	
	/**
	 * Queries the multiline flag of this TextElement.
	 * @return the multiline flag
	 */
	public boolean isMultiline() {
		return "1".equals(properties.get("multiline"));
	}
	
	/**
	 * Set the multiSelectSeparator for this TextElement.
	 * @param multiSelectSeparator (<code>null</code> will be interpreted as ";")
	 */
	public void setMultiSelectSeparator(String multiSelectSeparator) {
		// Null becomes ";", unlike the caption and regex setters, which turn null into an empty
		// string.
		if (multiSelectSeparator == null) {
			properties.put("separator", ";");
		} else {
			properties.put("separator", multiSelectSeparator);
		}
	}
	
	/**
	 * Get the multiSelectSeparator for this TextElement.
	 * @return multiSelectSeparator
	 */
	public String getMultiSelectSeparator() {
		return properties.get("separator");
	}
	
	/**
	 * Sets the maximal length for this element on the run mask.
	 * @param len must be between 1 - 950 or -1 to clear the value
	 */
	public void setMaxLength(int len) {
		// -1 is the only value outside 1 to 950 that is accepted; 0 and 951 throw.
		if (len == -1) {
			properties.put("len", "");
			return;
		} else if ((len < 1) || (len > 950)) {
			throw new IllegalArgumentException("Length out of range (1-950):" + len);
		} else {
			properties.put("len", Integer.toString(len));
		}
	}

	/**
	 * Returns the defined maximal length for this element on the run mask or -1 if not defined.
	 * @return length or -1 if not defined
	 */
	public int getMaxLength() {
		try {
			// An empty or non-numeric stored length falls through to -1; for example "" gives -1
			// and "80" gives 80.
			return Integer.parseInt(properties.get("len"));
		} catch (NumberFormatException e) {
		}
		return -1;
	}

	@Override
	protected String getTagName() {
		return "text";
	}
}

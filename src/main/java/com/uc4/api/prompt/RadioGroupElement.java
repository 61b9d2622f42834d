package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

import java.util.List;

/**
 * The RadioGroupElement is used to display a group of radio-buttons.
 */
public class RadioGroupElement extends PromptElement {

	/**
	 * Creates a RadioGroupElement.
	 * <p>
	 * The data reference passed should be the name of a Calendar, Translation or Variable-dataobject.<br>
	 * It is used to populate the list of radio-buttons.
	 * @param variable valid variable name
	 * @param dataReference name of Calendar, Translation or Variable-dataobject used to populate the radio-button list
	 * @throws IllegalArgumentException thrown if the value passed for variable or dataReference is not valid
	 */
	public RadioGroupElement(String variable, UC4ObjectName dataReference) {
		// Checked before validateId, so an empty reference is reported first when both arguments
		// are bad.
		if (dataReference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(variable);

		setDataReference(dataReference);
		setCaption("");
		// Starts with an empty quote value, which getQuoteCharacter reports as NUL.
		properties.put("quotes", "");
		setVariable(variable);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		setCustomField("");
		setValue("");
		// Every property is given a value here so the getters that call equals on a property never
		// meet a missing key.
		properties.put("modifiable", "1");
	}
	
	/**
	 * Sets the quotation character used around the value.
	 * <p>
	 * Control characters clear the quotation character.
	 * @param quoteCharacter
	 */
	public void setQuoteCharacter(char quoteCharacter) {
		// Any ISO control character, NUL included, means no quoting; this is how NUL clears the
		// setting.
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
		
		// An empty value maps back to NUL, the same value that clears the setting in
		// setQuoteCharacter.
		if (quotecharacter.length() == 0) {
			return '\0';
		}

		return quotecharacter.charAt(0);
	}
	
	/**
	 * Returns true if this element has focus on the run mask and false if not.
	 * @return
	 */
	public boolean hasFocus() {
		// Relies on the constructor having stored focus; a missing key would throw
		// NullPointerException.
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
	 * Returns the (retrieved) item list.
	 * @return item list
	 */
	public List<String> getItemList(){
		return list;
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
	 * Determines if this element is locked on the run mask.
	 * @param locked
	 */
	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
	}
	
	/**
	 * Returns the caption of this RadioGroupElement.
	 * @return the caption.
	 */
	public String getCaption() {
		return properties.get("text");
	}

	/**
	 * Set the caption.
	 * @param caption caption (<code>null</code> will be interpreted as an empty string)
	 */
	public void setCaption(String caption) {
		if (caption == null) {
			properties.put("text", "");
		} else {
			properties.put("text", caption);
		}
	}
	
	/**
	 * Get the data reference of this RadioGroupElement.
	 * @return data reference
	 */
	public UC4ObjectName getDataReference() {
		return new UC4ObjectName(properties.get("reference"));
	}

	/**
	 * Set the data reference of this RadioGroupElement.
	 * @param dataReference data reference
	 */
	public void setDataReference(UC4ObjectName dataReference) {
		// Only the name string is stored; getDataReference builds a new UC4ObjectName from it each
		// call.
		properties.put("reference", dataReference.getName());
	}

	@Override
	protected String getTagName() {
		return "dynradiogroup";
	}	
}

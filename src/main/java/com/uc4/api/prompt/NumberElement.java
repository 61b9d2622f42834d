package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

/**
 * Number element of a prompt set used in workflows and notifications.
 */
public class NumberElement extends PromptElement {

	/**
	 * The data reference must not be empty, and the id is checked before any property is set.
	 */
	public NumberElement(String variable, UC4ObjectName dataReference) {
		if (dataReference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}

		validateId(variable);

		setDataReference(dataReference);
		setCaption("");
		// Null stores an empty bound, which getMinValue reads back as null.
		setMinValue(null);
		setMaxValue(null);
		properties.put("quotes", "");
		setVariable(variable);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		setCustomField("");
		properties.put("modifiable", "1");
	}

	/**
	 * Sets the quote character used when transferring values on execution.
	 * 
	 * @param quoteCharacter The new quote character.
	 */
	public void setQuoteCharacter(char quoteCharacter) {
		// Control characters, zero included, clear the quote, so getQuoteCharacter returns zero
		// for them.
		if (Character.isISOControl(quoteCharacter)) {
			properties.put("quotes", "");
		} else {
			properties.put("quotes", Character.toString(quoteCharacter));
		}
	}

	/**
	 * Returns the quote character used when transferring numeric values on execution.
	 * 
	 * @return The quote character.
	 */
	public char getQuoteCharacter() {
		String qChar = properties.get("quotes");

		if (qChar.length() == 0) {
			return 0;
		} else {
			return qChar.charAt(0);
		}

	}

	@Override
	protected String getTagName() {
		return "integer";
	}

	/**
	 * Returns the associated help text of this prompt element.
	 * 
	 * @return The help text.
	 */
	@Override
	public String getTooltip() {
		return properties.get("tooltip");
	}

	/**
	 * Sets the associated help text of this prompt element.
	 * 
	 * @param tooltip The help text.
	 */
	@Override
	public void setTooltip(String tooltip) {
		properties.put("tooltip", tooltip);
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

	/**
	 * Sets the minimum value which the user can enter.
	 * 
	 * @param minInt The minimum acceptable value.
	 */
	public void setMinValue(Integer minInt) {
		// Null is stored as empty, which means no minimum.
		if (minInt == null) {
			properties.put("min", "");
		} else {
			properties.put("min", Integer.toString(minInt));
		}
	}

	/**
	 * Returns the minimum value which the user can enter.
	 * 
	 * @return The minimum value, or <code>null</code> if not set.
	 */
	public Integer getMinValue() {
		final String minStr = properties.get("min");

		// A missing or non-numeric value, the empty one included, gives null.
		if (minStr == null) {
			return null;
		} else {
			try {
				return Integer.parseInt(minStr);
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}

	/**
	 * Sets the minimum value which the user can enter.
	 * 
	 * @param minInt The minimum acceptable value.
	 * @deprecated Use {@link #setMinValue(Integer)} instead.
	 */
	@Deprecated
	public void setMinimumValue(int minInt) {
		// The old API uses -1 for no limit, so -1 itself cannot be set as a bound through it.
		if (minInt == -1) {
			properties.put("min", "");
		} else {
			properties.put("min", Integer.toString(minInt));
		}
	}

	/**
	 * Returns the minimum value which the user can enter.
	 * 
	 * @return The minimum value, or -1 if not set.
	 * @deprecated Use {@link #getMinValue()} instead.
	 */
	@Deprecated
	public int getMinimumValue() {
		final String minStr = properties.get("min");

		// A missing, empty or non-numeric value gives -1, the same as no limit.
		if (minStr == null) {
			return -1;
		} else {
			try {
				return Integer.parseInt(minStr);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
	}

	/**
	 * Returns the associated text caption of this prompt element.
	 * 
	 * @return The text caption.
	 */
	public String getCaption() {
		return properties.get("text");
	}

	/**
	 * Sets the associated text caption of this prompt element.
	 * 
	 * @param caption The text caption.
	 */
	public void setCaption(String caption) {
		if (caption == null) {
			properties.put("text", "");
		} else {
			properties.put("text", caption);
		}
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

	/**
	 * Returns if the element has the focus.
	 * 
	 * @return <code>True</code> if the focus is set, <code>false</code> otherwise.
	 */
	public boolean hasFocus() {
		return properties.get("focus").equals("1");
	}

	public void setFocus(boolean hasFocus) {
		properties.put("focus", hasFocus ? "1" : "0");
	}

	/**
	 * Sets the maximum value which the user can enter.
	 * 
	 * @param maxInt The maximum acceptable value.
	 */
	public void setMaxValue(Integer maxInt) {
		// Null is stored as empty, which means no maximum.
		if (maxInt == null) {
			properties.put("max", "");
		} else {
			properties.put("max", Integer.toString(maxInt));
		}
	}

	/**
	 * Sets the maximum value which the user can enter.
	 * 
	 * @param maxInt The maximum acceptable value.
	 * @deprecated Use {@link #setMaxValue(Integer)} instead.
	 */
	@Deprecated
	public void setMaximumValue(int maxInt) {
		// The old API uses -1 for no limit, so -1 itself cannot be set as a bound through it.
		if (maxInt == -1) {
			properties.put("max", "");
		} else {
			properties.put("max", Integer.toString(maxInt));
		}
	}

	/**
	 * Returns the maximum value which the user can enter.
	 * 
	 * @return The maximum value, or <code>null</code> if not set.
	 */
	public Integer getMaxValue() {
		final String maxStr = properties.get("max");

		// A missing or non-numeric value, the empty one included, gives null.
		if (maxStr == null) {
			return null;
		} else {
			try {
				return Integer.parseInt(maxStr);
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}

	/**
	 * Returns the maximum value which the user can enter.
	 * 
	 * @return The maximum value, or -1 if not set.
	 * @deprecated Use {@link #getMaxValue()} instead.
	 */
	@Deprecated
	public int getMaximumValue() {
		final String maxStr = properties.get("max");

		// A missing, empty or non-numeric value gives -1.
		if (maxStr == null) {
			return -1;
		} else {
			try {
				return Integer.parseInt(maxStr);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
	}
}

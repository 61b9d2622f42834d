package com.uc4.api.prompt;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

/**
 * The TimeElement is used to display a prompt for time values.
 */
public class TimeElement extends PromptElement {
	
	/**
	 * Creates a TimeElement.
	 * <p>
	 * The data reference passed can either be a calendar object name or a variable object name. 
	 * @param variable valid variable name
	 * @param dataReference name of Calendar-dataobject used for input assistance or a Variable used for the values
	 * @throws IllegalArgumentException thrown if the value passed for variable or dataReference is not valid
	 */
	public TimeElement(String variable, UC4ObjectName dataReference) {
		// Checked before validateId, so an empty reference is reported first when both arguments
		// are bad.
		if (dataReference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(variable);
		
		setDataReference(dataReference);
		setCaption("");
		// Both bounds start empty, so validateForExecute checks no range until one is set.
		setMinimumValue("");
		setMaximumValue("");
		setVariable(variable);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		// A new element starts at midnight, not an empty value.
		setValue("00:00");
		setCustomField("");
		properties.put("modifiable", "1");
	}
	
	@Override
	protected String listParam() {
		return "TI";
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
	 * Returns the caption of this TimeElement.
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
	 * Get the data reference of this TimeElement.
	 * @return data reference
	 */
	public UC4ObjectName getDataReference() {
		return new UC4ObjectName(properties.get("reference"));
	}

	/**
	 * Set the data reference of this TimeElement.
	 * @param dataReference data reference
	 */
	public void setDataReference(UC4ObjectName dataReference) {
		properties.put("reference", dataReference.getName());
	}

	/**
	 * Set the minimum value.
	 * <p>
	 * The time value has to be greater or equal to the value passed.<br>
	 * The minimum value will not be evaluated if you set an empty value.<br>
	 * The default is an empty value.
	 * @param value (<code>null</code> and the empty string will be interpreted as an empty string)
	 */
	public void setMinimumValue(String value) {
		// The alias entry is added on every call, including the empty default set in the
		// constructor.
		aliasMap.put("timin", "min");
		
		// Null and empty both store an empty string, which disables the lower bound.
		if ((value == null) || (value.isEmpty())) {
			properties.put("timin", "");
		} else {
			properties.put("timin", value);
		}
	}

	/**
	 * Returns the value of the minimum value property.<br>
	 * An empty string means that no minimum value will be evaluated.
	 * @return minimum value
	 */
	public String getMinimumValue() {
		return properties.get("timin");
	}
	
	/**
	 * Set the maximum value.
	 * <p>
	 * The time value has to be smaller or equal to the value passed.<br>
	 * The maximum value will not be evaluated if you set an empty value.<br>
	 * The default is an empty value.
	 * @param value (<code>null</code> and the empty string will be interpreted as an empty string)
	 */
	public void setMaximumValue(String value) {
		// The alias entry is added on every call, including the empty default set in the
		// constructor.
		aliasMap.put("timax", "max");

		// Null and empty both store an empty string, which disables the upper bound.
		if ((value == null) || (value.isEmpty())) {
			properties.put("timax", "");
		} else {
			properties.put("timax", value);
		}
	}

	/**
	 * Returns the value of the maximum value property.<br>
	 * An empty string means that no maximum value will be evaluated.
	 * @return maximum value
	 */
	public String getMaximumValue() {
		return properties.get("timax");
	}	
	
	/**
	 * Both bounds are inclusive: a value equal to the minimum or maximum passes, because only
	 * strict after comparisons throw. With min 08:00, 08:00 passes and 07:59 throws.
	 */
	@Override
	protected void validateForExecute(String value) {
		Time timeValue = new Time(value);
		String timin = getMinimumValue();
		String timax = getMaximumValue();
		
		// An empty bound is skipped, so only non-empty bounds are parsed.
		if (timin.length() > 0) {
			Time minTime = new Time(timin);
			if (minTime.after(timeValue)) {
				throw new IllegalArgumentException("Value " + value + " is not valid because of min. Time:" + minTime);
			}
		}

		if (timax.length() > 0) {
			Time maxTime = new Time(timax);
			if (timeValue.after(maxTime)) {
				throw new IllegalArgumentException("Value " + value + " is not valid because of max. Time:" + maxTime);
			}
		}
	}

	@Override
	protected String getTagName() {
		return "time";
	}
}

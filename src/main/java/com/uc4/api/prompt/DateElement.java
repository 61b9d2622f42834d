package com.uc4.api.prompt;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.CalendarCondition;
import com.uc4.api.objects.PromptElement;

/**
 * Date element of a prompt set used in workflows and notifications.
 */
public class DateElement extends PromptElement {

	/**
	 * The data reference must not be empty, and the id is checked before any property is set.
	 */
	public DateElement(String variable, UC4ObjectName dataReference) {
		if (dataReference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}

		validateId(variable);

		setDataReference(dataReference);
		// An empty calendar condition fills the calendar and key properties, so
		// getCalendarCondition has values to read.
		setCalendarCondition(new CalendarCondition(new UC4ObjectName(""), new UC4ObjectName("")));
		setCaption("");
		// Null stores empty bounds, which means no limit.
		setMinimumValue(null);
		setMaximumValue(null);
		setOutputFormat("");
		setVariable(variable);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		setCustomField("");
		properties.put("modifiable", "1");
	}

	@Override
	protected String listParam() {
		// List parameter code for this element type.
		return "D";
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
	 * Sets the minimum <code>DateTime</code> value which the user can enter.
	 * 
	 * @param minDateTime The minimum acceptable <code>DateTime</code> value.
	 */
	public void setMinimumValue(DateTime minDateTime) {
		// The property is kept as dmin and the alias maps it to min. Only the date part is stored,
		// so time of day is lost.
		aliasMap.put("dmin", "min");
		// Null or empty clears the bound.
		if (minDateTime == null || minDateTime.isEmpty()) {
			properties.put("dmin", "");
		} else {
			properties.put("dmin", minDateTime.getDate());
		}
	}

	/**
	 * Returns the minimum <code>DateTime</code> value which the user can enter.
	 * 
	 * @return The minimum <code>DateTime</code> value.
	 */
	public DateTime getMinimumValue() {
		// An unset bound gives a DateTime built from an empty string.
		return new DateTime(properties.get("dmin"));
	}

	/**
	 * Sets the maximum <code>DateTime</code> value which the user can enter.
	 * 
	 * @param maxDateTime The maximum acceptable <code>DateTime</code> value.
	 */
	public void setMaximumValue(DateTime maxDateTime) {
		// The property is kept as dmax and the alias maps it to max. Only the date part is stored.
		aliasMap.put("dmax", "max");
		if (maxDateTime == null || maxDateTime.isEmpty()) {
			properties.put("dmax", "");
		} else {
			properties.put("dmax", maxDateTime.getDate());
		}
	}

	/**
	 * Returns the maximum <code>DateTime</code> value which the user can enter.
	 * 
	 * @return The maximum <code>DateTime</code> value.
	 */
	public DateTime getMaximumValue() {
		return new DateTime(properties.get("dmax"));
	}

	/**
	 * Returns the output format of the date.
	 * 
	 * @return The formatting string, or empty.
	 */
	public String getOutputFormat() {
		return properties.get("doutputformat");
	}

	/**
	 * Sets the output format of the date.
	 * 
	 * @param format The formatting string, or empty.
	 */
	public void setOutputFormat(String format) {
		properties.put("doutputformat", format);
	}

	/**
	 * Sets the <code>CalendarCondition</code> associated with this prompt element.
	 * 
	 * @param calCondition The calendar condition.
	 */
	public void setCalendarCondition(CalendarCondition calCondition) {
		properties.put("calendar", calCondition.getName().getName());
		properties.put("key", calCondition.getKeywordAsString());
	}

	/**
	 * Returns the <code>CalendarCondition</code> associated with this prompt element.
	 * 
	 * @return The calendar condition.
	 */
	public CalendarCondition getCalendarCondition() {
		String calendar = properties.get("calendar");

		// Null is mapped to empty so that parsed content without these properties still gives a
		// condition.
		if (calendar == null) {
			calendar = "";
		}

		String key = properties.get("key");

		if (key == null) {
			key = "";
		}

		return new CalendarCondition(new UC4ObjectName(calendar), new UC4ObjectName(key));
	}

	/**
	 * Sets the value of this prompt element.
	 * 
	 * @param value The new value.
	 */
	public void setValue(DateTime value) {
		// With this class's own tag name only the date is stored; a subclass with another tag name
		// also stores the time with seconds.
		if (getTagName().equals("datefield")) {
			setValue(value.getDate());
		} else {
			setValue(value.getDate() + " " + value.getTimeWithSeconds());
		}
	}

	@Override
	protected String getTagName() {
		return "datefield";
	}
}

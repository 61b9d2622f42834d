/*
 * Numeric form parameter built from a DOM element. The constructor reads the label, id, required
 * flag and the "min", "max" and "len" limits. setValue checks a string against the length and the
 * range before storing it as a long, getValue renders the stored long as text, and isValid
 * re-checks the range.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public class FormItemNumber implements IFormItem {
	private long maximum;
	private long minimum;
	private long value;
	private boolean required;
	private String label;
	private String id;
	private int length;

	
	public FormItemNumber(Element o) {
		label		= o.getAttribute("text");
		id			= o.getAttribute("id");
		required	= o.hasAttribute("required");
		// length is assigned only by the last parse, so it stays at its default of 0 whenever any
		// of the three parses fails.
		try {
			minimum	= Long.parseLong(o.getAttribute("min"));
			maximum	= Long.parseLong(o.getAttribute("max"));
			length	= Integer.parseInt(o.getAttribute("len"));
		}
		catch (NumberFormatException e) {
			minimum = Long.MIN_VALUE;
			maximum = Long.MAX_VALUE;
		}
	}
	
	
	@Override
	public boolean isLabel() {
		return false;
	}


	@Override
	public boolean isText() {
		return false;
	}
	
	
	@Override
	public boolean isNumber() {
		return true;
	}


	@Override
	public boolean isList() {
		return false;
	}
	

	@Override
	public String getLabel() {
		return label;
	}


	public long getMaximum() {
		return maximum;
	}


	public long getMinimum() {
		return minimum;
	}


	public int getMaxLength() {
		return length;
	}

	
	@Override
	public void setValue(String newValue) {
		// The length test runs on the raw string before parsing: with len 2, "007" is rejected
		// although its value is 7. A non-numeric string can pass this test and then make parseLong
		// throw NumberFormatException.
		if (newValue.length() > length) {
			throw new IllegalArgumentException("Input too long ("+length+"):"+newValue.length());
		}
		final long newIntValue = Long.parseLong(newValue);
		// Both bounds are inclusive. With min 1 and max 10, "10" is stored, while "11" throws and
		// the previous value is kept.
		if ((newIntValue < minimum) || (newIntValue > maximum)) {
			throw new IllegalArgumentException(
				"Integer value out of range ("+minimum+" - "+maximum+"):"+newValue);
		}
		value = newIntValue;
	}

	
	@Override
	public String getValue() {
		// Before any successful setValue this returns "0", the long default.
		return Long.toString(value);
	}

	
	@Override
	public boolean isRequired() {
		return required;
	}
	

	@Override
	public String getId() {
		return id;
	}


	@Override
	public boolean isValid() {
		return ((value >= minimum) && (value <= maximum));
	}

}

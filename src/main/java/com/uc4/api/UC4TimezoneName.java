package com.uc4.api;

import java.util.regex.Pattern;

/**
 * The name of a time zone object. The name is upper-cased; it holds letters, digits and the
 * characters <code>$ @ _ . #</code>, up to 32 characters. The empty string means no time zone.
 */
public class UC4TimezoneName {

	/**
	 * These are the object name characters without '-', at most 32; the SKIP_NAME_CHECK prefix is
	 * not stripped.
	 */
	private static final Pattern TIMEZONE_NAME = Pattern.compile("[A-Z0-9$@_.#]{0,32}");

	private final String name;

	/**
	 * Creates a time zone name.
	 *
	 * @param name the name, "" for none
	 * @throws InvalidUC4NameException if the name is not a valid time zone name
	 */
	public UC4TimezoneName(String name) {
		this.name = UC4ObjectName.normalize(name, TIMEZONE_NAME);
	}

	/**
	 * @return the normalised (upper-cased) name
	 */
	@Override
	public String toString() {
		return name;
	}
}

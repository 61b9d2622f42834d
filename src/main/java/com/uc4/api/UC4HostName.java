package com.uc4.api;

import java.util.regex.Pattern;

/**
 * The name of an agent (host). The name is upper-cased; it holds letters, digits and the
 * characters <code>$ @ _ . # -</code>, up to 32 characters. The empty string gives an empty name.
 */
public class UC4HostName {

	/**
	 * Unlike object names, '-' is allowed and the limit is 32; {0,32} also accepts the empty name.
	 */
	private static final Pattern HOST_NAME = Pattern.compile("[A-Z0-9$@_.#-]{0,32}");

	private final String name;

	/**
	 * Creates a host name.
	 *
	 * @param name the name, "" for an empty name
	 * @throws InvalidUC4NameException if the name is not a valid host name
	 */
	public UC4HostName(String name) {
		// The SKIP_NAME_CHECK prefix is not stripped here.
		this.name = UC4ObjectName.normalize(name, HOST_NAME);
	}

	/**
	 * @return the normalised (upper-cased) name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return true if the name is the empty string
	 */
	public boolean isEmpty() {
		return name.length() == 0;
	}
}

package com.uc4.api;

import java.util.regex.Pattern;

/**
 * The name of an object. The name is upper-cased; it holds letters, digits and the characters
 * <code>$ @ _ . #</code>, up to 200 characters. The empty string is allowed and gives an empty
 * name (see {@link #isEmpty()}).
 * <p>
 * A name starting with <code>SKIP_NAME_CHECK</code> is taken without checking its characters; the
 * prefix is removed. This is meant for names that come from the server.
 * </p>
 */
public class UC4ObjectName {

	private static final String SKIP_NAME_CHECK = "SKIP_NAME_CHECK";
	/**
	 * Package-private so the other name classes can reuse this rule; {0,200} accepts the empty
	 * name.
	 */
	static final Pattern OBJECT_NAME = Pattern.compile("[A-Z0-9$@_.#]{0,200}");

	private final String name;

	/**
	 * Creates an object name.
	 *
	 * @param name the name, "" for an empty name
	 * @throws InvalidUC4NameException if the name is not a valid object name
	 */
	public UC4ObjectName(String name) {
		this(name, OBJECT_NAME);
	}

	/**
	 * Creates a name that is checked against the given rule instead of the object name rule; the
	 * prefix <code>SKIP_NAME_CHECK</code> turns the check off here as well.
	 */
	protected UC4ObjectName(String name, Pattern rule) {
		if (name.startsWith(SKIP_NAME_CHECK)) {
			// Only the prefix is removed and the rest upper-cased, e.g. "SKIP_NAME_CHECKa-b" gives
			// "A-B", which the rule would reject.
			this.name = name.substring(SKIP_NAME_CHECK.length()).toUpperCase();
		}
		else {
			this.name = normalize(name, rule);
		}
	}

	/**
	 * Upper-cases the name and checks it against the rule.
	 *
	 * @throws InvalidUC4NameException if the upper-cased name does not match the rule
	 */
	static String normalize(String name, Pattern rule) {
		// The rule is matched against the upper-cased text, so lowercase input passes and is
		// stored upper-cased.
		final String upper = name.toUpperCase();
		if (!rule.matcher(upper).matches()) {
			// The exception carries the name as passed in, not the upper-cased one.
			throw new InvalidUC4NameException(name);
		}
		return upper;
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

	/**
	 * @return the name, as {@link #getName()}
	 */
	@Override
	public String toString() {
		return name;
	}
}

package com.uc4.api;

import java.util.regex.Pattern;

/**
 * The name of a user, either <code>NAME</code> or <code>NAME/DEPARTMENT</code>. Each part follows
 * the object name rule (letters, digits and <code>$ @ _ . #</code>, up to 200 characters) and must
 * not be empty when the slash is given. The name is upper-cased; "" gives an empty name and the
 * prefix <code>SKIP_NAME_CHECK</code> turns the check off, as in {@link UC4ObjectName}.
 */
public class UC4UserName extends UC4ObjectName {

	/**
	 * The leading empty alternative allows ""; otherwise both parts need at least one character,
	 * so "ADMIN/" and "/IT" are rejected.
	 */
	private static final Pattern USER_NAME =
		Pattern.compile("|[A-Z0-9$@_.#]{1,200}(/[A-Z0-9$@_.#]{1,200})?");

	/**
	 * Creates a user name.
	 *
	 * @param name the name, for example "ADMIN/IT", or "" for an empty name
	 * @throws InvalidUC4NameException if the name is not a valid user name
	 */
	public UC4UserName(String name) {
		super(name, USER_NAME);
	}
}

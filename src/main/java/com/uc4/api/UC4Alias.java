package com.uc4.api;

/**
 * An alias name under which a task runs. It follows the object name rule: upper-cased, letters,
 * digits and the characters <code>$ @ _ . #</code>, up to 200 characters. The empty string means
 * no alias.
 */
public class UC4Alias {

	private final String alias;

	/**
	 * Creates an alias.
	 *
	 * @param alias the alias, "" for none
	 * @throws InvalidUC4NameException if the alias is not valid
	 */
	public UC4Alias(String alias) {
		// normalize does not strip the SKIP_NAME_CHECK prefix, so an alias is always checked;
		// "job1" becomes "JOB1".
		this.alias = UC4ObjectName.normalize(alias, UC4ObjectName.OBJECT_NAME);
	}

	/**
	 * @return the normalised (upper-cased) alias
	 */
	@Override
	public String toString() {
		return alias;
	}
}

package com.uc4.api;

/**
 * The name of a prompt set together with the object type it is requested as (for example
 * "PROMPTSET").
 */
public class TaskPromptSetName {

	private final UC4ObjectName name;
	private final String type;

	/**
	 * @param name name of the prompt set
	 * @param type object type, sent as the request's type
	 */
	public TaskPromptSetName(UC4ObjectName name, String type) {
		this.name = name;
		// The type is stored as given and is not checked against any list of object types.
		this.type = type;
	}

	/**
	 * @return the name of the prompt set
	 */
	public UC4ObjectName getName() {
		return name;
	}

	/**
	 * @return the object type
	 */
	public String getType() {
		return type;
	}
}

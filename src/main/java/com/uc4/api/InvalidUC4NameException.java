/*
 * Unchecked exception that keeps the rejected name and builds its message from that name each time
 * getMessage is called.
 */
package com.uc4.api;

public class InvalidUC4NameException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private String invalidName;

	public InvalidUC4NameException(final String invalidName) {
		this.invalidName = invalidName;
	}
	
	@Override
	public String getMessage() {
		return "Invalid UC4 Object/Alias name: '"+invalidName+"'";
	}
	
	public String getInvalidName() {
		return invalidName;
	}
}

package com.uc4.communication;

/**
 * Thrown when an internal consistency check fails.
 */
public class InternalException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InternalException(String message) {
		// This exception is unchecked, so callers need not declare it.
		super(message);
	}
}

package com.uc4.communication;

/**
 * Callback for trace messages of a connection: it sees each document sent and received.
 */
public interface TraceListener {

	/**
	 * called with each document sent and received
	 * @param message the document
	 */
	void trace(String message);
}

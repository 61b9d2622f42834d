package com.norvoria.objects;

import com.uc4.communication.Connection;

/**
 * Base of the objects that work through a logged-in connection.
 */
public class ObjectTemplate
{
	protected Connection connection;

	/**
	 * true to print what is done
	 */
	protected boolean verb;

	public ObjectTemplate(Connection conn, boolean verb)
	{
		// Only a reference is kept; the caller opens and closes the connection.
		this.connection = conn;
		this.verb = verb;
	}
}

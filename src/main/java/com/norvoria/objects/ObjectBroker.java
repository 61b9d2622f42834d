package com.norvoria.objects;

import com.uc4.communication.Connection;

/**
 * Hands out objects that work through the same connection.
 */
public class ObjectBroker extends ObjectTemplate
{
	/**
	 * Shares the caller's connection; this class never opens or closes it.
	 */
	public ObjectBroker(Connection conn, boolean verb)
	{
		super(conn, verb);
	}
}

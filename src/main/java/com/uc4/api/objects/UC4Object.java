package com.uc4.api.objects;

/**
 * Base of the objects kept on the server.
 */
public abstract class UC4Object {

	/**
	 * Returns the internal number of the object.
	 * 
	 * @return the idnr
	 */
	public abstract String getIdnr();
}

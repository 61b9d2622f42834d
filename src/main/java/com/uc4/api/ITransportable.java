package com.uc4.api;

/**
 * An object as listed in a folder or a search result, identified by its type, id, name and the id
 * of its folder.
 */
public interface ITransportable {

	public String getObjectType();
	public String getId();
	public String getName();
	/**
	 * Returns the id of the holding folder, not its name.
	 */
	public String getFolderID();
}

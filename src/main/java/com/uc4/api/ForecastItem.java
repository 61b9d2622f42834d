/*
 * Holds one forecast entry read from a DOM element. The constructor copies the "id" attribute and
 * the positional attributes "v0" to "v9" into final fields once; the getters and toString only
 * read them back. Nothing is validated, and the two dates are handed to DateTime as raw strings.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public final class ForecastItem {
	private final String	id;					//logical id of the entry
	private final String	name;				//name of the object
	private final DateTime	logicalStart;		//logical start date
	private final String	user;				//user account
	private final DateTime	estimatedEnd;		//estimated end date
	private final String	statusText;			//status text
	private final String	objectType;			//type of the object
	private final String	state;				//current state
	private final String	runtime;			//runtime
	private final String	lastMessage;		//last message text
	private final String	platform;			//platform
	
	
	public ForecastItem (final Element o) {
		id				= o.getAttribute("id");
		name			= o.getAttribute("v0");
		// Attribute order differs from field order: v1 is the user and v2 the logical start.
		user			= o.getAttribute("v1");
		logicalStart	= new DateTime(o.getAttribute("v2"));
		estimatedEnd	= new DateTime(o.getAttribute("v3"));
		statusText		= o.getAttribute("v4");
		objectType		= o.getAttribute("v5");
		state			= o.getAttribute("v6");
		// Only runtime and last message are trimmed; the other text values keep any padding they
		// arrive with.
		runtime			= o.getAttribute("v7").trim();
		lastMessage		= o.getAttribute("v8").trim();
		platform		= o.getAttribute("v9");
	}


	public String getPlatform() {
		return platform;
	}


	public String getId() {
		return id;
	}


	public	DateTime	getLogicalStart()	{return logicalStart;}
	public	String		getName()			{return name;}
	public	String		getUser()			{return user;}
	public	DateTime	getEstimatedEnd()	{return estimatedEnd;}
	public	String		getStatusText()		{return statusText;}
	public	String		getState()			{return state;}
	public	String		getObjectType()		{return objectType;}
	public	String		getRuntime()		{return runtime;}
	public	String		getLastMessage()	{return lastMessage;}


	@Override
	public String toString() {
		// The id is not part of the string.
		return "ForecastItem [logicalStart=" + logicalStart + ", name=" + name
				+ ", user=" + user + ", estimatedEnd=" + estimatedEnd
				+ ", statusText=" + statusText + ", state=" + state
				+ ", objectType=" + objectType + ", runtime=" + runtime
				+ ", lastMessage=" + lastMessage + ", platform=" + platform
				+ "]";
	}
	
}

package com.uc4.communication;

/**
 * Configuration information for a federated sign-on segment of data
 */
public class SSOConfiguration
{
	/**
	 * The client is fixed at construction; every other field can be changed later through its
	 * setter.
	 */
	private final int client;
	private char language;
	private String serverPrincipal;
	private boolean debug;
	private String spnegoToken;

	/**
	 * Create a new instance for the specified client
	 * @param client - the client
	 */
	public SSOConfiguration(final int client)
	{
		// The language defaults to 'E' until setLanguage is called; serverPrincipal and
		// spnegoToken stay null until set.
		this.client = client;
		language = 'E';
	}

	/**
	 * Get the client for which this settings are
	 * @return the client
	 */
	int getClient()
	{
		return client;
	}

	/**
	 * Get the language
	 * @return the language
	 */
	char getLanguage()
	{
		return language;
	}

	/**
	 * Get the server principal
	 * @return the server principal
	 */
	String getServerPrincipal()
	{
		return serverPrincipal;
	}

	/**
	 * Get the debug status
	 * @return <code>true</code> if debug is on
	 */
	boolean isDebug()
	{
		return debug;
	}

	/**
	 * Set the language.
	 * 
	 * @param language the language to set
	 */
	public void setLanguage(final char language)
	{
		this.language = language;
	}

	
	/**
	 * Set the SPNEGO token
	 * @param spnegoToken the SPNEGO token to set
	 */
	public void setSpnegoToken(final String spnegoToken)
	{
		this.spnegoToken = spnegoToken;
	}

	/**
	 * Get the SPNEGO token
	 * 
	 * @return the spnegoToken the SPNEGO token
	 */
	String getSpnegoToken()
	{
		return spnegoToken;
	}
	
	/**
	 * Set the server principal
	 * @param serverPrincipal the server principal to set
	 */
	public void setServerPrincipal(final String serverPrincipal)
	{
		this.serverPrincipal = serverPrincipal;
	}

	/**
	 * Set the debug status
	 * @param debug the debug to set
	 */
	public void setDebug(final boolean debug)
	{
		this.debug = debug;
	}

}

package com.uc4.communication;

/**
 * Holds properties needed for opening a new connection to a UC4 Application Engine.
 */
public class ConnectProperties {

    /** Client number with which the connection should be opened */
    final int client;

    /** Username with which the connection should be opened */
    final String user;

    /** Department with which the connection should be opened */
    final String department;

    /** Password of {@link #user user}-account */
    final String secret;

    /** Language with which this connection should authenticate */
    char language;

    /** String indicating the host-name of the machine the Control Process runs on */
    String cpHost;

    /** Port of the Control Process */
    int cpPort;

    /** Trace listener triggered by the connection opened with this ConnectProperties-Object */
	TraceListener trace;

    /**
     * Instantiates an object for holding properties needed for opening a new connection to a UC4 Application Engine.
     * In addition to the given parameters, default values are set for
     * {@link #cpHost cpHost} ({@code "localhost"}), {@link #cpPort cpPort} ({@code 2217}) and {@link #language language} {@code ('E'nglish)}.
     *
     * @param client Client with which the connection should be opened.
     * @param userID User with which the connection should be opened.
     * @param department Department with which the connection should be opened.<br>
     *        If {@code null} is given, the department is set to an empty string.
     * @param password Password with which the connection should be opened.
     */
    public ConnectProperties(int client, String userID, String department, String password) {
        this.client = client;
        this.user = userID;
        // A null department is stored as "" so that equals and hashCode can call methods on it.
        // user, secret and cpHost are not normalised: a null value in any of them makes equals and
        // hashCode throw NullPointerException.
        this.department = (department == null? "" : department);
        this.secret = password;
        this.cpHost = "localhost";
        this.cpPort = 2217;
        this.language = 'E';
    }

    /**
	 * Sets the trace listener for this object.
	 * @param listener Callback to call for displaying trace-messages.
	 */
	public void setTraceListener(TraceListener listener) {
		trace = listener;
	}

	/**
     * Sets language with which this connection should authenticate.
     * @param language New language with which this connection should authenticate.
     */
    public void setLanguage(char language) {
        this.language = language;
    }

    /**
     * Sets the connection to the given Control Process.
     * @param cpHost New host name of the machine the Control Process is running on.
     * @param cpPort New IP port the Control Process is running on.
     */
    public void setCPConnection(String cpHost, int cpPort) {
        // cpHost and cpPort are part of equals and hashCode, as is language. Changing them after
        // the object has been used as a hash key leaves it under its old hash.
        this.cpHost = cpHost;
        this.cpPort = cpPort;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
	public int hashCode() {
    	// Standard 31-multiplier combination over the same fields equals compares; language is
    	// added as its char code. The trace listener is excluded, so objects differing only in
    	// listener are equal.
    	final int prime = 31;
    	int result = 1;
    	result = prime * result + this.client;
    	result = prime * result + this.cpHost.hashCode();
    	result = prime * result + this.cpPort;
    	result = prime * result + this.department.hashCode();
    	result = prime * result + this.language;
    	result = prime * result + this.secret.hashCode();
    	result = prime * result + this.user.hashCode();
    	return result;
    }

	/**
     * @see Object#equals(Object)
     */
    @Override
	public boolean equals(Object obj) {
    	if (this == obj) {
			return true;
		}
    	if (obj == null) {
			return false;
		}
    	// Exact class comparison, so an instance of a subclass never equals an instance of this
    	// class.
    	if (this.getClass() != obj.getClass()) {
			return false;
		}
    	final ConnectProperties other = (ConnectProperties)obj;
    	if (this.client != other.client) {
			return false;
		}
    	if (!this.cpHost.equals(other.cpHost)) {
			return false;
		}
    	if (this.cpPort != other.cpPort) {
			return false;
		}
    	if (!this.department.equals(other.department)) {
			return false;
		}
    	if (this.language != other.language) {
			return false;
		}
    	if (!this.secret.equals(other.secret)) {
			return false;
		}
    	if (!this.user.equals(other.user)) {
			return false;
		}
    	return true;
    }

	/**
     * @see Object#toString()
     */
    @Override
	public String toString() {
    	// Only client, user and department are printed; the secret, host, port and language are
    	// left out.
    	return "ConnectProperties [client=" + this.client + ", user=" + this.user + ", department=" + this.department + "]";
    }

}

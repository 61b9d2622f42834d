package com.uc4.communication;

import com.uc4.translate.Message;
import com.uc4.util.Encoding;
import com.uc4.util.XMLDocument;

import java.util.concurrent.atomic.AtomicBoolean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides all Information of the Connection for all classes in the NAI
 * 
 *
 */
public class ConnectionAttributes {
	/**
	 * Host of UC4-Server
	 */
	private String remoteHost;

	/**
	 * System
	 */
	private String systemName;

	/**
	 * UC4-Username
	 */
	private String userName;

	/**
	 * Department of User
	 */
	private String department;

	/**
	 * Password of User
	 */
	private String password;

	/**
	 * SessionID of the Login
	 */
	private String sessionId;

	/**
	 * IdNr of the User
	 */
	private String userIdnr;

	/**
	 * Client of the User
	 */
	private String client;

	/**
	 * Language of the User
	 */
	private String language;

	/**
	 * The UC4 Error-interpreter
	 */
	private Message translator;

	/**
	 * Set from the presence of the system property or through setRequesetTest. Whichever of the
	 * two runs last decides the value.
	 */
	private AtomicBoolean internalTest = new AtomicBoolean();

	private long privilege;
	
	private int defaultJobPlanElse;

	private String serverVersion;

	private Settings settings;

	private String agentName;

	private boolean sso;

	private boolean valid;

	private String token;

	private boolean deploymentClient;

	/**
	 * Starts as "" rather than null, so getRemoteID returns empty text until a value is set.
	 */
	private String remoteID = "";

	private String passwordType;

	private byte[] kerberosToken;

	private String spnegoToken;

	private long araWorkflowRunID;

	/**
	 * A new instance is valid, points at "localhost", and has test mode on when the system
	 * property com.uc4.internalTest is present with any value.
	 */
	public ConnectionAttributes() {
		this.valid = true;
		if(System.getProperty("com.uc4.internalTest") != null) {
			this.internalTest.set(true);
		}
		this.remoteHost = "localhost";
	}

	/**
	 * returns if it is a request-test
	 * @return true if it is a request-test
	 */
	public boolean isRequestTest() {
		return this.internalTest.get();
	}

	/**
	 * returns the serversetting
	 * @return the serversetting
	 */
	public Settings settings() {
		return this.settings;
	}

	/**
	 * returns true, if the loged in User is a deployment-client
	 * @return true, if the loged in User is a deployment-client
	 */
	public boolean isDeploymentClient() {
		return this.deploymentClient;
	}

	/**
	 * sets the valid-flag
	 * @param valid the valid to set
	 */
	protected void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * returns the agent-name used for a token-based login
	 * @return the agent-name used for a token-based login
	 */
	public String getTokenAgent() {
		return this.agentName;
	}

	/**
	 * sets the deploymentclient-flag
	 * @param deploymentClient the deploymentClient to set
	 */
	protected void setDeploymentClient(boolean deploymentClient) {
		this.deploymentClient = deploymentClient;
	}

	/**
	 * returns the Token
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * sets the Agent-Name
	 * @param agentName the Agent-Name
	 */
	protected void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	/**
	 * sets the internalTest
	 * @param internalTest the internalTest to set
	 */
	protected void setRequesetTest(boolean internalTest) {
		this.internalTest.set(internalTest);
	}

	/**
	 * sets the serversettings
	 * @param settings the serversetting to set
	 */
	protected void setSettings(Settings settings) {
		this.settings = settings;
	}

	/**
	 * returns the remote host
	 * @return the remote host
	 */
	public String getRemoteHost() {
		return remoteHost;
	}

	/**
	 * sets the remote host
	 * @param remoteHost the remote host to set
	 */
	void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	/**
	 * sets the serverversion
	 * @param version the serverversion to set
	 */
	protected void setServerVersion(String version) {
		this.serverVersion = version;
	}

	/**
	 * returns the serverversion
	 * @return the serverversion
	 */
	public String getServerVersion() {
		return serverVersion;
	}

	/**
	 * returns true, if the login-user has 'System overview' priviliges
	 * @return true, if the login-user has 'System overview' priviliges
	 */
	public boolean hasSystemOverviewPrivilege() {
		// Each privilege check tests one bit of the mask: 0x2 for system overview, 0x1000 for
		// backend variable and 0x2000000 for adopt. For example, a mask of 0x1002 grants system
		// overview and backend variable, but not adopt.
		return (privilege & 0x2) != 0;
	}
	
	/**
	 * returns true, if the login-user has 'ADOPT' priviliges
	 * @return true, if the login-user has 'ADOPT' priviliges
	 */
	public boolean hasAdoptPrivilege() {
		return (privilege & 0x2000000) != 0;
	}
	
	/**
	 * returns true, if the login-user has 'backend variable' priviliges
	 * @return true, if the login-user has 'backend variable' priviliges
	 */
	public boolean hasBackendVariablePrivilege() {
		return (privilege & 0x1000) != 0;
	}

	/**
	 * sets the Priviliges
	 * @param privilege the Priviliges to set
	 */
	protected void setPrivilege(long privilege) {
		this.privilege = privilege;
	}

	/**
	 * @return the translator
	 */
	public Message getTranslator() {
		return translator;
	}

	/**
	 * sets the Translator
	 * @param translator the translator to set
	 */
	protected void setTranslator(Message translator) {
		this.translator = translator;
	}

	/**
	 * returns the client
	 * @return the client
	 */
	public String getClient() {
		return client;
	}

	/**
	 * returns the department
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}

	/**
	 * returns the language
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * returns the valid-flag
	 * @return the valid
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * returns the password
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * returns the kerberosToken
	 * @return the kerberosToken
	 */
	public byte[] getKerberosToken() {
		// The stored array itself is returned, so changes made by the caller show through here.
		return kerberosToken;
	}

	/**
	 * returns the spnegoToken
	 * @return the spnegoToken
	 */
	public String getSpnegoToken() {
		return spnegoToken;
	}

	/**
	 * returns the Araworkflow-ID
	 * @return the Araworkflow-ID
	 */
	public long getWFRunID() {
		return araWorkflowRunID;
	}

	/**
	 * returns the Session-ID
	 * @return the sessionID
	 */
	public String getSessionId() {
		return sessionId;
	}
	
	/**
	 * returns the System-name
	 * @return the systemName
	 */
	public String getSystemName() {
		return systemName;
	}
	
	/**
	 * returns the UserID-Number
	 * @return the userIDNr
	 */
	public String getUserIdnr() {
		return userIdnr;
	}

	/**
	 * returns the Username
	 * @return the username
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * sets the client
	 * @param client the client to set
	 */
	protected void setClient(String client) {
		this.client = client;
	}

	/**
	 * sets the Token
	 * @param token the Token to set
	 */
	protected void setToken(String token) {
		this.token = token;
	}

	/**
	 * sets the Department
	 * @param department the Department to set
	 */
	protected void setDepartment(String department) {
		// Stored in upper case. A null argument throws NullPointerException; the same applies to
		// setLanguage and setUserName.
		this.department = department.toUpperCase();
	}

	/**
	 * sets the language
	 * @param language the language to set
	 */
	protected void setLanguage(String language) {
		this.language = language.toUpperCase();
	}

	/**
	 * sets the password
	 * @param password the password to set
	 */
	protected void setPassword(String password) {
		this.password = password;
	}

	/**
	 * sets the kerberosToken
	 * @param kerberosToken the kerberosToken to set
	 */
	protected void setKerberosToken(byte[] kerberosToken) {
		this.kerberosToken = kerberosToken;
	}

	/**
	 * sets the spnegoToken
	 * @param spnegoToken the spnegoToken to set
	 */
	protected void setSpnegoToken(String spnegoToken) {
		this.spnegoToken = spnegoToken;
	}

	/**
	 * sets the Araworkflow-id
	 * @param wfRunID the Araworkflow-ID to set
	 */
	protected void setWFRunID(long wfRunID) {
		this.araWorkflowRunID = wfRunID;
	}

	/**
	 * sets the Session-ID
	 * @param sessionId the sessionID to set
	 */
	protected void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * sets the System-name
	 * @param systemName the System-name to set
	 */
	protected void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	/**
	 * sets the UserIDnr
	 * @param userIdnr the UserID-number to set
	 */
	protected void setUserIdnr(String userIdnr) {
		this.userIdnr = userIdnr;
	}

	/**
	 * sets the Username
	 * @param username the Username to set
	 */
	protected void setUserName(String username) {
		this.userName = username.toUpperCase();
	}

	/**
	 * sets the Encoding
	 * @param encoding the Encoding to set
	 */
	protected void setEncoding(String encoding) {
		// The encoding is held by Encoding, not by this instance, so setting it here changes what
		// every instance's getEncoding returns.
		Encoding.set(encoding);
	}

	/**
	 * returns the Encoding
	 * @return the Encoding
	 */
	public String getEncoding() {
		return Encoding.getName();
	}

	/**
	 * sets the default Jobplan-Else
	 * @param defaultJobPlanElse the default Jobplan-Else to set
	 */
	protected void setDefaultJobPlanElse(int defaultJobPlanElse) {
		this.defaultJobPlanElse = defaultJobPlanElse;
	}

	/**
	 * returns the default Jobplan-Else
	 * @return the default Jobplan-Else
	 */
	public int getDefaultJobPlanElse() {
		return defaultJobPlanElse;
	}
	
	/**
	 * Does nothing unless test mode is on. The count is doc.countChildElements of e plus that of
	 * each direct child element. countChildElements counts direct children, so e with two children
	 * holding 3 and 1 children counts 2+3+1 = 6. A mismatch throws InternalException.
	 */
	void checkChildElementCount(XMLDocument doc, Element e, int expected) {
		if(!internalTest.get()) {
			return;
		}
		int count = doc.countChildElements(e);
		NodeList nl = e.getChildNodes();
		int len = nl.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nl.item(i);
			// Text, comment and other non-element nodes are skipped.
			if (node instanceof Element) {
				count += doc.countChildElements((Element) node);
			}
		}
		if (count != expected) {
			StringBuilder buf = new StringBuilder();
			buf.append("Count of child elements has changed: ");
			buf.append("Element=").append(e.getNodeName()).append(", ");
			buf.append("expected=").append(expected).append(", ");
			buf.append("actual=").append(count);
			throw new InternalException(buf.toString());
		}
	}

	/**
	 * returns true, if the loged in user is a sso-user
	 * @return the sso-flag
	 */
	public boolean isSSO() {
		return sso;
	}

	/**
	 * sets the sso-flag
	 * @param sso true, if the user logged in with single sign-on
	 */
	protected void setSSO(boolean sso) {
		this.sso = sso;
	}

	/**
	 * returns the remoteID
	 * @return the remoteID
	 */
	public String getRemoteID() {
		return remoteID;
	}

	/**
	 * returns the passwordtype
	 * @return the passwordtype
	 */
	public String getPasswordType() {
		return this.passwordType;
	}

	/**
	 * sets the remoteID
	 * @param remoteID the remoteID to set
	 */
	protected void setRemoteID(String remoteID) {
		this.remoteID = remoteID;
	}

	/**
	 * sets the passwordtype
	 * @param type the passwordtype to set
	 */
	protected void setPasswordType(String type) {
		this.passwordType = type;
	}
}

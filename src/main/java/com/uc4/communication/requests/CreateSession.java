package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Login request, sent by the connection. The login is refused when the reply is an error message,
 * which is then kept as the message box.
 */
public class CreateSession extends XMLRequest {

	/**
	 * A LinkedHashMap keeps insertion order, so attributes are written client and language first,
	 * then the credentials of the chosen constructor.
	 */
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Properties connectProperties;

	/**
	 * Creates a login with user and password.
	 * @param client the client
	 * @param user the user name
	 * @param department the department
	 * @param password the password
	 * @param language the language
	 * @param connectProperties properties this client passes to the engine, or null
	 */
	public CreateSession(int client, String user, String department, String password, char language,
			Properties connectProperties) {
		this(client, language, connectProperties);
		values.put("user", user);
		values.put("department", department);
		values.put("password", password);
	}

	/**
	 * Creates a single sign-on login.
	 * @param client the client
	 * @param language the language
	 * @param serverPrincipal the server principal
	 * @param spnegoToken the SPNEGO token
	 * @param debug the debug status
	 * @param connectProperties properties this client passes to the engine, or null
	 */
	public CreateSession(int client, char language, String serverPrincipal, String spnegoToken, boolean debug,
			Properties connectProperties) {
		this(client, language, connectProperties);
		values.put("principal", serverPrincipal);
		values.put("token", spnegoToken);
		values.put("debug", debug ? "1" : "0");
	}

	/**
	 * Runs first from both public constructors. Client must lie in 0-9999, both ends included.
	 */
	private CreateSession(int client, char language, Properties connectProperties) {
		checkClient(client);
		values.put("client", Integer.toString(client));
		values.put("language", String.valueOf(language));
		this.connectProperties = connectProperties;
	}

	@Override
	protected String getSrc() {
		return "login";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
		request.setAttribute("name", "createsession");
		for (Map.Entry<String, String> value : values.entrySet()) {
			// Null values, such as a missing department or token, are left out instead of being
			// written as attributes.
			if (value.getValue() != null) {
				request.setAttribute(value.getKey(), value.getValue());
			}
		}
		if (connectProperties != null) {
			// stringPropertyNames also includes keys from the defaults of the Properties, and only
			// pairs where key and value are both strings. The order of the property elements is
			// not fixed.
			for (String key : connectProperties.stringPropertyNames()) {
				Element property = doc.createElement("property");
				property.setAttribute("name", key);
				property.setAttribute("value", connectProperties.getProperty(key));
				request.appendChild(property);
			}
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * returns true, if the engine accepted the login
	 * @return true, if the engine accepted the login
	 */
	public boolean isLoginSuccessful() {
		// The message box is set anew by every handleReply, so this reflects only the last reply.
		return getMessageBox() == null;
	}
}

package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Login request, sent by the connection. The login is refused when the reply is an error message,
 * which is then kept as the message box.
 */
public class CreateSession extends XMLRequest {

	private final int client;
	private final String user;
	private final String department;
	private final String password;
	private final char language;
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
		checkClient(client);
		this.client = client;
		this.user = user;
		this.department = department;
		this.password = password;
		this.language = language;
		this.connectProperties = connectProperties;
	}

	@Override
	protected String getSrc() {
		return "login";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
		request.setAttribute("name", "createsession");
		request.setAttribute("client", Integer.toString(client));
		request.setAttribute("user", user);
		request.setAttribute("department", department);
		request.setAttribute("password", password);
		request.setAttribute("language", String.valueOf(language));
		if (connectProperties != null) {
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
		return getMessageBox() == null;
	}
}

/*
 * Parses one user row from an XML element into fields that are set once in the constructor and
 * only returned by the getters. The v0 attribute may carry a client number before the user name.
 * When it does not, the defaultClient argument supplies the client. The three flags logged on,
 * active and locked come from substring tests on the single icon attribute.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.UC4UserName;

import org.w3c.dom.Element;

public class UserListItem {
	private UC4UserName name;
	private int client;
	private String firstName;
	private String lastName;
	private String version;
	private char language;
	private UC4TimezoneName userTimeZone;
	private UC4TimezoneName sessionTimeZone;
	private DateTime lastSession;
	private String mail1;
	private String mail2;
	private boolean isLoggedOn;
	private String cp;
	private int sessionId;
	private boolean locked;
	private boolean lDAP;
	private String archiveKey1;
	private String archiveKey2;
	private String host;
	private boolean active;
	private String remoteID;
	private String id;

	public UserListItem(Element ele, String defaultClient) {
		int indexslash;

		id = ele.getAttribute("id");
		String clientUserName = ele.getAttribute("v0");
		indexslash = clientUserName.indexOf('/');
		// indexOf differs from lastIndexOf only when v0 holds at least two slashes. For example,
		// 0100/ADMIN/DEPT gives indexslash 4, client 100 and the name ADMIN/DEPT. With one slash
		// or none, the else branch keeps the whole string, slash included, as the name.
		if (indexslash != clientUserName.lastIndexOf('/')) {
			client = Integer.parseInt(clientUserName.substring(0, indexslash));
			name = new UC4UserName(clientUserName.substring(indexslash + 1));
		}
		else {
			// parseInt throws NumberFormatException if defaultClient is null or not numeric.
			client = Integer.parseInt(defaultClient);
			name = new UC4UserName(clientUserName);
		}
		lastName = ele.getAttribute("v1");
		firstName = ele.getAttribute("v2");
		version = ele.getAttribute("v3").trim();
		// Appending E ensures a first character exists: an empty v4 yields E, and any other value
		// keeps its own first character.
		language = (ele.getAttribute("v4") + 'E').charAt(0);
		userTimeZone = new UC4TimezoneName(ele.getAttribute("v5"));
		sessionTimeZone = new UC4TimezoneName(ele.getAttribute("v6"));
		lastSession = new DateTime(ele.getAttribute("v7"));
		mail1 = ele.getAttribute("v8");
		mail2 = ele.getAttribute("v9");
		// The logged-on test needs user_act: including its colon. Active is true unless cross
		// appears, and locked is true when lock appears; each of the three tests runs on its own.
		isLoggedOn = ele.getAttribute("icon").indexOf("user_act:") != -1;
		active = ele.getAttribute("icon").indexOf("cross") == -1;
		locked = ele.getAttribute("icon").indexOf("lock") != -1;
		cp = ele.getAttribute("v11").trim();
		// parseInt throws NumberFormatException when v12 is empty or not numeric.
		sessionId = Integer.parseInt(ele.getAttribute("v12"));
		lDAP = ele.getAttribute("v13").equals("1");
		archiveKey1 = ele.getAttribute("v15");
		archiveKey2 = ele.getAttribute("v16");
		host = ele.getAttribute("v17");
		remoteID = ele.getAttribute("v18");
	}

	public String getRemoteID() {
		return remoteID;
	}

	public String getID() {
		return id;
	}

	public String getHost() {
		return host;
	}

	public String getArchiveKey1() {
		return archiveKey1;
	}

	public String getArchiveKey2() {
		return archiveKey2;
	}

	public int getClient() {
		return client;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isLDAP() {
		return lDAP;
	}

	public boolean isLocked() {
		return locked;
	}

	public String getCp() {
		return cp;
	}

	public String getFirstName() {
		return firstName;
	}

	public boolean isLoggedOn() {
		return isLoggedOn;
	}

	public char getLanguage() {
		return language;
	}

	public DateTime getLastSession() {
		return lastSession;
	}

	public String getMail1() {
		return mail1;
	}

	public String getMail2() {
		return mail2;
	}

	public UC4UserName getName() {
		return name;
	}

	public int getSessionId() {
		return sessionId;
	}

	public UC4TimezoneName getSessionTimeZone() {
		return sessionTimeZone;
	}

	public String getLastName() {
		return lastName;
	}

	public UC4TimezoneName getUserTimeZone() {
		return userTimeZone;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		// Returns the plain name from the UC4UserName, without the client number.
		return name.getName();
	}
}

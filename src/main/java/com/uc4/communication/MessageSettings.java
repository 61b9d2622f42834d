package com.uc4.communication;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Holds message system settings
 * 
 *
 */
public class MessageSettings
{
	/**
	 * Enum to indicate if messages with certain severity should be opened
	 * automatically
	 *
	 */
	public enum OpenMessages
	{
		/** Automatically open never */
		NEVER,
		/** Automatically open information messages */
		INFORMATION,
		/** Automatically open error/warning messages */
		ERRORS_WARNINGS
	}

	private boolean errorAndWarningOnly;
	private boolean everythingInClient;
	private UC4ObjectName group;
	private boolean administratorMessages; // "ADMIN"
	private boolean securityMessages;
	private OpenMessages openAutomatically;			
	private int maxNumber;
	private boolean showUnreadAfterLogon;

	/**
	 * Reads the MESSAGES element of a settings document; the element must carry the child count
	 * that the attributes check expects, 14.
	 */
	MessageSettings(XMLDocument doc, ConnectionAttributes attributes)
	{
		Element root = (Element) doc.getElementsByTagName("MESSAGES").item(0);
		attributes.checkChildElementCount(doc, root, 14);
		
		everythingInClient = doc.getBooleanValue(root, "ALL");
		group = new UC4ObjectName(doc.getNodeValue(root, "GROUP"));
		administratorMessages = doc.getBooleanValue(root, "ADMIN");
		securityMessages = doc.getBooleanValue(root, "SECUR");
		// The three flags are tested in order, so when several are set the last one wins: ERROR
		// beats INFO, which beats MAN. If none is set, openAutomatically stays null.
		if (doc.getBooleanValue(root, "MAN"))
		{
			openAutomatically = OpenMessages.NEVER;
		}
		if (doc.getBooleanValue(root, "INFO"))
		{
			openAutomatically = OpenMessages.INFORMATION;
		}
		if (doc.getBooleanValue(root, "ERROR"))
		{
			openAutomatically = OpenMessages.ERRORS_WARNINGS;
		}
		errorAndWarningOnly = doc.getBooleanValue(root, "EWONLY");
		// NUM is taken as read; the 0-999 range is enforced only by setMaxNumber.
		maxNumber = doc.getNodeValueInt(root, "NUM");
		showUnreadAfterLogon = doc.getBooleanValue(root, "UNREAD");
	}

	/**
	 * Get "error only" preference
	 * @return value of "error only" preference
	 */
	public boolean isErrorAndWarningOnly()
	{
		return errorAndWarningOnly;
	}

	/**
	 * Set "error only" preference
	 * @param errorAndWarningOnly new value of "error only" preference
	 */
	public void setErrorAndWarningOnly(boolean errorAndWarningOnly)
	{
		this.errorAndWarningOnly = errorAndWarningOnly;
	}

	/**
	 * Find out if <i>all</i> messages should be send by the server or just
	 * messages directed to this user. Your user needs to be full admin, though,
	 * for this to have any effect.
	 * 
	 * @return <code>true</code> if <i>all</i> messages should be sent to the
	 * client.
	 */
	public boolean isEverythingInClient()
	{
		return everythingInClient;
	}

	/**
	 * Set if <i>all</i> messages should be send by the server or just messages
	 * directed to this user.
	 * 
	 * @param everythingInClient If <code>true</code> get <i>all</i> messages.
	 */
	public void setEverythingInClient(boolean everythingInClient)
	{
		this.everythingInClient = everythingInClient;
	}

	/**
	 * Get group used to restrict messages shown to this user
	 * 
	 * @return Group
	 */
	public UC4ObjectName getGroup()
	{
		return group;
	}

	/**
	 * Set group used to restrict messages shown to this user
	 * 
	 * @param group Name of group used to restrict messages
	 */
	public void setGroup(UC4ObjectName group)
	{
		// A null group is stored as an empty name, so store can always call getName.
		if (group == null)
		{
			this.group = new UC4ObjectName("");
		} else
		{
			this.group = group;
		}
	}

	/**
	 * Should admin messages be shown
	 * @return <code>true</code> when admin messages should be shown
	 */
	public boolean isAdministratorMessages()
	{
		return administratorMessages;
	}

	/**
	 * Set if admin messages should be shown
	 * 
	 * @param administratorMessages <code>true</code> when admin messages should be shown
	 */
	public void setAdministratorMessages(boolean administratorMessages)
	{
		this.administratorMessages = administratorMessages;
	}

	/**
	 * Should security messages be shown
	 * 
	 * @return <code>true</code> if security messages should be shown for
	 * this client.
	 */
	public boolean isSecurityMessages()
	{
		return securityMessages;
	}

	/**
	 * Set if security messages should be shown
	 * @param securityMessages <code>true</code> if security messages should 
	 * be shown for this client.
	 */
	public void setSecurityMessages(boolean securityMessages)
	{
		this.securityMessages = securityMessages;
	}

	/**
	 * Setting when messages should be opened automatically
	 * @return Setting for opening messages automatically
	 */
	public OpenMessages getOpenAutomatically()
	{
		return openAutomatically;
	}

	/**
	 * Set when messages should be opened automatically
	 * @param openAutomatically the value for automatically opening messages
	 */
	public void setOpenAutomatically(OpenMessages openAutomatically)
	{
		// Null maps to NEVER, so store writes exactly one of INFO, ERROR and MAN as true.
		if (openAutomatically == null)
		{
			this.openAutomatically = OpenMessages.NEVER;
		} else
		{
			this.openAutomatically = openAutomatically;
		}
	}

	/**
	 * Get maximum number of messages
	 * @return maximum number of messages
	 */
	public int getMaxNumber()
	{
		return maxNumber;
	}

	/**
	 * Set maximum number of messages
	 * @param maxNumber maximum number of messages
	 */
	public void setMaxNumber(int maxNumber)
	{
		// Accepts 0 through 999 inclusive; anything else throws and leaves the old value in place.
		if (maxNumber >= 0 && maxNumber <= 999)
		{
			this.maxNumber = maxNumber;
		} else
		{
			throw new IllegalArgumentException(
					"Max. message number out of range (0-999):" + maxNumber);
		}
	}

	/**
	 * @return the showUnreadAfterLogon
	 */
	public boolean isShowUnreadAfterLogon()
	{
		return showUnreadAfterLogon;
	}

	/**
	 * @param showUnreadAfterLogon the showUnreadAfterLogon to set
	 */
	public void setShowUnreadAfterLogon(boolean showUnreadAfterLogon)
	{
		this.showUnreadAfterLogon = showUnreadAfterLogon;
	}

	/**
	 * Writes a MESSAGES element under root. OWN is always the inverse of ALL, AUTO is true for
	 * every mode except NEVER, and DATE and DAYS are always written as fixed values.
	 */
	void store(XMLDocument doc, Element root)
	{
		Element messagesSetup = doc.createElement("MESSAGES");
		root.appendChild(messagesSetup);
		doc.appendTextChild(messagesSetup, "OWN", !everythingInClient);
		doc.appendTextChild(messagesSetup, "GROUP", group.getName());
		doc.appendTextChild(messagesSetup, "ALL", everythingInClient);
		doc.appendTextChild(messagesSetup, "ADMIN", administratorMessages);
		doc.appendTextChild(messagesSetup, "SECUR", securityMessages);
		// If openAutomatically is still null because no mode flag was read, AUTO is written true
		// while INFO, ERROR and MAN are all false.
		doc.appendTextChild(messagesSetup, "AUTO", openAutomatically != OpenMessages.NEVER);
		doc.appendTextChild(messagesSetup, "INFO", openAutomatically == OpenMessages.INFORMATION);
		doc.appendTextChild(messagesSetup, "ERROR", openAutomatically == OpenMessages.ERRORS_WARNINGS);
		doc.appendTextChild(messagesSetup, "MAN", openAutomatically == OpenMessages.NEVER);
		doc.appendTextChild(messagesSetup, "EWONLY", errorAndWarningOnly);
		doc.appendTextChild(messagesSetup, "DATE", "0");
		doc.appendTextChild(messagesSetup, "NUM", maxNumber);
		doc.appendTextChild(messagesSetup, "DAYS", "2");
		doc.appendTextChild(messagesSetup, "UNREAD", showUnreadAfterLogon);
	}

}

package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Object representing the privileges of a User.
 */
public class UserPrivileges
{
	/**
	 * Privilege enum which must be used when saying which privileges are enabled / disabled
	 * for a UserPrivileges object.
	 */
	public static enum Privilege {
		/**
		 * Each id is "B" followed by a power of two, for example B1024 = 2^10. The values 2^8, 2^9,
		 * 2^11 and 2^17 are not listed.
		 */
		CHANGE_SYSTEM_STATUS("B1"),
		ACCESS_SYSTEM_OVERVIEW("B2"),
		ACCESS_RECYCLE_BIN("B4"),
		ACCESS_TRANSPORT_CASE("B8"),
		MESSAGES_OWN_GROUP("B16"),
		MESSAGES_ADMINISTRATORS("B32"),
		MESSAGES_OWN_CLIENT("B64"),
		MESSAGES_SECURTY("B128"),
		SELECTIVE_STATISTICS("B1024"),
		BACKEND_VARIABLE("B4096"),
		AUTHORIZATIONS_OBJECT_LEVEL("B8192"),
		MODIFY_STATUS_MANUALLY("B16384"),
		RESET_OPEN_FLAG("B32768"),
		FILE_TRANSFER_WITHOUT_USERID("B65536"),
		SERVER_USAGE_ALL_CLIENTS("B262144"),
		ACCESS_NOFOLDER("B524288"),
		LOGON_CALL_API("B1048576"),
		SAP_CRITERIA_MANAGER("B2097152"),
		VERSION_MANAGEMENT("B4194304"),
		AUTO_FORECAST("B8388608"),
		CREATE_DIAGNOSTIC_INFO("B16777216"),
		TAKE_OVER_TASK("B33554432"),
		ILM_ACTIONS("B67108864"),
		SQL_VARIABLE("B134217728"),
		FAVORITES_USER_GROUP("B536870912"),
		ECC_PROCESS_AUTOMATION("B1073741824"),
		ECC_PROCESS_MONITORING("B2147483648"),
		ECC_SERVICE_LEVEL_GOVENOR("B4294967296"),
		ECC_MANAGE_SLA_AND_BU("B8589934592"),
		ECC_DECISION_AUTOMATION("B17179869184"),
		ECC_PROCESS_DEVELOPMENT("B34359738368"),
		ECC_ADMINISTRATION("B68719476736"),
		ECC_PREDICTIVE_ANALYSIS("B274877906944"),
		ECC_DASHBOARDS("B137438953472"),
		ECC_MESSAGES("B549755813888"),
		FILEEVENTS_WITHOUT_LOGIN("B1099511627776"),
		WORK_IN_RUNBOOK_MODE("B268435456"),
		ECC_ACCESS_ANALYTICS("B2199023255552");

		private final String id;
		
		Privilege(String id)
		{
			this.id = id;
		}
		
		public String getID()
		{
			return id;
		}
	}
	
	private Map<Privilege,Boolean> privs;
	private boolean dirty;
	
	protected UserPrivileges(XMLDocument xmlDoc)
	{
		// Every enum value gets an entry here, so privs.get never returns null for a Privilege.
		// The PRIVILEGES element is expected to be present.
		Element doc = (Element)xmlDoc.getElementsByTagName("PRIVILEGES").item(0);
		privs = new HashMap<Privilege, Boolean>();
		for(Privilege priv: Privilege.values())
		{
			boolean b = xmlDoc.getBooleanValue(doc, priv.getID());
			privs.put(priv, b);
		}	
	}
	
	protected void store(XMLDocument xmlDoc, Element userConfig)
	{
		// Nothing is written unless a setter has run since loading.
		if(!dirty) return;
		Element elem = xmlDoc.createElement("PRIVILEGES");
		userConfig.appendChild(elem);
		
		Element privList = xmlDoc.createElement("PrivList");
		elem.appendChild(privList);
		
		// All privileges are written in enum declaration order, not numeric order. B268435456
		// therefore comes after B1099511627776.
		for(Privilege priv: Privilege.values())
		{
			Boolean b = privs.get(priv);
			xmlDoc.appendTextChild(privList, priv.getID(), b.booleanValue());
		}
	}
	
	/**
	 * Returns true if the specified privilege is enabled.
	 * @param privilege the privilege for which the state will be checked
	 * @return true if the privilege is enabled, false if not.
	 */
	public boolean isPrivilegeSet(Privilege privilege)
	{
		// Unboxing is safe only because the constructor filled an entry for every Privilege.
		return privs.get(privilege).booleanValue();
	}
	
	/**
	 * Sets the state of the provided privilege to the state provided
	 * @param privilege the privilege to enable/disable
	 * @param select true to enable the privilege, false to disable
	 */
	public void setPrivilege(Privilege privilege, boolean select)
	{
		privs.put(privilege, select);
		dirty = true;
	}
	
	/**
	 * Sets all the privileges to selected 
	 */
	public void selectAll() 
	{
		for(Privilege p: Privilege.values()) {
			privs.put(p, true);
		}
		
		dirty = true;
	}

	/**
	 * Sets all the privileges to unselected 
	 */
	public void unselectAll() 
	{
		for(Privilege p: Privilege.values()) {
			privs.put(p, false);
		}
		
		dirty = true;
	}
}

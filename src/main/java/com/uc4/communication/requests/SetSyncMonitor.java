package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * SetSyncMonitor sets the external synchronisation state of an object.
 */
public class SetSyncMonitor extends XMLRequest {

    private final UC4ObjectName name;
    private final String state;
    private final int value;

    /**
     * Construktor to set external synchronisation for an object.
     *
     * @param name name of the object
     * @param state state of the synchronization event (max 30 characters)
     * @param value value for the CurrState.Value (0-999999)
     * @throws IllegalArgumentException if the value is out of range or the state is too long
     */
    public SetSyncMonitor(UC4ObjectName name, String state, int value) {
        // Both bounds are inclusive, so 0 and 999999 are accepted and -1 or 1000000 are rejected
        // before any field is set.
        if (value < 0 || value > 999999) {
            throw new IllegalArgumentException("Value out of range (0-999999):" + value);
        }

        // A null state fails here with a NullPointerException rather than the documented
        // IllegalArgumentException; 30 characters is allowed, 31 is not.
        if (state.length() > 30) {
            throw new IllegalArgumentException("State too long (30):" + state.length());
        }

        checkUC4ObjectName(name);
        this.name = name;
        this.state = state;
        this.value = value;
    }

    /* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
        request.setAttribute("name", "setsyncproperties");
        request.setAttribute("objectName", name.getName());

        Element syncProperties = doc.createElement("SYNCPROPERTIES");
        request.appendChild(syncProperties);

        syncProperties.setAttribute("client", conn.getClient());
        syncProperties.setAttribute("src", getSrc());
        syncProperties.setAttribute("system", conn.getSystemName());

        Element attrSync = doc.createElement("ATTR_SYNC");
        syncProperties.appendChild(attrSync);

        // The element order matters to the receiving side only as far as it reads CurrState before
        // Value; both are always written, even for an empty state.
        doc.appendTextChild(attrSync, "CurrState", state);
        doc.appendTextChild(attrSync, "Value", value);
    }

    @Override
    protected String getSrc() {
        return "eh";
    }
}

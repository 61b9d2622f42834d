package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * ShowQuarantineMessage
 * <p>
 * Description:Display a quarantine message due to a crash or a malfunction.
 * 
 */
public class ShowQuarantineMessage extends XMLRequest {

    private String messageDump;
    private int nr;
    /**
     * Create a request to display the quarantined message.
     * 
     * @param nr the ID of the quarantined message
     */
    public ShowQuarantineMessage(int nr) {
        this.nr = nr;
    }
    
    @Override
    protected String getSrc() {
        return "jwp";
    }
    
    @Override
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
        request.setAttribute("name", "getcrashmsg");
        request.setAttribute("idnr", Integer.toString(nr));
    }
    
    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes conn) {
        // Holds null until a response has been handled, so getMessageDump returns null if called
        // before the request runs.
        messageDump = doc.getNodeValue(doc.getDocumentElement(), "formatedmsg");
    
    }
    
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
    
    /**
     * Gets the formated message dump information.
     *
     * @return the message dump
     */
    public String getMessageDump() {
        return messageDump;
    }
}

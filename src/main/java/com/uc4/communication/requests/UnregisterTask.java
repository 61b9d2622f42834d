package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** 
 * UnregisterTask signs off an activation idnr on the WebService.
 * Use this request to signal that an activation idnr is not longer needed.
 */
public class UnregisterTask extends XMLRequest {

  /**
   * Stored as a string because it is only ever written into the request attribute.
   */
  private String idnr;

  /**
   * DeleteEntry signs off an activation idnr on the WebService.
   *
   * @param idnr activation idnr to be signed off
   * @throws IllegalArgumentException
   */
  public UnregisterTask(int idnr) {
    // Rejects invalid ids at construction, before any request is built.
    checkID(idnr);
    this.idnr = Integer.toString(idnr);
  }

  protected String getSrc() {
    return "eh";
  }

  /* (non-Javadoc)
   * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
   */
  protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
    request.setAttribute("name", "deleteentry");
    request.setAttribute("idnr", idnr);
  }
}

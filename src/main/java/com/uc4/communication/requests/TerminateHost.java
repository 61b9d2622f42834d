package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** 
 * TerminateHost request to terminate a host.
 */
public class TerminateHost extends XMLRequest {

  private final UC4HostName hostname;

  /**
   * Creates a request to terminate the specified host.
   * 
   * @param hostName the HostName
   */
  public TerminateHost(UC4HostName hostName) {
    // No null check here; a null host name fails only when createRequest calls getName.
    this.hostname = hostName;
  }

  @Override
  protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
    request.setAttribute("name", "terminate_host");
    request.setAttribute("objectName", hostname.getName());
  }

  @Override
  protected String getSrc() {
      return "prm";
  }

  @Override
  protected boolean isAllowedInClientZero() {
      return true;
  }
  
}

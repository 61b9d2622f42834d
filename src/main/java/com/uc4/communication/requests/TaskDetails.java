package com.uc4.communication.requests;

import com.uc4.api.DetailGroup;
import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * TaskDetails retrieves detail information of an executed object or a logged on user.
 */
public class TaskDetails extends XMLRequest {

  private String src;
  private String idnr;
  private List<DetailGroup> groupList;
  
  /**
   * Gets the detail information of an executed object (activation- and archive details).
   *
   * @param idnr idnr of the executed object
   * @throws IllegalArgumentException
   */
  public TaskDetails(int idnr) {
    checkID(idnr);
    // Defaults to archive details; setActivityDetail or setArchiveDetail can switch this before
    // the request is sent.
    this.src = "ah";
    this.idnr = Integer.toString(idnr);
    // An empty list, not null, so size, groupIterator and findByName work before any response
    // arrives.
    groupList = Collections.emptyList();
  }

/**
 * Gets the detail information of a user.
 *
 * @param user parameter returned by the {@link UserList}
 * @throws IllegalArgumentException if the user is not logged on
 */
public TaskDetails(UserListItem user) throws IllegalArgumentException {
    if (!user.isLoggedOn()) {
        throw new IllegalArgumentException("User is not logged on.");
    }

    // The "*" marker identifies a user request; createRequest maps it to archive details, so
    // setActivityDetail and setArchiveDetail overwrite this marker.
    this.src = "*";
    this.idnr = user.getID();
    groupList = Collections.emptyList();
}

/**
 * Gets the activation detail information of an object.
 */
public void setActivityDetail() {
    this.src = "eh";
}

/**
 * Gets the archive detail information of an object.
 */
public void setArchiveDetail() {
    this.src = "ah";
}

  /**
   * Gets a groupIterator to iterate over the different detail groups of an object.
   *
   * @return Iterator to iterate over the detail groups
   */
  public Iterator<DetailGroup> groupIterator() {
      return groupList.iterator();
  }

  /**
   * Gets the number of detail groups fetched an object.
   *
   * @return number of detail groups
   */
  public int size() {
      return groupList.size();
  }

  @Override
  protected String getSrc() {
     return this.src;
  }

  /* (non-Javadoc)
   * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
   */
  protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
    // user details are requested as archive details
    String detailType = getSrc().equals("*") ? "ah" : getSrc();
    request.setAttribute("name", "get" + detailType + "details");
    request.setAttribute("idnr", idnr);
    request.setAttribute("refresh", "1");
  }

  /**
   * Gets the idnr of the object.
   *
   * @return idnr of object
   */
  protected String getIdnr() {
    return idnr;
  }

  /**
   * Find a detail in the group list by the name.
   * 
   * @param name of detail to search for
   * @return the property value of the detail or <code>null</code> if the property was not found
   */
  public String findByName(String name) {
    // Without groups null is returned at once; otherwise groups are searched in response order
    // and the first non-null match wins.
    if (groupList.isEmpty()) {
      return null;
    }
    for (DetailGroup group : groupList) {
      String value = group.getProperties().getProperty(name);
      if (value != null) {
        return value;
      }
    }
    return null;
  }

  
  @Override
  protected void handleContent(XMLDocument doc, ConnectionAttributes conn) {
      // A response carrying a quitt element leaves groupList as it was, which is the empty list
      // unless an earlier response filled it.
      if (doc.getElementsByTagName("quitt").item(0) != null) {
          return; //Nothing to handle
      }
      groupList = new LinkedList<DetailGroup>();
      // Every child node is cast to Element, so the response is expected to contain no text or
      // whitespace nodes between elements.
      Element tab = (Element)doc.getDocumentElement().getFirstChild();
      NodeList groupNote = tab.getChildNodes();
      int groupsLength = groupNote.getLength();
      for (int i = 0; i < groupsLength; i++) {
          Element group = (Element)groupNote.item(i);
          // Sync details are dropped when the tab reports tabSync="0".
          if (group.getNodeName().equals("SYNC_DETAIL") && tab.getAttribute("tabSync").equals("0")) {
              continue;
          }
          NodeList panels = group.getChildNodes();
          int panelLength = panels.getLength();
          for (int j = 0; j < panelLength; j++) {
              Element panel = (Element)panels.item(j);
              // Hidden panels are skipped; each visible panel becomes one DetailGroup named by its
              // own text and its group's text.
              if (panel.getAttribute("visible").equals("0")) {
                  continue;
              }
              LinkedHashMap<String, String> panelKV = new LinkedHashMap<String, String>();
              NodeList rows = panel.getElementsByTagName("row");
              int rowLength = rows.getLength();
              for (int k = 0; k < rowLength; k++) {
                  Element row = (Element)rows.item(k);
                  String value = row.getAttribute("value");
                  // Duplicate row texts in a panel keep the last value while LinkedHashMap
                  // preserves the first insertion position.
                  panelKV.put(row.getAttribute("text"), value);
              }
              DetailGroup d = new DetailGroup(panel.getAttribute("text"), panelKV, group.getAttribute("text"));
              groupList.add(d);
          }
      }
  }

  @Override
  protected boolean isAllowedInClientZero() {
      return true;
  }
}

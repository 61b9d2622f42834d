package com.uc4.communication.requests;

import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * Retrieves a list of all UC4 users.
 */
public class UserList extends XMLRequest implements Iterable<UserListItem> {

  private ArrayList<UserListItem> list = new ArrayList<UserListItem>(0);
  private boolean includeInactiveUsers;

  @Override
  protected String getSrc() {
      return "prm";
  }

  @Override
  protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
      request.setAttribute("name", "getuserlist");
      // Sent as "1" or "0"; the default false sends "0", so only active users are listed unless
      // this is changed before sending.
      request.setAttribute("inactive", includeInactiveUsers ? "1" : "0");
  }
  
  @Override
  protected void handleContent(XMLDocument doc, ConnectionAttributes conn) {
      NodeList rows = doc.getElementsByTagName("row");
      // Replaced on every response so results never accumulate; the client is passed to each item
      // from the connection, not from the row.
      list = new ArrayList<UserListItem>();
      for (int i = 0, to = rows.getLength(); i < to; i++) {
          Element row = (Element) rows.item(i);
          // Every row element anywhere in the document is treated as a user entry.
          list.add(new UserListItem(row, conn.getClient()));
      }
  }

  @Override
  protected boolean isAllowedInClientZero() {
      return true;
  }

  /**
   * Gets the iterator to iterate over the entries of the UC4 users list.
   *
   * @return iterator to loop through the users
   */
  public Iterator<UserListItem> iterator() {
      return list.iterator();
  }
  
  /**
   * Gets the number of entries of the UC4 user list.
   *
   * @return number of items in the UC4 user list
   */
  public int size() {
      return list.size();
  }

/**
 * Determines if entries in the returned UserList also includes users that are inactive.
 * @return true if inactive users are included
 */
public boolean includeInactiveUsers() {
    return includeInactiveUsers;
}

/**
 * Specifies whether to include inactive users in the UserList.
 * @param includeInactiveUsers <li>true - inactive users are included in the returned list <li>false - (default) only active users are included in the UserList  
 */
public void setIncludeInactiveUsers(boolean includeInactiveUsers) {
    this.includeInactiveUsers = includeInactiveUsers;
}
  
}

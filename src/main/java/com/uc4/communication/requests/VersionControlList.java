package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.VersionControlListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * VersionControlList retrieves the list of versions for an object in the web service.
 */
public class VersionControlList extends XMLRequest implements Iterable<VersionControlListItem> {

  private final UC4ObjectName name;
  /**
   * Stays empty until a response is handled.
   */
  private List<VersionControlListItem> items = new ArrayList<VersionControlListItem>();

  /**
   * Gets the version control information for the version history of an object.
   *
   * @param name name of object 
   */
  public VersionControlList(UC4ObjectName name) {
    checkUC4ObjectName(name);
    this.name = name;
  }

  @Override
  protected String getSrc() {
    return "oh";
  }

  /* (non-Javadoc)
   * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
   */
  protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
    request.setAttribute("name", "getdocutab");
    request.setAttribute("tabid", "VersionControl");
    // The type attribute is always sent, but empty.
    request.setAttribute("type", "");
    request.setAttribute("objectName", name.getName());
  }

  /* (non-Javadoc)
   * @see com.uc4.communication.requests.XMLRequest#handleContent(com.uc4.util.XMLDocument, com.uc4.communication.ConnectionAttributes)
   */
  protected void handleContent(XMLDocument doc, ConnectionAttributes conn) {
    // All row elements in the document become items, in document order; the list is presized to
    // that count.
    NodeList rows = doc.getElementsByTagName("row");
    int to = rows.getLength();
    items = new ArrayList<VersionControlListItem>(to);
    for (int i = 0; i < to; i++) {
      Element row = (Element)rows.item(i);
      VersionControlListItem item = new VersionControlListItem(doc, row);
      items.add(item);
    }
  }

  /**
   * Gets the iterator for list of versions of an object.
   *
   * @return iterator
   * @see java.lang.Iterable#iterator()
   */
  public Iterator<VersionControlListItem> iterator() {
      // Wrapped so callers cannot remove versions.
      return new NoRemoveIterator<VersionControlListItem>(items.iterator());
  }

  @Override
  protected boolean isAllowedInClientZero() {
      return true;
  }
  
  /**
   * Gets the number of items in the list of versions.
   *
   * @return number of items
   */
  public int size() {
      if (items == null) {
          return 0;
      }
      return items.size();
  }
}

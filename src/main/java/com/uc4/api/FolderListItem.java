/*
 * Immutable record of one folder entry read from an XML element. The constructor maps the id
 * attribute and attributes v0 to v15 onto fields and derives the open and link flags. Identity
 * rests only on the id: equals compares ids, and hashCode parses the id as an int.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public final class FolderListItem implements ITransportable
{
  private final String   name, type, id, folderID;
  private final String   title;
  private final boolean  open;
  private final String   openedBy;
  private final String   archive1;
  private final String   archive2;
  private final int      version;
  private final String   objectType;
  private final DateTime dateModified;
  private boolean        link;
  private final String   platform, subType;

  /**
   * Creates a new folder list item. Normally not called directly by the user.
   */
  public FolderListItem(Element el, String folderID)
  {
    // folderID comes from the caller, not from the element.
    this.folderID = folderID;
    this.id = el.getAttribute("id");
    this.name = el.getAttribute("v0");
    this.type = el.getAttribute("v1");
    this.title = el.getAttribute("v2");
    this.dateModified = new DateTime(el.getAttribute("v3"));
    this.openedBy = el.getAttribute("v4");
    this.objectType = el.getAttribute("v5");
    // Open exactly when v4 is non-empty. A missing attribute reads as an empty string, so it gives
    // false.
    this.open = openedBy.length() > 0;
    this.archive1 = el.getAttribute("v6");
    this.archive2 = el.getAttribute("v7");
    // v8 must be a decimal integer; an empty or missing value throws NumberFormatException.
    this.version = Integer.parseInt(el.getAttribute("v8"));
    // Matches OLNK anywhere in v10, not just as the whole value.
    this.link = el.getAttribute("v10").indexOf("OLNK") != -1;
    this.platform = el.getAttribute("v13");
    this.subType = el.getAttribute("v15");

  }

  public boolean isLink()
  {
    return link;
  }

  public String getSubType()
  {
    return subType;
  }

  public String getPlatform()
  {
    return platform;
  }

  public DateTime getDateModified()
  {
    return dateModified;
  }

  public String getArchive1()
  {
    return archive1;
  }

  @Override
  public String getObjectType()
  {
    return objectType;
  }

  public String getArchive2()
  {
    return archive2;
  }

  @Override
  public String getId()
  {
    return id;
  }

  @Override
  public String getName()
  {
    return name;
  }

  public boolean isOpen()
  {
    return open;
  }

  public String getOpenedBy()
  {
    return openedBy;
  }

  public String getTitle()
  {
    return title;
  }

  public String getType()
  {
    return type;
  }

  public int getVersion()
  {
    return version;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof FolderListItem))
      return false;
    return ((FolderListItem) obj).id.equals(this.id);
  }

  @Override
  public int hashCode()
  {
    // Requires a numeric id. A non-numeric id makes hashCode throw, even though equals works for
    // it.
    return Integer.parseInt(this.id);
  }

  /**
   * @return the item name, for default list views.
   */
  @Override
  public String toString()
  {
    return this.name;
  }

  @Override
  public String getFolderID()
  {
    return this.folderID;
  }
  
  
}

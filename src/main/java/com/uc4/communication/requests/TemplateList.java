package com.uc4.communication.requests;

import com.uc4.api.Template;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * TemplateList retrieves the list of templates.
 */
public class TemplateList extends XMLRequest implements Iterable<Template> {

  /**
   * Always sent as "000"; nothing in this class changes it.
   */
  private String contentId = "000";
  private ArrayList<Template> templates = new ArrayList<Template>(0);

  protected String getSrc() {
    return "oh";
  }

  /**
   * Gets the iterator of the templates to walk through the list of templates.
   *
   * @return an iterator
   */
  public Iterator<Template> iterator() {
    // The plain list iterator allows remove, which changes the list seen by size and getTemplate.
    return templates.iterator();
  }

  /**
   * Gets the Template from the list that matches the specified name.
   *
   * @param modName name of the template
   * @return Template or null if not found
   */
  public Template getTemplate(String modName) {
    for (Template template : templates) {
      // Returns the first template with an exactly equal name; a null modName matches nothing.
      if (template.getTemplateName().equals(modName)) {
        return template;
      }
    }
    return null;
  }

  /* (non-Javadoc)
   * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
   */
  protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes conn) {
    request.setAttribute("name", "gettemplates");
    request.setAttribute("contentid", contentId);
  }

  /* (non-Javadoc)
   * @see com.uc4.communication.requests.XMLRequest#handleContent(com.uc4.util.XMLDocument, com.uc4.communication.ConnectionAttributes)
   */
  protected void handleContent(XMLDocument doc, ConnectionAttributes conn) {
    // A new list replaces the old one, so a repeated response does not append to earlier results;
    // no rows yields an empty list.
    templates = new ArrayList<Template>();
    NodeList rowList = doc.getElementsByTagName("row");
    int eleAmount = rowList.getLength();

    for (int i = 0; i < eleAmount; i++) {
      Element row = (Element)rowList.item(i);
      templates.add(new Template(row));
    }
  }

  @Override
  protected boolean isAllowedInClientZero() {
      return true;
  }
  
  /**
   * Gets the number of templates in the list.
   *
   * @return number of templates in the list
   */
  public int size() {
      return this.templates.size();
  }
}

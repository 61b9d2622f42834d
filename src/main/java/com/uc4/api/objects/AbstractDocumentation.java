/*
 * Holds the name, id and type shared by an additional-documentation tab, and writes it back as a
 * tab element. Subclasses supply the content through load, hasChanged and createDocuString.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public abstract class AbstractDocumentation {


	private final String type;

	private String name, id;

	/**
	 * If the "text" attribute is empty, the name is the node name minus its first five characters,
	 * so that node name needs at least five characters. One trailing '-' is then dropped, so
	 * "Notes-" becomes "Notes".
	 */
	AbstractDocumentation(Element el, String type) {
		name = el.getAttribute("text");
		if (name.length() == 0) {
			name = el.getNodeName().substring(5);
		}
		if (name.endsWith("-")){
			name = name.substring(0, name.length()-1);
		}
		this.id = el.getAttribute("id");
		
		this.type= type;
	}

	abstract boolean hasChanged();

	abstract void load(String value);

	abstract String createDocuString();
	

	/**
	 * @return The name of the additional documentation. The name is shown as the title of the tab displaying the additional documentation
	 */
	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}


	
	void store(XMLDocument doc, Element main){
		// A tab whose content has not changed appends nothing, so unchanged tabs are left out of
		// the output.
		if (!hasChanged()){
			return;
		}
		
		Element tab = doc.createElement("tab");
		main.appendChild(tab);
		tab.setAttribute("id", id);
		tab.setAttribute("text", name);
		tab.setAttribute("type", getType());
		Element doc_node = doc.createElement("DOC");
		tab.appendChild(doc_node);

		// CRLF pairs become LF before the text is wrapped in a CDATA section.
		doc_node.appendChild(doc.createCDATASection(createDocuString().replace("\r\n","\n")));
	}
	
	
}

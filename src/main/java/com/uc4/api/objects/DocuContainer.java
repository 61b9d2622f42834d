package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Container for object documentation
 */
public class DocuContainer {
		
	private List<TextDocumentation> textDocu = new LinkedList<TextDocumentation>();
	private List<XMLDocumentation> xmlDocu = new LinkedList<XMLDocumentation>();
	private List<AbstractDocumentation> order = new LinkedList<AbstractDocumentation>();

	/**
	 * Constructor: Loads documentation from document element
	 */
	DocuContainer(XMLDocument doc) {
		
		// Documentation elements are children of the first child when it carries a "vc" attribute
		Element el = (Element) doc.getDocumentElement().getChildNodes().item(0);
		// Without that marker, two layouts are read one after the other: "tab" entries under
		// docucont, then DOCU_ children of OBJECTDOCU, so entries from both end up in the lists.
		if (el == null || el.getAttributeNode("vc") == null) {
			// Documentation in "tab" elements of docucont
			Element cont = (Element)doc.getElementsByTagName("docucont").item(0);
			if (cont != null) {
				NodeList list = cont.getElementsByTagName("tab");
				int max = list.getLength();
				for (int i = 0; i < max; i++) {
					Element objedocu = (Element)list.item(i);
					helpExtract(doc, objedocu);
				}
			}
			
			// Documentation in DOCU_ children of OBJECTDOCU
			el = (Element)doc.getElementsByTagName("OBJECTDOCU").item(0);
		}
		
		if (el != null) {		
			NodeList list = el.getChildNodes();
			int max = list.getLength();
			for (int i = 0; i < max; i++) {
				Node obj = list.item(i);
				// Only children whose name starts with "DOCU_" count; text nodes and other
				// elements are skipped, so the cast below only sees elements.
				if (obj.getNodeName().startsWith("DOCU_")) {				
					helpExtract(doc, (Element)obj);
				}
			}
		}
		
	}
	
	/*
	 * helper method: creates a text or XML documentation from the element,
	 * loads its content (DOC) and remembers it in the storage order
	 */
	private void helpExtract(XMLDocument doc, Element el) {
		String type = el.getAttribute("type");

		AbstractDocumentation docu = null;
		// Only the types "text" and "xml" are kept; any other type is dropped and will not be
		// written back by store.
		if (type.equals("text")) {
			TextDocumentation tdocu = new TextDocumentation(el, type);
			textDocu.add(tdocu);
			docu = tdocu;
		}
		if (type.equals("xml")) {
			XMLDocumentation xdocu = new XMLDocumentation(el, type);
			xmlDocu.add(xdocu);
			docu = xdocu;
		}
		
		if (docu != null) {
			String content = doc.getNodeValue(el, "DOC");
			docu.load(content);
			// Order records the read sequence across both kinds, so store writes text and XML
			// entries interleaved as they were read.
			order.add(docu);	
		}

	}

	/**
	 * Find textdocumentation by name
	 * 
	 * @param name Name of the textdocumentation to return
	 * @return Object of Textdocumentation
	 */
	public TextDocumentation textDocumentation(String name) {
		// Returns the first match by name; a duplicate name is never returned, and no match gives
		// null.
		for (Iterator<TextDocumentation> it = textDocu.iterator(); it.hasNext(); ) {
			TextDocumentation docu = it.next();
			if (docu.getName().equals(name)) {
				return docu;
			}
		}
		return null;
	}

	/**
	 * Find XMLdocumentation by name
	 * 
	 * @param name Name of the XMLdocumentation to return
	 * @return Object of XMLdocumentation
	 */
	public XMLDocumentation xmlDocumentation(String name) {
		for (Iterator<XMLDocumentation> it = xmlDocu.iterator(); it.hasNext(); ) {
			XMLDocumentation docu = it.next();
			if (docu.getName().equals(name)) {
				return docu;
			}
		}
		return null;
	}

	/**
	 * Get names of all text docs
	 * 
	 * @return Names of the textdocumentations
	 */
	public String[] getTextDocuNames() {
		String[] result = new String[ textDocu.size() ];
		int i = 0;
		for (Iterator<TextDocumentation> it = textDocu.iterator(); it.hasNext(); ) {
			TextDocumentation docu = it.next();
			result[i] = docu.getName();
			i++;
		}
		return result;
	}

	/**
	 * Get names of all XML docs
	 * 
	 * @return Names of the XMLdocumentations
	 */
	public String[] getXmlDocuNames() {
		String[] result = new String[ xmlDocu.size() ];
		int i = 0;
		for (Iterator<XMLDocumentation> it = xmlDocu.iterator(); it.hasNext(); ) {
			XMLDocumentation docu = it.next();
			result[i] = docu.getName();
			i++;
		}
		return result;
	}

	void store(XMLDocument doc, Element parent) {
		
		Element docuEl = doc.createElement("DOCU");
		parent.appendChild(docuEl);

		// All entries are written under a single docucont, whatever layout they were read from.
		Element elem = doc.createElement("docucont"); 
		docuEl.appendChild(elem);
		
		for (Iterator<AbstractDocumentation> it = order.iterator(); it.hasNext(); ) {
			AbstractDocumentation docu = it.next();
			docu.store(doc, elem);
		}
	}

}

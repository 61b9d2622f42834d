package com.uc4.api.objects;

import com.uc4.util.Encoding;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Documentation of type {@link DocumentationType#XML}.
 *
 * @see Documentation
 */
public class XMLDocumentation extends AbstractDocumentation {
	/**
	 * Parsed tree of the documentation; rebuilt from the content on every load.
	 */
	private XMLDocuNode root;
	/**
	 * DTD attribute definitions keyed by element name, filled from the ATTLIST declarations of the
	 * loaded content and written back on save.
	 */
	private Map<String, Set<XMLDocuAttribute>> attDefinitions;
	private boolean modified;
	/**
	 * Kept after loading because createDOM needs it to build the output document; saving before a
	 * load fails here.
	 */
	private DocumentBuilder builder;
	/**
	 * Parent element name to child element names, rebuilt by createDOM on every save and read by
	 * appendDTD, so createDOM has to run first.
	 */
	private Map<String, Set<String>> elements;

	XMLDocumentation(Element element, String type) {
		super(element, type);
	}

	/**
	 * Returns the root node of the XML tree.
	 *
	 * @return The root node.
	 */
	public XMLDocuNode root() {
		return root;
	}

	@Override
	void load(String content) {
		// Empty content still needs a root, so it is replaced by an empty Content element; DTD
		// extraction runs on the original string and finds nothing.
		String XML = content;
		// Definitions are reset on every load, so definitions added earlier and not yet saved are
		// lost.
		attDefinitions = new HashMap<String, Set<XMLDocuAttribute>>();
		extractAttListFromDTD(content);
		if (content.length() == 0) {
			XML = "<Content/>";
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// The internal DTD subset is kept, but nothing is resolved from outside the document
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			builder = factory.newDocumentBuilder();
			load(builder.parse(new InputSource(new StringReader(XML))));
		} catch (Exception e) {
			// Parser setup and parse errors both come out unchecked, with the original exception
			// as the cause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Plain text scan rather than a parser: it takes the text from the first DOCTYPE up to the
	 * first "]>" after it and reads every ATTLIST declaration inside.
	 */
	private void extractAttListFromDTD(String content) {
		int dtdStart = content.indexOf("<!DOCTYPE"), dtdEnd = content.indexOf("]>", dtdStart + 1);
		if (dtdStart != -1 && dtdEnd != -1) {
			String dtd = content.substring(dtdStart, dtdEnd);
			int index = -1, search_start = 0;

			do {
				index = dtd.indexOf("<!ATTLIST ", search_start);
				if (index != -1) {
					// The 10 skips the "<!ATTLIST " prefix, space included; the declaration ends
					// at the next ">", so a ">" inside a quoted default ends it too soon.
					String attr = dtd.substring(index + 10, dtd.indexOf(">", index + 1));
					evaluateAttribute(attr);
					// The search resumes one past the match, so the same declaration is not found
					// again.
					search_start = index + 1;
				}
			} while (index != -1);
		}
	}

	/**
	 * Expects "element attribute ..." as the first two tokens; fewer tokens make Scanner.next
	 * throw.
	 */
	private void evaluateAttribute(String attr) {
		String element, name, def;
		List<String> values;
		Scanner scn;

		scn = new Scanner(attr);
		// The first two whitespace-separated tokens are the element and attribute names, for
		// example "Task owner CDATA \"x\"" gives Task and owner.
		element = scn.next();
		name = scn.next();
		scn.close();
		values = getEnumValues(attr);
		def = getDefaultValue(attr);

		XMLDocuAttribute xmlAttr = new XMLDocuAttribute(name);
		xmlAttr.setDefaultValue(def);
		if (values != null) {
			xmlAttr.setEnumValues(values.toArray(new String[0]));
		}

		Set<XMLDocuAttribute> attrs = attDefinitions.get(element);
		if (attrs == null) {
			attrs = new HashSet<XMLDocuAttribute>();
			attDefinitions.put(element, attrs);
		}
		// XMLDocuAttribute instances are equal by name, so a second declaration of the same
		// attribute is dropped and the first one is kept.
		attrs.add(xmlAttr);
	}

	/**
	 * Takes everything between the first and the last double quote, for example 'a b (x|y) "x"'
	 * gives x; no quote gives an empty default.
	 */
	private static String getDefaultValue(String attr) {
		int beg, end;
		beg = attr.indexOf('"');
		// With one quote only, beg equals end and the result is empty.
		end = attr.lastIndexOf('"');
		return beg != -1 && end > beg ? attr.substring(beg + 1, end) : "";
	}

	/**
	 * Reads the first parenthesised group as a "|" list with each entry trimmed, for example "( x
	 * | y )" gives [x, y]; null means a CDATA attribute. Only the text before the quoted default is
	 * looked at.
	 */
	private static List<String> getEnumValues(String attr) {
		int enumStart, enumEnd;
		int quote = attr.indexOf('"');
		String type = quote == -1 ? attr : attr.substring(0, quote);
		enumStart = type.indexOf('(');
		enumEnd = type.indexOf(')');

		if (enumStart != -1 && enumEnd != -1) {
			String[] values = type.substring(enumStart + 1, enumEnd).split("\\|");

			List<String> tRet = new LinkedList<String>();
			for (String tStr : values) {
				tRet.add(tStr.trim());
			}
			return tRet;
		} else {
			return null;
		}
	}

	private void load(Document doc) {
		// Nodes report changes and ask for attribute definitions through this listener, so edits
		// in the tree mark the whole documentation modified.
		XMLDocuNodeListener listener = new XMLDocuNodeListener() {
			@Override
			public void setModified() {
				XMLDocumentation.this.setModified();
			}

			@Override
			public XMLDocuAttribute getAttributeDefinition(String element, String attrName, String defaultValue) {
				return XMLDocumentation.this.getAttributeDefinition(element, attrName, defaultValue);
			}
		};
		root = new XMLDocuNode(listener, doc.getDocumentElement());
	}

	void setModified() {
		modified = true;
	}

	@Override
	boolean hasChanged() {
		return modified;
	}

	@Override
	String createDocuString() {
		StringWriter writer;

		writer = new StringWriter();
		// Declared standalone no because the body depends on its own internal DTD for defaults and
		// enum values.
		writer.write("<?xml version=\"1.0\" encoding=\"" + Encoding.getName() + "\" standalone=\"no\"?>\n");

		Document doc = createDOM();
		appendDTD(writer);
		appendDOM(writer, doc);

		return writer.toString();
	}

	/**
	 * The DOCTYPE name is always Content, whatever the root element is called.
	 */
	private void appendDTD(StringWriter writer) {
		writer.write("<!DOCTYPE Content [\n");
		for (Entry<String, Set<String>> elem : elements.entrySet()) {
			appendElementDTD(writer, elem.getKey(), elem.getValue());
		}

		for (Entry<String, Set<XMLDocuAttribute>> entry : attDefinitions.entrySet()) {
			String element = entry.getKey();
			for (XMLDocuAttribute attr : entry.getValue()) {
				appendAttListDTD(writer, element, attr);
			}
		}

		writer.write("]>\n");
	}

	private static void appendAttListDTD(StringWriter writer, String element, XMLDocuAttribute attr) {
		writer.write("<!ATTLIST ");
		writer.write(element);
		writer.write(" ");
		writer.write(attr.getName());
		writer.write(" ");

		// Enum values are written with spaces around each, for example "( x | y )", which
		// getEnumValues trims again on the next load.
		if (attr.getEnumValues() != null) {
			writer.write("(");
			String[] enumValues = attr.getEnumValues();
			for (int i = 0; i < enumValues.length; i++) {
				String enumValue = enumValues[i];
				if (i != 0) {
					writer.write("|");
				}
				writer.write(" ");
				writer.write(enumValue);
				writer.write(" ");
			}
			writer.write(") \"");
			// The default is written unescaped between double quotes, so a default holding a
			// double quote cannot be read back the same way.
			writer.write(attr.getDefaultValue());
			writer.write("\" ");
		} else {
			writer.write("CDATA \"");
			writer.write(attr.getDefaultValue());
			writer.write("\" ");
		}

		writer.write(">\n");
	}

	/**
	 * Every element is declared as mixed content over its seen children, for example Content with
	 * children A and B gives "( #PCDATA | A | B )*"; leaf elements get no declaration.
	 */
	private static void appendElementDTD(StringWriter writer, String parent, Set<String> children) {
		writer.write("<!ELEMENT ");
		writer.write(parent);
		writer.write(" ( #PCDATA ");
		for (String child : children) {
			writer.write("| ");
			writer.write(child);
			writer.write(" ");
		}
		writer.write(")* >\n");
	}

	private static void appendDOM(StringWriter writer, Document doc) {
		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			// The declaration is dropped because createDocuString writes its own before the DTD.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, Encoding.getName());
			transformer.transform(new DOMSource(doc), new StreamResult(writer));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Document createDOM() {
		Document doc;
		Element rootElement;
		doc = builder.newDocument();

		rootElement = toElement(doc, root);
		doc.appendChild(rootElement);
		// Reset before the walk so that only element names still in the tree are declared.
		elements = new HashMap<>();
		appendChildNodes(doc, rootElement, root);
		return doc;
	}

	private void appendChildNodes(Document doc, Element elem, XMLDocuNode parent) {
		for (XMLDocuNode child : parent) {
			// Records the pair before recursing, so each parent collects its direct children in
			// first-seen order.
			addParentChild(elem.getNodeName(), child.getNodeName());
			Element childElem = toElement(doc, child);
			elem.appendChild(childElem);
			appendChildNodes(doc, childElem, child);
		}
	}

	private static Element toElement(Document doc, XMLDocuNode node) {
		Element ret = doc.createElement(node.getNodeName());
		// A text node is added even for an empty value, ahead of any child elements.
		ret.appendChild(doc.createTextNode(node.getValue()));
		for (Entry<String, String> entry : node.getAttributes().entrySet()) {
			String name = entry.getKey();
			ret.setAttribute(name, entry.getValue());
		}
		return ret;
	}

	private void addParentChild(String parent, String child) {
		Set<String> childSet = elements.get(parent);
		if (childSet == null) {
			childSet = new LinkedHashSet<String>();
			elements.put(parent, childSet);
		}
		childSet.add(child);
	}

	/**
	 * Removes the DTD definition of the specified attribute from the underlying XML structure.
	 *
	 * @param element The element name.
	 * @param name The attribute name.
	 * @return <code>True</code> if removed, <code>false</code> otherwise.
	 */
	public boolean removeAttributeDTD(String element, String name) {
		// Returns false when the element has no definitions or none with this name, and the
		// modified flag is left unchanged then.
		Set<XMLDocuAttribute> attrs = attDefinitions.get(element);
		if (attrs == null) {
			// Nothing to do.
			return false;
		}

		for (Iterator<XMLDocuAttribute> iter = attrs.iterator(); iter.hasNext();) {
			XMLDocuAttribute xmlAttr = iter.next();
			if (xmlAttr.getName().equals(name)) {
				iter.remove();
				setModified();
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the DTD enum values as set for the specified element and attribute.
	 *
	 * @param element The element name.
	 * @param name The attribute name.
	 * @return The enum values, or <code>null</code> if the value type is not enum.
	 */
	public String[] getAttributeEnumValues(String element, String name) {
		Set<XMLDocuAttribute> attrs = attDefinitions.get(element);
		if (attrs == null) {
			return null;
		}

		for (XMLDocuAttribute attr : attrs) {
			if (attr.getName().equals(name)) {
				return attr.getEnumValues();
			}
		}

		return null;
	}

	/**
	 * Returns the DTD default value as set for the specified element and attribute.
	 *
	 * @param element The element name.
	 * @param name The attribute name.
	 * @return The default value.
	 */
	public String getAttributeDefaultValue(String element, String name) {
		Set<XMLDocuAttribute> attrs = attDefinitions.get(element);
		if (attrs == null) {
			return "";
		}

		for (XMLDocuAttribute attr : attrs) {
			if (attr.getName().equals(name)) {
				return attr.getDefaultValue();
			}
		}

		return "";
	}

	/**
	 * Adds or modifies the DTD definition for the specified element and attribute in the underlying XML structure.
	 *
	 * @param element The element name.
	 * @param name The attribute name.
	 * @param values The enum values, or <code>null</code>.
	 * @param defValue The default value.
	 */
	public void modifyAttributeDTD(String element, String name, String[] values, String defValue) {
		// Marked modified before the change, on every path.
		setModified();

		// Matching is by attribute name only; a match is changed in place, otherwise a new
		// definition is added.
		Set<XMLDocuAttribute> attrs = attDefinitions.get(element);
		if (attrs == null) {
			XMLDocuAttribute attr = new XMLDocuAttribute(name);
			attr.setEnumValues(values);
			attr.setDefaultValue(defValue);

			attrs = new HashSet<XMLDocuAttribute>();
			attrs.add(attr);
			attDefinitions.put(element, attrs);

			return;
		}

		for (XMLDocuAttribute attr : attrs) {
			if (attr.getName().equals(name)) {
				attr.setEnumValues(values);
				attr.setDefaultValue(defValue);
				return;
			}
		}

		XMLDocuAttribute attr = new XMLDocuAttribute(name);
		attr.setEnumValues(values);
		attr.setDefaultValue(defValue);
		attrs.add(attr);
	}

	/**
	 * Used by nodes to get a definition for an attribute value. A known definition is copied so
	 * the stored one keeps its default; an unknown name is stored with the value set and then
	 * returned.
	 */
	XMLDocuAttribute getAttributeDefinition(String element, String name, String value) {
		// Guards calls that arrive before load has set the map.
		if (attDefinitions == null) {
			attDefinitions = new HashMap<String, Set<XMLDocuAttribute>>();
		}

		Set<XMLDocuAttribute> attrs = attDefinitions.get(element);
		if (attrs == null) {
			Set<XMLDocuAttribute> tmpAttrs = new HashSet<XMLDocuAttribute>();

			XMLDocuAttribute tmpAttr = new XMLDocuAttribute(name);
			tmpAttr.setValue(value);

			tmpAttrs.add(tmpAttr);
			attDefinitions.put(element, tmpAttrs);
			return tmpAttr;
		}

		for (XMLDocuAttribute attr : attrs) {
			if (attr.getName().equals(name)) {
				XMLDocuAttribute retAttr = new XMLDocuAttribute(attr);
				retAttr.setValue(value);
				return retAttr;
			}
		}

		XMLDocuAttribute tmpAttr = new XMLDocuAttribute(name);
		tmpAttr.setValue(value);

		attrs.add(tmpAttr);

		return tmpAttr;
	}
}

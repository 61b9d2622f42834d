package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.prompt.CheckGroupElement;
import com.uc4.api.prompt.ComboElement;
import com.uc4.api.prompt.DateElement;
import com.uc4.api.prompt.LabelElement;
import com.uc4.api.prompt.NumberElement;
import com.uc4.api.prompt.OnChangeResetElement;
import com.uc4.api.prompt.RadioGroupElement;
import com.uc4.api.prompt.TextElement;
import com.uc4.api.prompt.TimeElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Builds objects from the XML the server sends. Reads the layout that
 * {@link PromptElement#store(com.uc4.util.XMLDocument, Element)} writes.
 */
public class ObjectFactory {

	public ObjectFactory() {
	}

	/**
	 * Builds one prompt element for each child of readpanel whose tag names an element type
	 * ("label", "datefield", "text", "integer", "time", "combo", "dynradiogroup",
	 * "dyncheckgroup"); children with other tags are skipped. The element is created from its
	 * "id" and "reference" attributes, then every attribute is set as a property (mapped back
	 * through the element's aliasMap), the <code>item</code> children become the item list, and
	 * the <code>onchange/command</code> children link the elements named by "target".
	 * 
	 * @param readpanel The element holding the prompt elements.
	 * @param isEH True for the values of an activation; the layout is the same for both sources.
	 * @return The elements in document order.
	 * @throws IllegalArgumentException if an element has no data reference or an invalid id.
	 */
	protected List<PromptElement> loadPromptElements(Element readpanel, boolean isEH) {
		List<PromptElement> elements = new ArrayList<PromptElement>();
		// Keyed by variable name. A later element with the same id replaces the earlier one, so
		// links go to the last.
		Map<String, PromptElement> byId = new HashMap<String, PromptElement>();
		// Parallel to elements: index i holds the XML of elements.get(i), which is read again for
		// the links.
		List<Element> sources = new ArrayList<Element>();

		for (Node n = readpanel.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element e = (Element) n;
			PromptElement prompt = create(e);
			if (prompt == null) {
				continue;
			}
			load(prompt, e);
			elements.add(prompt);
			sources.add(e);
			byId.put(prompt.getVariable(), prompt);
		}

		// Links are set once every element exists, since a target may come later in the panel.
		for (int i = 0; i < elements.size(); i++) {
			if (!(elements.get(i) instanceof OnChangeResetElement)) {
				continue;
			}
			for (Element onchange : children(sources.get(i), "onchange")) {
				for (Element command : children(onchange, "command")) {
					PromptElement target = byId.get(command.getAttribute("target"));
					// A link is made only when both ends can reset; other targets and unknown ids
					// are ignored.
					if (target instanceof OnChangeResetElement) {
						((OnChangeResetElement) elements.get(i)).addOnChangeResetElement((OnChangeResetElement) target);
					}
				}
			}
		}
		return elements;
	}

	private static PromptElement create(Element e) {
		String id = e.getAttribute("id");
		// Labels are created from the id alone, and no reference is read for them.
		if (e.getTagName().equals("label")) {
			return new LabelElement(id);
		}
		// The reference is checked before the tag is known, so even a tag that is skipped throws
		// on an invalid reference. A missing reference gives an empty name.
		UC4ObjectName reference = new UC4ObjectName(e.getAttribute("reference"));
		switch (e.getTagName()) {
		case "datefield":
			return new DateElement(id, reference);
		case "text":
			return new TextElement(id, reference);
		case "integer":
			return new NumberElement(id, reference);
		case "time":
			return new TimeElement(id, reference);
		case "combo":
			return new ComboElement(id, reference);
		case "dynradiogroup":
			return new RadioGroupElement(id, reference);
		case "dyncheckgroup":
			return new CheckGroupElement(id, reference);
		default:
			return null;
		}
	}

	private static void load(PromptElement prompt, Element e) {
		Map<String, String> keys = new HashMap<String, String>();
		// The alias map is inverted to turn attribute names back into property keys, e.g.
		// attribute min into key dmin.
		for (Map.Entry<String, String> alias : prompt.aliasMap.entrySet()) {
			keys.put(alias.getValue(), alias.getKey());
		}

		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attr = (Attr) attributes.item(i);
			String key = keys.get(attr.getName());
			// Attributes without an alias keep their own name as the key; id and reference are
			// stored as properties too.
			prompt.properties.put(key != null ? key : attr.getName(), attr.getValue());
		}

		for (Element item : children(e, "item")) {
			// Items are added after any entries the list already holds.
			prompt.list.add(item.getTextContent());
		}
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		// Looks at direct children only, in document order.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name)) {
				result.add((Element) n);
			}
		}
		return result;
	}
}

package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The values of one prompt set of a task, as held in the task values tree:
 * <pre>
 * &lt;node content="1" id="PS.ORDER" name="PS.ORDER" type="PROMPTSET"&gt;
 *     &lt;row Name="&amp;DATE#" Value="2024-01-31"/&gt;
 *     &lt;row Name="&amp;ITEMS#" List="1"&gt;&lt;item&gt;A&lt;/item&gt;&lt;item&gt;B&lt;/item&gt;&lt;/row&gt;
 * &lt;/node&gt;
 * </pre>
 * The attribute name is the prompt set's object name; id is kept as read. A row with
 * <code>List="1"</code> holds a list of values as <code>item</code> children, any other row one
 * value.
 */
public class PromptSetDefinition {
	private final String id;
	private final UC4ObjectName name;
	/**
	 * Sorted by variable name, so getElementIDs is sorted. An entry holds either one value or a
	 * list.
	 */
	private final Map<String, String> values = new TreeMap<String, String>();
	private final Map<String, String[]> lists = new TreeMap<String, String[]>();
	private final String[] ids;

	/**
	 * Reads a <code>node</code> of type PROMPTSET.
	 * 
	 * @param node The node
	 */
	public PromptSetDefinition(Element node) {
		// A missing id attribute reads as "", and store writes that "" back.
		id = node.getAttribute("id");
		name = new UC4ObjectName(node.getAttribute("name"));

		// Only direct row children are read. Whitespace text and any other elements between them
		// are skipped.
		for (Element row : children(node, "row")) {
			String variable = row.getAttribute("Name");
			// Only the exact text "1" makes a list. Any other List value, or none, reads the row's
			// Value.
			if ("1".equals(row.getAttribute("List"))) {
				List<String> items = new ArrayList<String>();
				// Every item child is taken, even an empty one, and items keep their document
				// order.
				for (Element item : children(row, "item")) {
					items.add(item.getTextContent());
				}
				lists.put(variable, items.toArray(new String[items.size()]));
			} else {
				values.put(variable, row.getAttribute("Value"));
			}
		}

		// The keys of both maps are merged, so a name appears once in ids and the names stay
		// sorted. Only the keys are used, so the null values never matter.
		TreeMap<String, String> all = new TreeMap<String, String>(values);
		for (String variable : lists.keySet()) {
			all.put(variable, null);
		}
		ids = all.keySet().toArray(new String[all.size()]);
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tag)) {
				result.add((Element) n);
			}
		}
		return result;
	}

	/**
	 * @return Name of the prompt set object
	 */
	public UC4ObjectName getName() {
		return name;
	}

	/**
	 * Returns the variable names that have a value or a list.
	 * 
	 * @return the names, sorted
	 */
	public String[] getElementIDs() {
		// This returns a copy, so callers cannot change the names or the order that store writes.
		return ids.clone();
	}

	/**
	 * @param variable The variable name
	 * @return True if the variable holds a list of values
	 */
	public boolean hasList(String variable) {
		return lists.containsKey(variable);
	}

	/**
	 * @param variable The variable name
	 * @return A copy of the list of values, or <code>null</code> if the variable holds no list
	 */
	public String[] getValues(String variable) {
		String[] list = lists.get(variable);
		return list == null ? null : list.clone();
	}

	/**
	 * @param variable The variable name
	 * @return The value, or <code>null</code> if the variable holds no single value
	 */
	public String getValue(String variable) {
		return values.get(variable);
	}

	/**
	 * Appends this prompt set to dynTree, beside the "PromptSets" node.
	 * 
	 * @param xmlDoc The document
	 * @param dynTree The dyntree element
	 */
	void store(XMLDocument xmlDoc, Element dynTree) {
		Element node = xmlDoc.createElement("node");
		dynTree.appendChild(node);
		node.setAttribute("content", "1");
		node.setAttribute("id", id);
		node.setAttribute("name", name.getName());
		node.setAttribute("type", "PROMPTSET");

		// Rows are written in sorted name order, not in the order they were read.
		for (String variable : ids) {
			Element row = xmlDoc.createElement("row");
			node.appendChild(row);
			row.setAttribute("Name", variable);
			// A name held as a list is written as a list. Only the other names reach the Value
			// branch, and they always have an entry in values.
			if (hasList(variable)) {
				row.setAttribute("List", "1");
				for (String item : lists.get(variable)) {
					xmlDoc.appendTextChild(row, "item", item);
				}
			} else {
				row.setAttribute("Value", values.get(variable));
			}
		}
	}
}

package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents the task values of a {@link Task}.
 */
public class TaskValues 
{
	/**
	 * A TreeMap keeps variable names sorted, so both the key iterator and store() produce rows in
	 * name order.
	 */
	private Map<String, VariableValue> map = new TreeMap<String, VariableValue>();
	private List<PromptSetDefinition> promptSets = new ArrayList<PromptSetDefinition>();
	private int inheritMode;
	
	TaskValues()
	{
	}
	
	/**
	 * This reads only the first dynvalues element. With no dynvalues element or no VALUE element,
	 * the object stays empty with inheritMode 0. When dynvalues is present, a dyntree child is
	 * assumed.
	 */
	TaskValues(XMLDocument xmlDoc, Element parent)
	{
		this();
		Element dynValues = (Element)parent.getElementsByTagName("dynvalues").item(0);
		
		if(dynValues==null)
			return;
		
		Element dynTree = (Element)dynValues.getElementsByTagName("dyntree").item(0);
		Element node = (Element)dynTree.getElementsByTagName("VALUE").item(0);
		
		if(node==null)
			return;
		
		// Mode defaults to 0 when absent, which is the "no inheritance" value listed in
		// getInheritFromParent.
		inheritMode = xmlDoc.getNodeValueInt(node, "Mode", 0);
		
		NodeList values =  node.getElementsByTagName("row");
		int vNum = values.getLength();
		
		map = new TreeMap<String, VariableValue>();
		
		for(int i=0; i<vNum; i++)
		{
			Element valRow = (Element)values.item(i);
			// Only Mod exactly "1" marks the value as overriding. Any other text, including empty,
			// counts as false. A repeated Name keeps the last row.
			map.put(	valRow.getAttribute("Name"), 
					new VariableValue(	
						valRow.getAttribute("Mod").equals("1"), 
						valRow.getAttribute("Value")));
		}
		
		NodeList nodes = dynTree.getElementsByTagName("node");
		int nodeNum = nodes.getLength();
		for(int j=0; j<nodeNum; j++)
		{
			Element nodeElem = (Element)nodes.item(j);
			// Nodes with pref="1" are skipped, so the "PromptSets" container node written by
			// store() is not read back as a prompt set. Empty, content="0" and id="EMPTY" nodes
			// are also dropped.
			if(	nodeElem.getAttribute("type").equals("PROMPTSET") &&
				!nodeElem.getAttribute("content").equals("0") && 
				!nodeElem.getAttribute("id").equals("EMPTY") &&
				!nodeElem.getAttribute("pref").equals("1") &&
				nodeElem.hasChildNodes())
			{	
				PromptSetDefinition psd = new PromptSetDefinition(nodeElem);
				promptSets.add(psd);
			}
		}
	}
	
	static class VariableValue
	{
		boolean overrideDefinition;
		String value;
		
		VariableValue(boolean overrideDef, String v)
		{
			overrideDefinition = overrideDef;
			value = v;
		}
	}

	/**
	 * This property defines the status that should be explicitly set for the task.
	 * Valid values are:
	 * <ul>
	 * <li>	0 = Job will not inherit task values from its parents</li>
	 * <li>	1 = Job will inherit task values from its parents</li>
	 * <li>	2 = Job will inherit workflow prompts</li>
	 * <li>	3 = Job will inherit both task values and workflow prompts from its parents</li>
	 * </ul>
	 * @return the inherit mode
	 */
	public int getInheritFromParent()
	{
		return inheritMode;
	}
	
	/**
	 * Returns an iterator over the variable names, as Strings. The iterator will not support remove and
	 * any attempts to do so will throw an UnsupportedOperationException.
	 * @return a nonmodifying iterator
	 */
	public Iterator<String> valueKeyIterator()
	{
		return new NoRemoveIterator<String>(map.keySet().iterator());
	}
	

	/**
	 * Replaces the value at the specified variable name with the new value. <p>
	 * 
	 * It is important to note that only variables which have already been added to this instance
	 * can be modified. If a variable is passed that this instance does not contain then this function
	 * will simply return false without any modification. <p>
	 * 
	 * If the variable is modified by this function the value will be saved to the variable but 
	 * the original inheritance status will remain unchanged. 
	 * 
	 * @param variable - the variable name with or without the &amp;
	 * @param value - the new value
	 * @return true if the variable was replaced, false otherwise.
	 */
	public boolean replaceValue(String variable, String value)
	{
		// Variable names are limited to 200 characters and values to 255, checked before
		// normalisation.
		if(variable.length() > 200 || value.length() > 255)
			throw new IllegalArgumentException("Argument too long: Max. 255 characters permitted");
		
		// Names are upper-cased and given a leading "&", so "p_item" and "&P_ITEM" both become the
		// key "&P_ITEM".
		String varname = variable.toUpperCase();
		if(!varname.startsWith("&"))
			varname = "&" + varname;
		
		// Only variables that were read in can be replaced. No new key is ever added here.
		if(!map.containsKey(varname))
			return false;
		
		//overrideDefinition is set to true so we are sure the new value will be used in the definition.
		map.put(varname, new VariableValue(true, value));
		return true;
	}
	
	/**
	 * Returns the number of variables contained in this object
	 * @return the number of variables contained in this object
	 */
	public int valueSize()
	{
		return map.size();
	}
	
	/**
	 * Returns the number of prompt sets defined in this object 
	 * @return the number of prompt sets defined in this object
	 */
	public int promptSetSize()
	{
		return promptSets.size();
	}

	/**
	 * Returns an iterator through the PromptSetDefinition objects contained in this instance.
	 * The iterator returned will not support the {@link Iterator#remove()} operation.
	 * @return an iterator through the PromptSetDefinition objects contained in this instance.
	 */
	public Iterator<PromptSetDefinition> promptSetIterator()
	{
		return new NoRemoveIterator<PromptSetDefinition>(promptSets.iterator());
	}

	/**
	 * Returns the value associated with the variable name passed as an argument. <p>
	 * The value required must exactly match the PromptSet name in the form &lt;/promptset&gt; e.g. &amp;P_ITEM<p>
	 * If there is no variable with this name then null will be returned.
	 * @param variable the variable name
	 * @return the variable value
	 */
	public String getValue(String variable)
	{
		// Unlike replaceValue, there is no upper-casing or "&" prefixing here, so the key must
		// match exactly.
		VariableValue val = map.get(variable);
		if(val != null)
			return val.value;
		return null;
	}
	
	void store(XMLDocument xmlDoc, Element parent)
	{
		Element dynValues = xmlDoc.createElement("dynvalues");
		parent.appendChild(dynValues);
		
		Element dynTree = xmlDoc.createElement("dyntree");
		dynValues.appendChild(dynTree);
		
		Element node = xmlDoc.createElement("node");
		dynTree.appendChild(node);
		node.setAttribute("content", "1");
		node.setAttribute("id", "VALUE");
		node.setAttribute("name", "Variables");
		node.setAttribute("type", "TASKVALUE");
		
		Element valueElement = xmlDoc.createElement("VALUE");
		node.appendChild(valueElement);
		
		Element valuesElement = xmlDoc.createElement("Values");
		// rowCount must equal the number of row elements appended below. Both come from the same
		// map.
		valuesElement.setAttribute("rowCount", Integer.toString(map.size()));
		valueElement.appendChild(valuesElement);
		
		Iterator<Map.Entry<String, VariableValue>> iter = map.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry<String, VariableValue> entry = iter.next();
			
			String key = entry.getKey();
			
			Element row = xmlDoc.createElement("row");
			VariableValue value = entry.getValue();
			row.setAttribute("Mod", value.overrideDefinition ? "1" : "0");
			row.setAttribute("Name", key);
			row.setAttribute("Value", value.value);
			valuesElement.appendChild(row);
		}  
		
		// Mode is written after the Values rows, inside the same VALUE element that the
		// constructor reads it from.
		xmlDoc.appendTextChild(valueElement, "Mode", inheritMode);
		
		Element psTree = xmlDoc.createElement("node");
		dynTree.appendChild(psTree);
		psTree.setAttribute("content", "1");
		psTree.setAttribute("pref", "1");
		psTree.setAttribute("id", "PRPTS");
		psTree.setAttribute("name", "PromptSets");
		psTree.setAttribute("type", "PROMPTSET");
	
		Iterator<PromptSetDefinition> pIt = promptSets.iterator();
		while(pIt.hasNext())
		{
			// Each prompt set is appended to dynTree as a sibling of the container node, not
			// inside it.
			pIt.next().store(xmlDoc, dynTree);
		}
	}
}

package com.uc4.api;

import com.uc4.util.NoRemoveIterator;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FormItemList implements IFormItem, Iterable<String> {
	private String				label;			//display name of the parameter
	private boolean				overwrite;		//if true, user can enter his own text
	private boolean				uppercase;		//if true, user value should be uppercase
	private boolean				required;		//is a value required for this parameter?
	private ArrayList<String>	list = new ArrayList<String>();	//list of values, if any
	private int					selectionIndex;	//selected index, -1 if a value outside the list is set
	private String				id;				//logical ID of the parameter
	private String				overwriteValue;	//valid value, set by user (not one of the entries)
	private boolean				command;		//command list
	private boolean				host;
	private boolean				objectName;
	

	/**
	 * For "host" and "oh" sources, and for an empty list whose first child is a command element,
	 * the value list stays empty.
	 */
	public FormItemList (final Element o) {
		overwrite	= o.hasAttribute("ov");
		uppercase	= o.hasAttribute("upper");
		required	= o.hasAttribute("required");
		label		= o.getAttribute("text");
		id			= o.getAttribute("id");

		final String sourceType = o.getAttribute("src");
		
		if (sourceType.equals("host")) {
			host = true;
			return;
		}
		else if (sourceType.equals("oh")) {
			objectName = true;
			return;
		}
		
		final NodeList valueList	= o.getElementsByTagName("itm");
		final int listSize			= valueList.getLength();
		
		// getFirstChild is null for an empty element, which is then an empty list.
		if ((listSize == 0) && o.getFirstChild() != null && o.getFirstChild().getNodeName().equals("command")) {
			command = true;
			return;
		}
		
		list = new ArrayList<String>(listSize);

		for (int i=0; i < listSize; i++) {
			final Element e = (Element) valueList.item(i);
			String listValue = e.getAttribute("value");
			// Entries are stored uppercased when the item is uppercase, so setValue compares an
			// incoming value against the uppercased form.
			if (uppercase){
				listValue = listValue.toUpperCase();
			}
			list.add(listValue);
		}
	}
	
	@Override
	public String getLabel() {
		return label;
	}

	
	protected int getSelectionIndex() {
		return selectionIndex;
	}

	
	protected void setSelectionIndex(final int selectionIndex) {
		// Called only to raise IndexOutOfBoundsException before the index is stored.
		list.get(selectionIndex);//invoke exception if index is out of bounds
		this.selectionIndex = selectionIndex;
	}

	
	@Override
	public String getValue() {
		// -1 means the value came from overwriteValue rather than the list; selectionIndex starts
		// at 0, so a fresh list item reports its first entry.
		if (selectionIndex == -1) {
			return overwriteValue;
		}
		return list.get(selectionIndex);
	}
	
	
	@Override
	public boolean isLabel() {
		return false;
	}
	

	@Override
	public boolean isList() {
		return true;
	}
	
	
	public boolean isUppercase(){
		return uppercase;
	}
	

	@Override
	public boolean isNumber() {
		return false;
	}
	

	@Override
	public boolean isRequired() {
		return required;
	}
	

	public boolean isOverwrite() {
		return overwrite;
	}
	

	@Override
	public Iterator<String> iterator() {
		return new NoRemoveIterator<String>(list.iterator());
	}
	

	@Override
	public boolean isText() {
		return false;
	}
	

	public int listSize() {
		if (list == null) {
			return 0;
		}
		return list.size();
	}


	@Override
	public void setValue(String newValue) {
		if (host) {
			newValue = new UC4HostName(newValue).getName();
			overwriteValue = newValue;
			selectionIndex = -1;
			return;
		} else if (objectName) {
			newValue = new UC4ObjectName("SKIP_NAME_CHECK" + newValue).getName();
			overwriteValue = newValue;
			selectionIndex = -1;
			return;
		} else if (command) {
			overwriteValue = newValue;
			selectionIndex = -1;
			return;
		}
		// Upper-cased before the lookup, since the entries are stored upper-cased.
		if (uppercase) {
			newValue = newValue.toUpperCase();
		}
		for (int i=0; i < list.size(); i++) {
			if (list.get(i).equals(newValue)) {
				selectionIndex = i;
				return;
			}
		}
		if (!overwrite) {
			throw new IllegalArgumentException("Invalid value (not in list)");
		}
		
		overwriteValue = newValue;
		selectionIndex = -1;
	}


	@Override
	public String getId() {
		return id;
	}


	@Override
	public boolean isValid() {
		return true;
	}

}

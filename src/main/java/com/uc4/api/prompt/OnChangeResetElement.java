package com.uc4.api.prompt;

import com.uc4.api.objects.PromptElement;
import com.uc4.util.NoRemoveIterator;

import java.util.HashSet;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The OnChangeResetElement is used as baseclass for elements that will trigger a reset of their associated 
 * onChangeResetElements. 
 */
public abstract class OnChangeResetElement extends PromptElement {
	
	/**
	 * Only direct links are held here; the full reset set is derived by walking these links
	 * recursively.
	 */
	private HashSet<OnChangeResetElement> onChangeResetElements = new HashSet<OnChangeResetElement>();

	/**
	 * Add an OnChangeResetElement which is linked to this element.
	 * @param onChangeResetElement
	 * @throws IllegalArgumentException thrown if a loop would be created with this operation
	 */
	public void addOnChangeResetElement(OnChangeResetElement onChangeResetElement) {
		// Rejects self-links and any link whose transitive targets already include this element,
		// so the graph stays acyclic and the recursive walk always ends.
		if (equals(onChangeResetElement) || onChangeResetElement.getAllOnChangeResetElements().contains(this)) {
			throw new IllegalArgumentException("The addition would cause a loop.");
		}
		onChangeResetElements.add(onChangeResetElement);
	}
	
	/**
	 * Remove an onChangeResetElement that is associated with this PromptElement
	 * <p>
	 * Nothing will be done if the onChangeResetElement is not present.
	 */
	public void removeOnChangeResetElement(OnChangeResetElement onChangeResetElement){
		onChangeResetElements.remove(onChangeResetElement);
	}
	
	/**
	 * Retrieve an iterator iterating over the elements added to this onChangeElement.
	 * @return the onChangeResetElement
	 */
	public Iterator<OnChangeResetElement> onChangeResetElementIterator() {
		return new NoRemoveIterator<OnChangeResetElement>(onChangeResetElements.iterator());
	}
	
	/**
	 * Remove all onChangeResetElements associated with this PromptElement
	 */
	public void removeAllOnChangeResetElements(){
		onChangeResetElements.clear();		
	}
	
	/**
	 * This method resets the value of all elements that have to be cleared due to changes of this element.
	 */
	public void resetAllSubValues() {
		// Walks the full transitive set, so targets of targets are reset too; an element reachable
		// by several paths is reset only once.
		for (OnChangeResetElement e : getAllOnChangeResetElements()) {
			e.setValue(null);
			e.setValues(null);
		}
	}
	
	/**
	 * Recursively iterates all OnChangeResetElements associated with this OnChangeResetElement 
	 * @return the onChangeResetElement
	 */
	public Iterator<OnChangeResetElement> getAllOnChangeResetElementIterator() {
		return new NoRemoveIterator<OnChangeResetElement>(getAllOnChangeResetElements().iterator());
	}
	
	private HashSet<OnChangeResetElement> getAllOnChangeResetElements () {
		return getAllOnChangeResetElements(new HashSet<OnChangeResetElement>());
	}
	
	/**
	 * Acyclic links are kept by addOnChangeResetElement, so this recursion ends; the shared set
	 * removes duplicates reached along several paths.
	 */
	private HashSet<OnChangeResetElement> getAllOnChangeResetElements (HashSet<OnChangeResetElement> set) {
		for (OnChangeResetElement e : onChangeResetElements) {
			set.add(e);
			e.getAllOnChangeResetElements(set);
		}
		return set;
	}

	@Override
	protected void storeAdditionalPromptData(Element element) {
		Document document = element.getOwnerDocument();
		// No onchange element is written when nothing is linked.
		if (!onChangeResetElements.isEmpty()) {
			Element onchangeElement = document.createElement("onchange");
			element.appendChild(onchangeElement);

			for (OnChangeResetElement onChangeResetElement : onChangeResetElements) {
				Element command = (Element) onchangeElement.appendChild(document.createElement("command"));
				command.setAttribute("request", "_internal");
				// Each command targets the linked element by its id property, so linked elements
				// need an id set before storing.
				command.setAttribute("target", onChangeResetElement.getProperty("id"));
				command.setAttribute("targetaction", "onChangeReset");
				command.setAttribute("targetparam", "");
			}
		}
	}	
}

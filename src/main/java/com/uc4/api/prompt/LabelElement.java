package com.uc4.api.prompt;

import com.uc4.api.objects.PromptElement;

/**
 * Label element of a prompt block.
 */
public class LabelElement extends PromptElement {

	/**
	 * Unlike the input elements, there is no id check and no data reference.
	 */
	public LabelElement(String variable) {
		setVariable(variable);
		setTooltip("");
		setCustomField("");
		properties.put("modifiable", "1");
	}

	@Override
	protected String getTagName() {
		return "label";
	}

	/**
	 * Returns the title or the help text of this label element.
	 * 
	 * @return the help text.
	 */
	public String getCaption() {
		return properties.get("text");
	}

	/**
	 * Sets the title or the help text of this label element.
	 * 
	 * @param caption the help text.
	 */
	public void setCaption(String caption) {
		// Null is stored as given, unlike the other elements' setCaption.
		properties.put("text", caption);
	}

}

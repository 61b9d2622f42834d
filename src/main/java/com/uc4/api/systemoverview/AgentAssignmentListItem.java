package com.uc4.api.systemoverview;

import com.uc4.api.UC4ObjectName;

import org.w3c.dom.Element;

/**
 * An individual item in an agent assignment list.
 */
public final class AgentAssignmentListItem {
	private final UC4ObjectName name;
	private final String title;
	private final String id;
	private final boolean valid;

	public AgentAssignmentListItem(Element element) {
		// The name comes from the Value attribute; title and id from their own attributes.
		name = new UC4ObjectName(element.getAttribute("Value"));
		title = element.getAttribute("title");
		id = element.getAttribute("id");
		// Any valid value other than "1", including a missing attribute, gives false.
		valid = element.getAttribute("valid").equals("1");
	}

	/**
	 * Returns the name of the host.
	 * 
	 * @return name of agent
	 */
	public UC4ObjectName getName() {
		return this.name;
	}

	/**
	 * Returns the title of the host.
	 * 
	 * @return title of agent
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Returns the id of the host.
	 * 
	 * @return id of agent
	 */
	public String getID() {
		return this.id;
	}

	/**
	 * Returns the valid flag of the host.
	 * 
	 * @return valid flag of the agent
	 */
	public boolean isValid() {
		return valid;
	}
}

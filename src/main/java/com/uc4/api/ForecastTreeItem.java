/*
 * Builds a tree of forecast entries from nested DOM elements. Each element's "id" and "v0" to "v8"
 * attributes fill the fields. Each direct child element named "row" becomes a child
 * ForecastTreeItem built by this same constructor, so one call parses the whole subtree
 * recursively, with children kept in document order. getChildTasks hands out the object's own
 * ArrayList rather than a copy.
 */
package com.uc4.api;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ForecastTreeItem {
	private final String			id;						//logical id of the entry
	private final String			name;				//object name
	private final String			objectType;			//type of the object
	private final String			state;				//current state
	private final String			statusText;			//status text
	private final DateTime			estimatedEnd;		//estimated end date
	private final String			runtime;			//runtime
	private final String			host;				//object's host system
	private final String			platform;			//platform
	private final DateTime			logicalStart;			//logical start date
	private final ArrayList<ForecastTreeItem>	childTasks;			//Children

	public ForecastTreeItem(final Element o) {

		id = o.getAttribute("id");
		name = o.getAttribute("v0");
		// Positions differ from ForecastItem: here v1 is the platform and v2 the object type, so
		// the two classes read different columns.
		objectType = o.getAttribute("v2");
		state = o.getAttribute("v7");
		statusText = o.getAttribute("v8");
		logicalStart = new DateTime(o.getAttribute("v3"));
		estimatedEnd = new DateTime(o.getAttribute("v4"));
		// Runtime is the only trimmed value.
		runtime = o.getAttribute("v5").trim();
		host = o.getAttribute("v6");
		platform = o.getAttribute("v1");

		childTasks = new ArrayList<ForecastTreeItem>();
		// getChildNodes covers direct children only, so deeper rows are reached through the
		// recursive constructor call. Text nodes and nodes with other names fail the name test and
		// are skipped.
		final NodeList rowList = o.getChildNodes();
		final int nodeCount = rowList.getLength();
		for (int i = 0; i < nodeCount; i++) {
			final Node n = rowList.item(i);
			final String nodeName = n.getNodeName();
			if (nodeName.equals("row")) {
				// Recursion uses one constructor frame per nesting level of rows.
				childTasks.add(new ForecastTreeItem((Element) n));
			}

		}
	}
	
	public List<ForecastTreeItem> getChildTasks() {
		return childTasks;
	}
	
	public String getPlatform() {
		return platform;
	}
	
	public String getId() {
		return id;
	}

	public	String		getName()		{return name;}
	public	String		getObjectType()	{return objectType;}
	public	String		getState()		{return state;}
	public	String		getStatusText()	{return statusText;}
	public	DateTime	getEstimatedEnd()	{return estimatedEnd;}
	public	String		getRuntime()	{return runtime;}
	public	String		getHost()		{return host;}
	public	DateTime	getLogicalStart()	{return logicalStart;}

	@Override
	public String toString() {
		// The id and the child tasks are left out of the string.
		return "ForecastTreeItem [name=" + name + ", objectType=" + objectType
				+ ", state=" + state + ", statusText=" + statusText
				+ ", estimatedEnd=" + estimatedEnd + ", runtime=" + runtime
				+ ", host=" + host + ", platform=" + platform
				+ ", logicalStart=" + logicalStart + "]";
	}
}

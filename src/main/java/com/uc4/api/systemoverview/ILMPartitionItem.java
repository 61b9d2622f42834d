/*
 * Holds one ILM partition row, reading its id, RowIcon and numbered v attributes from a DOM
 * element once in the constructor and exposing them through getters only.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ILMPartitionItem {
	
	private final int number;
	private final String parent;
	private final String fileGroupTableSpace;
	private final DateTime start;	
	private final int minRunID;
	private final int maxRunID;
	private final int rowCount;
	private final boolean checked;
	private final String icon;
	private final String id;
	private final String dbType;
	private final String stageId;

	public ILMPartitionItem(XMLDocument document, Element element) {
		id = element.getAttribute("id");
		parent = element.getAttribute("v1");
		fileGroupTableSpace = element.getAttribute("v4");
		// number, minRunID, maxRunID and rowCount are read with -1 as the last argument to
		// getIntAttributeValue.
		number = document.getIntAttributeValue(element, "v2", -1);
		start = new DateTime(element.getAttribute("v3"));
		minRunID = document.getIntAttributeValue(element, "v5", -1);
		maxRunID = document.getIntAttributeValue(element, "v6", -1);
		rowCount = document.getIntAttributeValue(element, "v7", -1);
		// checked comes from v11 through getBooleanAttributeValue, so the rule for turning its
		// text into true or false is the one XMLDocument applies.
		checked = document.getBooleanAttributeValue(element, "v11");				
		dbType = element.getAttribute("v10");
		stageId = element.getAttribute("v13");
		// icon is read from the RowIcon attribute rather than from a numbered column.
		icon = element.getAttribute("RowIcon");
	}
	
	public String getStageId() {
		return stageId;
	}
	
	public String getId() {
		return id;
	}
	
	public String getDbType() {
		return dbType;
	}

	public String getIcon() {
		return icon;
	}
	
	public int getRowCount() {
		return rowCount;
	}

	public boolean isChecked() {
		return checked;
	}

	public int getNumber() {
		return number;
	}

	public String getParent() {
		return parent;
	}

	public String getFileGroupTableSpace() {
		return fileGroupTableSpace;
	}

	public DateTime getStart() {
		return start;
	}
	
	public int getMinRunID() {
		return minRunID;
	}

	public int getMaxRunID() {
		return maxRunID;
	}
}

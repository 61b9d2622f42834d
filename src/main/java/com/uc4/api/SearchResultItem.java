/*
 * One search hit parsed from a DOM element. The constructor copies positional attributes into
 * fields and derives the replaceable flag, the link flag and the icon key. The getters, including
 * the ITransportable ones, return these values unchanged.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public class SearchResultItem implements ITransportable {
	
	private String		id;
	private String		folderID;
	private String		name;
	private String		type;
	private String		attributeID;
	private String		use;
	private String		title;
	private String		folder;
	private DateTime	modified;
	private String		open;
	private String		icon;
	private boolean		replaceable;
	private boolean		link;
	
	
	public SearchResultItem(Element o) {
		id			= o.getAttribute("id");
		folderID	= o.getAttribute("contentid");
		name		= o.getAttribute("v0");
		type		= o.getAttribute("v1");
		folder		= o.getAttribute("v2");
		modified	= new DateTime(o.getAttribute("v3"));
		open		= o.getAttribute("v4");
		title		= o.getAttribute("v5");
		use			= o.getAttribute("v8");
		attributeID	= o.getAttribute("v7");
		// Only the exact string "1" counts; an absent attribute yields an empty string and
		// therefore false.
		replaceable	= o.getAttribute("replaceable").equals("1");
		// The item is a link only when v10 is exactly "OLNK".
		link		= o.getAttribute("v10").equals("OLNK");
		String jobType = o.getAttribute("v13");
		// The icon key is the object type, plus "_" and v13 when v13 is non-empty. For example,
		// type "JOBS" with v13 "WIN" gives "JOBS_WIN", and an empty v13 leaves "JOBS".
		icon = type;
		if (jobType.length() > 0) {
			icon += "_"+jobType;
		}
	}

	
	public String getIcon() {
		return icon;
	}


	public boolean isLink() {
		return link;
	}


	public String getAttributeID() {
		return attributeID;
	}


	public boolean isReplaceable() {
		return replaceable;
	}


	public String getFolder() {
		return folder;
	}


	public DateTime getModified() {
		return modified;
	}


	@Override
	public String getName() {
		return name;
	}


	public String getOpen() {
		return open;
	}


	public String getTitle() {
		return title;
	}


	/**
	 * Returns the same field as getObjectType.
	 */
	@Deprecated
	public String getType() {
		return type;
	}


	public String getUse() {
		return use;
	}


	@Override
	public String getId() {
		return id;
	}


	@Override
	public String getObjectType() {
		return type;
	}


	@Override
	public String getFolderID() {
		return folderID;
	}
	
}

/*
 * A task built from one row of a statistics search, in one of two column layouts. Long-form rows
 * carry a short set of columns with the run id in "id"; other rows carry the full set with the run
 * id in "v2". Fields a layout does not read keep whatever the superclass constructor left.
 * Equality and hashing use only the run id.
 */
package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class StatisticSearchItem extends AbstractTask {
	private DateTime	activationTime;	//date when the element was activated
	private String		intAccount;		//internal account
	private int			returnCode;		//return code of the task
	private String		message;		//message text
	private int			version;		//version of the object
	private boolean		comment;		//comment indicator

	public StatisticSearchItem(Element o, boolean longForm, ConnectionAttributes con, XMLDocument doc) {
		super(con);
		name		= o.getAttribute("v0");
		type		= o.getAttribute("v1");
		// The two layouts share only v0 and v1. From v2 on, the same attribute name means
		// different things; for example, v2 is the start time in long form but the run id
		// otherwise.
		if (longForm) {
			startTime	= new DateTime(o.getAttribute("v2"));
			endTime		= new DateTime(o.getAttribute("v3"));
			statusText	= o.getAttribute("v4");
			message		= o.getAttribute("v5");
			state		= o.getAttribute("v6");
			runID		= doc.getIntAttributeValue(o, "id", 0);
		}
		else {
			runID				= doc.getIntAttributeValue(o, "v2", 0);
			parentRunID			= doc.getIntAttributeValue(o, "v3", -1);
			// The user is not stored in a field here; it goes through setUserInfo, and getUser
			// reads it back through getUserName.
			super.setUserInfo(o.getAttribute("v4"));
			activationTime		= new DateTime(o.getAttribute("v5"));
			startTime			= new DateTime(o.getAttribute("v6"));
			endTime				= new DateTime(o.getAttribute("v7"));
			statusText			= o.getAttribute("v8");
			host				= o.getAttribute("v9");
			userId				= o.getAttribute("v10");
			intAccount			= o.getAttribute("v11");
			archiveKey1			= o.getAttribute("v12");
			archiveKey2			= o.getAttribute("v13");
			// Runtime is trimmed; the other text columns are kept as sent.
			runtime				= o.getAttribute("v14").trim();
			state				= o.getAttribute("v15");
			returnCode			= doc.getIntAttributeValue(o, "v16", -1);
			version				= doc.getIntAttributeValue(o, "v17", -1);
			// The comment flag is set only by the exact value "CMT1", and rollback below only by
			// "1".
			comment				= o.getAttribute("v18").equals("CMT1");
			platform			= o.getAttribute("v21");
			queue				= o.getAttribute("v23");
			rollback			= o.getAttribute("v24").equals("1");
			startType			= o.getAttribute("v25");
			remoteStatus		= o.getAttribute("v50");
		}
	}


	public int getVersion() {
		return version;
	}



	public boolean hasComment() {
		return comment;
	}



	public String getMessageText() {
		return message;
	}



	public	DateTime	getActivationTime()		{return activationTime;}
	public	String		getIntAccount()			{return intAccount;}
	public	int			getReturnCode()			{return returnCode;}
	public	String		getState()				{return state;}
	@Deprecated
	public	UC4UserName getUser()				{return super.getUserName();}
	
	/**
	 * Two items are equal when their run ids match, whatever else differs. A null argument fails
	 * instanceof and returns false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof StatisticSearchItem)) {
			return false;
		}
		StatisticSearchItem ssi = (StatisticSearchItem)o;
		return ssi.runID == this.runID;
	}
	
	@Override
	public int hashCode() {
		// Returning runID keeps hashCode consistent with equals.
		return runID;
	}
	
	@Override
	public String toString() {
		return name + "("+runID+") text="+getStatusText()+", code="+getStatusCode();
	}
}

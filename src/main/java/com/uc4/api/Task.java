/*
 * A task parsed from one row of a task list. The constructor maps positional attributes into
 * inherited fields and its own. Numbers pass through getNumber and getFloat, which read an empty
 * attribute as 0. Equality and hashing depend only on runID, so two Task objects built for the
 * same run compare equal even when their other fields differ.
 */
package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

public final class Task extends AbstractTask {
	

	private int			processorRunID;
	private final int	priority;				// priority of the process
	private final String processId;				// process id on the agent
	private final float	cpuTime;				// CPU time of the process
	private final int	consumption;			//total consumption
	private String		modificationFlag;

	public Task(Element o, ConnectionAttributes con) {
		super(con);
		processorRunID	= getNumber(o.getAttribute("prnt"));
		name			= o.getAttribute("v0");
		type			= o.getAttribute("v1");
		state			= o.getAttribute("v2");
		runID			= getNumber(o.getAttribute("v3"));
		parentRunID		= getNumber(o.getAttribute("v4"));
		super.setUserInfo(o.getAttribute("v5"));
		startTime		= new DateTime(o.getAttribute("v6"));
		// The end time comes from v25, well after the start time in v6; the columns are not in
		// field order.
		endTime			= new DateTime(o.getAttribute("v25"));
		priority		= getNumber(o.getAttribute("v7"));
		statusText		= o.getAttribute("v8");
		stateWithinParent = o.getAttribute("v33");
		host			= o.getAttribute("v9");
		userId			= o.getAttribute("v10");
		startType		= o.getAttribute("v11");
		processId		= o.getAttribute("v12");
		cpuTime			= getFloat(o.getAttribute("v13"));
		stateIcon		= o.getAttribute("v14");
		archiveKey1		= o.getAttribute("v15");
		archiveKey2		= o.getAttribute("v16");
		runtime			= o.getAttribute("v18");
		consumption		= getNumber(o.getAttribute("v23"));
		platform		= o.getAttribute("v28");
		queue			= o.getAttribute("v30");
		// Rollback is true only for the exact value "1".
		rollback		= o.getAttribute("v32").equals("1");
		typeIcon		= o.getAttribute("icon");
		remoteStatus	= o.getAttribute("v31");
		modificationFlag = o.getAttribute("v27");
	}


	public String getModificationFlag() {
		return modificationFlag;
	}


	public int getConsumption() {
		return consumption;
	}


	/**
	 * An empty string gives 0; anything else goes to parseInt, so "abc" or "1.5" throws
	 * NumberFormatException and the constructor fails.
	 */
	private static int getNumber(final String s) {
		if (s.equals("")) {
			return 0;
		}
		else {
			return Integer.parseInt(s);
		}
	}
	

	/**
	 * The comma is replaced by a dot before parsing, so "1,25" is read as 1.25; an empty string
	 * gives 0.
	 */
	private static float getFloat(final String s) {
		if (s.equals("")) {
			return 0;
		}
		else {
			return Float.parseFloat(s.replace(',', '.'));
		}
	}
	

	public	float		getCpuTime()					{return cpuTime;}
	public	int			getPriority()					{return priority;}
	public	int			getProcessorRunID()				{return processorRunID;}
	public	String		getProcessId()					{return processId;}
	public final String	getStatusWithinParentText()		{return stateWithinParent;}
	@Deprecated
	public	String		getUser()						{return super.getUserName().toString();}

	/**
	 * A null argument fails instanceof and returns false; hashCode below returns runID to stay
	 * consistent with this.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Task)) {
			return false;
		}
		Task t = (Task)o;
		return t.runID == this.runID;
	}
	
	
	@Override
	public int hashCode() {
		return runID;
	}


	@Override
	public String toString() {
		return name+"("+runID+")";
	}

}

/*
 * Sends a "getcallops" request and turns each row of the response into an Entry, kept in a list
 * that callers can size and iterate. createRequest clears the list first, so reusing one instance
 * replaces the earlier results instead of adding to them. handleContent then reads the response
 * rows in document order and appends one Entry per row.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActiveNotifications extends XMLRequest implements
		Iterable<ActiveNotifications.Entry>
{
	private List<Entry> list = new ArrayList<Entry>();

	@Override
	protected String getSrc()
	{
		return "ini";
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element body, ConnectionAttributes attributes)
	{
		// Clearing here means a reused request reports only the rows from its latest response.
		list.clear();
		body.setAttribute("name", "getcallops");
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes)
	{
		// getElementsByTagName searches the whole response document, so every element named row at
		// any depth becomes an Entry.
		NodeList rows = doc.getElementsByTagName("row");
		for (int i = 0, n = rows.getLength(); i < n; i++)
		{
			Element e = (Element) rows.item(i);
			Entry entry = new Entry(doc, e);
			list.add(entry);
		}
	}

	public static class Entry
	{
		private final int runID;
		private final boolean comment;
		private final UC4ObjectName name;
		private final String type;
		private final String priority;
		private final String message;
		private final DateTime startTime;
		private final String statusText;
		private final int statusCode;
		private DateTime escalation;
		
		Entry(XMLDocument doc, Element row)
		{
			// <row 
			// v0="SAMPLE.CALL.TEST7" 		NAme
			// v1="CALL" 					TYpe
			// v2="2" 						PRIO
			// v3="126609197" 				ID
			// v4="Wecken: Fruehstueck" 	TEXT
			// v5="20081218152206+0100" 	ESCALATION
			// v6="active" 					STATUS
			// v7="" 
			// v8="0" 						STATUSRDB
			// v9="20081218152206+0100" 	STARTUPTIME
			// v10="OPR_IN" 
			// v11=""> 						CHANGED
			//	<Comment Exist="0" /> 
			// </row> 
				
			runID = doc.getIntAttributeValue(row, "v3", -1);
			// Only the exact value "CMT1" counts as a comment; DOM getAttribute gives an empty
			// string for a missing attribute, so equals is never called on null.
			String cmt = row.getAttribute("v10");
			comment = cmt.equals("CMT1");
			name = new UC4ObjectName(row.getAttribute("v0"));
			type = row.getAttribute("v1");
			priority = row.getAttribute("v2");
			message = row.getAttribute("v4");
			startTime= new DateTime(row.getAttribute("v9"));
			escalation = new DateTime(row.getAttribute("v5"));
			statusText = row.getAttribute("v6");
			// -1 is the fallback passed to getIntAttributeValue, as it is for runID from v3.
			statusCode = doc.getIntAttributeValue(row, "v8", -1);
		}

		public String getMessage()
		{
			return message;
		}
		
		public UC4ObjectName getName()
		{
			return name;
		}
		
		public DateTime getEscalation()
		{
			return escalation;
		}
			
		public final int getStatusCode()
		{
			return statusCode;
		}
		
		public final String getStatusText()
		{
			return statusText;
		}
		
		public DateTime getStartTime()
		{
			return startTime;
		}
		
		public String getTypeText()
		{
			return type;
		}
		
		public String getPriority()
		{
			return priority;
		}

		public boolean hasComment()
		{
			return comment;
		}

		public int getRunID()
		{
			return runID;
		}
	}

	public int size()
	{
		return list.size();
	}

	@Override
	public Iterator<Entry> iterator()
	{
		// Callers get the list's iterator wrapped in a NoRemoveIterator rather than the list's own
		// iterator.
		return new NoRemoveIterator<Entry>(list.iterator());
	}
}

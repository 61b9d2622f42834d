/*
 * Builds a "getactivities" request whose ACTIVITIES_SETUP element mirrors a TaskFilter: view mode
 * and tree expansion, object types, status, host platforms, user, archive keys, queue paths,
 * custom attribute filters and activation time frame. handleContent then turns the rows of the
 * first LIST element in the response into Task objects, which size, iterator and the two sort
 * methods work on. setExpandedRunIds, setGroupingType and setClient only take effect if called
 * before createRequest, which reads them. Until a response arrives, act is the unmodifiable
 * Collections.emptyList().
 */
package com.uc4.communication.requests;

import com.uc4.api.Task;
import com.uc4.api.TaskFilter;
import com.uc4.api.objects.CustomAttributeFilter;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivityList extends XMLRequest implements Iterable<Task>
{
	/**
	 * Type of grouping for the activity tree.
	 */
	public enum GroupingType
	{
		/** tree grouping by queue */
		QUEUES("queuetree"),
		/** tree grouping by status */
		STATUS("statustree"),
		/** tree grouping by host */
		HOSTS("hosttree"),
		/** tree grouping by custom attributes */
		CUSTOM_ATTRIBUTES("catree");

		/**
		 * Text sent in the GroupingType element of ACTVIEWMODE, for example "hosttree" for HOSTS.
		 */
		private String type;

		private GroupingType(String type)
		{
			this.type = type;
		}

		String getType()
		{
			return type;
		}
	}

	/**
	 * handleContent replaces this shared empty list with a new ArrayList for each response.
	 */
	private List<Task> act = Collections.emptyList();
	private TaskFilter filter;
	private boolean treeMode;
	/**
	 * Run IDs sent as expanded tree nodes; createRequest ignores them unless treeMode is true.
	 */
	private List<Integer> expandRunIds = new ArrayList<Integer>();
	private GroupingType groupingType = GroupingType.QUEUES;
	/**
	 * Sent as FilterClient; stays 0 unless setClient is called.
	 */
	private int client;

	@Override
	protected String getSrc()
	{
		return "eh";
	}
	
	/**
	 * Create a new activity request for the {@link Task}s represented by
	 * the specified {@link TaskFilter}. Use in list mode (no tree)
	 * @param filter - the filter describing the {@link Task}s that need
	 *      to be retrieved
	 * @see #ActivityList(TaskFilter, boolean)
	 */
	public ActivityList(TaskFilter filter)
	{
		// List mode is the same as calling the two-argument constructor with treeMode false.
		this(filter, false);
	}
	/**
	 * Create a new activity request for the {@link Task}s represented by
	 * the specified {@link TaskFilter}
	 * @param filter - the filter describing the {@link Task}s that need
	 *      to be retrieved
	 * @param treeMode - <code>true</code> indicates that the returned
	 *      structure is to be organized like a tree
	 */
	public ActivityList(TaskFilter filter, boolean treeMode)
	{
		this.treeMode = treeMode;
		this.filter = filter;
		this.client = 0;
	}

	/**
	 * Sorts the {@link Task}s in the list by their names, in ascending
	 * order.
	 */
	public void sortByNameAscending()
	{
		// Before any response act is Collections.emptyList(), which cannot be modified, so an
		// empty list returns without sorting.
		if (act.isEmpty())
		{
			return;
		}
		// Sorts act in place by Task.getName() using String.compareTo, which is case-sensitive:
		// "JOB_B" sorts before "JOB_a" because 'B' is 66 and 'a' is 97.
		Collections.sort(act, new NameComperator(false));
	}

	/**
	 * Sorts the {@link Task}s in the list by their names, in descending
	 * order.
	 */
	public void sortByNameDescending()
	{
		if (act.isEmpty())
		{
			return;
		}
		Collections.sort(act, new NameComperator(true));
	}

	private static class NameComperator implements Comparator<Task>,
			Serializable
	{
		private static final long serialVersionUID = 1L;
		private final boolean descending;

		/**
		 * True compares o2 against o1, which gives descending order.
		 */
		NameComperator(boolean descending)
		{
			this.descending = descending;
		}

		@Override
		public int compare(Task o1, Task o2)
		{
			if (descending)
			{
				// Swapping the operands reverses the natural name order.
				return o2.getName().compareTo(o1.getName());
			} else
			{
				return o1.getName().compareTo(o2.getName());
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * <p>Activities can also be read in client zero.
	 */
	@Override
	protected boolean isAllowedInClientZero()
	{
		// Returning true lets this request run in client zero.
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element body, ConnectionAttributes attributes)
	{
		// A null filter is replaced by a default TaskFilter, and the field keeps it for later
		// calls.
		if (filter == null)
		{
			filter = new TaskFilter();
		}
		body.setAttribute("name", "getactivities");
		body.setAttribute("fragment", "LIST");
		
		// <ACTIVITIES_SETUP system="UC400" client="0" idnr="?idnr#" SQLUpdate="1">	
		Element actSetup = doc.createElement("ACTIVITIES_SETUP");
		actSetup.setAttribute("system", attributes.getSystemName());
		actSetup.setAttribute("client", attributes.getClient());
		actSetup.setAttribute("idnr", "?idnr#");
		actSetup.setAttribute("SQLUpdate", "1");
		body.appendChild(actSetup);
		
		//  <ACTVIEWMODE>
		Element actViewMode = doc.createElement("ACTVIEWMODE");
		// modeList and modeTree are always opposite flags, chosen by treeMode.
		doc.appendTextChild(actViewMode, "modeList", treeMode ? "0" : "1");
		doc.appendTextChild(actViewMode, "modeTree", treeMode ? "1" : "0");
		doc.appendTextChild(actViewMode, "FilterClient", Integer.toString(client));
   
		//    <expanded cnt=0|?/>
		Element expanded = doc.createElement("expanded");
		// Run IDs are sent only in tree mode. For example, IDs [12, 34, 56] give cnt="3" and the
		// text "12,34,56". In list mode, or with no IDs, cnt="0" is sent with no text.
		if(treeMode && !expandRunIds.isEmpty())
		{
			String cnt = Integer.toString(expandRunIds.size());
			StringBuffer content = new StringBuffer("");
			for(int i = 0; i < expandRunIds.size(); i++)
			{
				Integer id = expandRunIds.get(i);

				// The first ID has no leading comma, and each later ID adds one before it.
				if(i < 1)
				{
					content.append(id.toString());
				} else
				{
					content.append("," + id.toString());
				}
			}
			expanded.setAttribute("cnt", cnt);
			expanded.setTextContent(content.toString());
		} else
		{
			expanded.setAttribute("cnt", "0");
		}
		 
		actViewMode.appendChild(expanded);
		//   <TopRunId>0</TopRunId>
		//   <ParentRunId>0</ParentRunId>
		doc.appendTextChild(actViewMode, "TopRunId", filter.getTopRunID());
		doc.appendTextChild(actViewMode, "ParentRunId", filter.getParentRunID());
		doc.appendTextChild(actViewMode, "GroupingType", groupingType.getType());
		actSetup.appendChild(actViewMode);

		//  <OBJECTS state="2">
		Element objects = doc.createElement("OBJECTS");
		objects.setAttribute("state", "2");
		actSetup.appendChild(objects);
		
		//    <Title/>
		Element title = doc.createElement("Title");
		objects.appendChild(title);
		
		//    <ObjNameFilter>*</ObjNameFilter>
		doc.appendTextChild(objects, "ObjNameFilter", filter.getObjectName());
		//    <notFilterObject/>
		doc.appendTextChild(objects, "notFilterObject", filter.isExcludeObjectName());
		
		//    <ChkLstObjSelection>
		Element chkLstObjSelection = doc.createElement("ChkLstObjSelection");
		objects.appendChild(chkLstObjSelection);
		//      <CALL/>
		doc.appendTextChild(chkLstObjSelection, "CALL", filter.isTypeCALL());
		//      <CPIT/>
		doc.appendTextChild(chkLstObjSelection, "CPIT", filter.isTypeCPIT());
		//      <EVNT/>
		doc.appendTextChild(chkLstObjSelection, "EVNT", filter.isTypeEVNT());
		//      <C_HOSTG/>
		doc.appendTextChild(chkLstObjSelection, "C_HOSTG", filter.isTypeC_HOSTG());
		//      <JOBF/>
		doc.appendTextChild(chkLstObjSelection, "JOBF", filter.isTypeJOBF());
		//      <JOBG/>
		doc.appendTextChild(chkLstObjSelection, "JOBG", filter.isTypeJOBG());
		//      <JOBP/>
		doc.appendTextChild(chkLstObjSelection, "JOBP", filter.isTypeJOBP());
		//      <JOBS/>
		doc.appendTextChild(chkLstObjSelection, "JOBS", filter.isTypeJOBS());
		//      <JSCH/>
		doc.appendTextChild(chkLstObjSelection, "JSCH", filter.isTypeJSCH());
		//      <SCRI/>
		doc.appendTextChild(chkLstObjSelection, "SCRI", filter.isTypeSCRI());
		//      <C_PERIOD/>
		doc.appendTextChild(chkLstObjSelection, "C_PERIOD", filter.isTypeC_PERIOD());
		//      <REPORT/>
		doc.appendTextChild(chkLstObjSelection, "REPORT", filter.isTypeREPORT());
		//      <JOBQ/>
		doc.appendTextChild(chkLstObjSelection, "JOBQ", filter.isTypeJOBQ());
		//      <JOBD/>
		doc.appendTextChild(chkLstObjSelection, "JOBD", filter.isTypeJOBD());
		//      <API/>
		doc.appendTextChild(chkLstObjSelection, "API", filter.isTypeAPI());

		//  <STATUS state="2">                  
		Element status = doc.createElement("STATUS");
		status.setAttribute("state", "2");
		actSetup.appendChild(status);
		//    <Status default="1800-1899,1560-1564,1900-1999,1600-1799,1300-1599">1000-9999</Status>
		Element statusSelect = doc.createElement("Status");
		// The default attribute is a fixed range list; only the element text comes from the
		// filter.
		statusSelect.setAttribute("default", "1800-1899,1560-1564,1900-1999,1600-1799,1300-1599");
		statusSelect.appendChild(doc.createTextNode(filter.getStatus()));
		status.appendChild(statusSelect);
		//    <MessageNumber/>                  
		Element messageNumber = doc.createElement("MessageNumber");
		messageNumber.appendChild(doc.createTextNode(filter.getMessageNumber()));
		status.appendChild(messageNumber);
		//    <MessageInsert/>               
		Element messageInsert = doc.createElement("MessageInsert");
		messageInsert.appendChild(doc.createTextNode(filter.getMessageInsert()));
		status.appendChild(messageInsert);

		//  <HOST state="2">
		Element host = doc.createElement("HOST");
		host.setAttribute("state", "2");
		actSetup.appendChild(host);
		//    <HostSelection>*</HostSelection>
		doc.appendTextChild(host, "HostSelection", filter.getHost());
		//    <notFilterHost/>
		doc.appendTextChild(host, "notFilterHost", filter.isExcludeHost());
		//    <PlatformList IsSelected="1">
		Element platformList = doc.createElement("PlatformList");
		host.appendChild(platformList);
		platformList.setAttribute("IsSelected", "1");
		//      <BS2000/>
		doc.appendTextChild(platformList, "BS2000", filter.isPlatformBS2000());
		//      <CIT/>
		doc.appendTextChild(platformList, "CIT", filter.isPlatformCIT());
		//      <GCOS8/>
		doc.appendTextChild(platformList, "GCOS8", filter.isPlatformGCOS8());
		//      <JMX/>
		doc.appendTextChild(platformList, "JMX", filter.isPlatformJMX());
		//      <MAIL/>
		doc.appendTextChild(platformList, "MAIL", filter.isPlatformMAIL());
		//      <MPE/>
		doc.appendTextChild(platformList, "MPE", filter.isPlatformMPE());
		//      <MVS/>
		doc.appendTextChild(platformList, "MVS", filter.isPlatformMVS());
		//      <NSK/>
		doc.appendTextChild(platformList, "NSK", filter.isPlatformNSK());
		//      <OA/>
		doc.appendTextChild(platformList, "OA", filter.isPlatformOA());
		//      <OS400/>
		doc.appendTextChild(platformList, "OS400", filter.isPlatformOS400());
		//      <PS/>
		doc.appendTextChild(platformList, "PS", filter.isPlatformPS());
		//      <R3/>
		doc.appendTextChild(platformList, "R3", filter.isPlatformR3());
		//      <SIEBEL/>
		doc.appendTextChild(platformList, "SIEBEL", filter.isPlatformSiebel());
		//      <SQL/>
		doc.appendTextChild(platformList, "SQL", filter.isPlatformSQL());
		//      <UNIX/>
		doc.appendTextChild(platformList, "UNIX", filter.isPlatformUNIX());
		//      <VMS/>
		doc.appendTextChild(platformList, "VMS", filter.isPlatformVMS());
		//      <WINDOWS/>
		doc.appendTextChild(platformList, "WINDOWS", filter.isPlatformWindows());

		//  <USER state="2">
		Element user = doc.createElement("USER");
		user.setAttribute("state", "2");
		actSetup.appendChild(user);
		//    <UserSelection>*</UserSelection>
		doc.appendTextChild(user, "UserSelection", filter.getUser());
		//    <UserIdnr>0|*</UserIdnr>
		doc.appendTextChild(user, "UserIdnr", "0|*");
		//    <rbtnFilter>1</rbtnFilter>
		doc.appendTextChild(user, "rbtnFilter", "1");
		//    <rbtnUser>0</rbtnUser>
		doc.appendTextChild(user, "rbtnUser", "0");
		//    <notFilterUser/>
		doc.appendTextChild(user, "notFilterUser", filter.isExcludeUser());

		//  <ARCHIVE state="2">
		Element archive = doc.createElement("ARCHIVE");
		archive.setAttribute("state", "2");
		actSetup.appendChild(archive);
		//    <ArchiveKey1>*</ArchiveKey1>
		doc.appendTextChild(archive, "ArchiveKey1", filter.getArchiveKey1());
		//    <ArchiveKey2>*</ArchiveKey2>
		doc.appendTextChild(archive, "ArchiveKey2", filter.getArchiveKey2());
		//    <AndRelation/>
		doc.appendTextChild(archive, "AndRelation", filter.isArchiveKeyAndRelation());
		//    <OrRelation/>
		doc.appendTextChild(archive, "OrRelation", !filter.isArchiveKeyAndRelation());
		//    <notFilterArchieve1/>
		doc.appendTextChild(archive, "notFilterArchieve1", filter.isExcludeArchiveKey1());
		//    <notFilterArchieve2/>
		doc.appendTextChild(archive, "notFilterArchieve2", filter.isExcludeArchiveKey2());

		// <BUTTONS BTN_OK="1" state="2">
		Element buttons = doc.createElement("BUTTONS");
		buttons.setAttribute("BTN_OK", "1");
		buttons.setAttribute("state", "2");
		actSetup.appendChild(buttons);
		//  <BTN_OK>0</BTN_OK>    
		doc.appendTextChild(buttons, "BTN_OK", "0");

		// <QUEUES>              
		Element quees = doc.createElement("QUEUES");
		actSetup.appendChild(quees);
		// Zero or one queue objects produce a single Path element built for index 0. More produce
		// one row per queue under a multiple element; for example, three queue objects give three
		// rows, each with a Path attribute.
		int nr = filter.getQueueObjectCount();
		if(nr <= 1)
		{
			// <Path>...</Path>
			doc.appendTextChild(quees, "Path", createQueuePath(attributes, 0));
		} else
		{
			//<multiple>
			Element multiple = doc.createElement("multiple");
			quees.appendChild(multiple);
			for(int i = 0; i < nr; i++)
			{
				Element row = doc.createElement("row");
				multiple.appendChild(row);
				row.setAttribute("Path", createQueuePath(attributes, i));
			}
		}

		// <CUSTATTR>
		Element custAttr = doc.createElement("CUSTATTR");
		// One row is built per custom attribute filter, carrying its name, its "|"-joined selected
		// values, its filter text and an exclude flag of "1" or "0".
		Element customAttributes = doc.createElement("multiple");
		Iterator<CustomAttributeFilter> it = filter.customAttributeFilterIterator();
		int n = 0;
		while(it.hasNext())
		{
			Element row = doc.createElement("row");
			CustomAttributeFilter customAttributeFilter = it.next();
			row.setAttribute("name", customAttributeFilter.getCustomAttribute().getName());
			row.setAttribute("values", createSelectedValuesString(customAttributeFilter));
			row.setAttribute("filter", customAttributeFilter.getFilter());
			row.setAttribute("exclude", customAttributeFilter.isExclude() ? "1" : "0");
			customAttributes.appendChild(row);
			n++;
		}
		// The multiple element is attached only when at least one row was built, but CUSTATTR
		// itself is always sent, even when empty.
		if(n > 0)
		{
			custAttr.appendChild(customAttributes);
		}
		actSetup.appendChild(custAttr);

		// <ACTIVATION>
		Element activation = doc.createElement("ACTIVATION");
		String timeFrame;
		// Maps the filter's time frame to the text the request sends; ALL and any value not listed
		// both send "none".
		switch(filter.getTimeFrame())
		{
			case AFTER:
				timeFrame = "After";
				break;
			case ALL:
				timeFrame = "none";
				break;
			case BEFORE:
				timeFrame = "Before";
				break;
			case BETWEEN:
				timeFrame = "Between";
				break;
			case LAST:
				timeFrame = "Last";
				break;
			case LAST7DAYS:
				timeFrame = "Last7D";
				break;
			case LAST24HOURS:
				timeFrame = "Last24H";
				break;
			case LASTHOUR:
				timeFrame = "LastH";
				break;
			default:
				timeFrame = "none";
		}
		doc.appendTextChild(activation, "TimeFrame", timeFrame);
		doc.appendTextChild(activation, "TimestampFrom", filter.getTimestampFrom().toString());
		doc.appendTextChild(activation, "TimestampTo", filter.getTimestampTo().toString());
		doc.appendTextChild(activation, "LastTimeCnt", filter.getLastTimeCnt());
		String timeUnit;
		// Any unit not listed falls back to "minutes", the same as MINUTES.
		switch(filter.getTimeUnit())
		{
			case MINUTES:
				timeUnit = "minutes";
				break;
			case HOURS:
				timeUnit = "hours";
				break;
			case DAYS:
				timeUnit = "days";
				break;
			default:
				timeUnit = "minutes";
		}
		doc.appendTextChild(activation, "LastTimeUnit", timeUnit);
		actSetup.appendChild(activation);
	}

	private String createQueuePath(ConnectionAttributes attributes, int n)
	{
		// getClient must return a numeric string, or parseInt throws NumberFormatException. A
		// client that parses to 0 uses the client-zero path format.
		if(Integer.parseInt(attributes.getClient()) == 0)
		{
			return createQueuePathClientZero(attributes, n);
		}
		// <system> - <client> - All Queues[\ <queue>]
		StringBuilder b = new StringBuilder(attributes.getSystemName());
		b.append(" - ");
		b.append(formatClient(attributes.getClient()));
		b.append(" - All Queues");
		if(filter != null && filter.getQueueObject(n) != null)
		{
			b.append("\\ ");
			b.append(filter.getQueueObject(n));
		}
		return b.toString();
	}

	private String createQueuePathClientZero(ConnectionAttributes attributes, int n)
	{
		// A queue client of -1 at index n, or no filter at all, yields just the system name.
		if(filter == null || filter.getQueueClient(n) == -1)
		{
			return attributes.getSystemName();
		}
		StringBuilder b = new StringBuilder(attributes.getSystemName());
		b.append("\\ ");
		b.append(attributes.getSystemName());
		b.append(" - ");
		// For system "UC400" and queue client 5 with no queue object, the result is "UC400\ UC400
		// - 0005 - All Queues".
		b.append(formatClient(String.valueOf(filter.getQueueClient(n))));
		b.append(" - All Queues");
		if(filter.getQueueObject(n) == null)
		{
			return b.toString();
		}
		b.append("\\ ");
		b.append(filter.getQueueObject(n));
		return b.toString();
	}
	
	private static String createSelectedValuesString(
			CustomAttributeFilter customAttributeFilter)
	{
		// A null filter gives an empty string, which is the same result as a filter with no
		// selected values.
		if(customAttributeFilter == null)
		{
			return "";
		}
		StringBuilder b = new StringBuilder();
		Iterator<String> it = customAttributeFilter.selectedValuesIterator();
		while(it.hasNext())
		{
			b.append(it.next());
			// Adding a separator only when another value follows avoids a trailing pipe; values a,
			// b and c give "a|b|c".
			if(it.hasNext())
			{
				b.append("|");
			}
		}
		return b.toString();
	}
	
	private static String formatClient(String clientString)
	{
		// Left-pads with zeros to four characters, so "7" becomes "0007". Strings of four or more
		// characters, such as "12345", are returned unchanged.
		StringBuilder b = new StringBuilder(4);
		b.append(clientString);
		while (b.length()<4)
			b.insert(0, '0');
		return b.toString();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes)
	{
		// <?xml version="1.0" encoding="utf-8"?>
		// <MsgEDP>
		// <Header responseFormat="1">
		// <info type="E" name="getactivities@EH" number="0" time="20060712081456" instance="11"
		// contentType="xml" terminated="n"/>
		// </Header>
		// <Body>                                                        
		// <LIST cnt="4">          
		NodeList rows = ((Element) doc.getElementsByTagName("LIST").item(0))
				.getElementsByTagName("row");
		// Rows come only from the first LIST element in the response.
		int n = rows.getLength();
		// A new list sized to the row count replaces the previous result, which also replaces the
		// initial unmodifiable empty list.
		act = new ArrayList<Task>( n);
		for (int i = 0; i < n; i++)
		{  //     <row t="JOBS" aid="13" parid="0" s="1900" terms="E" hid="0" typid="0">
			Element r = (Element) rows.item(i);
			Task task = new Task( r, attributes);
			// In request-test mode, tasks whose name contains "REGTEST" or whose type is "API" are
			// dropped, so size() can be smaller than the number of rows.
			if( attributes.isRequestTest())
			{
				// skip regression test tasks and API tasks
				if( task.getName().indexOf( "REGTEST") == -1 && !task.getType().equals( "API"))
				{
					act.add( task);
				}
			}
			else
			{
				act.add( task);
			}
		}
	}
	
	public int size()
	{
		return act.size();
	}

	@Override
	public Iterator<Task> iterator()
	{
		// This returns act's own iterator without a wrapper; after a response act is an ArrayList,
		// so remove through this iterator changes the result list.
		return act.iterator();
	}

	public void setExpandedRunIds(List<Integer> expandedRunIds)
	{
		// The list is stored by reference, so later changes to the caller's list show up in the
		// next createRequest.
		this.expandRunIds = expandedRunIds;
	}

	/**
	 * Set the required type of grouping for the tree structure
	 * @param type - the grouping type
	 */
	public void setGroupingType(GroupingType type)
	{
		// The type must not be null, because createRequest calls getType on it.
		groupingType = type;
	}
	
	/**
	 * Set the required client for this request.
	 * @param client - client for which activities are read
	 */
	public void setClient(int client)
	{
		// Validation through checkClient runs before the field is assigned.
		checkClient( client);			
		this.client = client;
	}
}

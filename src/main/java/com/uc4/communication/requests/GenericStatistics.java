/*
 * Builds an XML request that searches object statistics and collects the rows of the reply.
 * Callers set filters first: 21 object type flags (all off at construction), 17 platform flags
 * (all on), a date mode with from and to times, name, alias, host, queue, status, run number and
 * archive key patterns, plus a client and top run number. createRequest writes every filter into a
 * STATISTICS_PERIOD element under the envelope. handleContent turns each "row" element of the
 * reply into a StatisticSearchItem kept in result. resultIterator and size read only that list, so
 * they report rows only after a reply has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.StatisticSearchItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Search the statistics of UC4 Objects.
 */
public class GenericStatistics extends XMLRequest
{
	// Date filter options
	private static final int DATE_SELECTION_NONE = 1;

	/**
	 * The four date modes are exclusive values held in dateSelection. createRequest turns them
	 * into four flags, and exactly one of those flags is true.
	 */
	private static final int DATE_SELECTION_ACTIVATION = 2;

	private static final int DATE_SELECTION_START = 3;

	private static final int DATE_SELECTION_END = 4;

	/*
	 * object selection
	 */
	private boolean typeCALL;

	/**
	 * The constructor leaves every type flag at false, so a fresh search selects no object type
	 * until selectAllTypes or a setter turns some on. createRequest writes each flag as a child of
	 * ChkLstObjSelection.
	 */
	private boolean typeCLNT;

	private boolean typeCPIT;

	private boolean typeEVNT;

	private boolean typeHOST;

	private boolean typeJOBF;

	private boolean typeC_PERIOD;

	private boolean typeC_HOSTG;

	private boolean typeJOBG;

	private boolean typeJOBP;

	private boolean typeEVENT_CHILD;

	private boolean typeUSER;

	private boolean typeJOBS;

	private boolean typeJSCH;

	private boolean typeSCRI;

	private boolean typeSERV;

	private boolean typeSYNC;

	private boolean typeJOBD;

	private boolean typeAPI;

	private boolean typeREPORT;

	private boolean typeJOBQ;

	/*
	 * platform selection
	 */
	private boolean platformBS2000;

	/**
	 * The constructor sets every platform flag to true. createRequest reads the flags through
	 * their getters and writes them under PlatformList inside the HOST element.
	 */
	private boolean platformCIT;

	private boolean platformGCOS8;

	private boolean platformJMX;

	private boolean platformMAIL;

	private boolean platformMPE;

	private boolean platformMVS;

	private boolean platformNSK;

	private boolean platformOA;

	private boolean platformOS400;

	private boolean platformPS;

	private boolean platformR3;

	private boolean platformSiebel;

	private boolean platformSQL;

	private boolean platformUNIX;

	private boolean platformVMS;

	private boolean platformWindows;

	/**
	 * Only the four setDateSelection methods change this value, so it always holds one of the four
	 * constants, and a later call replaces an earlier one.
	 */
	private int dateSelection = DATE_SELECTION_NONE;

	/**
	 * Only its date and time parts are sent: createRequest writes getDate() with a fixed T00:00
	 * suffix as FromDate and getTime() separately as FromTime. toDate is handled the same way.
	 */
	private DateTime fromDate;

	private DateTime toDate;

	/**
	 * Upper-cased by setObjectName, so a pattern passed in lower case is sent in upper case. It
	 * starts as * and is sent as ObjNameFilter.
	 */
	private String objectNameFilter;

	private String alias;

	private String status;

	private String archiveKey1;

	private String archiveKey2;

	/**
	 * Sent twice, as AndRelation and negated as OrRelation, so the two elements always disagree.
	 * It defaults to true.
	 */
	private boolean archiveKeyAndRelation;

	/**
	 * Sent as RunNumber under STATUS. It starts empty and keeps the caller's case.
	 */
	private String runID;

	private String destinationHost;

	private String sourceHost;

	/**
	 * Starts as * and is sent as the Queue element under GENERAL; setQueue decides how other
	 * values are stored.
	 */
	private String queue;

	/*
	 * the resultset
	 */
	private ArrayList<StatisticSearchItem> result;

	/**
	 * Read only when the connection's own client is 0. Its range is -1 to 9999, and -1 is sent as
	 * *. Left unset, it stays 0 and is sent as 0000.
	 */
	private int client;

	/**
	 * Stays null unless setTopRunID is called, and createRequest writes a TopRunId element only
	 * when it is not null.
	 */
	private String topRunID;

	/**
	 * Constructor for GenericStatistics.
	 */
	public GenericStatistics()
	{
		// Patterns and hosts default to *, status and run number to empty, archive keys are joined
		// by AND, and every platform is selected. No object type is selected and topRunID stays
		// null.
		super();
		fromDate = new DateTime("");
		toDate = new DateTime("");
		objectNameFilter = "*";
		alias = "*";
		status = "";
		runID = "";
		archiveKey1 = "*";
		archiveKey2 = "*";
		destinationHost = "*";
		sourceHost = "*";
		archiveKeyAndRelation = true;
		platformBS2000 = true;
		platformCIT = true;
		platformGCOS8 = true;
		platformJMX = true;
		platformMAIL = true;
		platformMPE = true;
		platformMVS = true;
		platformNSK = true;
		platformOA = true;
		platformOS400 = true;
		platformPS = true;
		platformR3 = true;
		platformSiebel = true;
		platformSQL = true;
		platformUNIX = true;
		platformVMS = true;
		platformWindows = true;
		queue = "*";
	}

	public String getDestinationHost()
	{
		return destinationHost;
	}

	public void setDestinationHost(String h)
	{
		// The length is checked before upper-casing. A 255-character name is accepted and a
		// 256-character one throws. A null argument fails on the length() call.
		if (h.length() > 255)
		{
			throw new IllegalArgumentException("Host too long (255):" + h.length());
		}
		destinationHost = h.toUpperCase();
	}

	public String getRunID()
	{
		return runID;
	}

	public void setRunID(String runID)
	{
		// At most 10 characters; e.g. an 11-character value throws. The value is stored without a
		// case change, unlike the host and name filters.
		if (runID.length() > 10)
		{
			throw new IllegalArgumentException("RunID too long (10):" + runID.length());
		}
		this.runID = runID;
	}

	public String getTopRunID()
	{
		return topRunID;
	}

	public void setTopRunID(String topRunID)
	{
		// Same 10-character limit as setRunID. A null argument fails on length(), so once topRunID
		// is set it cannot be cleared back to null through this setter.
		if (topRunID.length() > 10)
		{
			throw new IllegalArgumentException("RunID too long (10):" + topRunID.length());
		}
		this.topRunID = topRunID;
	}

	public void setClient(int value)
	{
		// Both bounds are inclusive: -1 and 9999 pass, while -2 and 10000 throw. The value matters
		// only when the connection is in client 0.
		if (value < -1 || value > 9999)
		{
			throw new IllegalArgumentException("Client out of range (-1 - 9999):" + value);
		}
		client = value;
	}

	public int getClient()
	{
		return client;
	}

	public String getSourceHost()
	{
		return sourceHost;
	}

	public void setSourceHost(String h)
	{
		if (h.length() > 255)
		{
			throw new IllegalArgumentException("Host too long (255):" + h.length());
		}
		sourceHost = h.toUpperCase();
	}

	public boolean isArchiveKeyAndRelation()
	{
		return archiveKeyAndRelation;
	}

	public void setArchiveKeyAndRelation(boolean b)
	{
		archiveKeyAndRelation = b;
	}

	public String getArchiveKey1()
	{
		return archiveKey1;
	}

	public void setArchiveKey1(String archiveKey1)
	{
		// Limit of 60 characters, stored as given with no upper-casing. The second archive key
		// allows only 20.
		if (archiveKey1.length() > 60)
		{
			throw new IllegalArgumentException("Archive Key is longer than 60 characters:" + archiveKey1.length());
		}
		this.archiveKey1 = archiveKey1;
	}

	public String getArchiveKey2()
	{
		return archiveKey2;
	}

	public void setArchiveKey2(String archiveKey2)
	{
		// Limit of 20 characters; e.g. a 21-character key throws. Case is kept as given.
		if (archiveKey2.length() > 20)
		{
			throw new IllegalArgumentException("Archive Key is longer than 20 characters:" + archiveKey2.length());
		}
		this.archiveKey2 = archiveKey2;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		// No length check and no case change. The value is written unchanged as the Status
		// element.
		this.status = status;
	}

	/**
	 * Set name for search.
	 * 
	 * @param name
	 *            Pattern for object names; must not contain more than 200 characters
	 */
	public void setObjectName(String name)
	{
		// The length is checked on the raw input, then the stored pattern is upper-cased.
		if (name.length() > 200)
		{
			throw new IllegalArgumentException("Pattern too long (200):" + name.length());
		}
		objectNameFilter = name.toUpperCase();
	}

	public String getAlias()
	{
		return alias;
	}

	public void setAlias(String alias)
	{
		// Same 200-character limit and upper-casing as setObjectName. The result is sent as
		// ObjNameAlias.
		if (alias.length() > 200)
		{
			throw new IllegalArgumentException("Pattern too long (200):" + alias.length());
		}
		this.alias = alias.toUpperCase();
	}

	public DateTime getFromDate()
	{
		return fromDate;
	}

	public void setFromDate(DateTime fromDate)
	{
		this.fromDate = fromDate;
	}

	public DateTime getToDate()
	{
		return toDate;
	}

	public void setToDate(DateTime toDate)
	{
		this.toDate = toDate;
	}

	public void selectAllTypes()
	{
		// Sets all 21 type flags, the same set createRequest writes. Platform flags are separate
		// and are not touched here.
		typeJOBQ = true;
		typeJOBF = true;
		typeHOST = true;
		typeEVNT = true;
		typeCPIT = true;
		typeCLNT = true;
		typeCALL = true;
		typeJSCH = true;
		typeJOBS = true;
		typeUSER = true;
		typeEVENT_CHILD = true;
		typeJOBP = true;
		typeJOBG = true;
		typeC_HOSTG = true;
		typeC_PERIOD = true;
		typeREPORT = true;
		typeAPI = true;
		typeJOBD = true;
		typeSYNC = true;
		typeSERV = true;
		typeSCRI = true;
	}

	public void unselectAllTypes()
	{
		// Clears all 21 type flags. With none set, every ChkLstObjSelection child is sent as
		// false.
		typeJOBQ = false;
		typeJOBF = false;
		typeHOST = false;
		typeEVNT = false;
		typeCPIT = false;
		typeCLNT = false;
		typeCALL = false;
		typeJSCH = false;
		typeJOBS = false;
		typeUSER = false;
		typeEVENT_CHILD = false;
		typeJOBP = false;
		typeJOBG = false;
		typeC_HOSTG = false;
		typeC_PERIOD = false;
		typeREPORT = false;
		typeAPI = false;
		typeJOBD = false;
		typeSYNC = false;
		typeSERV = false;
		typeSCRI = false;
	}

	public boolean isTypeAPI()
	{
		return typeAPI;
	}

	public boolean isTypeJOBQ()
	{
		return typeJOBQ;
	}

	public void setTypeJOBQ(boolean typeJOBQ)
	{
		this.typeJOBQ = typeJOBQ;
	}

	public void setTypeAPI(boolean b)
	{
		typeAPI = b;
	}

	public boolean isTypeCALL()
	{
		return typeCALL;
	}

	public boolean isTypeC_PERIOD()
	{
		return typeC_PERIOD;
	}

	public void setTypeC_PERIOD(boolean b)
	{
		typeC_PERIOD = b;
	}

	public boolean isTypeC_HOSTG()
	{
		return typeC_HOSTG;
	}

	public void setTypeC_HOSTG(boolean b)
	{
		typeC_HOSTG = b;
	}

	public void setTypeCALL(boolean b)
	{
		typeCALL = b;
	}

	public boolean isTypeCLNT()
	{
		return typeCLNT;
	}

	public void setTypeCLNT(boolean b)
	{
		typeCLNT = b;
	}

	public boolean isTypeCPIT()
	{
		return typeCPIT;
	}

	public void setTypeCPIT(boolean b)
	{
		typeCPIT = b;
	}

	public boolean isTypeEVENT_CHILD()
	{
		return typeEVENT_CHILD;
	}

	public void setTypeEVENT_CHILD(boolean b)
	{
		typeEVENT_CHILD = b;
	}

	public boolean isTypeEVNT()
	{
		return typeEVNT;
	}

	public void setTypeEVNT(boolean b)
	{
		typeEVNT = b;
	}

	public boolean isTypeHOST()
	{
		return typeHOST;
	}

	public void setTypeHOST(boolean b)
	{
		typeHOST = b;
	}

	public boolean isTypeJOBD()
	{
		return typeJOBD;
	}

	public void setTypeJOBD(boolean b)
	{
		typeJOBD = b;
	}

	public boolean isTypeJOBF()
	{
		return typeJOBF;
	}

	public void setTypeJOBF(boolean b)
	{
		typeJOBF = b;
	}

	public boolean isTypeJOBG()
	{
		return typeJOBG;
	}

	public void setTypeJOBG(boolean b)
	{
		typeJOBG = b;
	}

	public boolean isTypeJOBP()
	{
		return typeJOBP;
	}

	public void setTypeJOBP(boolean b)
	{
		typeJOBP = b;
	}

	public boolean isTypeJOBS()
	{
		return typeJOBS;
	}

	public void setTypeJOBS(boolean b)
	{
		typeJOBS = b;
	}

	public boolean isTypeJSCH()
	{
		return typeJSCH;
	}

	public void setTypeJSCH(boolean b)
	{
		typeJSCH = b;
	}

	public boolean isTypeREPORT()
	{
		return typeREPORT;
	}

	public void setTypeREPORT(boolean b)
	{
		typeREPORT = b;
	}

	public boolean isTypeSCRI()
	{
		return typeSCRI;
	}

	public void setTypeSCRI(boolean b)
	{
		typeSCRI = b;
	}

	public boolean isTypeSERV()
	{
		return typeSERV;
	}

	public void setTypeSERV(boolean b)
	{
		typeSERV = b;
	}

	public boolean isTypeSYNC()
	{
		return typeSYNC;
	}

	public void setTypeSYNC(boolean b)
	{
		typeSYNC = b;
	}

	public boolean isTypeUSER()
	{
		return typeUSER;
	}

	public void setTypeUSER(boolean b)
	{
		typeUSER = b;
	}

	public void setDateSelectionNone()
	{
		// Each of the four date mode setters overwrites the mode, so only the last one called
		// takes effect. The fromDate and toDate values stay as they are.
		dateSelection = DATE_SELECTION_NONE;
	}

	public boolean isDateSelectionNone()
	{
		return dateSelection == DATE_SELECTION_NONE;
	}

	public void setDateSelectionActivation()
	{
		dateSelection = DATE_SELECTION_ACTIVATION;
	}

	public boolean isDateSelectionActivation()
	{
		return dateSelection == DATE_SELECTION_ACTIVATION;
	}

	public void setDateSelectionStart()
	{
		dateSelection = DATE_SELECTION_START;
	}

	public boolean isDateSelectionStart()
	{
		return dateSelection == DATE_SELECTION_START;
	}

	public void setDateSelectionEnd()
	{
		dateSelection = DATE_SELECTION_END;
	}

	public boolean isDateSelectionEnd()
	{
		return dateSelection == DATE_SELECTION_END;
	}

	@Override
	protected String getSrc()
	{
		// Fixed value returned to the superclass. The STATISTICS_PERIOD element built in
		// createRequest carries its own, different fixed src attribute.
		return "ah";
	}

	/**
	 * Set the queue filter; "*" is kept as is, any other value is normalized as an object name.
	 * 
	 * @param queue
	 */
	public void setQueue(String queue)
	{
		// The match is exact through String.equals, so any value other than the single character *
		// goes through UC4ObjectName.
		if (queue.equals("*"))
		{
			this.queue = queue;
		}
		else
		{
			this.queue = new UC4ObjectName(queue).getName();
		}
	}

	/**
	 * @see com.uc4.communication.requests.XMLRequest#createRequest(XMLDocument, Element, ConnectionAttributes)
	 */
	@Override
	protected void createRequest(XMLDocument document, Element envelope, ConnectionAttributes ca)
	{
		// The envelope's max attribute is sent empty. Its client and system come from the
		// connection, not from the client field.
		envelope.setAttribute("name", "getstatistics_s");
		envelope.setAttribute("max", "");
		envelope.setAttribute("client", ca.getClient());
		envelope.setAttribute("system", ca.getSystemName());

		/*
		 * Period with many child elements
		 */
		Element period = document.createElement("STATISTICS_PERIOD");
		// The period repeats the connection's client and system from the envelope; idnr is left
		// empty.
		period.setAttribute("client", ca.getClient());
		period.setAttribute("idnr", "");
		period.setAttribute("name", "Period");
		period.setAttribute("src", "eh");
		period.setAttribute("system", ca.getSystemName());
		envelope.appendChild(period);

		/* general */
		Element general = document.createElement("GENERAL");
		period.appendChild(general);
		// In client 0 the client field picks the target: -1 becomes *, and other values are
		// zero-padded to four digits, e.g. 7 becomes 0007 and 123 becomes 0123. In any other
		// client the connection's client is sent and the field is ignored. parseInt throws
		// NumberFormatException if the connection's client is not numeric.
		if (Integer.parseInt(ca.getClient()) == 0)
		{
			document.appendTextChild(general, "Client", client == -1 ? "*" : String.format("%04d", client));
		}
		else
		{
			document.appendTextChild(general, "Client", ca.getClient());
		}
		document.appendTextChild(general, "Queue", queue);
		// The element is left out entirely while topRunID is null, rather than sent empty.
		if (topRunID != null)
		{
			document.appendTextChild(general, "TopRunId", topRunID);
		}

		// date period
		Element datePeriod = document.createElement("PERIOD");
		period.appendChild(datePeriod);
		// Exactly one of these four flags is true. For example, after setDateSelectionStart only
		// Start is true and NoSelection is false.
		document.appendTextChild(datePeriod, "NoSelection", dateSelection == DATE_SELECTION_NONE);
		document.appendTextChild(datePeriod, "Activation", dateSelection == DATE_SELECTION_ACTIVATION);
		document.appendTextChild(datePeriod, "Start", dateSelection == DATE_SELECTION_START);
		document.appendTextChild(datePeriod, "End", dateSelection == DATE_SELECTION_END);
		// The time part is not taken from the date here: T00:00 is appended to getDate(), and the
		// real time travels in FromTime. Both parts of the DateTime therefore matter.
		document.appendTextChild(datePeriod, "FromDate", "" + fromDate.getDate() + "T00:00");
		document.appendTextChild(datePeriod, "FromTime", fromDate.getTime());
		document.appendTextChild(datePeriod, "ToDate", "" + toDate.getDate() + "T00:00");
		document.appendTextChild(datePeriod, "ToTime", toDate.getTime());
		// CmtOnly and JobpModFlag are always sent as 0, and no setter changes them.
		document.appendTextChild(datePeriod, "CmtOnly", "0");
		document.appendTextChild(datePeriod, "JobpModFlag", "0");

		// objects
		Element objects = document.createElement("OBJECTS");
		period.appendChild(objects);
		Element ChkLstObjSelection = document.createElement("ChkLstObjSelection");
		objects.appendChild(ChkLstObjSelection);
		// Each element name matches its flag, except EVNT_CHILD, which carries typeEVENT_CHILD.
		// The elements are written in this fixed order whatever the flags hold.
		document.appendTextChild(ChkLstObjSelection, "CALL", typeCALL);
		document.appendTextChild(ChkLstObjSelection, "CLNT", typeCLNT);
		document.appendTextChild(ChkLstObjSelection, "CPIT", typeCPIT);
		document.appendTextChild(ChkLstObjSelection, "EVNT", typeEVNT);
		document.appendTextChild(ChkLstObjSelection, "HOST", typeHOST);
		document.appendTextChild(ChkLstObjSelection, "JOBF", typeJOBF);
		document.appendTextChild(ChkLstObjSelection, "JOBG", typeJOBG);
		document.appendTextChild(ChkLstObjSelection, "JOBP", typeJOBP);
		document.appendTextChild(ChkLstObjSelection, "JOBQ", typeJOBQ);
		document.appendTextChild(ChkLstObjSelection, "JOBS", typeJOBS);
		document.appendTextChild(ChkLstObjSelection, "JSCH", typeJSCH);
		document.appendTextChild(ChkLstObjSelection, "SCRI", typeSCRI);
		document.appendTextChild(ChkLstObjSelection, "SERV", typeSERV);
		document.appendTextChild(ChkLstObjSelection, "SYNC", typeSYNC);
		document.appendTextChild(ChkLstObjSelection, "USER", typeUSER);
		document.appendTextChild(ChkLstObjSelection, "JOBD", typeJOBD);
		document.appendTextChild(ChkLstObjSelection, "API", typeAPI);
		document.appendTextChild(ChkLstObjSelection, "REPORT", typeREPORT);
		document.appendTextChild(ChkLstObjSelection, "C_PERIOD", typeC_PERIOD);
		document.appendTextChild(ChkLstObjSelection, "C_HOSTG", typeC_HOSTG);
		document.appendTextChild(ChkLstObjSelection, "EVNT_CHILD", typeEVENT_CHILD);

		// objects names
		document.appendTextChild(objects, "ObjNameFilter", objectNameFilter);
		// Both name patterns sit beside ChkLstObjSelection inside OBJECTS, already upper-cased by
		// their setters.
		document.appendTextChild(objects, "ObjNameAlias", alias);

		// status
		Element status = document.createElement("STATUS");
		period.appendChild(status);
		// this.status is required because the local Element named status hides the field; without
		// the prefix the Element itself would be passed.
		document.appendTextChild(status, "Status", this.status);
		document.appendTextChild(status, "RunNumber", runID);

		// archive key
		Element archiveKey = document.createElement("ARCHIVE");
		period.appendChild(archiveKey);
		document.appendTextChild(archiveKey, "ArchiveKey1", archiveKey1);
		document.appendTextChild(archiveKey, "ArchiveKey2", archiveKey2);
		// OrRelation is always the opposite of AndRelation, so the reply never sees both set or
		// both clear.
		document.appendTextChild(archiveKey, "AndRelation", archiveKeyAndRelation);
		document.appendTextChild(archiveKey, "OrRelation", !archiveKeyAndRelation);

		// host
		Element host = document.createElement("HOST");
		period.appendChild(host);
		// HostSrc is filled from sourceHost and HostDst from destinationHost.
		document.appendTextChild(host, "HostSrc", sourceHost);
		document.appendTextChild(host, "HostDst", destinationHost);
		Element PlatformList = document.createElement("PlatformList");
		host.appendChild(PlatformList);
		// IsSelected is fixed at 1 whatever the platform flags hold.
		PlatformList.setAttribute("IsSelected", "1");
		// Values are read through the isPlatform getters, which return the fields directly. A
		// subclass overriding a getter would therefore change what is sent.
		document.appendTextChild(PlatformList, "BS2000", isPlatformBS2000());
		document.appendTextChild(PlatformList, "CIT", isPlatformCIT());
		document.appendTextChild(PlatformList, "GCOS8", isPlatformGCOS8());
		document.appendTextChild(PlatformList, "JMX", isPlatformJMX());
		document.appendTextChild(PlatformList, "MAIL", isPlatformMAIL());
		document.appendTextChild(PlatformList, "MPE", isPlatformMPE());
		document.appendTextChild(PlatformList, "MVS", isPlatformMVS());
		document.appendTextChild(PlatformList, "NSK", isPlatformNSK());
		document.appendTextChild(PlatformList, "OA", isPlatformOA());
		document.appendTextChild(PlatformList, "OS400", isPlatformOS400());
		document.appendTextChild(PlatformList, "PS", isPlatformPS());
		document.appendTextChild(PlatformList, "R3", isPlatformR3());
		document.appendTextChild(PlatformList, "SIEBEL", isPlatformSiebel());
		document.appendTextChild(PlatformList, "SQL", isPlatformSQL());
		document.appendTextChild(PlatformList, "UNIX", isPlatformUNIX());
		document.appendTextChild(PlatformList, "VMS", isPlatformVMS());
		document.appendTextChild(PlatformList, "WINDOWS", isPlatformWindows());

	}

	/**
	 * @see com.uc4.communication.requests.XMLRequest#handleContent(XMLDocument, ConnectionAttributes)
	 */
	@Override
	protected void handleContent(XMLDocument document, ConnectionAttributes ca)
	{
		// getElementsByTagName searches the whole reply document, so row elements at any depth are
		// collected in document order.
		NodeList XMLrows = document.getElementsByTagName("row");
		int len = XMLrows.getLength();
		// result is replaced on each call, so rows from an earlier reply are dropped. A reply with
		// no rows leaves an empty, non-null list, and size() then returns 0.
		result = new ArrayList<StatisticSearchItem>(len);
		for (int i = 0; i < len; i++)
		{
			// getElementsByTagName returns only elements, so the cast always succeeds.
			Element element = (Element) XMLrows.item(i);
			// Each row element is wrapped with false as the second argument, together with the
			// connection attributes and the whole reply document.
			result.add(new StatisticSearchItem(element, false, ca, document));
		}
	}

	/**
	 * Return an iterator for moving thru the resultset of the search.
	 */
	public Iterator<StatisticSearchItem> resultIterator()
	{
		// Before any reply is handled, result is null and this returns null rather than an empty
		// iterator. Callers can check size() first, which returns 0 in that state.
		if (result == null)
		{
			return null;
		}
		return result.iterator();
	}

	/**
	 * Return the size of the resultset of the search.
	 */
	public int size()
	{
		// Returns 0 both before any reply and after a reply with no rows, so it cannot tell those
		// two cases apart.
		if (result == null)
		{
			return 0;
		}
		return result.size();
	}

	/**
	 * @see com.uc4.communication.requests.XMLRequest#isAllowedInClientZero()
	 */
	@Override
	protected boolean isAllowedInClientZero()
	{
		// Allows the request in client 0, which is also the only case where createRequest uses the
		// client field.
		return true;
	}

	public void selectAllPlatforms()
	{
		// Both public methods delegate to selectPlatform so the list of 17 flags is written in one
		// place.
		selectPlatform(true);
	}

	public void unselectAllPlatforms()
	{
		selectPlatform(false);
	}

	private void selectPlatform(boolean select)
	{
		// Sets all 17 platform flags, the same set createRequest writes under PlatformList. Type
		// flags are not touched.
		platformBS2000 = select;
		platformCIT = select;
		platformGCOS8 = select;
		platformJMX = select;
		platformMAIL = select;
		platformMPE = select;
		platformMVS = select;
		platformNSK = select;
		platformOA = select;
		platformOS400 = select;
		platformPS = select;
		platformR3 = select;
		platformSiebel = select;
		platformSQL = select;
		platformUNIX = select;
		platformVMS = select;
		platformWindows = select;
	}

	public boolean isPlatformBS2000()
	{
		return platformBS2000;
	}

	public void setPlatformBS2000(boolean platformBS2000)
	{
		this.platformBS2000 = platformBS2000;
	}

	public boolean isPlatformCIT()
	{
		return platformCIT;
	}

	public void setPlatformCIT(boolean platformCIT)
	{
		this.platformCIT = platformCIT;
	}

	public boolean isPlatformGCOS8()
	{
		return platformGCOS8;
	}

	public void setPlatformGCOS8(boolean platformGCOS8)
	{
		this.platformGCOS8 = platformGCOS8;
	}

	public boolean isPlatformJMX()
	{
		return platformJMX;
	}

	public void setPlatformJMX(boolean platformJMX)
	{
		this.platformJMX = platformJMX;
	}

	public boolean isPlatformMAIL()
	{
		return platformMAIL;
	}

	public void setPlatformMAIL(boolean platformMAIL)
	{
		this.platformMAIL = platformMAIL;
	}

	public boolean isPlatformMPE()
	{
		return platformMPE;
	}

	public void setPlatformMPE(boolean platformMPE)
	{
		this.platformMPE = platformMPE;
	}

	public boolean isPlatformMVS()
	{
		return platformMVS;
	}

	public void setPlatformMVS(boolean platformMVS)
	{
		this.platformMVS = platformMVS;
	}

	public boolean isPlatformNSK()
	{
		return platformNSK;
	}

	public void setPlatformNSK(boolean platformNSK)
	{
		this.platformNSK = platformNSK;
	}

	public boolean isPlatformOA()
	{
		return platformOA;
	}

	public void setPlatformOA(boolean platformOA)
	{
		this.platformOA = platformOA;
	}

	public boolean isPlatformOS400()
	{
		return platformOS400;
	}

	public void setPlatformOS400(boolean platformOS400)
	{
		this.platformOS400 = platformOS400;
	}

	public boolean isPlatformPS()
	{
		return platformPS;
	}

	public void setPlatformPS(boolean platformPS)
	{
		this.platformPS = platformPS;
	}

	public boolean isPlatformR3()
	{
		return platformR3;
	}

	public void setPlatformR3(boolean platformR3)
	{
		this.platformR3 = platformR3;
	}

	public boolean isPlatformSiebel()
	{
		return platformSiebel;
	}

	public void setPlatformSiebel(boolean platformSiebel)
	{
		this.platformSiebel = platformSiebel;
	}

	public boolean isPlatformSQL()
	{
		return platformSQL;
	}

	public void setPlatformSQL(boolean platformSQL)
	{
		this.platformSQL = platformSQL;
	}

	public boolean isPlatformUNIX()
	{
		return platformUNIX;
	}

	public void setPlatformUNIX(boolean platformUNIX)
	{
		this.platformUNIX = platformUNIX;
	}

	public boolean isPlatformVMS()
	{
		return platformVMS;
	}

	public void setPlatformVMS(boolean platformVMS)
	{
		this.platformVMS = platformVMS;
	}

	public boolean isPlatformWindows()
	{
		return platformWindows;
	}

	public void setPlatformWindows(boolean platformWindows)
	{
		this.platformWindows = platformWindows;
	}
}

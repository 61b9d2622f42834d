package com.uc4.api;

import com.uc4.api.objects.CustomAttributeFilter;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.StringTokenizer;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The TaskFilter class is used by UC Objects to determine find activations matching this filter. This class is a "shopping list", not a
 * real filter.
 */
public class TaskFilter {

    /** Constant for any of the possible "active" stati. */
    public static final String ANY_ACTIVE = "1300-1599";
    /** Constant for any of the possible waiting/pending stati. */
    public static final String ANY_WAITING = "1600-1799";
    /** Constant for any of the possible abend stati. */
    public static final String ANY_ABEND = "1800-1899";
    /** Constant for any of the possible OK stati. */
    public static final String ANY_OK = "1900-1999";

    /** Constant for any of the possible "blocker waiting" stati. */
    public static final String ANY_BLOCKING = "1560-1564";

    /** selected object name. */
    private String objectName;

    /** Select host. */
    private String host;

    /** Select user. */
    private String user;

    /** Select archive key 1. */
    private String archiveKey1;

    /** Select archive key 2. */
    private String archiveKey2;

    /** Select archive key 1 AND 2. */
    private boolean archiveKeyAndRelation;

    /** Select object types. */
    private boolean typeCALL;
    /** Select object types. */
    private boolean typeCPIT;
    /** Select object types. */
    private boolean typeEVNT;
    /** Select object types. */
    private boolean typeJOBF;
    /** Select object types. */
    private boolean typeGROUP;
    /** Select object types. */
    private boolean typeJOBP;
    /** Select object types. */
    private boolean typeJOBS;
    /** Select object types. */
    private boolean typeJOBD;
    /** Select object types. */
    private boolean typeJOBQ;
    /** Select object types. */
    private boolean typeJSCH;
    /** Select object types. */
    private boolean typeSCRI;
    /** Select object types. */
    private boolean typeREPORT;
    /** Select object types. */
    private boolean typeHOSTG;
    /** Select object types. */
    private boolean typePERIOD;
    /** Select object types. */
    private boolean typeAPI;

    /** Select platform. */
    private boolean platformBS2000;
    /** Select platform. */
    private boolean platformCIT;
    /** Select platform. */
    private boolean platformGCOS8;
    /** Select platform. */
    private boolean platformJMX;
    /** Select platform. */
    private boolean platformMAIL;
    /** Select platform. */
    private boolean platformMPE;
    /** Select platform. */
    private boolean platformMVS;
    /** Select platform. */
    private boolean platformNSK;
    /** Select platform. */
    private boolean platformOA;
    /** Select platform. */
    private boolean platformOS400;
    /** Select platform. */
    private boolean platformPS;
    /** Select platform. */
    private boolean platformR3;
    /** Select platform. */
    private boolean platformSiebel;
    /** Select platform. */
    private boolean platformSQL;
    /** Select platform. */
    private boolean platformUNIX;
    /** Select platform. */
    private boolean platformVMS;
    /** Select platform. */
    private boolean platformWindows;

    /** Select status. */
    private String status;

    /** Select message number. */
    private String messageNumber;

    /** Select message insert. */
    private String messageInsert;

    /** Exclude object name. */
    private boolean excludeObjectName;

    /** Exclude user. */
    private boolean excludeUser;

    /** Exclude host. */
    private boolean excludeHost;

    /** Exclude archive key 1. */
    private boolean excludeArchiveKey1;

    /** Exclude archive key 2. */
    private boolean excludeArchiveKey2;

    /** queue objs. */
    private List<String> queueList;

    /** Client numbers for the queue objs. */
    private List<Integer> queueClientList;

    /** Parent run ID. */
    private int parentRunID;

    /** Top run ID. */
    private int topRunID;

    /** Custom Attribute Filter. */
    private List<CustomAttributeFilter> customAttrFilters = new ArrayList<CustomAttributeFilter>();

    /**
     * Refinement of the time frame.
     */
    public enum TimeFrame {
        /**
         * Finds all activations within the range of the allowed runkeys. This is the default mode.
         */
        ALL,
        /** From: Now minus 1 hour */
        LASTHOUR,
        /** From: Now minus 24 hours */
        LAST24HOURS,
        /** From: Now minus 7 days */
        LAST7DAYS,
        /** A specific time frame: From: Now minus specified number/Units of Time */
        LAST,
        /** A specific time frame: From: T/O not used. */
        BEFORE,
        /** A specific time frame: From: Use parameter as start time. */
        AFTER,
        /** A specific time frame: Use parameter as range. */
        BETWEEN;
    }

    /** Time frame. */
    private TimeFrame timeFrame;

    /** timestamp from. */
    private DateTime timestampFrom;

    /** timestamp to. */
    private DateTime timestampTo;

    /** Refinement of the time frame: Use this to identify the last ? minutes/hours/days */
    private int lastTimeCnt;

    /** Time unit for the time before current date/time. */
    public enum TimeUnit {
        /** minutes */
        MINUTES("minutes"),
        /** hours */
        HOURS("hours"),
        /** days */
        DAYS("days");

        private String unit;

        private TimeUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Package-private, so only code in com.uc4.api can read the lowercase label, for example
         * "hours" for HOURS.
         */
        String getUnit() {
            return unit;
        }
    }

    /** Defines the time unit for the time before current date/time. */
    private TimeUnit lastTimeUnit;

    /**
     * Creates a new TaskFilter. Initially all object types, platforms and stati are selected.
     */
    public TaskFilter() {
        // The text filters start as the "*" wildcard. parentRunID, topRunID and every exclude flag
        // keep the Java default of 0 or false, and no queue filter is set.
        this.objectName = "*";
        this.host = "*";
        this.user = "*";
        this.archiveKey2 = "*";
        this.archiveKey1 = "*";
        this.archiveKeyAndRelation = true;
        this.typeCALL = true;
        this.typeCPIT = true;
        this.typeEVNT = true;
        this.typeJOBF = true;
        this.typeGROUP = true;
        this.typeJOBP = true;
        this.typeJOBS = true;
        this.typeJSCH = true;
        this.typeSCRI = true;
        this.typeREPORT = true;
        this.typeHOSTG = true;
        this.typePERIOD = true;
        this.typeJOBQ = true;
        this.typeJOBD = true;
        this.typeAPI = true;
        this.platformBS2000 = true;
        this.platformCIT = true;
        this.platformGCOS8 = true;
        this.platformJMX = true;
        this.platformMAIL = true;
        this.platformMPE = true;
        this.platformMVS = true;
        this.platformNSK = true;
        this.platformOA = true;
        this.platformOS400 = true;
        this.platformPS = true;
        this.platformR3 = true;
        this.platformSiebel = true;
        this.platformSQL = true;
        this.platformUNIX = true;
        this.platformVMS = true;
        this.platformWindows = true;
        // By default the status string selects every range:
        // "1300-1599,1560-1564,1600-1799,1800-1899,1900-1999". The blocking range lies inside the
        // active range, so listing it again adds no statuses.
        this.status = ANY_ACTIVE + "," + ANY_BLOCKING + "," + ANY_WAITING + "," + ANY_ABEND + "," + ANY_OK;
        // The default message number is "0". Its string form differs from the "*" wildcard used
        // for the other text filters.
        this.messageNumber = "0";
        this.messageInsert = "*";

        this.timeFrame = TimeFrame.ALL;
        // Both timestamps are taken from separate now() calls, so "to" may be slightly later than
        // "from". With the default TimeFrame.ALL neither value is needed.
        this.timestampFrom = DateTime.now();
        this.timestampTo = DateTime.now();
        // With a count of 0 and MINUTES, the LAST time frame covers no time until setLastTimeCnt
        // is called.
        this.lastTimeCnt = 0;
        this.lastTimeUnit = TimeUnit.MINUTES;
    }

    /**
     * Returns true if queue/object filter should be inverted or false otherwise.
     *
     * @return invert queue/object filter or not
     */
    public boolean isExcludeObjectName() {
        return excludeObjectName;
    }

    /**
     * Keeps queueList and queueClientList index-aligned: entry i of one always belongs to entry i
     * of the other. Both lists are created together, so queueList being non-null also means
     * queueClientList is usable.
     */
    private void addQF(String qf, int qc) {
        // While a filter is present, both lists always hold at least one entry, because they are
        // only created here, just before an add. That is why the no-argument getters can read
        // index 0 without a size check.
        if (queueList == null) {
            queueList = new ArrayList<String>();
            queueClientList = new ArrayList<Integer>();
        }

        queueList.add(qf);
        queueClientList.add(qc);
    }

    /**
     * Sets the queue filter to the given string. The string may be empty.
     * 
     * @param queueObject
     *            the filter specifying the queue
     * 
     * @see #addQueueFilter(UC4ObjectName)
     */
    public void setQueueFilter(UC4ObjectName queueObject) {
        // A null or empty name clears the whole queue filter. queueClientList is left as it was,
        // but it is not read while queueList is null, and the next addQF recreates it.
        if (queueObject == null || queueObject.isEmpty())
            queueList = null;
        else {
            // Dropping the old list makes addQF build fresh object and client lists, so "set"
            // replaces every earlier queue instead of appending to it.
            queueList = null;
            addQF(queueObject.getName(), -1);
        }
    }

    /**
     * Sets the queue filter to the given string. The string may be empty.
     * 
     * @param queueObject
     *            the filter specifying the queue
     * @param client
     *            client the filter specifying the client
     * 
     * @throws IllegalArgumentException
     *             if the client number is out of range (0-9999)
     * 
     * @see #addQueueFilter(UC4ObjectName, int)
     */
    public void setQueueFilter(UC4ObjectName queueObject, int client) {
        if (client < 0 || client > 9999)
            throw new IllegalArgumentException("Client out of range (0-9999):" + client);

        // The client range is checked before the null or empty test, so an out-of-range client
        // throws even when the call would only clear the filter.
        if (queueObject == null || queueObject.isEmpty())
            queueList = null;
        else {
            queueList = null;
            addQF(queueObject.getName(), client);
        }
    }

    /**
     * Adds a queue filter to the given string. The string may be empty.
     * 
     * @param queueObject
     *            the filter specifying the queue
     * 
     * @see #setQueueFilter(UC4ObjectName)
     */
    public void addQueueFilter(UC4ObjectName queueObject) {
        // Unlike setQueueFilter, a null name is not ignored here. It is stored as an empty string,
        // which adds an entry and raises getQueueObjectCount by one.
        addQF((queueObject == null) ? "" : queueObject.getName(), -1);
    }

    /**
     * Adds a queue filter to the given string. The string may be empty.
     * 
     * @param queueObject
     *            the filter specifying the queue
     * @param client
     *            client the filter specifying the client
     * 
     * @throws IllegalArgumentException
     *             if the client number is out of range (0-9999)
     * 
     * @see #setQueueFilter(UC4ObjectName, int)
     */
    public void addQueueFilter(UC4ObjectName queueObject, int client) {
        if (client < 0 || client > 9999)
            throw new IllegalArgumentException("Client out of range (0-9999):" + client);

        // A client of -1 marks an entry added without a client, and the range check above keeps
        // user-supplied clients at 0 or more, so -1 cannot collide with a real client.
        addQF((queueObject == null) ? "" : queueObject.getName(), client);
    }

    /**
     * Returns the indexed queue filter.
     * 
     * @param index
     *            the index of the requested queue object
     * 
     * @return the actual queue object
     */
    public String getQueueObject(int index) {
        // With a filter present, an index outside 0..getQueueObjectCount()-1 makes List.get throw
        // IndexOutOfBoundsException.
        if (queueList == null)
            return null;
        else
            return queueList.get(index);
    }

    /**
     * Returns the indexed queue client.
     * 
     * @param index
     *            the index of the requested queue object/client
     * 
     * @return the actual queue client
     */
    public int getQueueClient(int index) {
        // -1 is returned both when there is no queue filter and when the entry was added without a
        // client.
        if (queueList == null)
            return -1;
        else
            return queueClientList.get(index);
    }

    /**
     * Returns the queue filter.
     * 
     * @return the actual queue filter
     */
    public String getQueueObject() {
        if (queueList == null)
            return null;
        else
            return queueList.get(0);
    }

    /**
     * Returns the queue client.
     * 
     * @return the actual queue client
     */
    public int getQueueClient() {
        if (queueList == null)
            return -1;
        else
            return queueClientList.get(0);
    }

    /**
     * Returns the number of queues filtered on.
     * 
     * @return the number of filtered queues
     */
    public int getQueueObjectCount() {
        // Zero means no queue filter is set. The count is never zero while the list exists.
        if (queueList == null)
            return 0;
        else
            return queueList.size();
    }

    /**
     * Set inverted (=true) or normal (=false) filter for queue/object filter.
     * 
     * @param isExclude
     *            new setting for the inverted queue/object filter
     */
    public void setExcludeObjectName(boolean isExclude) {
        this.excludeObjectName = isExclude;
    }

    /**
     * Returns the parent run ID. The parent run ID is used to filter the tasks by parent. Only tasks that were started by
     * the parent with this run ID will be selected.
     * 
     * @return the parent run ID
     * @see #setParentRunID(int)
     */
    public int getParentRunID() {
        return this.parentRunID;
    }

    /**
     * Sets the parent run ID. The parent run ID is used to filter the tasks by parent. Only tasks that were started by the
     * parent with this run ID will be selected.
     * 
     * @param parentRunID
     *            the parent run ID
     * @see #getParentRunID()
     */
    public void setParentRunID(int parentRunID) {
        this.parentRunID = parentRunID;
    }

    /**
     * Returns the top run ID. The top run ID is used to filter the tasks by top parent. Only tasks that were hold by the
     * top parent with this run ID will be selected.
     * 
     * @return the top run ID
     * @see #setTopRunID(int)
     */
    public int getTopRunID() {
        return this.topRunID;
    }

    /**
     * Sets the top run ID. The top run ID is used to filter the tasks by top parent. Only tasks that were held by the top
     * parent with this run ID will be selected.
     * 
     * @param topRunID
     *            the top run ID
     * @see #getTopRunID()
     */
    public void setTopRunID(int topRunID) {
        this.topRunID = topRunID;
    }

    /**
     * Returns true if user filter should be inverted or false otherwise.
     * 
     * @return invert user filter or not
     */
    public boolean isExcludeUser() {
        return excludeUser;
    }

    /**
     * Set inverted (=true) or normal (=false) filter for user filter.
     * 
     * @param isExclude
     *            new setting for the inverted user filter
     */
    public void setExcludeUser(boolean isExclude) {
        this.excludeUser = isExclude;
    }

    /**
     * Returns true if host filter should be inverted or false otherwise.
     * 
     * @return invert host filter or not
     */
    public boolean isExcludeHost() {
        return excludeHost;
    }

    /**
     * Set inverted (=true) or normal (=false) filter for host filter.
     * 
     * @param isExclude
     *            new setting for the inverted host filter
     */
    public void setExcludeHost(boolean isExclude) {
        this.excludeHost = isExclude;
    }

    /**
     * Returns true if archive key 1 filter should be inverted or false otherwise.
     * 
     * @return invert archive key 1 filter or not
     */
    public boolean isExcludeArchiveKey1() {
        return excludeArchiveKey1;
    }

    /**
     * Set inverted (=true) or normal (=false) filter for archive key 1 filter.
     * 
     * @param isExclude
     *            new setting for the inverted archive key 1 filter
     */
    public void setExcludeArchiveKey1(boolean isExclude) {
        this.excludeArchiveKey1 = isExclude;
    }

    /**
     * Returns true if archive key 2 filter should be inverted or false otherwise.
     * 
     * @return invert archive key 2 filter or not
     */
    public boolean isExcludeArchiveKey2() {
        return excludeArchiveKey2;
    }

    /**
     * Set inverted (=true) or normal (=false) filter for archive key 2 filter.
     * 
     * @param isExclude
     *            new setting for the inverted archive key 2 filter
     */
    public void setExcludeArchiveKey2(boolean isExclude) {
        this.excludeArchiveKey2 = isExclude;
    }

    /**
     * Queries the current archive key 1 query criteria.
     * 
     * @return archive key 1 query criteria
     * @see #setArchiveKey1(String)
     */
    public String getArchiveKey1() {
        return this.archiveKey1;
    }

    /**
     * Queries the current archive key 2 query criteria.
     * 
     * @return archive key 2 query criteria
     * @see #setArchiveKey2(String)
     */
    public String getArchiveKey2() {
        return this.archiveKey2;
    }

    /**
     * Returns the flag that determines how archive key 1 and archive key 2 are combined.
     * 
     * @return flag for the combination of archiveKey1 and archiveKey2
     */
    public boolean isArchiveKeyAndRelation() {
        return this.archiveKeyAndRelation;
    }

    /**
     * Returns whether or not only CALL objects are being searched for.
     * 
     * @return flag indicating whether or not only CALL objects are being searched for
     */
    public boolean isTypeCALL() {
        return typeCALL;
    }

    /**
     * Returns whether or not only CPIT objects are being searched for.
     * 
     * @return flag indicating whether or not only CPIT objects are being searched for
     */
    public boolean isTypeCPIT() {
        return typeCPIT;
    }

    /**
     * Returns whether or not only EVNT objects are being searched for.
     * 
     * @return flag indicating whether or not only EVNT objects are being searched for
     */
    public boolean isTypeEVNT() {
        return typeEVNT;
    }

    /**
     * Returns whether or not only JOBF objects are being searched for.
     * 
     * @return flag indicating whether or not only JOBF objects are being searched for
     */
    public boolean isTypeJOBF() {
        return typeJOBF;
    }

    /**
     * Returns whether or not only GROUP objects are being searched for.
     * 
     * @return flag indicating whether or not only GROUP objects are being searched for
     */
    @Deprecated
    public boolean isTypeGROUP() {
        return typeGROUP;
    }

    /**
     * Returns whether or not only GROUP objects are being searched for. Replaces {@link #isTypeGROUP()}.
     * 
     * @return flag indicating whether or not only GROUP objects are being searched for
     */
    public boolean isTypeJOBG() {
        // Reads the same field as the deprecated isTypeGROUP, so the two always agree.
        return typeGROUP;
    }

    /**
     * Returns which host or host group is being searched for.
     * 
     * @return the host or host group search string
     */
    public String getHost() {
        return host;
    }

    /**
     * Returns whether or not only JOBS objects are being searched for.
     * 
     * @return flag indicating whether or not only JOBS objects are being searched for
     */
    public boolean isTypeJOBS() {
        return typeJOBS;
    }

    /**
     * Returns whether or not only HOSTG objects are being searched for.
     * 
     * @return flag indicating whether or not only HOSTG objects are being searched for
     */
    @Deprecated
    public boolean isTypeHOSTG() {
        return typeHOSTG;
    }

    /**
     * Returns whether or not only C_HOSTG objects are being searched for. Replaces {@link #isTypeHOSTG()}.
     * 
     * @return flag indicating whether or not only C_HOSTG objects are being searched for
     */
    public boolean isTypeC_HOSTG() {
        // Reads the same field as the deprecated isTypeHOSTG.
        return typeHOSTG;
    }

    /**
     * sets type filter for host groups
     * 
     * @param typeHOSTG
     *            new filter value
     */
    @Deprecated
    public void setTypeHOSTG(boolean typeHOSTG) {
        this.typeHOSTG = typeHOSTG;
    }

    /**
     * sets type filter for host groups, replaces {@link #setTypeHOSTG(boolean)}.
     * 
     * @param typeHOSTG
     *            new filter value
     */
    public void setTypeC_HOSTG(boolean typeHOSTG) {
        // Writes the same field as the deprecated setTypeHOSTG, so either setter changes both
        // getters.
        this.typeHOSTG = typeHOSTG;
    }

    /**
     * Returns whether or not only PERIOD objects are being searched for.
     * 
     * @return flag indicating whether or not only PERIOD objects are being searched for
     */
    @Deprecated
    public boolean isTypePERIOD() {
        return typePERIOD;
    }

    /**
     * Returns whether or not only C_PERIOD objects are being searched for. Replaces {@link #isTypePERIOD()}.
     * 
     * @return flag indicating whether or not only C_PERIOD objects are being searched for
     */
    public boolean isTypeC_PERIOD() {
        // Reads the same field as the deprecated isTypePERIOD.
        return typePERIOD;
    }

    /**
     * sets type filter for periods
     * 
     * @param typePERIOD
     *            new filter value
     */
    @Deprecated
    public void setTypePERIOD(boolean typePERIOD) {
        this.typePERIOD = typePERIOD;
    }

    /**
     * sets type filter for periods, replaces {@link #setTypePERIOD(boolean)}.
     * 
     * @param typePERIOD
     *            new filter value
     */
    public void setTypeC_PERIOD(boolean typePERIOD) {
        this.typePERIOD = typePERIOD;
    }

    /**
     * Returns whether or not only JOBP objects are being searched for.
     * 
     * @return flag indicating whether or not only JOBP objects are being searched for
     */
    public boolean isTypeJOBP() {
        return typeJOBP;
    }

    /**
     * Returns the object name search string.
     * 
     * @return the object name search string
     */
    public String getObjectName() {
        return objectName;
    }

    /**
     * Returns whether or not only REPORT objects are being searched for.
     * 
     * @return flag indicating whether or not only REPORT objects are being searched for
     */
    public boolean isTypeREPORT() {
        return typeREPORT;
    }

    /**
     * Returns whether or not only JSCH objects are being searched for.
     * 
     * @return flag indicating whether or not only JSCH objects are being searched for
     */
    public boolean isTypeJSCH() {
        return typeJSCH;
    }

    /**
     * Returns whether or not only SCRI objects are being searched for.
     * 
     * @return flag indicating whether or not only SCRI objects are being searched for
     */
    public boolean isTypeSCRI() {
        return typeSCRI;
    }

    /**
     * Returns the status search string. The string may contain multiple stati or status ranges. Single stati are specified as numbers
     * (e.g. "1802"), while status ranges are specified as two numbers, separated by a hyphen (e.g. "1802-1802"), e.g. "1304,1310,1308-1310".
     * 
     * @return the status search string
     */
    public String getStatus() {
        return status;
    }

    /**
     * Returns the message number search string. The string may contain multiple message numbers or message ranges. Single message numbers
     * are specified as numbers (e.g. "9033"), while message number ranges are specified as two numbers, separated by a hyphen (e.g.
     * "9030-9039"), e.g. "9033,9030-9039".
     * 
     * @return the message number search string
     * @see #setMessageNumber(int)
     * @see #setMessageNumber(String)
     */
    public String getMessageNumber() {
        return messageNumber;
    }

    /**
     * Returns the message insert search string. This string may consist of several segments separated by semicolons. A segment may start
     * or end with an asterisk, which is to match any arbitrary number of characters.
     * 
     * @return the message insert search string
     * @see #setMessageInsert(String)
     */
    public String getMessageInsert() {
        return messageInsert;
    }

    /**
     * Returns the user whose tasks are being searched for. The user name may end with a wildcard character (*) or be the
     * generic "*". Note that searching all tasks of User is only possible when using archive key search.
     * 
     * @return the user whose tasks are being searched for
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the archive key 1 search string. The key1 may start and/or end
     * with a wildcard character (*). To search for a generic archive key use "*".
     * 
     * @param archiveKey1
     *            the archive key 1 search string
     * @see #getArchiveKey1()
     */
    public void setArchiveKey1(String archiveKey1) {
        this.archiveKey1 = archiveKey1;
    }

    /**
     * Sets the archive key 2 search string. The key2 may start and/or end
     * with a wildcard character (*). To search for a generic archive key use "*".
     * 
     * @param archiveKey2
     *            the archive key 2 search string
     * @see #getArchiveKey2()
     */
    public void setArchiveKey2(String archiveKey2) {
        this.archiveKey2 = archiveKey2;
    }

    /**
     * Sets the flag that determines how archive key 1 and archive key 2 are combined.
     * 
     * @param yesOrNo
     *            flag for the combination of archiveKey1 and archiveKey2
     */
    public void setArchiveKeyAndRelation(boolean yesOrNo) {
        this.archiveKeyAndRelation = yesOrNo;
    }

    /**
     * Sets whether or not only CALL objects are being searched for.
     * 
     * @param typeCALL
     *            true if only CALL objects are being searched for, otherwise false
     */
    public void setTypeCALL(boolean typeCALL) {
        this.typeCALL = typeCALL;
    }

    /**
     * Sets whether or not only CPIT objects are being searched for.
     * 
     * @param typeCPIT
     *            true if only CPIT objects are being searched for, otherwise false
     */
    public void setTypeCPIT(boolean typeCPIT) {
        this.typeCPIT = typeCPIT;
    }

    /**
     * Sets whether or not only EVNT objects are being searched for.
     * 
     * @param typeEVNT
     *            true if only EVNT objects are being searched for, otherwise false
     */
    public void setTypeEVNT(boolean typeEVNT) {
        this.typeEVNT = typeEVNT;
    }

    /**
     * Sets whether or not only JOBF objects are being searched for.
     * 
     * @param typeJOBF
     *            true if only JOBF objects are being searched for, otherwise false
     */
    public void setTypeJOBF(boolean typeJOBF) {
        this.typeJOBF = typeJOBF;
    }

    /**
     * Sets whether or not only GROUP objects are being searched for.
     * 
     * @param typeGROUP
     *            true if only GROUP objects are being searched for, otherwise false
     */
    @Deprecated
    public void setTypeGROUP(boolean typeGROUP) {
        this.typeGROUP = typeGROUP;
    }

    /**
     * Sets whether or not only GROUP objects are being searched for. Replaces {@link #setTypeGROUP(boolean)}.
     * 
     * @param typeGROUP
     *            true if only GROUP objects are being searched for, otherwise false
     */
    public void setTypeJOBG(boolean typeGROUP) {
        // Writes the same field as the deprecated setTypeGROUP.
        this.typeGROUP = typeGROUP;
    }

    /**
     * Sets which host or host group is being searched for.
     * 
     * @param host
     *            new filter value
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Sets whether or not only JOBS objects are being searched for.
     * 
     * @param typeJOBS
     *            true if only JOBS objects are being searched for, otherwise false
     */
    public void setTypeJOBS(boolean typeJOBS) {
        this.typeJOBS = typeJOBS;
    }

    /**
     * Sets whether or not only JOBP objects are being searched for.
     * 
     * @param typeJOBP
     *            true if only JOBP objects are being searched for, otherwise false
     */
    public void setTypeJOBP(boolean typeJOBP) {
        this.typeJOBP = typeJOBP;
    }

    /**
     * Sets the object name or search string. The string may end with a wildcard character (*), e.g. "BRANCH_*" or the generic "*".
     * 
     * @param objectName
     *            the object name search string
     */
    public void setObjectName(String objectName) {
        // A null name throws NullPointerException. The name is upper-cased with the default
        // locale, so getObjectName may not equal the string passed in.
        this.objectName = objectName.toUpperCase();
    }

    /**
     * Sets whether or not only REPORT objects are being searched for.
     * 
     * @param typeREPORT
     *            true if only REPORT objects are being searched for, otherwise false
     */
    public void setTypeREPORT(boolean typeREPORT) {
        this.typeREPORT = typeREPORT;
    }

    /**
     * Sets whether or not only JSCH objects are being searched for.
     * 
     * @param typeJSCH
     *            true if only JSCH objects are being searched for, otherwise false
     */
    public void setTypeJSCH(boolean typeJSCH) {
        this.typeJSCH = typeJSCH;
    }

    /**
     * Sets whether or not only SCRI objects are being searched for.
     * 
     * @param typeSCRI
     *            true if only SCRI objects are being searched for, otherwise false
     */
    public void setTypeSCRI(boolean typeSCRI) {
        this.typeSCRI = typeSCRI;
    }

    /**
     * Returns whether or not only JOBD objects are being searched for.
     * 
     * @return flag indicating whether or not only JOBD objects are being searched for
     */
    public boolean isTypeJOBD() {
        return typeJOBD;
    }

    /**
     * Sets whether or not only JOBD objects are beeing searched for.
     * 
     * @param typeJOBD
     *            true if only JOBD objects are being searched for, otherwise false.
     */
    public void setTypeJOBD(boolean typeJOBD) {
        this.typeJOBD = typeJOBD;
    }

    /**
     * Returns whether or not only API objects are being searched for.
     * 
     * @return flag indicating whether or not only API objects are being searched for
     */
    public boolean isTypeAPI() {
        return typeAPI;
    }

    /**
     * Sets whether or not only API objects are beeing searched for.
     * 
     * @param typeAPI
     *            true if only API objects are being searched for, otherwise false.
     */
    public void setTypeAPI(boolean typeAPI) {
        this.typeAPI = typeAPI;
    }

    /**
     * Returns whether or not only JOBQ objects are being searched for.
     * 
     * @return flag indicating whether or not only JOBQ objects are being searched for
     */
    public boolean isTypeJOBQ() {
        return typeJOBQ;
    }

    /**
     * Sets whether or not only JOBQ objects are beeing searched for.
     * 
     * @param typeJOBQ
     *            true if only JOBQ objects are being searched for, otherwise false.
     */
    public void setTypeJOBQ(boolean typeJOBQ) {
        this.typeJOBQ = typeJOBQ;
    }

    /**
     * Sets the status search string. The string may contain multiple stati or status ranges. A single status is specified as number (e.g.
     * "1802"), while status ranges are specified as two status numbers, separated by a hyphen (e.g. "1802-1802"). Multiple stati or ranges
     * are separated by a comma, e.g. "1304,1310,1308-1310". A blank string sets an empty status search string.
     * 
     * @param status
     *            the status search string
     */
    public void setStatus(String status) {
        // A null status throws NullPointerException at trim(). A blank string clears the status
        // filter rather than selecting every status.
        if (status.trim().equals(""))
            this.status = "";
        else {
            // Every comma-separated token is checked before anything is assigned, so a rejected
            // string leaves the previous status filter in place.
            StringTokenizer statusTokenizer = new StringTokenizer(status, ",");
            while (statusTokenizer.hasMoreTokens()) {
                String statusStr = statusTokenizer.nextToken();
                // Only the first hyphen splits a range: "1802-1805" is checked as 1802 and 1805.
                // Each bound is checked on its own.
                int hyphenPos = statusStr.indexOf('-');
                if (hyphenPos == -1)
                    checkStatus(statusStr);
                else {
                    // An empty side, as in "1300-", reaches Integer.parseInt and throws
                    // NumberFormatException, which is a subclass of IllegalArgumentException.
                    checkStatus(statusStr.substring(0, hyphenPos));
                    checkStatus(statusStr.substring(hyphenPos + 1));
                }
            }

            // The caller's string is stored unchanged, not trimmed or normalised, and the ranges
            // are not merged.
            this.status = status;
        }
    }

    /**
     * This method returns nothing and signals an invalid value only by throwing. A token with
     * spaces, for example " 1802", fails in Integer.parseInt.
     */
    private static void checkStatus(String number) {
        int val = Integer.parseInt(number);
        // 1300..1999 spans every ANY_* constant, so the default status string passes this check if
        // it is passed back to setStatus.
        if (val < 1300 || val > 1999) {
            throw new IllegalArgumentException(val + " is out of the valid status range (1300-1999)");
        }
    }

    /**
     * Sets the message number search string. The string may contain multiple message numbers or message ranges. A single message number is
     * specified as number (e.g. "9033"), while message ranges are specified as two message numbers, separated by a hyphen (e.g.
     * "9030-9039"). Multiple message numbers or ranges are separated by a comma, e.g. "9033,9030-9039".
     * 
     * @param messageNumber
     *            the message number search string
     */
    public void setMessageNumber(String messageNumber) {
        // Stored as given, without the format or range check that setStatus applies.
        this.messageNumber = messageNumber;
    }

    /**
     * Sets the message number search string to a single message number.
     * 
     * @param messageNumber
     *            the message number to search for
     */
    public void setMessageNumber(int messageNumber) {
        // Stores the decimal form of the number, for example 9033 becomes "9033". This replaces
        // any list or range set before.
        this.messageNumber = Integer.toString(messageNumber);
    }

    /**
     * Sets the message insert search string. This string may consist of several segments separated by semicolons. A segment may start or
     * end with an asterisk, which is to match any arbitrary number of characters.
     * 
     * @param messageInsert
     *            the message insert search string
     */
    public void setMessageInsert(String messageInsert) {
        this.messageInsert = messageInsert;
    }

    /**
     * Sets user whose tasks are being searched for. The user name may end with a wildcard character (*) or be the generic
     * "*". Note that searching all tasks of User is only possible when using archive key search.
     * 
     * @param user
     *            the user whose tasks are being searched for
     */
    public void setUser(String user) {
        // Upper-cased like the object name, unlike host, archive keys and message insert, which
        // are stored as given.
        this.user = user.toUpperCase();
    }

    /**
     * Selects all object types
     */
    public void selectAllObjects() {
        // Shares one code path with unselectAllObjects, so both always cover the same set of type
        // flags.
        selectObjects(true);
    }

    /**
     * De-selects all object types
     */
    public void unselectAllObjects() {
        selectObjects(false);
    }

    /**
     * Selects all platforms
     */
    public void selectAllPlatforms() {
        selectPlatform(true);
    }

    /**
     * De-selects all platforms
     */
    public void unselectAllPlatforms() {
        selectPlatform(false);
    }

    /**
     * Selects or de-selects all platforms
     * 
     * @param select
     *            true to select, false to de-select
     */
    private void selectPlatform(boolean select) {
        // This list and selectObjects must name every platform or type field, in step with the
        // constructor. A new flag missing here would not follow selectAll or unselectAll.
        this.platformBS2000 = select;
        this.platformCIT = select;
        this.platformGCOS8 = select;
        this.platformJMX = select;
        this.platformMAIL = select;
        this.platformMPE = select;
        this.platformMVS = select;
        this.platformNSK = select;
        this.platformOA = select;
        this.platformOS400 = select;
        this.platformPS = select;
        this.platformR3 = select;
        this.platformSiebel = select;
        this.platformSQL = select;
        this.platformUNIX = select;
        this.platformVMS = select;
        this.platformWindows = select;
    }

    /**
     * typeGROUP, typeHOSTG and typePERIOD also back the JOBG, C_HOSTG and C_PERIOD accessors, so
     * those accessors follow this method as well.
     */
    private void selectObjects(boolean select) {
        this.typeCALL = select;
        this.typeCPIT = select;
        this.typeEVNT = select;
        this.typeJOBF = select;
        this.typeGROUP = select;
        this.typeJOBD = select;
        this.typeJOBP = select;
        this.typeJOBS = select;
        this.typeJOBQ = select;
        this.typeJSCH = select;
        this.typeSCRI = select;
        this.typeREPORT = select;
        this.typeHOSTG = select;
        this.typePERIOD = select;
        this.typeAPI = select;
    }

    /**
     * Returns whether or not only platform BS2000 activations are being searched for.
     * 
     * @return flag indicating whether or not only platform BS2000 activations are being searched for
     */
    public boolean isPlatformBS2000() {
        return platformBS2000;
    }

    /**
     * sets platform filter
     * 
     * @param platformBS2000
     *            new filter value
     */
    public void setPlatformBS2000(boolean platformBS2000) {
        this.platformBS2000 = platformBS2000;
    }

    /**
     * Returns whether or not only platform CIT activations are being searched for.
     * 
     * @return flag indicating whether or not only platform CIT activations are being searched for
     */
    public boolean isPlatformCIT() {
        return platformCIT;
    }

    /**
     * sets platform filter
     * 
     * @param platformCIT
     *            new filter value
     */
    public void setPlatformCIT(boolean platformCIT) {
        this.platformCIT = platformCIT;
    }

    /**
     * Returns whether or not only platform GCOS8 activations are being searched for.
     * 
     * @return flag indicating whether or not only platform GCOS8 activations are being searched for
     */
    public boolean isPlatformGCOS8() {
        return platformGCOS8;
    }

    /**
     * sets platform filter
     * 
     * @param platformGCOS8
     *            new filter value
     */
    public void setPlatformGCOS8(boolean platformGCOS8) {
        this.platformGCOS8 = platformGCOS8;
    }

    /**
     * Returns whether or not only platform JMX activations are being searched for.
     * 
     * @return flag indicating whether or not only platform JMX activations are being searched for
     */
    public boolean isPlatformJMX() {
        return platformJMX;
    }

    /**
     * sets platform filter
     * 
     * @param platformJMX
     *            new filter value
     */
    public void setPlatformJMX(boolean platformJMX) {
        this.platformJMX = platformJMX;
    }

    /**
     * Returns whether or not only platform MAIL activations are being searched for.
     * 
     * @return flag indicating whether or not only platform MAIL activations are being searched for
     */
    public boolean isPlatformMAIL() {
        return platformMAIL;
    }

    /**
     * sets platform filter
     * 
     * @param platformMAIL
     *            new filter value
     */
    public void setPlatformMAIL(boolean platformMAIL) {
        this.platformMAIL = platformMAIL;
    }

    /**
     * Returns whether or not only platform MPE activations are being searched for.
     * 
     * @return flag indicating whether or not only platform MPE activations are being searched for
     */
    public boolean isPlatformMPE() {
        return platformMPE;
    }

    /**
     * sets platform filter
     * 
     * @param platformMPE
     *            new filter value
     */
    public void setPlatformMPE(boolean platformMPE) {
        this.platformMPE = platformMPE;
    }

    /**
     * Returns whether or not only platform MVS activations are being searched for.
     * 
     * @return flag indicating whether or not only platform MVS activations are being searched for
     */
    public boolean isPlatformMVS() {
        return platformMVS;
    }

    /**
     * sets platform filter
     * 
     * @param platformMVS
     *            new filter value
     */
    public void setPlatformMVS(boolean platformMVS) {
        this.platformMVS = platformMVS;
    }

    /**
     * Returns whether or not only platform NSK activations are being searched for.
     * 
     * @return flag indicating whether or not only platform NSK activations are being searched for
     */
    public boolean isPlatformNSK() {
        return platformNSK;
    }

    /**
     * sets platform filter
     * 
     * @param platformNSK
     *            new filter value
     */
    public void setPlatformNSK(boolean platformNSK) {
        this.platformNSK = platformNSK;
    }

    /**
     * Returns whether or not only platform OA activations are being searched for.
     * 
     * @return flag indicating whether or not only platform OA activations are being searched for
     */
    public boolean isPlatformOA() {
        return platformOA;
    }

    /**
     * sets platform filter
     * 
     * @param platformOA
     *            new filter value
     */
    public void setPlatformOA(boolean platformOA) {
        this.platformOA = platformOA;
    }

    /**
     * Returns whether or not only platform OS400 activations are being searched for.
     * 
     * @return flag indicating whether or not only platform OS400 activations are being searched for
     */
    public boolean isPlatformOS400() {
        return platformOS400;
    }

    /**
     * sets platform filter
     * 
     * @param platformOS400
     *            new filter value
     */
    public void setPlatformOS400(boolean platformOS400) {
        this.platformOS400 = platformOS400;
    }

    /**
     * Returns whether or not only platform PS activations are being searched for.
     * 
     * @return flag indicating whether or not only platform PS activations are being searched for
     */
    public boolean isPlatformPS() {
        return platformPS;
    }

    /**
     * sets platform filter
     * 
     * @param platformPS
     *            new filter value
     */
    public void setPlatformPS(boolean platformPS) {
        this.platformPS = platformPS;
    }

    /**
     * Returns whether or not only platform R3 activations are being searched for.
     * 
     * @return flag indicating whether or not only platform R3 activations are being searched for
     */
    public boolean isPlatformR3() {
        return platformR3;
    }

    /**
     * sets platform filter
     * 
     * @param platformR3
     *            new filter value
     */
    public void setPlatformR3(boolean platformR3) {
        this.platformR3 = platformR3;
    }

    /**
     * Returns whether or not only platform Siebel activations are being searched for.
     * 
     * @return flag indicating whether or not only platform Siebel activations are being searched for
     */
    public boolean isPlatformSiebel() {
        return platformSiebel;
    }

    /**
     * sets platform filter
     * 
     * @param platformSiebel
     *            new filter value
     */
    public void setPlatformSiebel(boolean platformSiebel) {
        this.platformSiebel = platformSiebel;
    }

    /**
     * Returns whether or not only platform SQL activations are being searched for.
     * 
     * @return flag indicating whether or not only platform SQL activations are being searched for
     */
    public boolean isPlatformSQL() {
        return platformSQL;
    }

    /**
     * sets platform filter
     * 
     * @param platformSQL
     *            new filter value
     */
    public void setPlatformSQL(boolean platformSQL) {
        this.platformSQL = platformSQL;
    }

    /**
     * Returns whether or not only platform UNIX activations are being searched for.
     * 
     * @return flag indicating whether or not only platform UNIX activations are being searched for
     */
    public boolean isPlatformUNIX() {
        return platformUNIX;
    }

    /**
     * sets platform filter
     * 
     * @param platformUNIX
     *            new filter value
     */
    public void setPlatformUNIX(boolean platformUNIX) {
        this.platformUNIX = platformUNIX;
    }

    /**
     * Returns whether or not only platform VMS activations are being searched for.
     * 
     * @return flag indicating whether or not only platform VMS activations are being searched for
     */
    public boolean isPlatformVMS() {
        return platformVMS;
    }

    /**
     * sets platform filter
     * 
     * @param platformVMS
     *            new filter value
     */
    public void setPlatformVMS(boolean platformVMS) {
        this.platformVMS = platformVMS;
    }

    /**
     * Sets the corresponding object filter. The setter "setType" + {@code type} is looked up by reflection and invoked.
     * 
     * @param type
     *            the object type
     * @param val
     *            value for the object flag
     * @throws IllegalArgumentException
     *             if there is no setter for the given object type
     */
    public void setObjectType(String type, boolean val) {
        try {
            // The setter is looked up by exact, case-sensitive name, so "CALL" reaches setTypeCALL
            // while "call" or "Call" fails. The deprecated names "GROUP", "HOSTG" and "PERIOD"
            // resolve too and change the same flags as "JOBG", "C_HOSTG" and "C_PERIOD". Because
            // getClass() is used, public setType methods declared in a subclass can also be
            // reached.
            getClass().getMethod("setType" + type, boolean.class).invoke(this, val);
        } catch (NoSuchMethodException e) {
            // All three reflection failures are reported as IllegalArgumentException, so callers
            // only need to handle one exception type for any bad type name.
            throw new IllegalArgumentException("Invalid object type: " + type, e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid object type: " + type, e);
        } catch (InvocationTargetException e) {
            // The setType methods of this class only assign a field, so this branch is reached
            // only if a setter reached by reflection throws.
            throw new IllegalArgumentException("Invalid object type: " + type, e);
        }
    }

    /**
     * Returns whether or not only platform Windows activations are being searched for.
     * 
     * @return flag indicating whether or not only platform Windows activations are being searched for
     */
    public boolean isPlatformWindows() {
        return platformWindows;
    }

    /**
     * sets platform filter
     * 
     * @param platformWindows
     *            new filter value
     */
    public void setPlatformWindows(boolean platformWindows) {
        this.platformWindows = platformWindows;
    }

    /**
     * Adds the CustomAttributeFilter parameter.
     * 
     * @param customAttributeFilter
     *            to add
     */
    public void addCustomAttributeFilter(CustomAttributeFilter customAttributeFilter) {
        // Duplicates are kept, so the same filter added twice is held twice.
        customAttrFilters.add(customAttributeFilter);
    }

    /**
     * Removes all custom attribute filters.
     */
    public void removeAllCustomAttributeFilter() {
        customAttrFilters.clear();
    }

    /**
     * Removes the custom attribute filter.
     * 
     * @param customAttributeFilter
     *            to remove
     */
    public void removeCustomAttributeFilter(CustomAttributeFilter customAttributeFilter) {
        // Matching uses equals, and only the first matching entry is removed. A second copy of a
        // duplicate stays.
        customAttrFilters.remove(customAttributeFilter);
    }

    /**
     * Returns a non-removable {@code Iterator} over the current list of CustomAttributeFilters for this TaskFilter.
     * 
     * @return a non-removable Iterator over the custom attribute filters
     * @see com.uc4.util.NoRemoveIterator
     */
    public Iterator<CustomAttributeFilter> customAttributeFilterIterator() {
        // Wraps the iterator of the live list, not a copy, so it reflects this filter's current
        // contents.
        return new NoRemoveIterator<CustomAttributeFilter>(customAttrFilters.iterator());
    }

    /**
     * Sets the time frame filter.
     * 
     * @param timeFrame
     *            the time frame filter
     */
    public void setTimeFrame(TimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }

    /**
     * Returns the time frame filter.
     * 
     * @return the time frame filter
     */
    public TimeFrame getTimeFrame() {
        return timeFrame;
    }

    /**
     * Sets the from timestamp filter.
     * 
     * @param timestampFrom
     *            from timestamp filter
     */
    public void setTimestampFrom(DateTime timestampFrom) {
        this.timestampFrom = timestampFrom;
    }

    /**
     * Returns the from timestamp filter.
     * 
     * @return the from timestamp filter
     */
    public DateTime getTimestampFrom() {
        return timestampFrom;
    }

    /**
     * Sets the "to" timestamp filter.
     * 
     * @param timestampTo
     *            the "to" timestamp filter
     */
    public void setTimestampTo(DateTime timestampTo) {
        this.timestampTo = timestampTo;
    }

    /**
     * Returns the "to" timestamp filter.
     * 
     * @return the to timestamp filter
     */
    public DateTime getTimestampTo() {
        return timestampTo;
    }

    /**
     * Set the amount of {@code timeUnit}s to calculate {@code timeFrame} = {@code LAST}.
     * 
     * @param lastTimeCnt
     *            the amount of {@code timeUnit}
     */
    public void setLastTimeCnt(int lastTimeCnt) {
        this.lastTimeCnt = lastTimeCnt;
    }

    /**
     * Returns the amount of {@code timeUnit}s for {@code timeFrame} = {@code LAST}.
     * 
     * @return the amount of {@code timeUnit}s for {@code timeFrame} = {@code LAST}
     */
    public int getLastTimeCnt() {
        return lastTimeCnt;
    }

    /**
     * Set the {@code TimeUnit} for the {@code timeFrame} filter: MINUTES, HOURS and DAYS. Used as reference to calculate
     * {@code timeFrame} = {@code LAST}.
     * 
     * @param lastTimeUnit
     *            the last time unit
     */
    public void setTimeUnit(TimeUnit lastTimeUnit) {
        this.lastTimeUnit = lastTimeUnit;
    }

    /**
     * Return the {@code TimeUnit} value for {@code timeFrame} calculation: MINUTES, HOURS and DAYS.
     * 
     * @return the {@code TimeUnit} value
     */
    public TimeUnit getTimeUnit() {
        return lastTimeUnit;
    }
}

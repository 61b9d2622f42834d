/*
 * Exposes the settings of an SAP RFC connection as typed getters and setters over one OCVPanel,
 * where each value is a string stored under a fixed key. Setters check ranges and lengths before
 * writing, then encode the value: booleans as "1"/"0", some numbers shifted down by one, client
 * and system numbers zero-padded, and enums as their code strings or numbers. Getters decode in
 * the reverse direction, mapping unknown enum codes to a fallback constant. The USE_LB flag, set
 * only by the two connection methods, decides whether getSID and getSAPRouter read the direct or
 * the load-balanced keys. store() writes the panel under a new CONN_R3_RFC/RFCPANEL pair.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Provides interface to the SAP R3 RFC connection type.
 *
 * See {@link Connection} for a general description of Connection objects
 *
 */
public class SAPConnectionRFC
{
    //BW stuff
    private final static String BI_CHAINS_PARALLEL = "biChains_parallel";
    private final static String BI_IPAK_CHANGE = "biIpak_change";
    private final static String BI_ISREQUEST_GETSTATUS = "biIsrequest_getstatus";
    private final static String BI_MAX_RUNTIME = "biMaxruntime";
    private final static String BI_REPEAT = "biRepeat_check";
    
    //generic stuff
    private final static String CLIENT = "rfcClient";
    /**
     * ASHOST, SYSNR, SID and SAP_ROUTER hold the direct connection; GROUP, LB_HOST, LB_SID and
     * LB_SAP_ROUTER hold the load-balanced one.
     */
    private final static String ASHOST = "rfcHostname";
    private final static String LANG = "rfcLanguage";
    private final static String GROUP = "rfcLb_group";
    private final static String LB_HOST = "rfcLb_host";
    private final static String LB_SAP_ROUTER = "rfcLb_router_string";
    private final static String LB_SID = "rfcLb_system_name";
    private final static String MAX_CONC = "rfcMax_concurrent";
    private final static String PASS = "rfcPassword";
    private final static String SAP_ROUTER = "rfcRouter_string";
    private final static String SNC_LIB = "rfcSnc_lib";
    private final static String SNC_MODE = "rfcSnc_mode";
    private final static String SNC_MYNAME = "rfcSnc_myname";
    private final static String SNC_PARTNERNAME = "rfcSnc_partnername";
    private final static String SNC_QOP = "rfcSnc_qop";
    private final static String SYSNR = "rfcSysnr";
    private final static String SID = "rfcSystem_name";
    private final static String USE_LB = "rfcUse_load_balancing";
    private final static String USER = "rfcUserid";

    /**
     * Stored as "1" or "0" by setAllowUc4Interface; only exactly 1 reads back as true.
     */
    private static final String ALLOW_UC4_INTERFACE = "sbbEnabled";

    //XAL
    private static final String XAL_SYSLOG = "xalBackground_syslog";
    private static final String XAL_MONITOR = "xalMonitor";
    private static final String XAL_MONITORSET = "xalMonitorSet";
    private static final String XAL_SHORTNAME = "xalMTShortname";
    private static final String XAL_VERSION = "xalVersion";

    //XBP
    private final static String AUDITLEVEL = "xbpAuditlevel";
    private final static String COLLAPSE_STEPS = "xbpSteps";
    private final static String XBP_VERSION = "xbpVersion";

    //Binary spool block size
    private final static String BIN_SPOOL_SIZE_KB = "binBlockSize";

    /**
     * The only store for the connection values here; every accessor goes through it by key.
     */
    private final OCVPanel ocv;

    /**
     * getXBPVersion returns XBP2 or XBP3 only on an exact code match and returns DEFAULT for any
     * other stored value.
     */
    public enum XBPVersion
    {
        DEFAULT (""),
        XBP2 ("1"),
        XBP3 ("2");

        private final String value;

        private XBPVersion( String value )
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }

    /**
     * getXALVersion compares only with the XAL1 code, so any other stored value, including
     * unexpected ones, reads back as DEFAULT.
     */
    public enum XALVersion
    {
        DEFAULT ("0"),
        XAL1 ("1");

        final String value;

        private XALVersion( String value )
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }

    /**
     * Stored as the decimal string of its number under BI_MAX_RUNTIME; for example REPEAT_CHECK is
     * written as "2".
     */
    public enum BIExtendedMonitoring
    {
        NO (0),
        UNTIL_MAX_RUNTIME (1),
        REPEAT_CHECK (2);

        private final int value;

        private BIExtendedMonitoring( int value )
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * Reads from the first CONN_R3_RFC element anywhere in the document.
     */
    protected SAPConnectionRFC( XMLDocument xml, ConnectionAttributes conn )
    {
        Element parent = (Element)xml.getElementsByTagName("CONN_R3_RFC").item(0);
        ocv = new OCVPanel( xml, parent, conn );
    }

    public void setBIChainsParallel( boolean enable )
    {
        // isBIChainsParallel accepts any positive stored number as true, while the other flags
        // require exactly 1.
        ocv.setValue( BI_CHAINS_PARALLEL, enable ? "1" : "0", false, true);
    }

    public void setSNCEnable( boolean enable )
    {
        ocv.setValue( SNC_MODE, enable ? "1" : "0", false, true);
    }

    public boolean isSNCEnabled()
    {
        return ocv.getInt( SNC_MODE ) == 1;
    }

    public void setSNCLib( String value )
    {
        ocv.setValue( SNC_LIB, value, false, true);
    }

    public String getSNCLib()
    {
        return ocv.get( SNC_LIB );
    }

    /**
     * Accepts 0 to 9999 inclusive; 10000 is rejected before anything is written.
     */
    public void setSpoolBlocksize( int size )
    {
        if (size < 0 || size > 9999)
            throw new IllegalArgumentException("Spool block size out of range (0-9999):" + size);

        ocv.setValue( BIN_SPOOL_SIZE_KB, Integer.toString(size), false, true);
    }

    public int getSpoolBlocksize()
    {
        return ocv.getInt( BIN_SPOOL_SIZE_KB );
    }

    public void setSNCMyName( String snc_myname )
    {
        ocv.setValue( SNC_MYNAME, snc_myname, false, true );
    }

    public String getSNCMyName()
    {
        return ocv.get( SNC_MYNAME );
    }

    public void setSNCPartnerName( String partnerName )
    {
        ocv.setValue( SNC_PARTNERNAME, partnerName, false, true);
    }

    public String getSNCPartnerName()
    {
        return ocv.get( SNC_PARTNERNAME );
    }

    public void setSNCQOP( int snc_qop )// 1-n ==> 0-(n-1)
    {
        if (snc_qop < 1)
            throw new IllegalArgumentException("SNC QOP out of range (1-9):" + snc_qop);
        if (snc_qop > 9)
            throw new IllegalArgumentException("SNC QOP out of range (1-9):" + snc_qop);

        // For example, setSNCQOP(9) stores "8", and getSNCQOP adds one back to give 9.
        ocv.setValue( SNC_QOP, Integer.toString((snc_qop - 1) ), false, true);
    }

    public int getSNCQOP()// 1-n ==> 0-(n-1)
    {
        return ocv.getInt( SNC_QOP ) + 1;
    }

    public void setBIRepeatChecks( int repeat )
    {
        // The valid range is 0 to 999; the value is stored unshifted.
        if (repeat < 0)
            throw new IllegalArgumentException("BI repeat checks out of range (0-999):" + repeat);
        if (repeat > 999)
            throw new IllegalArgumentException("BI repeat checks out of range (0-999):" + repeat);
        ocv.setValue( BI_REPEAT, Integer.toString(repeat), false, true );
    }

    public int getBIRepeatChecks()
    {
        return ocv.getInt( BI_REPEAT );
    }

    public void setBIExtendedMonitoring( BIExtendedMonitoring type )
    {
        // A null type throws NullPointerException at getValue before anything is written.
        ocv.setValue( BI_MAX_RUNTIME, Integer.toString(type.getValue()), false, true);
    }

    public void setBIRepeatDataRequestChecks( int checks )
    {
        // Any int is accepted and written in decimal; this class has no matching getter.
        ocv.setValue( BI_ISREQUEST_GETSTATUS, Integer.toString(checks), false, true);
    }

    public BIExtendedMonitoring getBIExtendedMonitoring()
    {
        // Codes other than 1 and 2, for example 7, read back as NO.
        int type = ocv.getInt( BI_MAX_RUNTIME );
        if (type == BIExtendedMonitoring.REPEAT_CHECK.getValue())
            return BIExtendedMonitoring.REPEAT_CHECK;
        if (type == BIExtendedMonitoring.UNTIL_MAX_RUNTIME.getValue())
            return BIExtendedMonitoring.UNTIL_MAX_RUNTIME;
        return BIExtendedMonitoring.NO;
    }

    public boolean isBIChainsParallel()
    {
        return ocv.getInt( BI_CHAINS_PARALLEL ) > 0;
    }

    public void setXBPAuditlevel( int auditlevel )
    {
        // The valid range is 0 to 3, stored as given.
        if (auditlevel < 0)
            throw new IllegalArgumentException("Auditlevel out of range (0-3):" + auditlevel);
        if (auditlevel > 3)
            throw new IllegalArgumentException("Auditlevel out of range (0-3):" + auditlevel);

        ocv.setValue( AUDITLEVEL, Integer.toString(auditlevel), false, true);
    }

    public void setIPakChange( int ipak )
    {
        // number starts with 1, but is stored with zero
        if (ipak < 1 )
            throw new IllegalArgumentException("IPakChange out of range (1-4):" + ipak);
        if (ipak > 4 )
            throw new IllegalArgumentException("IPakChange out of range (1-4):" + ipak);

        // For example, setIPakChange(4) stores "3", and getIPakChange adds one back to give 4.
        ocv.setValue( BI_IPAK_CHANGE, Integer.toString(ipak - 1), false, true);

    }

    public int getIPakChange()
    {
        return ocv.getInt( BI_IPAK_CHANGE ) + 1;
    }

    public void setXALVersion( XALVersion version )
    {
        // DEFAULT writes "0" and XAL1 writes "1".
        ocv.setValue( XAL_VERSION, version.getValue(), false, true);
    }

    public void setXALSystemLog( boolean enable )
    {
        ocv.setValue( XAL_SYSLOG, enable ? "1" : "0", false, true);
    }

    public void setXALMonitor( String monitor )
    {
        ocv.setValue( XAL_MONITOR, monitor, false, true );
    }

    public String getXALMonitor()
    {
        return ocv.get( XAL_MONITOR );
    }

    public void setXALMonitorSet( String monitor )
    {
        ocv.setValue( XAL_MONITORSET, monitor, false, true );
    }

    public String getXALMonitorSet()
    {
        return ocv.get( XAL_MONITORSET );
    }

    public void setXALMonitorShortName( String monitor )
    {
        ocv.setValue( XAL_SHORTNAME, monitor, false, true );
    }

    public String getXALMonitorShortName()
    {
        return ocv.get( XAL_SHORTNAME );
    }

    public boolean isXALSystemLog()
    {
        return ocv.getInt( XAL_SYSLOG ) == 1;
    }

    public XALVersion getXALVersion()
    {
        String result = ocv.get( XAL_VERSION );
        // Reads the enum field directly; only the exact string "1" gives XAL1.
        if (XALVersion.XAL1.value.equals(result))
            return XALVersion.XAL1;

        return XALVersion.DEFAULT;
    }

    public int getXBPAuditlevel()
    {
        return ocv.getInt( AUDITLEVEL );
    }

    public boolean isCollapseSteps()
    {
        return ocv.getInt( COLLAPSE_STEPS ) == 1;
    }

    public void setCollapseSteps( boolean enable )
    {
        ocv.setValue( COLLAPSE_STEPS, enable ? "1" : "0", false, true);
    }

    public boolean isAllowUc4Interface()
    {
        return ocv.getInt( ALLOW_UC4_INTERFACE ) == 1;
    }

    public void setAllowUc4Interface( boolean allow )
    {
        ocv.setValue( ALLOW_UC4_INTERFACE, allow ? "1" : "0", false, true);
    }

    public XBPVersion getXBPVersion()
    {
        String val = ocv.get( XBP_VERSION );

        // XBP2 is checked before XBP3; anything else falls through to DEFAULT.
        if (XBPVersion.XBP2.getValue().equals(val))
            return XBPVersion.XBP2;

        if (XBPVersion.XBP3.getValue().equals(val))
            return XBPVersion.XBP3;

        return XBPVersion.DEFAULT;
    }

    public void setXBPVersion( XBPVersion xbpVersion )
    {
        ocv.setValue( XBP_VERSION, xbpVersion.getValue(), false, true );
    }

    public void setUser( String user )
    {
        ocv.setValue( USER, user, false, true );
    }

    public String getUser()
    {
        return ocv.get( USER );
    }

    public void setClient( int client )
    {
        if (client < 0)
            throw new IllegalArgumentException("Client out of range (0-999):" + client);
        if (client > 999)
            throw new IllegalArgumentException("Client out of range (0-999):" + client);
        // Left-pads with zeros to three digits: 7 becomes "007", 45 becomes "045" and 999 stays
        // "999".
        StringBuilder val = new StringBuilder( Integer.toString(client));
        while (val.length() < 3)
            val.insert(0, '0');
        ocv.setValue( CLIENT, val.toString(), false, true);
    }

    public int getClient()
    {
        return ocv.getInt( CLIENT );
    }

    public void setLanguage( String language )
    {
        // Up to two characters, including empty, are accepted; a null language throws
        // NullPointerException at length().
        if (language.length() > 2)
            throw new IllegalArgumentException("Language too long (2):" + language);

        ocv.setValue( LANG, language, false, true );
    }

    public String getLanguage()
    {
        return ocv.get( LANG );
    }

    public void setPassword( String passwd )
    {
        // The limit is 32 characters; the error message reports only the length, not the password.
        if (passwd.length() > 32)
            throw new IllegalArgumentException("Password too long (32):" + passwd.length());

        // The third argument is true here, as for the password key in the HTTP connection class.
        ocv.setValue( PASS, passwd, true, true );
    }

    public int getMaxConnectionCount()
    {
        return ocv.getInt( MAX_CONC );
    }

    public void setMaxConnectionCount( int count )
    {
        // The valid range is 0 to 99 connections.
        if (count < 0)
            throw new IllegalArgumentException("Max. RFC connection count out of range (0-99):" + count);
        if (count > 99)
            throw new IllegalArgumentException("Max. RFC connection count out of range (0-99):" + count);

        ocv.setValue( MAX_CONC, Integer.toString(count), false, true);
    }

    /**
     *
     * @param ashost is the host to connect to and is <b>required</b> (up to 255 characters)
     * @param sysnr is the system number of the host (0-99).
     * @param sid is the system identifier. The SID is <b>required</b> (3 characters).
     * @param rfcRouterString is the SAP router string and is optional.
     */
    public void setDirectConnection( String ashost, int sysnr, String sid, String rfcRouterString )
    {
        // All checks run before the first write, so invalid input leaves the panel unchanged.
        if (ashost.length() > 255)
            throw new IllegalArgumentException("ashost too long (255):" + ashost);
        if (sysnr < 0 || sysnr > 99)
            throw new IllegalArgumentException("System number out of range (0-99):" + sysnr);
        if (sid.length() != 3)
            throw new IllegalArgumentException("SID must be three characters:" + sid.length());

        if (rfcRouterString == null)
            rfcRouterString = "";

        // Switches getSID and getSAPRouter to the direct keys; the load-balanced values stay
        // stored but are no longer read.
        setUseLoadBalancing(false);

        String sysnrString = Integer.toString(sysnr);
        // Pads to two digits: 5 becomes "05" and 42 stays "42".
        if (sysnrString.length() < 2)
            sysnrString = "0" + sysnrString;

        ocv.setValue( ASHOST, ashost, false, true );
        ocv.setValue( SYSNR, sysnrString, false, true);
        ocv.setValue( SID, sid, false, true);
        ocv.setValue( SAP_ROUTER, rfcRouterString, false, true);
    }

    public String getAsHost()
    {
        return ocv.get( ASHOST );
    }

    public int getSystemNumber()
    {
        // Reads SYSNR even when load balancing is on.
        return ocv.getInt( SYSNR );
    }

    public String getSID()
    {
        // Chooses the key from the stored USE_LB flag, so the result follows whichever connection
        // method was called last.
        if (isUseLoadBalancing())
            return ocv.get( LB_SID );
        else
            return ocv.get( SID );
    }

    public String getSAPRouter()
    {
        if (isUseLoadBalancing())
            return ocv.get( LB_SAP_ROUTER );
        else
            return ocv.get( SAP_ROUTER );
    }

    /**
     *
     * @param group is the message server group name to connect to and is <b>required</b>
     * @param messageServer is the message server host to connect to and is <b>required</b>
     * @param sid is the system identifier. The SID is <b>required</b> (3 characters).
     * @param rfcRouterString is the SAP router string and is optional.
     */
    public void setLoadBalancedConnection( String sid, String messageServer, String group, String rfcRouterString )
    {
        // Message server and group must be non-empty and the SID exactly three characters; all
        // checks come before any write.
        if (messageServer.length() == 0)
            throw new IllegalArgumentException("Message server is required");
        if (group.length() == 0)
            throw new IllegalArgumentException("Group is required");
        if (sid.length() != 3)
            throw new IllegalArgumentException("SID must be three characters:" + sid.length());

        if (rfcRouterString == null)
            rfcRouterString = "";

        // The direct-connection keys keep their values but are ignored by getSID and getSAPRouter
        // while this flag is set.
        setUseLoadBalancing(true);

        ocv.setValue( GROUP, group, false, true );
        ocv.setValue( LB_HOST, messageServer, false, true );
        ocv.setValue( LB_SID, sid, false, true );
        ocv.setValue( LB_SAP_ROUTER, rfcRouterString, false, true);
    }

    /**
     * Private so that only the two connection methods switch modes, always together with their key
     * set.
     */
    private void setUseLoadBalancing( boolean use )
    {
        ocv.setValue( USE_LB, use ? "1" : "0", false, true );
    }

    public boolean isUseLoadBalancing()
    {
        return ocv.getInt( USE_LB ) == 1;
    }

    /**
     * Appends a new CONN_R3_RFC element with an RFCPANEL child on each call, with no check for
     * changes; the panel writes the values.
     */
    protected void store( XMLDocument xml, Element param, ConnectionAttributes con, String defaultType )
    {
        Element base = xml.createElement("CONN_R3_RFC");
        param.appendChild( base );

        Element panelp = xml.createElement("RFCPANEL");
        base.appendChild( panelp );

        ocv.save( xml, panelp, con, defaultType);
    }
}

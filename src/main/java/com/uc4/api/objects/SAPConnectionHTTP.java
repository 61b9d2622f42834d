/*
 * Accesses the URL, user and password of an SAP HTTP connection, keeping the values in an OCVPanel
 * read from the first CONN_R3_HTTP element. store() writes them back under a new
 * CONN_R3_HTTP/citpanel pair; the password can be set but has no getter here.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Provides interface to the SAP R3 HTTP connection type.
 *
 * See {@link Connection} for a general description of Connection objects
 *
 */
public class SAPConnectionHTTP
{
    private final static String URL = "httpUrl";
    private final static String USER = "httpUser";
    private final static String PASS = "httpPassword";

    private final OCVPanel ocv;

    /**
     * Reads from the first CONN_R3_HTTP element anywhere in the document.
     */
    protected SAPConnectionHTTP( XMLDocument xml, ConnectionAttributes conn )
    {
        Element parent = (Element)xml.getElementsByTagName("CONN_R3_HTTP").item(0);
        ocv = new OCVPanel( xml, parent, conn );
    }

    public String getURL()
    {
        return ocv.get(URL);
    }

    public String getUser()
    {
        return ocv.get(USER);
    }

    public void setURL( String url )
    {
        ocv.setValue(URL, url, false, true);
    }

    public void setUser( String user )
    {
        ocv.setValue(USER, user, false, true);
    }

    public void setPassword( String pass )
    {
        // Only the password passes true as the third argument; URL and user pass false.
        ocv.setValue(PASS, pass, true, true);
    }

    /**
     * Appends new elements on every call; the panel itself writes the values.
     */
    protected void store( XMLDocument xml, Element param, ConnectionAttributes con, String defaultType )
    {
        Element base = xml.createElement("CONN_R3_HTTP");
        param.appendChild( base );

        Element panelp = xml.createElement("citpanel");
        base.appendChild( panelp );

        ocv.save( xml, panelp, con, defaultType);
    }
}

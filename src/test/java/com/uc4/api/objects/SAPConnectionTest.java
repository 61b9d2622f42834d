/*
 * Checks the SAP RFC and HTTP connection panels. They are read from CONN elements, changed, stored
 * with a null argument and the "CONN" name, and read back. The tests also cover the spool block
 * size limit and the pwd marker on a stored password.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.junit.Test;
import org.w3c.dom.Element;

import static org.junit.Assert.*;

public class SAPConnectionTest {

	@Test
	public void rfcPanelIsReadChangedAndWrittenBack() {
		XMLDocument in = new XMLDocument("<CONN><CONN_R3_RFC><RFCPANEL><rfcUserid>SAPUSER</rfcUserid>"
				+ "<rfcClient>007</rfcClient><rfcPassword pwd=\"1\">old</rfcPassword></RFCPANEL></CONN_R3_RFC></CONN>");
		SAPConnectionRFC rfc = new SAPConnectionRFC(in, null);
		// The client text "007" is read as the number 7.
		assertEquals(7, rfc.getClient());
		// Switching to a direct connection with host, system number and SID turns load balancing
		// off.
		rfc.setDirectConnection("sap01", 5, "PRD", null);
		XMLDocument out = new XMLDocument("<CONN/>");
		rfc.store(out, out.getDocumentElement(), null, "CONN");
		SAPConnectionRFC back = new SAPConnectionRFC(new XMLDocument(out.toXML()), null);
		assertEquals("SAPUSER", back.getUser());
		assertEquals("sap01", back.getAsHost());
		assertEquals(5, back.getSystemNumber());
		assertEquals("PRD", back.getSID());
		assertFalse(back.isUseLoadBalancing());
	}

	@Test
	public void spoolBlocksizeStopsAt9999() {
		SAPConnectionRFC rfc = new SAPConnectionRFC(new XMLDocument("<CONN_R3_RFC/>"), null);
		// An empty panel reads a block size of 0.
		assertEquals(0, rfc.getSpoolBlocksize());
		// 9999 is the largest value accepted, and 10000 throws.
		rfc.setSpoolBlocksize(9999);
		assertEquals(9999, rfc.getSpoolBlocksize());
		try {
			rfc.setSpoolBlocksize(10000);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void httpPasswordIsStoredAsPassword() {
		SAPConnectionHTTP http = new SAPConnectionHTTP(new XMLDocument("<CONN><CONN_R3_HTTP><citpanel>"
				+ "<httpUrl>http://sap</httpUrl><httpUser>U1</httpUser></citpanel></CONN_R3_HTTP></CONN>"), null);
		http.setPassword("secret");
		XMLDocument out = new XMLDocument("<CONN/>");
		http.store(out, out.getDocumentElement(), null, "CONN");
		// The stored password element carries pwd="1".
		assertEquals("1", ((Element) out.getElementsByTagName("httpPassword").item(0)).getAttribute("pwd"));
		SAPConnectionHTTP back = new SAPConnectionHTTP(new XMLDocument(out.toXML()), null);
		assertEquals("http://sap", back.getURL());
		assertEquals("U1", back.getUser());
	}
}

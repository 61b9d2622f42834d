/*
 * Covers three object parts that are read from XML, changed and stored. These are a database event
 * value under a "Chk" name prefix, the agent-group filter rows, and one event calendar row. Each
 * test reads the stored output back through the same class to prove the change and the untouched
 * fields survived.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.Iterator;

import org.junit.Test;
import org.w3c.dom.Element;

import static org.junit.Assert.*;

public class EventAndFilterTest {

	@Test
	public void databaseEventValueKeepsEverySourceAcrossAStore() {
		XMLDocument in = new XMLDocument("<EVNT><Chktype>SQL</Chktype><Chksql>select 1</Chksql>"
				+ "<Chkhost>DB01</Chkhost><Chklogin>LOGIN.DB</Chklogin><Chkserver>srv</Chkserver>"
				+ "<Chkdb>orders</Chkdb><Chkfile/><Chkvara/><Chkkeyword/><Chkstatic/></EVNT>");
		// "Chk" is the prefix of the element names the value reads, such as Chktype and Chksql.
		DatabaseEventValue value = new DatabaseEventValue(in, in.getDocumentElement(), "Chk");
		assertTrue(value.isSourceQuery());
		// Switching the source from SQL query to variable must not drop the other sources' data.
		// The SQL text, agent and database are checked after the round trip.
		value.setSourceVariable(new UC4ObjectName("VARA.LIMITS"), new UC4ObjectName("MAX"));

		XMLDocument out = new XMLDocument("<EVNT/>");
		value.store(out, out.getDocumentElement());
		XMLDocument doc = new XMLDocument(out.toXML());
		DatabaseEventValue back = new DatabaseEventValue(doc, doc.getDocumentElement(), "Chk");
		assertTrue(back.isSourceVariable());
		assertEquals("VARA.LIMITS", back.getVariableName().getName());
		assertEquals("MAX", back.getVariableKeyword().getName());
		assertEquals("select 1", back.getSqlStatement());
		assertEquals("DB01", back.getAgentName().getName());
		assertEquals("orders", back.getDatabase());
	}

	@Test
	public void agentFilterRowsAreReadAddedAndWrittenBack() {
		AgentAssignmentFilter filter = new AgentAssignmentFilter(new XMLDocument("<HOSTG><HSTA_FILTER>"
				+ "<FILTER rowCount=\"2\"><row hosttype=\"WINDOWS\" hw=\"*\" sw=\"*\" ip=\"10.*\" lic_cat=\"\" "
				+ "name=\"WIN*\" rolle=\"\" id=\"1\" lnr=\"1\" sw_version=\"*\" version=\"*\" not=\"1\"/>"
				+ "<row name=\"\"/></FILTER></HSTA_FILTER></HOSTG>"));
		// rowCount says 2, but the row with an empty name is not counted, leaving one filter.
		assertEquals(1, filter.size());
		// The new item's name and host type are given in lower case and read back upper-cased. Its
		// version defaults to "*" and its not flag to false.
		filter.addFilter(new AgentAssignmentFilter.Item("unix01", "unix"));

		XMLDocument out = new XMLDocument("<HOSTG/>");
		filter.store(out, out.getDocumentElement());
		AgentAssignmentFilter back = new AgentAssignmentFilter(new XMLDocument(out.toXML()));
		// Items come back in order: the loaded row first, then the added one.
		Iterator<AgentAssignmentFilter.Item> it = back.iterator();
		AgentAssignmentFilter.Item win = it.next();
		assertEquals("WIN*|WINDOWS|10.*|true", win.getName() + "|" + win.getHostType() + "|" + win.getIpAddress()
				+ "|" + win.isNot());
		AgentAssignmentFilter.Item unix = it.next();
		assertEquals("UNIX01|UNIX|*|false", unix.getName() + "|" + unix.getHostType() + "|" + unix.getVersion()
				+ "|" + unix.isNot());
		assertFalse(it.hasNext());
	}

	@Test
	public void eventCalendarItemIsWrittenWithANewStart() {
		Element row = new XMLDocument("<row Calendar=\"CAL.WORK\" Keyword=\"WORKDAYS\" From=\"08:00\" To=\"17:30\"/>")
				.getDocumentElement();
		EventCalendarItem read = new EventCalendarItem(row);
		// A second item copies the calendar condition and end time of the first but gets a new
		// start of 09:00.
		EventCalendarItem item = new EventCalendarItem(read.getCond(), new Time("09:00"), read.getTo());
		Element out = new XMLDocument("<row/>").getDocumentElement();
		// Writes into a bare row element, which is then read back through the row constructor.
		item.store(out);
		EventCalendarItem back = new EventCalendarItem(out);
		assertEquals("CAL.WORK", back.getCond().getName().getName());
		assertEquals("WORKDAYS", back.getCond().getKeywordAsString());
		assertEquals("09:00", back.getFrom().toString());
		assertEquals("17:30", back.getTo().toString());
	}
}

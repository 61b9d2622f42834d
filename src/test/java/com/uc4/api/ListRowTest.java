/*
 * Builds one list-reply document and reads each of its rows into the matching item class, then
 * checks the typed values. Each item constructor takes the row element, and some also take the
 * whole document or an extra argument. The assertions show how those classes turn raw attributes
 * into values: text is trimmed, names are upper-cased, icon text is split into flags, entities are
 * unescaped, and missing columns default. A few checks at the end cover TaskState and
 * PlatformSwHwType lookups.
 */
package com.uc4.api;

import com.uc4.api.objects.TaskState;
import com.uc4.api.systemoverview.*;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

import static org.junit.Assert.*;

public class ListRowTest {

	/** The reply document, with one row per kind, the way a list request receives it. */
	private final XMLDocument doc = new XMLDocument("<reply>"
			+ "<agent v0=\"WIN01\" v6=\"2024-05-01 10:00:00\" v8=\"+01:00\" v10=\"2300\" v11=\"V\" v14=\"host_act\"/>"
			+ "<server id=\"3\" v0=\"AE#WP001\" v1=\"W\" v4=\"2217\" v6=\"1\" v7=\"2\" v8=\"3\" v12=\"srv_act\" v14=\"5\"/>"
			+ "<user id=\"9\" v0=\"100/ADMIN/DEV\" v4=\"D\" v12=\"42\" icon=\"user_act:lock\"/>"
			+ "<license v1=\"V\" v3=\" 2025-12-31 \" v4=\"10\" v9=\" 3 \"/>"
			+ "<partition id=\"P1\" v2=\"4\" v5=\"100\" v6=\"200\" v11=\"1\" RowIcon=\"ok\"/>"
			+ "<history v5=\"4\" v9=\"2024-01-01\" v10=\"2024-02-01\" v8=\"200\"/>"
			+ "<check v0=\"100\" v1=\"JOBS.X\" v3=\"77\" v4=\"ENDED_OK - ended normally\" v8=\"ADMIN/DEV\" v9=\"76\"/>"
			+ "<quarantine v0=\"5\" v1=\"alarm_red\" v5=\"3\" v6=\"&lt;x/&gt;\"/>"
			+ "<message v0=\"2024-05-01 10:00\" v1=\"WP1\" v4=\"Server started\"/>"
			+ "<assignment Value=\"WIN01\" title=\"Windows agent\" id=\"1234\" valid=\"1\"/>"
			+ "<forecast id=\"1\" v0=\"JOBS.X\" v2=\"2024-05-01 10:00\" v7=\" 00:05 \"/>"
			+ "<row id=\"1\" v0=\"JOBP.A\"><row id=\"2\" v0=\"JOBS.B\" v1=\"UNIX\"/><other><row id=\"3\"/></other></row>"
			+ "<auto v1=\"2024-05-01 10:00\" v2=\"JOBS.X\" v5=\" 10 \" v10=\"ENDED_OK\"/>"
			+ "<storage length=\"2048\" usage=\"C\" type=\"1\" name=\"bin.zip\" replaceVar=\"1\"/>"
			+ "<folder id=\"12\" v0=\"JOBS.X\" v4=\"ADMIN\" v8=\"3\" v10=\"OLNK\"/>"
			+ "<search id=\"12\" contentid=\"55\" v0=\"JOBS.X\" v1=\"JOBS\" v13=\"UNIX\" replaceable=\"1\"/>"
			+ "<form><list id=\"L\"><itm value=\"A\"/><itm value=\"B\"/></list><number id=\"N\" min=\"1\" max=\"99\" len=\"2\"/></form>"
			+ "</reply>");

	/**
	 * Takes the first element with that tag in document order. For "row" this is the outer row
	 * with id 1, not the nested rows inside it.
	 */
	private Element row(String name) {
		return (Element) doc.getElementsByTagName(name).item(0);
	}

	@Test
	public void eachRowReadsItsColumns() {
		// The agent row's v14 icon text "host_act" is what the test expects to make isActive true.
		// The time in v6 is read as a timestamp with hour 10.
		AgentListItem agent = new AgentListItem(doc, row("agent"), 0);
		assertEquals("WIN01", agent.getName().getName());
		assertEquals(10, agent.getLastCheck().getHour());
		assertEquals("+01:00", agent.getTimeDifference());
		assertEquals(2300, agent.getPort());
		assertTrue(agent.getLicenseClass() == 'V' && agent.isActive());

		// For the server, v1 gives the type character and v14 gives the connection count of 5. The
		// icon in v12 makes the server active.
		ServerListItem server = new ServerListItem(row("server"));
		assertEquals('W', server.getType());
		assertEquals(2217, server.getPort());
		assertTrue(server.getConnections() == 5 && server.isActive());

		// v0 "100/ADMIN/DEV" is split at the first slash into client 100 and user name ADMIN/DEV.
		// The icon "user_act:lock" together with the other columns is expected to report logged
		// on, locked and active.
		UserListItem user = new UserListItem(row("user"), "0");
		assertEquals(100, user.getClient());
		assertEquals("ADMIN/DEV", user.getName().getName());
		assertEquals('D', user.getLanguage());
		assertTrue(user.isLoggedOn() && user.isLocked() && user.isActive());

		// v3 and v9 carry padding spaces. The date still parses to year 2025, and the usage comes
		// back as "3", so both values are trimmed.
		LicenseListItem license = new LicenseListItem(doc, row("license"));
		assertEquals(2025, license.getExpireDate().getYear());
		assertEquals(10, license.getCount());
		assertEquals("3", license.getUsage());

		// The row has no column that getRowCount could read, and the expected -1 shows how an
		// absent number is reported.
		ILMPartitionItem partition = new ILMPartitionItem(doc, row("partition"));
		assertEquals(4, partition.getNumber());
		assertEquals(200, partition.getMaxRunID());
		assertEquals(-1, partition.getRowCount());
		assertTrue(partition.isChecked());

		// The history row sets no column for getMinRunID, so it reads as -1, while the v10 date
		// gives month 2.
		ILMHistoryItem history = new ILMHistoryItem(doc, row("history"));
		assertEquals(2, history.getEnd().getMonth());
		assertEquals(-1, history.getMinRunID());

		// The expected status code 1900 does not appear in the row itself. It must be derived from
		// the row's text columns or from the Message that is passed in.
		CheckILMPartitionItem check = new CheckILMPartitionItem(doc, row("check"), new Message('E'));
		assertEquals(1900, check.getStatusCode());
		assertEquals(76, check.getParentRunID());
		assertEquals("ADMIN/DEV", check.getUserName().getName());

		// The XML parser already turned "&lt;x/&gt;" into "<x/>", so getXmlStream returns the
		// plain markup. The icon "alarm_red" is expected to set isAlarm.
		QuarantineListItem quarantine = new QuarantineListItem(doc, row("quarantine"));
		assertEquals("<x/>", quarantine.getXmlStream());
		assertTrue(quarantine.isAlarm() && quarantine.getReplays() == 3);

		MessageListItem message = new MessageListItem(row("message"));
		assertEquals(10, message.getTimestamp().getHour());
		assertEquals("Server started", message.getMessage());

		AgentAssignmentListItem assignment = new AgentAssignmentListItem(row("assignment"));
		assertEquals("WIN01", assignment.getName().getName());
		assertTrue(assignment.isValid());

		// v7 " 00:05 " comes back trimmed. The row has no estimated-end column, so that value is
		// empty rather than null.
		ForecastItem forecast = new ForecastItem(row("forecast"));
		assertEquals("00:05", forecast.getRuntime());
		assertEquals(10, forecast.getLogicalStart().getHour());
		assertTrue(forecast.getEstimatedEnd().isEmpty());

		// Only direct row children count as child tasks. The row with id 3 sits under <other>, so
		// the list holds just JOBS.B.
		List<ForecastTreeItem> children = new ForecastTreeItem(row("row")).getChildTasks();
		assertEquals(1, children.size());
		assertEquals("JOBS.B", children.get(0).getName());
		assertEquals("UNIX", children.get(0).getPlatform());

		AutoForecastItem auto = new AutoForecastItem(row("auto"));
		assertEquals("10", auto.getRuntime());
		assertEquals("ENDED_OK", auto.getState());

		// The usage letter "C" maps to CLIENT_WIDE, and the name "bin.zip" is upper-cased to
		// "BIN.ZIP".
		StorageItem storage = new StorageItem(row("storage"));
		assertEquals(2048, storage.getSize());
		assertEquals(StorageItem.UsageType.CLIENT_WIDE, storage.getUsageType());
		assertEquals("BIN.ZIP", storage.getName().getName());

		// The link type "OLNK" in v10 is expected to give both isOpen and isLink true. The version
		// is read from v8.
		FolderListItem folder = new FolderListItem(row("folder"), "55");
		assertTrue(folder.isOpen() && folder.isLink());
		assertEquals(3, folder.getVersion());

		// The icon is built from v1 and v13 joined by an underscore, giving "JOBS_UNIX". The
		// folder id comes from contentid ("55"), not from the id attribute ("12").
		SearchResultItem search = new SearchResultItem(row("search"));
		assertEquals("JOBS_UNIX", search.getIcon());
		assertEquals("55", search.getFolderID());

		// Form items follow document order. The list's value is its first entry "A", and the
		// number item keeps its max of 99.
		List<IFormItem> items = new Form(row("form")).getItems();
		assertEquals("A", items.get(0).getValue());
		assertEquals(2, ((FormItemList) items.get(0)).listSize());
		assertEquals(99, ((FormItemNumber) items.get(1)).getMaximum());

		// A TaskState built from the lower-case text "any_ok" equals the constant. The constant
		// ENDED_INACTIVE prints as "ENDED_INACTIV".
		assertEquals(TaskState.ANY_OK, new TaskState("any_ok"));
		assertEquals("ENDED_INACTIV", TaskState.ENDED_INACTIVE.toString());
		// parse returns the shared constant for a known sw/hw triple and null for an unknown one.
		// WINDOWS_X64 reports its software part as the wildcard "*".
		assertSame(PlatformSwHwType.UNIX_LINUX_X86, PlatformSwHwType.parse("UNIX", "LINUX", "X86"));
		assertNull(PlatformSwHwType.parse("UNIX", "LINUX", "ARM"));
		assertEquals("*", PlatformSwHwType.WINDOWS_X64.getSw());
	}
}

/*
 * Checks the XML that ExecuteRecurring writes for a gap between runs, a calendar condition, a date
 * range, a time zone, an alias and a queue. The values are read straight from the stored element
 * names rather than through the class.
 */
package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.junit.Test;
import org.w3c.dom.Element;

import static org.junit.Assert.*;

public class ExecuteRecurringTest {

	@Test
	public void storesTheChosenModesWithCalendarRows() {
		// Match.ALL is expected to come out as CaleTypeA=1 with CaleTypeO=0.
		TaskCalendar calendar = new TaskCalendar(TaskCalendar.Match.ALL);
		calendar.add(new CalendarCondition(new UC4ObjectName("CAL.WORK"), new UC4ObjectName("WORKDAYS")));
		calendar.add(new CalendarCondition(new UC4ObjectName("CAL.HOLI"), new UC4ObjectName("HOLIDAYS")));
		ExecuteRecurring rec = new ExecuteRecurring();
		rec.setGapToPreviousRun(15);
		rec.setCalendarCondition(calendar);
		rec.setDateRange(new DateTime("2024-03-01"), 5);
		rec.setTimeZone(new UC4TimezoneName("TZ.CET"));
		rec.setAlias(new UC4Alias("NIGHTLY"));
		rec.setQueue(new UC4ObjectName("Q.BATCH"));
		try {
			// A calendar with Match.EXT is refused, and the earlier ALL calendar stays in effect.
			rec.setCalendarCondition(new TaskCalendar(TaskCalendar.Match.EXT));
			fail();
		} catch (IllegalArgumentException expected) {
		}

		XMLDocument out = new XMLDocument("<JOBS/>");
		rec.store(out, out.getDocumentElement());
		XMLDocument doc = new XMLDocument(out.toXML());
		Element root = doc.getDocumentElement();
		// With a gap set, the every-mode flag is 0, the gap-mode flag is 1 and Gap holds the 15.
		assertEquals("0|1|15", doc.getNodeValue(root, "ModeEvery") + "|" + doc.getNodeValue(root, "ModeGap") + "|"
				+ doc.getNodeValue(root, "Gap"));
		assertEquals("0|1|1|0", doc.getNodeValue(root, "DaysModeW") + "|" + doc.getNodeValue(root, "DaysModeC") + "|"
				+ doc.getNodeValue(root, "CaleTypeA") + "|" + doc.getNodeValue(root, "CaleTypeO"));
		// The conditions are written as rows under Calendars with rowCount 2, in the order they
		// were added.
		Element cals = (Element) doc.getElementsByTagName("Calendars").item(0);
		assertEquals("2", cals.getAttribute("rowCount"));
		CalendarCondition second = new CalendarCondition((Element) cals.getElementsByTagName("row").item(1));
		assertEquals("CAL.HOLI", second.getName().getName());
		assertEquals("HOLIDAYS", second.getKeywordAsString());
		// setDateRange's second argument is written as MaxRuns together with ModeMaxRuns=1.
		assertEquals("1|2024-03-01|5", doc.getNodeValue(root, "ModeMaxRuns") + "|"
				+ doc.getNodeValue(root, "RangeStart") + "|" + doc.getNodeValue(root, "MaxRuns"));
		assertEquals("TZ.CET|NIGHTLY|Q.BATCH", doc.getNodeValue(root, "TZ") + "|" + doc.getNodeValue(root, "Alias")
				+ "|" + doc.getNodeValue(root, "Queue"));
	}
}

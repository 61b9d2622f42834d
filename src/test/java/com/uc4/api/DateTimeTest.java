/*
 * Checks DateTime parsing of a date, a date with minutes and a date with seconds, the empty cases,
 * and how its arithmetic rolls over.
 */
package com.uc4.api;

import org.junit.Test;

import static org.junit.Assert.*;

public class DateTimeTest {

	@Test
	public void parsesTheThreeFormatsAndEmptyDates() {
		DateTime full = new DateTime("2024-02-29 23:59:30");
		assertEquals("2024-02-29", full.getDate());
		assertEquals("23:59:30", full.getTimeWithSeconds());
		// A value without seconds reads as seconds 00.
		assertEquals("2024-02-29 23:59:00", new DateTime("2024-02-29 23:59").toString());
		assertEquals(new DateTime(2024, 2, 29), new DateTime("2024-02-29"));
		assertTrue(new DateTime("").isEmpty());
		assertTrue(new DateTime("0000-00-00 00:00").isEmpty());
		// Wrong separators, a short date, a non-digit, a year below 1800 and a bad hour are each
		// refused.
		for (String bad : new String[] {"2024-02", "2024/02/29", "2024-0a-01", "1799-12-31", "2024-02-29 ab:00"}) {
			assertThrows(bad, IllegalArgumentException.class, () -> new DateTime(bad));
		}
	}

	@Test
	public void arithmeticRollsOverAndComparisonFollows() {
		// January 31 plus one month gives February 29 in a leap year, not a date in March.
		assertEquals("2024-02-29", new DateTime("2024-01-31").addMonth(1).getDate());
		assertEquals("2024-03-01", new DateTime("2024-02-28").addDays(2).getDate());
		assertEquals("2023-12-31 23:59:59", new DateTime("2024-01-01").addSeconds(-1).toString());
		assertEquals("2025-02-28", new DateTime("2024-02-29").addYears(1).getDate());
		DateTime start = new DateTime("2024-05-01 10:00");
		// The copy is changed, and the later check that start still reads 10:00 shows the copy
		// does not share state with it.
		DateTime later = new DateTime(start).addMinutes(90);
		assertEquals("11:30", later.getTime());
		assertTrue(start.compareTo(later) < 0 && later.compareTo(start) > 0);
		assertEquals("10:00", start.getTime());
		assertTrue(new DateTime(new DateTime("")).isEmpty());
		// An empty date cannot be used for arithmetic.
		assertThrows(IllegalStateException.class, () -> new DateTime("").addDays(1));
	}
}

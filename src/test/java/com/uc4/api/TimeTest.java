/*
 * Checks that Time accepts only two-digit HH:MM text within a day, or the empty string, and that
 * after() is a strict comparison.
 */
package com.uc4.api;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimeTest {

	@Test
	public void afterIsStrict() {
		assertTrue(new Time("08:01").after(new Time("08:00")));
		assertFalse(new Time("08:00").after(new Time("08:00")));
		assertFalse(new Time("07:59").after(new Time("08:00")));
	}

	@Test
	public void toStringGivesTheTextBack() {
		assertEquals("23:59", new Time("23:59").toString());
		assertEquals("", new Time("").toString());
	}

	@Test
	public void invalidTimesAreRejected() {
		// Rejected are hour 24, minute 60, a one-digit hour and non-digits.
		for (String bad : new String[] {"24:00", "12:60", "8:00", "ab:cd"}) {
			try {
				new Time(bad);
				fail(bad);
			} catch (IllegalArgumentException e) {
				// expected
			}
		}
	}
}

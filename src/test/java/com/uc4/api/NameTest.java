/*
 * Checks how UC4ObjectName and UC4UserName normalise and validate text in their constructors.
 * Valid names are upper-cased. Invalid ones throw InvalidUC4NameException carrying the rejected
 * text, and a SKIP_NAME_CHECK prefix turns validation off.
 */
package com.uc4.api;

import static org.junit.Assert.*;

import org.junit.Test;

public class NameTest {

	@Test
	public void objectNameIsUpperCasedAndChecked() {
		assertEquals("JOBS.DAILY_#1", new UC4ObjectName("jobs.daily_#1").getName());
		assertTrue(new UC4ObjectName("").isEmpty());
		assertFalse(new UC4ObjectName("A").isEmpty());
		assertInvalid(false, "BAD NAME");
		assertInvalid(false, "BAD/NAME");
		assertInvalid(false, "A".repeat(201));
	}

	@Test
	public void skipNameCheckIsRemoved() {
		// After the prefix is stripped, the rest is only upper-cased. The space, slash and
		// asterisk that a checked name would refuse are kept.
		assertEquals("ANY NAME/*", new UC4ObjectName("SKIP_NAME_CHECKany name/*").getName());
		assertEquals("", new UC4UserName("SKIP_NAME_CHECK").getName());
	}

	@Test
	public void userNameAllowsDepartment() {
		assertEquals("ADMIN/IT", new UC4UserName("admin/it").getName());
		assertEquals("ADMIN", new UC4UserName("ADMIN").getName());
		assertTrue(new UC4UserName("").isEmpty());
		// A user name may contain at most one slash, with text on both sides of it.
		assertInvalid(true, "ADMIN/");
		assertInvalid(true, "/IT");
		assertInvalid(true, "A/B/C");
	}

	/**
	 * Also checks that the exception reports exactly the text it refused.
	 */
	private static void assertInvalid(boolean user, String name) {
		try {
			if (user) {
				new UC4UserName(name);
			} else {
				new UC4ObjectName(name);
			}
			fail(name);
		} catch (InvalidUC4NameException e) {
			assertEquals(name, e.getInvalidName());
		}
	}
}

/*
 * Checks Message, which turns a message number and insert into text prefixed with a type letter.
 * It also checks its reverse lookup from text back to a number within a range.
 */
package com.uc4.translate;

import static org.junit.Assert.*;

import org.junit.Test;

public class MessageTest {

	private final Message translator = new Message('E');

	@Test
	public void messageGivesTypeLetterAndTextWithInsert() {
		assertEquals("EClient 42 does not exist.", translator.message(2002, "42"));
		// A number with no text still yields the type letter plus the number and insert.
		String unknown = translator.message(4711, "X1");
		assertEquals('E', unknown.charAt(0));
		assertTrue(unknown.contains("4711") && unknown.contains("X1"));
		// an unknown language falls back to the English texts
		assertEquals(translator.message(2002, "1"), new Message('Q').message(2002, "1"));
	}

	@Test
	public void reverseFindsEachTaskStateInItsRange() {
		int states = 0;
		for (int number = 1300; number <= 1999; number++) {
			String text = translator.message(number, "");
			if (!text.contains("Unknown message")) {
				// substring(1) drops the type letter so reverse sees only the text.
				assertEquals(text, number, translator.reverse(text.substring(1), 1000, 2000));
				states++;
			}
		}
		assertTrue(states >= 15);
		String ok = translator.message(1900, "").substring(1);
		// The text of 1900 lies past the upper bound 1899, so it is not found.
		assertEquals(-1, translator.reverse(ok, 1000, 1899));
		assertEquals(-1, translator.reverse("no such state", 1000, 2000));
	}
}

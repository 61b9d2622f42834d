/*
 * Checks that rest() returns the text not yet read and that neighbouring delimiters act as one
 * separator.
 */
package com.uc4.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringTokenizerTest {

	@Test
	public void restReturnsTheUnreadText() {
		StringTokenizer st = new StringTokenizer("0100/USR/DEP", "/");
		assertEquals(3, st.countTokens());
		assertEquals("0100/USR/DEP", st.rest());
		assertEquals("0100", st.nextToken());
		// After "0100" the rest starts past the delimiter, not on it.
		assertEquals("USR/DEP", st.rest());
		st.nextToken();
		st.nextToken();
		assertEquals("", st.rest());
	}

	@Test
	public void neighbouringDelimitersCountAsOne() {
		// Both ',' and '-' are delimiters; the empty field between ",," yields no token, so three
		// remain.
		StringTokenizer st = new StringTokenizer("1300,,1802-1805", ",-");
		assertEquals(3, st.countTokens());
		assertEquals("1300", st.nextToken());
		assertEquals("1802", st.nextToken());
		assertEquals("1805", st.nextToken());
		assertFalse(st.hasMoreTokens());
	}
}

package com.uc4.util;

import java.util.NoSuchElementException;

/**
 * Splits a text into tokens at any of the delimiter characters, like java.util.StringTokenizer:
 * delimiters that follow each other count as one, so "a//b" gives "a" and "b". In addition,
 * {@link #rest()} returns the text that has not been read yet.
 */
public class StringTokenizer {

	private final String text;
	private final String delimiters;
	/** Index just after the last token returned. */
	private int position;

	public StringTokenizer(String text, String delimiters) {
		this.text = text;
		this.delimiters = delimiters;
	}

	private int skipDelimiters(int from) {
		while (from < text.length() && delimiters.indexOf(text.charAt(from)) >= 0) {
			from++;
		}
		return from;
	}

	private int skipToken(int from) {
		while (from < text.length() && delimiters.indexOf(text.charAt(from)) < 0) {
			from++;
		}
		return from;
	}

	public boolean hasMoreTokens() {
		// Looks ahead without moving position. Only nextToken advances it.
		return skipDelimiters(position) < text.length();
	}

	/**
	 * @throws NoSuchElementException
	 *             if there are no more tokens
	 */
	public String nextToken() {
		int start = skipDelimiters(position);
		if (start >= text.length()) {
			throw new NoSuchElementException();
		}
		// position stops on the delimiter after the token, or at the end, which the next call and
		// rest skip.
		position = skipToken(start);
		return text.substring(start, position);
	}

	/**
	 * Returns the number of tokens not read yet.
	 */
	public int countTokens() {
		int count = 0;
		int from = skipDelimiters(position);
		// Works on a local index, so counting does not use up tokens.
		while (from < text.length()) {
			count++;
			from = skipDelimiters(skipToken(from));
		}
		return count;
	}

	/**
	 * Returns the text after the last token read, without the delimiters in front of it. For
	 * "0100/USR/DEP" after one nextToken it is "USR/DEP"; before any nextToken it is the whole
	 * text, and after the last token it is "".
	 */
	public String rest() {
		// Delimiters inside the rest are kept: "0100//USR/DEP" after one token gives "USR/DEP".
		return text.substring(skipDelimiters(position));
	}
}

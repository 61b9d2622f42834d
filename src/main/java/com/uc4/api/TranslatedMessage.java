package com.uc4.api;

import com.uc4.translate.Message;

/**
 * A message number with its insert, translated in the language of the session. The translator
 * gives the type letter followed by the text, e.g. "ELogin refused" gives type 'E' and the text
 * "Login refused".
 */
public class TranslatedMessage {

	private final int number;
	private final char type;
	private final String text;

	/**
	 * Translates the message at once.
	 *
	 * @param number message number
	 * @param insert text placed into the message
	 * @param translator translator of the session
	 */
	public TranslatedMessage(int number, String insert, Message translator) {
		this.number = number;
		// The text is translated once and stored, so later changes of the translator do not change
		// it.
		final String composite = translator.message(number, insert);
		// The first character is the type letter; an empty translation throws
		// StringIndexOutOfBoundsException here.
		this.type = composite.charAt(0);
		this.text = composite.substring(1);
	}

	/**
	 * @return the message number
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * @return the translated text without the type letter
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return the type letter, for example 'E' for an error
	 */
	public char getType() {
		return type;
	}
}

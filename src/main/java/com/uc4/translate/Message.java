package com.uc4.translate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Translates message numbers into texts of one language. The texts come from the resource
 * {@code /com/uc4/translate/messages_<language>.txt} (UTF-8), or from {@code messages_E.txt} when
 * there is none for the language.
 * <p>
 * Each line of the resource is {@code NNNN T text}: the number, the type letter (E error,
 * W warning, I information) and the text, which may hold {@code &01} for the insert. Empty lines
 * and lines starting with '#' are skipped.
 */
public class Message {

	private static final String RESOURCE = "/com/uc4/translate/messages_";

	/** Number to type letter + text. */
	private final TreeMap<Integer, String> texts = new TreeMap<Integer, String>();

	/**
	 * Loads the texts of the given language.
	 * 
	 * @param language
	 *            the language letter, for example 'E'
	 */
	public Message(char language) {
		// The letter is upper-cased first, so 'd' and 'D' load the same resource.
		InputStream in = Message.class.getResourceAsStream(RESOURCE + Character.toUpperCase(language) + ".txt");
		if (in == null) {
			in = Message.class.getResourceAsStream(RESOURCE + "E.txt");
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				// Limit 3 keeps spaces inside the text. A line with fewer than three parts throws
				// ArrayIndexOutOfBoundsException, and a non-numeric number throws
				// NumberFormatException.
				String[] parts = line.split(" ", 3);
				// Type and text are joined without a space: "1234 E Job failed" stores "EJob
				// failed". A repeated number replaces the earlier line.
				texts.put(Integer.valueOf(parts[0]), parts[1] + parts[2]);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Returns the type letter followed by the text, with every {@code &01} replaced by the insert.
	 * An unknown number gives type 'E' and a text that names the number and the insert.
	 * 
	 * @param number
	 *            the message number
	 * @param insert
	 *            the insert; null counts as ""
	 * @return type letter + text, never ""
	 */
	public String message(int number, String insert) {
		String ins = (insert == null) ? "" : insert;
		String text = texts.get(number);
		if (text == null) {
			return "EUnknown message " + number + " (insert: " + ins + ")";
		}
		// Every occurrence of &01 is replaced, and the insert is put in literally.
		return text.replace("&01", ins);
	}

	/**
	 * Finds the number between from and to (both included) whose text, without the type letter,
	 * equals the given text. Status texts are mapped back to status codes this way.
	 * 
	 * @return the number, or -1 if no text in the range matches
	 */
	public int reverse(String text, int from, int to) {
		// Walks the range in ascending number order, so the lowest matching number wins.
		// substring(1) drops the type letter.
		for (Map.Entry<Integer, String> entry : texts.subMap(from, true, to, true).entrySet()) {
			if (entry.getValue().substring(1).equals(text)) {
				return entry.getKey();
			}
		}
		return -1;
	}
}

package com.uc4.util;

import com.norvoria.network.api.MessageBuffer;

import java.nio.charset.Charset;

/**
 * The character encoding of the engine, shared by the whole process. It starts as ISO-8859-1,
 * the default of {@link MessageBuffer}, and {@link #set(String)} changes both, so that the
 * frames on the wire and the XML inside them use the same charset.
 */
public final class Encoding {

	/**
	 * volatile, so a set in one thread is seen by getName in all others.
	 */
	private static volatile String name = "ISO-8859-1";

	private Encoding() {
	}

	/**
	 * Sets the encoding for the whole process, here and in {@link MessageBuffer}.
	 * 
	 * @param name
	 *            a charset name, for example "UTF-8"; it is stored in its canonical form
	 * @throws IllegalArgumentException
	 *             if the charset is unknown
	 */
	public static void set(String name) {
		// forName throws before anything changes, so an unknown name leaves both charsets as they
		// were.
		Charset charset = Charset.forName(name);
		MessageBuffer.setCharset(charset);
		// The canonical form is stored, so "utf8" is kept as "UTF-8".
		Encoding.name = charset.name();
	}

	/**
	 * Returns the charset name, which is also a valid XML encoding name.
	 */
	public static String getName() {
		return name;
	}
}

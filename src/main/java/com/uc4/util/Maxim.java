package com.uc4.util;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

/**
 * Decodes password values as they are stored in prompt sets.
 * <p>
 * The stored form of a password is made like this: take the UTF-8 bytes of the plain text, XOR
 * byte i with byte (i modulo key length) of the key's UTF-8 bytes, and write every result byte as
 * two hex digits. For example "ab" with the key "zP7Qn%9x" is stored as "1B32". "" stays "".
 * Only the decoder is part of the library.
 */
public final class Maxim {

	private Maxim() {
	}

	/**
	 * Returns the plain text of a stored value.
	 * 
	 * @param value
	 *            the stored value: hex digits, two per byte, upper or lower case
	 * @param key
	 *            the key the value was stored with
	 * @throws IllegalArgumentException
	 *             if value is not an even number of hex digits
	 */
	public static String deMaxim(String value, String key) {
		// Both hex cases are accepted. An odd length or a non-hex character throws
		// IllegalArgumentException.
		byte[] bytes = HexFormat.of().parseHex(value);
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			// The key repeats: with an 8-byte key, value byte 8 uses key byte 0.
			bytes[i] ^= keyBytes[i % keyBytes.length];
		}
		// Decoded as UTF-8, the charset the plain text was encoded from.
		return new String(bytes, StandardCharsets.UTF_8);
	}
}

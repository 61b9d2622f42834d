package com.uc4.util;

/**
 * Maps a prompt variable name to the element name under which its value appears in a
 * {@code <PRPTBOX>} of a reply.
 * <p>
 * The mapping: a leading '&amp;' is dropped; ASCII letters, digits and '_' stay as they are; any
 * other character c becomes '_', the upper-case hex code of c, and '_'. If the result is empty or
 * starts with a digit, '_' is put in front. So "&amp;NAME#" gives "NAME_23_", "&amp;A$B" gives
 * "A_24_B" and "&amp;1X" gives "_1X".
 */
public final class PromptVariableEncoder {

	private PromptVariableEncoder() {
	}

	/**
	 * Returns the element name for the variable, a valid XML name.
	 */
	public static String encodeVariableName(String variable) {
		// Only one leading '&' is dropped: "&&X" gives "_26_X".
		String name = variable.startsWith("&") ? variable.substring(1) : variable;
		StringBuilder encoded = new StringBuilder();
		for (char c : name.toCharArray()) {
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_') {
				encoded.append(c);
			} else {
				// Hex without padding, so a tab gives "_9_". A character above U+FFFF is written
				// as its two UTF-16 halves.
				encoded.append('_').append(Integer.toHexString(c).toUpperCase()).append('_');
			}
		}
		// A lone "&" gives "_".
		if (encoded.length() == 0 || Character.isDigit(encoded.charAt(0))) {
			encoded.insert(0, '_');
		}
		return encoded.toString();
	}
}

package com.uc4.api;

/**
 * A time of day in the format HH:MM (00:00 to 23:59). The empty string gives an empty time, which
 * comes before every other time.
 */
public class Time {

	/**
	 * Minutes since midnight, -1 for the empty time.
	 */
	private final int minutes;

	/**
	 * Creates a time.
	 *
	 * @param hhmm the time as HH:MM, or "" for an empty time
	 * @throws IllegalArgumentException if the text is not a valid time
	 */
	public Time(String hhmm) {
		if (hhmm.length() == 0) {
			// -1 is below every real minute count (0 to 1439), so after() puts the empty time
			// first.
			minutes = -1;
			return;
		}
		// Checking the length first keeps charAt(2) and the digit reads in parse inside the
		// string.
		if (hhmm.length() != 5 || hhmm.charAt(2) != ':') {
			throw new IllegalArgumentException("Invalid time format (HH:MM):" + hhmm);
		}
		final int h = parse(hhmm, 0, 23);
		final int m = parse(hhmm, 3, 59);
		// For example "09:30" gives 9 * 60 + 30 = 570.
		minutes = h * 60 + m;
	}

	/**
	 * Reads the two digits at pos and checks them against 0..max.
	 */
	private static int parse(String hhmm, int pos, int max) {
		final char c1 = hhmm.charAt(pos);
		final char c2 = hhmm.charAt(pos + 1);
		if (c1 < '0' || c1 > '9' || c2 < '0' || c2 > '9') {
			throw new IllegalArgumentException("Invalid time format (HH:MM):" + hhmm);
		}
		final int value = (c1 - '0') * 10 + (c2 - '0');
		if (value > max) {
			throw new IllegalArgumentException("Time value out of range (00:00-23:59):" + hhmm);
		}
		return value;
	}

	/**
	 * @param other the time to compare with
	 * @return true if this time is strictly later than the other
	 */
	public boolean after(Time other) {
		return minutes > other.minutes;
	}

	/**
	 * @return the time as HH:MM, or "" for an empty time
	 */
	@Override
	public String toString() {
		if (minutes == -1) {
			return "";
		}
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}
}

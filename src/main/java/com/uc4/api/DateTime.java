package com.uc4.api;

import java.util.Calendar;

/**
 * A DateTime in the positive range. The following datetime formats are used:
 * <ul>
 * <li>YYYY-MM-DD. (10 characters) This is called date format below.</li>
 * <li>YYYY-MM-DD HH:MM. (16 characters)</li>
 * <li>YYYY-MM-DD HH:MM:SS. (19 characters)</li>
 * </ul>
 * A DateTime instance can for example be created with the string represented
 * date format. Here are some examples:
 * 
 * <pre>
 * DateTime dayone = new DateTime(&quot;1900-01-01&quot;);
 * DateTime endOfDay = new DateTime(&quot;2000-01-01 23:59&quot;);
 * DateTime endOfDay2 = new DateTime(&quot;1970-01-01 23:59:59&quot;);
 * </pre>
 * 
 * The normal comparisons operations are available and the object can be used in
 * collections.
 * <p>
 * If the constructor is called with null or empty string the created object is
 * empty.
 * 
 * See {@link #isEmpty()}.
 * </p>
 */
public class DateTime implements Comparable<DateTime>
{
  /**
   * Null means the empty state; every getter checks it before using the calendar.
   */
  private Calendar calendar;

  /**
   * Returns true if the string is null, blank or starts with 0000-00-00,
   * false in all other cases.
   * 
   * @param date
   *          - String representation of the date
   * @return true - for empty date otherwise false.
   */
  private static boolean isEmptyDate(String date) {
    // Only the leading "0000-00-00" is checked, so "0000-00-00 12:00" also gives an empty
    // instance.
    return (date == null || date.trim().equals("") || date.startsWith("0000-00-00")); // a date of 0000-00-00 counts as empty
  }

  /**
   * Creates a new DateTime for the given string. If the string is null or
   * empty, the object is constructed empty.
   * <p>
   * The supported formats are YYYY-MM-DD (10 characters), YYYY-MM-DD HH:MM (16
   * characters) or YYYY-MM-DD HH:MM:SS (19 characters). Missing time parts
   * are set to zero.
   * </p>
   * 
   * @param dts
   *          the given date and time part
   * @throws IllegalArgumentException
   *           if an invalid formatted string is used.
   */
  public DateTime(String dts)
  {
    if (isEmptyDate(dts)) {
      return; // keep fields empty
    }

    if (dts.length() < 10) {
      throw new IllegalArgumentException("Date too short (10):" + dts.length() + ", value:" + dts);
    }
    // Only the dashes are checked; the separators at 10, 13 and 16 are not looked at.
    checkChar(dts, 4);
    checkChar(dts, 7);
    setDate(dts);
    // The time is applied after setDate so the calendar exists; missing parts stay zero from
    // clear().
    if (dts.length() > 10) {
      // YYYY-MM-DD HH:MM
      int h, min;
      try {
        h = Integer.parseInt(dts.substring(11, 13));
        min = Integer.parseInt(dts.substring(14, 16));
      } catch (NumberFormatException | StringIndexOutOfBoundsException ex) {
        throw new IllegalArgumentException("Invalid time format (hh:mm)" + dts);
      }
      calendar.set(Calendar.HOUR_OF_DAY, h);
      calendar.set(Calendar.MINUTE, min);
    }
    if (dts.length() > 16) {
      // YYYY-MM-DD HH:MM:ss
      int secs;
      try {
        secs = Integer.parseInt(dts.substring(17, 19));
      } catch (NumberFormatException | StringIndexOutOfBoundsException ex) {
        throw new IllegalArgumentException("Invalid number format for second:" + dts);
      }
      calendar.set(Calendar.SECOND, secs);
    }
  }

  private static void checkChar(String datestr, int pos) {
    if (datestr.charAt(pos) != '-')
      throw new IllegalArgumentException("Invalid date format (YYYY-MM-DD):" + datestr);
  }

  /**
   * Calendar is lenient, so month 13 or day 32 roll over into the next year or month instead of
   * failing.
   */
  private void setDate(String dts) {
    int year, month, day;
    try {
      year = Integer.parseInt(dts.substring(0, 4));
      month = Integer.parseInt(dts.substring(5, 7));
      day = Integer.parseInt(dts.substring(8, 10));
    } catch (NumberFormatException ex) {
      throw new IllegalArgumentException("Invalid number format (YYYY-MM-DD):" + dts);
    }
    // Checked before the calendar is created, so a failing date leaves the object empty.
    if (year < 1800)
      throw new IllegalArgumentException("Too old: Year must be higher than 1800: '" + dts + "'");
    calendar = Calendar.getInstance();
    // clear() zeroes time fields and milliseconds so equal strings give equal calendars.
    calendar.clear();
    calendar.set(year, month - 1, day);
  }

  /**
   * Creates the date 00:00 of the given year, month and day.
   */
  public DateTime(int year, int month, int day)
  {
    // Month is 1-based here and shifted to Calendar's 0-based months; year is not range-checked.
    calendar = Calendar.getInstance();
    calendar.clear();
    calendar.set(year, month - 1, day);
  }

  /**
   * Creates the date of the given year, month and day at the given hour and minute.
   */
  public DateTime(int year, int month, int day, int hour, int minute)
  {
    calendar = Calendar.getInstance();
    calendar.clear();
    calendar.set(year, month - 1, day);
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
  }

  /**
   * Creates the date of the given year, month and day at the given hour, minute and second.
   */
  public DateTime(int year, int month, int day, int hour, int minute, int second)
  {
    calendar = Calendar.getInstance();
    calendar.clear();
    calendar.set(year, month - 1, day);
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, second);
  }

  /**
   * Creates a copy of the given DateTime.
   */
  public DateTime(DateTime dateTime) {
    // An empty source gives an empty copy.
    calendar = dateTime.isEmpty() ? null : (Calendar) dateTime.calendar.clone();
  }

  /**
   * Returns the hour.
   * <p>
   * (Returns 0 if the object is empty.)
   * </p>
   */
  public int getHour() {
    if (isEmpty()) {
      return 0;
    }
    return calendar.get(Calendar.HOUR_OF_DAY);
  }

  /**
   * Returns the minute.
   * <p>
   * (Returns 0 if the object is empty.)
   * </p>
   */
  public int getMinute() {
    if (isEmpty()) {
      return 0;
    }
    return calendar.get(Calendar.MINUTE);
  }

  /**
   * Returns the second.
   * <p>
   * (Returns 0 if the object is empty.)
   * </p>
   */
  public int getSecond() {
    if (isEmpty()) {
      return 0;
    }
    return calendar.get(Calendar.SECOND);
  }

  /**
   * Returns the time part of the DateTime as Format HH:MM.
   * <p>
   * (Returns "00:00" if the object is empty.)
   * </p>
   */
  public String getTime() {
    // An empty instance gives "00:00", the same as real midnight; use isEmpty to tell them apart.
    if (calendar == null)
      return "00:00";
    StringBuilder sb = new StringBuilder();
    sb.append(integerToString(calendar.get(Calendar.HOUR_OF_DAY), 2));
    sb.append(':');

    sb.append(integerToString(calendar.get(Calendar.MINUTE), 2));

    return sb.toString();
  }

  /**
   * Returns the date-part of the DateTime as Format YYYY-MM-DD.
   * <p>
   * (Returns an empty string if the object is empty.)
   * </p>
   */
  public String getDate() {
    if (calendar == null)
      return "";
    StringBuilder sb = new StringBuilder(10);

    sb.append(integerToString(calendar.get(Calendar.YEAR), 4));
    sb.append('-');
    sb.append(integerToString(calendar.get(Calendar.MONTH) + 1, 2));
    sb.append('-');
    sb.append(integerToString(calendar.get(Calendar.DAY_OF_MONTH), 2));
    return sb.toString();
  }

  /**
   * Zero-pads to the given width, e.g. (7, 2) gives "07"; longer values are kept whole.
   */
  private static String integerToString(int value, int length) {
    StringBuilder sb = new StringBuilder(Integer.toString(value));
    while (sb.length() < length) {
      sb.insert(0, '0');
    }
    return sb.toString();
  }

  /**
   * Two empty DateTime objects are equal. Two non-empty DateTime objects are
   * equal if their inner calendars are equal.
   */
  @Override
  public boolean equals(Object obj) {
    // Calendar.equals also compares time zone and lenience settings, not only the instant.
    if (!(obj instanceof DateTime))
      return false;
    DateTime otherDatetime = (DateTime) obj;
    if (otherDatetime.isEmpty() && isEmpty())
      return true;
    if (otherDatetime.isEmpty() || isEmpty())
      return false;

    return otherDatetime.calendar.equals(this.calendar);
  }

  /**
   * Returns the current Date and time.
   * <p>
   * Milliseconds will be set to 0.
   * </p>
   */
  public static DateTime now()
  {
    // The empty-string constructor gives an empty instance, whose calendar is then set directly.
    DateTime dt = new DateTime("");
    dt.calendar = Calendar.getInstance();
    dt.calendar.set(Calendar.MILLISECOND, 0);
    return dt;
  }

  /**
   * Returns only the current date.
   * <p>
   * Hours, Minutes, seconds, and milliseconds will be set to 0.
   * </p>
   */
  public static DateTime nowDate() {
    // Fields are cleared from milliseconds upwards to midnight of the current day in the default
    // time zone.
    DateTime dt = new DateTime("");
    dt.calendar = Calendar.getInstance();
    dt.calendar.set(Calendar.MILLISECOND, 0);
    dt.calendar.set(Calendar.SECOND, 0);
    dt.calendar.set(Calendar.MINUTE, 0);
    dt.calendar.set(Calendar.HOUR_OF_DAY, 0);
    return dt;
  }

  /**
   * Adds the given number of days. It can be positive or negative to add or to
   * subtract days.
   * <p>
   * If the object is empty calling this method result in an {@link IllegalStateException}
   * </p>
   */
  public DateTime addDays(int days)
  {
    // The add methods change this instance and return it for chaining; they do not copy.
    if (isEmpty()) {
      throw new IllegalStateException("Cannot add days to an empty DateTime instance.");
    }
    calendar.add(Calendar.DAY_OF_MONTH, days);
    return this;
  }

  /**
   * Adds years to the current date. Is can be positive or negative.
   */
  public DateTime addYears(int years)
  {
    if (isEmpty()) {
      throw new IllegalStateException("Cannot add years to an empty DateTime instance.");
    }

    calendar.add(Calendar.YEAR, years);
    return this;
  }

  /**
   * The minutes are added or subtracted from the time part of the DateTime
   * object.
   * 
   * @param minutes
   *          to add
   * @return the resulting object (for chaining)
   * @throws IllegalStateException
   *           if the object is empty.
   */
  public DateTime addMinutes(int minutes) {
    if (isEmpty()) {
      throw new IllegalStateException("Cannot add minutes to an empty DateTime instance.");
    }

    calendar.add(Calendar.MINUTE, minutes);
    return this;
  }

  /**
   * Returns the day of the week as Java constant.
   */
  public int getWeekday() {
    // Unlike the other getters, this and getWeekOfYear throw NullPointerException on an empty
    // instance.
    return calendar.get(Calendar.DAY_OF_WEEK);
  }

  /**
   * Returns the week of the year.
   */
  public int getWeekOfYear() {
    return calendar.get(Calendar.WEEK_OF_YEAR);
  }

  /**
   * Used to test whether the DateTime object is empty or not.
   * <p>
   * Methods like {@link #getHour()}, {@link #getMinute()}, {@link #getDate()}
   * or {@link #getTime()} return zero, an empty string or the time 00:00
   * if the instance is empty.
   * </p>
   */
  public boolean isEmpty() {
    return (calendar == null);
  }

  /**
   * Hashcode of the inner date object or zero if this is empty.
   */
  @Override
  public int hashCode() {
    if (calendar == null)
      return 0;
    return calendar.hashCode();
  }

  @Override
  public String toString() {
    if (calendar == null)
      return "null";
    // Always prints seconds, e.g. "2000-01-01 23:59:00", though the parser accepts 10 or 16
    // characters.
    return getDate() + ' ' + getTimeWithSeconds();
  }

  public long getTimeInMillis() {
    // Zero for an empty instance, which equals the epoch.
    if (calendar == null)
      return 0;
    return calendar.getTimeInMillis();
  }

  /**
   * Adds seconds to the time part of the DateTime object. Can also be negative
   * to subtract the seconds.
   * 
   * @throws IllegalStateException
   *           if the object is empty.
   */
  public DateTime addSeconds(int seconds) {
    if (isEmpty()) {
      throw new IllegalStateException("Cannot add seconds to an empty DateTime instance.");
    }
    calendar.add(Calendar.SECOND, seconds);
    return this;
  }

  /**
   * Adds months to the current date. Is can be positive or negative.
   */
  public DateTime addMonth(int months)
  {
    if (isEmpty()) {
      throw new IllegalStateException("Cannot add months to an empty DateTime instance.");
    }
    
    calendar.add(Calendar.MONTH, months);
    return this;
  }

  /**
   * @return the time part as Format HH:MM:SS ("00:00:00" if the object is empty).
   */
  public String getTimeWithSeconds() {
    if (calendar == null)
      return "00:00:00";
    StringBuffer sb = new StringBuffer();
    sb.append(integerToString(calendar.get(Calendar.HOUR_OF_DAY), 2));
    sb.append(':');
    sb.append(integerToString(calendar.get(Calendar.MINUTE), 2));
    sb.append(':');
    sb.append(integerToString(calendar.get(Calendar.SECOND), 2));
    return sb.toString();
  }

  /**
   * Returns the year
   * <p>
   * If the object is empty an {@link IllegalStateException} is thrown.
   * </p>
   */
  public int getYear()
  {
    if (isEmpty()) {
      throw new IllegalStateException("DateTime instance is empty");
    }
    return calendar.get(Calendar.YEAR);
  }

  /**
   * Returns the month of the current date.
   * <p>
   * January is represented with 1 and February with 2 consequently.
   * </p>
   * <p>
   * If the object is empty an {@link IllegalStateException} is thrown.
   * </p>
   */
  public int getMonth()
  {
    if (isEmpty()) {
      throw new IllegalStateException("DateTime instance is empty");
    }
    // Calendar months start at 0, so 1 is added to give January as 1.
    return calendar.get(Calendar.MONTH) + 1;
  }

  /**
   * Returns the day of the current date.
   * <p>
   * If the object is empty an {@link IllegalStateException} is thrown.
   * </p>
   */
  public int getDay()
  {
    if (isEmpty()) {
      throw new IllegalStateException("DateTime instance is empty");
    }
    return calendar.get(Calendar.DATE);
  }

  /**
   * Compares this DateTime object with the given argument.
   * <p>
   * Compares the inner date objects.
   * </p>
   * Returns -1 in the following cases, note
   * <ul>
   * <li>"this" is empty and "other" is not</li>
   * <li>"other" is null</li>
   * </ul>
   * Two empty objects compare as equal.
   */
  @Override
  public int compareTo(DateTime other)
  {
    if (other == null) {
      return -1;
    }
    if (this.calendar == null) {
      return other.calendar == null ? 0 : -1;
    }
    if (other.calendar == null) {
      return 1;
    }
    return this.calendar.compareTo(other.calendar);
  }
}

package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

import org.w3c.dom.Element;

/**
 * A calendar and one of its keywords. In XML it is two attributes of the element that holds it:
 * <code>Calendar="..." Keyword="..."</code>.
 */
public class CalendarCondition {
	private final UC4ObjectName calendar;
	private final UC4ObjectName keyword;

	/**
	 * Creates a calendar condition.
	 * 
	 * @param calendar Name of the calendar object
	 * @param keyword Calendar keyword
	 */
	public CalendarCondition(UC4ObjectName calendar, UC4ObjectName keyword) {
		this.calendar = calendar;
		this.keyword = keyword;
	}

	/**
	 * Reads the attributes Calendar and Keyword of e; missing ones read as empty.
	 */
	CalendarCondition(Element e) {
		// Both values pass the object name check. An invalid one throws InvalidUC4NameException,
		// and a missing one gives an empty name.
		this(new UC4ObjectName(e.getAttribute("Calendar")), new UC4ObjectName(e.getAttribute("Keyword")));
	}

	/**
	 * @return Name of the calendar object
	 */
	public UC4ObjectName getName() {
		return calendar;
	}

	/**
	 * @return Calendar keyword
	 */
	public String getKeywordAsString() {
		return keyword.getName();
	}

	/**
	 * Writes the attributes Calendar and Keyword onto e.
	 */
	void store(Element e) {
		// This writes the upper-cased names, so a lowercase keyword that was read in comes back
		// upper-cased.
		e.setAttribute("Calendar", calendar.getName());
		e.setAttribute("Keyword", keyword.getName());
	}
}

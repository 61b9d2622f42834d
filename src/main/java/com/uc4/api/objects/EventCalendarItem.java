package com.uc4.api.objects;

import com.uc4.api.Time;

import org.w3c.dom.Element;

/**
 * Calendar condition with a time window (from - to)
 */
public class EventCalendarItem {
	private final CalendarCondition cond;
	private final Time from;
	private final Time to;

	protected EventCalendarItem(final Element el) {
		cond = new CalendarCondition(el);
		// Missing From or To attributes reach the Time constructor as empty strings.
		from = new Time(el.getAttribute("From"));
		to = new Time(el.getAttribute("To"));
	}
	
	/**
	 * Constructor
	 * 
	 * @param cond Calendar condition
	 * @param from Time start
	 * @param to Time end
	 */
	public EventCalendarItem(final CalendarCondition cond, final Time from, final Time to) {
		this.cond = cond;
		this.from = from;
		this.to = to;
	}
	
	/**
	 * <br>
	 * 
	 * @return Calendar condition
	 */
	public CalendarCondition getCond() {
		return cond;
	}
	
	/**
	 * <br>
	 * 
	 * @return Time start
	 */
	public Time getFrom() {
		return from;
	}
	
	/**
	 * <br>
	 * 
	 * @return Time end
	 */
	public Time getTo() {
		return to;
	}
	
	protected void store(final Element parent) {
		// A null condition writes no calendar data, but from and to are still written and must be
		// non-null.
		if (cond != null) {
			cond.store(parent);
		}
		parent.setAttribute("From", from.toString());
		parent.setAttribute("To", to.toString());
	}
	
}

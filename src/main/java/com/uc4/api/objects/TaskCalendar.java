package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Calendar conditions of a task and how they must match: all of them, at least one, none, or by
 * external conditions.
 */
public class TaskCalendar implements Iterable<CalendarCondition> {

	/**
	 * How the conditions must match.
	 */
	public enum Match {
		ALL, ONE, NONE, EXT
	}

	private final List<CalendarCondition> conditions = new ArrayList<CalendarCondition>();
	/**
	 * The match mode is fixed when the calendar is created. Only the set of conditions can change,
	 * and only through add.
	 */
	private final Match match;

	/**
	 * Creates a task calendar without conditions.
	 * 
	 * @param match How the conditions must match
	 */
	public TaskCalendar(Match match) {
		this.match = match;
	}

	/**
	 * Adds a calendar condition.
	 * 
	 * @param condition The condition
	 */
	public void add(CalendarCondition condition) {
		conditions.add(condition);
	}

	/**
	 * @return Number of calendar conditions
	 */
	public int size() {
		return conditions.size();
	}

	/**
	 * Returns an iterator over the conditions in the order they were added; it does not support
	 * remove.
	 */
	public Iterator<CalendarCondition> iterator() {
		// The iterator is wrapped so that conditions can never be removed through it.
		return new NoRemoveIterator<CalendarCondition>(conditions.iterator());
	}

	public boolean isConditionMatchAll() {
		// Exactly one of these four checks is true, unless match is null, in which case all of
		// them are false.
		return match == Match.ALL;
	}

	public boolean isConditionMatchOne() {
		return match == Match.ONE;
	}

	public boolean isConditionMatchNone() {
		return match == Match.NONE;
	}

	public boolean isConditionMatchExt() {
		return match == Match.EXT;
	}
}

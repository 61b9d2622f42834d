package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Configuration settings when job executes recurring.
 */
public class ExecuteRecurring {
	private static final int MODE_EVERY = 1;
	private static final int MODE_GAP = 2;
	private static final int MODE_ONCE = 3;

	private static final int RANGE_NONE = 1;
	private static final int RANGE_DATE = 2;
	private static final int RANGE_RUNS = 3;

	private static final int MODE_WEEKDAYS = 1;
	private static final int MODE_CALENDAR = 2;

	/**
	 * Mode, range mode and day mode each keep exactly one active choice; every setter below
	 * switches the mode, and values of the other modes stay stored.
	 */
	private int mode = MODE_EVERY;
	private int every = 30;
	private int gap = 1;
	private Time once = new Time("00:00");
	// ueberlappen
	private boolean overlap;
	private UC4TimezoneName tz = new UC4TimezoneName("");
	private DateTime rangeStartDate = DateTime.now();
	private DateTime rangeEndDate = DateTime.now();
	private int rangeMode;
	private int rangeRuns;
	private TaskCalendar calendarCondition;
	private String weekDays;
	private int dayMode = MODE_WEEKDAYS;
	private Time fromTime;
	private Time toTime;
	private boolean forceAdjustment;
	private UC4ObjectName queue;
	private UC4Alias alias;
	
	/**
	 * Default constructor
	 */
	public ExecuteRecurring() {
		// Weekdays are kept as the digits of the enabled days, 1 for Monday up to 7 for Sunday;
		// the default "1234567" enables every day.
		this.weekDays = "1234567";
		this.fromTime = new Time("00:00");
		this.toTime = new Time("23:59");
		forceAdjustment = true;
		rangeMode = RANGE_NONE;
		rangeRuns = 1;
		// The queue is never null: it defaults here and setQueue rejects null.
		this.queue = new UC4ObjectName("CLIENT_QUEUE");
	}

	/**
	 * <br>
	 * 
	 * @return Agent Alias (default = null)
	 */
	public UC4Alias getAlias() {
		return alias;
	}

	/**
	 * <br>
	 * Set Agent Alias
	 *   
	 * @param alias Agent alias
	 */
	public void setAlias(UC4Alias alias) {
		this.alias = alias;
	}
	
	/**
	 * <br>
	 * Set timframe
	 * 
	 * @param fromTime Start time.
	 * @param toTime End time
	 * @param adjust Force adjustment of the timeframe
	 */
	public void setTimeframe(Time fromTime, Time toTime, boolean adjust) {
		if (fromTime == null || toTime == null) {
			throw new NullPointerException();
		}
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.forceAdjustment= adjust;
	}

	/**
	 * <br>
	 * 
	 * @return Start Time
	 */
	public Time getTimeframeStart() {
		return this.fromTime;
	}
	
	/**
	 * <br>
	 * 
	 * @return Queue
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}
	
	/**
	 * <br>
	 * 
	 * @param queue Named Job queue
	 *			default = "CLIENT_QUEUE"
	 */
	public void setQueue(UC4ObjectName queue) {
		if (queue == null) {
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue = queue;
	}
	
	/**
	 * <br>
	 * 
	 * @return End time
	 */
	public Time getTimeframeEnd() {
		return this.toTime;
	}
	
	/**
	 * <br>
	 * 
	 * @return True, if has timeframe adjustment
	 */
	public boolean hasTimeframeAdjustment() {
		return this.forceAdjustment;
	}	

	/**
	 * <br>
	 * Set interval for recurring generation if executed every x minutes
	 * 
	 * @param minutes Minutes (1-600000)
	 */
	public void setExecutionInterval(int minutes) {
		checkTime(minutes);

		this.every = minutes;
		this.mode = MODE_EVERY;
	}

	/**
	 * <br>
	 * 
	 * @return True, if mode is execution interval
	 */
	public boolean isExecutedInterval() {
		return this.mode == MODE_EVERY;
	}

	/**
	 * <br>
	 * Retrieve the execution interval in minutes
	 * 
	 * @return the interval time in minutes
	 */
	public int getExecutionInterval() {
		return this.every;
	}

	/**
	 * <br>
	 * Set the gap time
	 * 
	 * @param minuts Minutes (1-600000)
	 */
	public void setGapToPreviousRun(int minuts) {
		checkTime(minuts);

		this.gap = minuts;
		this.mode = MODE_GAP;
	}

	/**
	 * <br>
	 * 
	 * @return True, if mode is gap execution
	 */
	public boolean isExecutedWithGap() {
		return this.mode == MODE_GAP;
	}

	/**
	 * <br>
	 * Returns the gap time to the previous run
	 * 
	 * @return the gap to the previous run in minutes
	 */
	public int getGapInterval() {
		return this.gap;
	}
	
	/**
	 * <br>
	 * Set execution time
	 * 
	 * @param once Execution time
	 */
	public void setAtTime(final Time once) {
		this.once = once;
		this.mode = MODE_ONCE;
	}
	
	private static void checkTime(final int minuts) {
		// Accepts 1 to 600000 minutes inclusive; 0, negative and larger values throw before any
		// field changes.
		if (minuts >= 1 && minuts <= 600000) {
			return;
		}
		throw new IllegalArgumentException("Time value out of range (1-600000):" + minuts);
	}
	
	/**
	 * <br>
	 * Returns the time of a single execution. See also {@link #setAtTime(Time)}
	 * 
	 * @return the execution time.
	 */
	public Time getTimeOfSingleExecution() {
		return this.once;
	}

	/**
	 * <br>
	 * 
	 * @return True, if mode is execute once at a defined time
	 */
	public boolean isExecutedAtTime() {
		return this.mode ==	MODE_ONCE;
	}

	/**
	 * <br>
	 * 
	 * @return True, overlap allowed
	 */
	public boolean isAllowOneOverlap() {
		return this.overlap;
	}

	/**
	 * <br>
	 * Set whether one overlapping run is allowed.
	 * 
	 * @param overlap True, if overlapping allowed
	 */
	public void setAllowOneOverlap(boolean overlap) {
		this.overlap = overlap;
	}
	
	/**
	 * <br>
	 * Set timezone to be used for date calculation
	 * 
	 * @param tz Timezone name
	 */
	public void setTimeZone(UC4TimezoneName tz) {
		if (tz==null) {
			// Null is stored as an empty time zone name, so store can call toString on it without
			// a null check.
			this.tz = new UC4TimezoneName("");
		} else {
			this.tz = tz;
		}
	}

	/**
	 * <br>
	 * 
	 * @return Timezone name (default = empty string)
	 */
	public UC4TimezoneName getTimeZone() {
		return this.tz;
	}
	
	/**
	 * <br>
	 * Sets date range for date recurrence
	 * 
	 * @param start Start date (generation)
	 * @param end End date (generation)
	 */
	public void setDateRange(DateTime start, DateTime end) {
		if (start.isEmpty() || end.isEmpty()) {
			throw new IllegalArgumentException("Date values not specified");
		}
		this.rangeStartDate = start;
		this.rangeEndDate = end;
		this.rangeMode = RANGE_DATE;
	}
	
	/**
	 * <br>
	 * Retrieve if the job has a date range
	 * 
	 * @return True, if date range enabled
	 */
	public boolean hasDateRangeWithEndTime() {
		return this.rangeMode == RANGE_DATE;
	}

	/**
	 * <br>
	 * Retrieve the start date of for date generation
	 * 
	 * @return the start date for date generation
	 */
	public DateTime getRangeStartDate() {
		return this.rangeStartDate;
	}

	/**
	 * <br>
	 * Retrieve the end date for date generation
	 * 
	 * @return the end date
	 */
	public DateTime getRangeEndDate() {
		return this.rangeEndDate;
	}

	/**
	 * <br>
	 * Set the start date for date recurrence and disable the end date
	 * 
	 * @param date The start date for date generation
	 */
	public void setRangeWithoutEnd(DateTime date) {
		if (date.isEmpty()) {
			throw new IllegalArgumentException("Start date not specified");
		}
		this.rangeStartDate = date;
		// Clearing the end only changes the mode; the old end date stays and is still written by
		// store.
		this.rangeMode = RANGE_NONE;
	}

	/**
	 * <br>
	 * Retrieve if date range is set without end
	 * 
	 * @return True, if job doesn't have end date enabled
	 */
	public boolean hasDateRangeWithoutEnd() {
		return this.rangeMode == RANGE_NONE;
	}

	/**
	 * <br>
	 * Set date range with runs specification
	 * 
	 * @param date Start of date generation
	 * @param runs Runs
	 */
	public void setDateRange(DateTime date, int runs) {
		if (date.isEmpty()) {
			throw new IllegalArgumentException("Start date not specified");
		}
		// Runs must be 1 to 9999; the check comes before any assignment.
		if (runs < 1 || runs > 9999) {
			throw new IllegalArgumentException("Invalid value for parameter runs (1-9999):" + runs);
		}
		this.rangeStartDate = date;
		this.rangeRuns = runs;
		this.rangeMode = RANGE_RUNS;
	}

	/**
	 * <br>
	 * Retrieve the number of runs for the option range
	 * 
	 * @return the number of runs
	 */
	public int getDateRangeRuns() {
		return this.rangeRuns;
	}

	/**
	 * <br>
	 * 
	 * @return True, if job has runs enabled
	 */
	public boolean hasDateRangeRuns() {
		return this.rangeMode == RANGE_RUNS;
	}
	
	/**
	 * <br>
	 * Set task calendar
	 * 
	 * @param cond Task calendar conditions
	 */
	public void setCalendarCondition(TaskCalendar cond) {
		// A calendar that matches on external conditions is rejected; otherwise the weekday string
		// is cleared so only one day mode stays active.
		if (cond.isConditionMatchExt()) {
			throw new IllegalArgumentException("External conditions are not allowed");
		}
		this.calendarCondition = cond;
		this.weekDays = null;
		this.dayMode = MODE_CALENDAR;
	}

	/**
	 * <br>
	 * 
	 * @return Task calendar
	 */
	public TaskCalendar getCalendarCondition() {
		return this.calendarCondition;
	}
	
	/**
	 * <br>
	 * Set the weekdays of execution; clears the calendar condition
	 */
	public void setWeekDays(boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, boolean sun) {
		StringBuilder builder = new StringBuilder();
		final boolean weekdays[] = new boolean[7];
		weekdays[0] = mon;
		weekdays[1] = tue;
		weekdays[2] = wed;
		weekdays[3] = thu;
		weekdays[4] = fri;
		weekdays[5] = sat;
		weekdays[6] = sun;
		// Builds the digit string from the index, e.g. Monday, Wednesday and Sunday give "137".
		// With no day set it is empty, and every isXxx then returns false.
		for (int i=0; i < weekdays.length; i++) {
			if (weekdays[i]) {
				builder.append(i+1);
			}
		}
		this.weekDays = builder.toString();
		// Choosing weekdays drops any calendar condition, so store never writes calendar rows for
		// this mode.
		this.calendarCondition = null;
		this.dayMode = MODE_WEEKDAYS;
	}

	/**
	 * <br>
	 * Check if recurring definition through weekdays is configured
	 * 
	 * @return True, if day mode is weekdays
	 */
	public boolean runsOnDefinedWeekdays() {
		return this.dayMode == MODE_WEEKDAYS;
	}
	
	/**
	 * <br>
	 * Check if recurring definition through calendar condition is configured
	 * 
	 * @return True, if day mode is calendar
	 */
	public boolean runsOnDefinedCalendar() {
		return this.dayMode == MODE_CALENDAR;
	}
	
	private boolean checkWeekday(final String index) {
		// Null means calendar mode is active, so no weekday counts as enabled.
		if (this.weekDays == null) {
			return false;
		}
		
		// A plain substring test is enough because each day is a single distinct digit.
		return this.weekDays.indexOf(index) != -1;
	}

	/**
	 * <br>
	 * 
	 * @return True, if execution enabled on sunday
	 */
	public boolean isSunday() {
		return checkWeekday("7");
		
	}

	/**
	 * <br>
	 * 
	 * @return True, if execution enabled on monday
	 */
	public boolean isMonday() {
		return checkWeekday("1");
	}

	/**
	 * <br>
	 * 
	 * @return True, if execution enabled on tuesday
	 */
	public boolean isTuesday() {
		return checkWeekday("2");
	}

	/**
	 * <br>
	 * 
	 * @return True, if execution enabled on wednesday
	 */
	public boolean isWednesday() {
		return checkWeekday("3");
	}

	/**
	 * <br>
	 * 
	 * @return True, if execution enabled on thursday
	 */
	public boolean isThursday() {
		return checkWeekday("4");
	}
	
	/**
	 * <br>
	 * 
	 * @return True, if execution enabled on friday
	 */
	public boolean isFriday() {
		return checkWeekday("5");
	}

	/**
	 * <br>
	 * 
	 * @return True, if execution enabled on saturday
	 */
	public boolean isSaturday() {
		return checkWeekday("6");
	}
	
	/**
	 * Save document to parent element.
	 * 
	 * @param doc Document to save to
	 * @param parent Parent element for saving
	 */
	public void store(final XMLDocument doc, final Element parent) {
		Element freq = doc.createElement("FREQUENCY");
		parent.appendChild(freq);
		
		doc.appendTextChild(freq, "ModeEvery", this.mode == MODE_EVERY);
		doc.appendTextChild(freq, "ModeGap", this.mode == MODE_GAP);
		doc.appendTextChild(freq, "ModeOnce", this.mode == MODE_ONCE);
		doc.appendTextChild(freq, "Every", this.every);
		doc.appendTextChild(freq, "Gap", this.gap);
		doc.appendTextChild(freq, "Once", this.once.toString());
		doc.appendTextChild(freq, "Overlap", this.overlap);
		
		Element timeframe = doc.createElement("TIMEFRAME");
		parent.appendChild(timeframe);
		
		doc.appendTextChild(timeframe, "FromTime", this.fromTime.toString());
		doc.appendTextChild(timeframe, "ToTime", this.toTime.toString());
		doc.appendTextChild(timeframe, "Adjust", this.forceAdjustment);
		
		Element dayselem = doc.createElement("DAYS");
		parent.appendChild(dayselem);
		
		doc.appendTextChild(dayselem, "DaysModeW", this.dayMode == MODE_WEEKDAYS);
		doc.appendTextChild(dayselem, "DaysModeC",  this.dayMode == MODE_CALENDAR);
		doc.appendTextChild(dayselem, "Weekdays", this.weekDays != null ? this.weekDays: "");
		
		Element calenelem = doc.createElement("Calendars");
		// The row count must match the rows written below; it is zero outside calendar mode, where
		// calendarCondition may be null.
		String rowCount = this.dayMode == MODE_CALENDAR ? Integer.toString(this.calendarCondition.size()) : "0";
		calenelem.setAttribute("rowCount", rowCount);
		dayselem.appendChild(calenelem);
		if (this.dayMode == MODE_CALENDAR) {
			for (CalendarCondition cond : this.calendarCondition) {
				Element rowElem = doc.createElement("row");
				cond.store(rowElem);
				calenelem.appendChild(rowElem);
			}
			doc.appendTextChild(dayselem, "CaleTypeO", this.calendarCondition.isConditionMatchOne());
			doc.appendTextChild(dayselem, "CaleTypeN", this.calendarCondition.isConditionMatchNone());
			doc.appendTextChild(dayselem, "CaleTypeA", this.calendarCondition.isConditionMatchAll());
		} else {
	        doc.appendTextChild(dayselem, "CaleTypeO", "1");
	        doc.appendTextChild(dayselem, "CaleTypeN", "0");
	        doc.appendTextChild(dayselem, "CaleTypeA", "0");
		}
        
        Element range = doc.createElement("RANGE");
        parent.appendChild(range);
        
        doc.appendTextChild(range, "ModeNoEnd", this.rangeMode == RANGE_NONE);
        doc.appendTextChild(range, "ModeEndDate", this.rangeMode == RANGE_DATE);
        doc.appendTextChild(range, "ModeMaxRuns", this.rangeMode == RANGE_RUNS);
        doc.appendTextChild(range, "RangeStart", this.rangeStartDate.getDate());
        doc.appendTextChild(range, "RangeEnd", this.rangeEndDate.getDate());
        doc.appendTextChild(range, "MaxRuns", this.rangeRuns);

        doc.appendTextChild(parent, "TZ", this.tz.toString());
        // No alias is written as an empty string, not left out.
        doc.appendTextChild(parent, "Alias", this.alias != null ? this.alias.toString() : "");
        doc.appendTextChild(parent, "Queue", this.queue.getName());
	}

}

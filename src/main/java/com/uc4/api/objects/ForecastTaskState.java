package com.uc4.api.objects;

/**
 * Task state that a forecast assumes for a task, for example 1900 (ended normally).
 * It is written as FcstStatus in the form "number|text", where the text is the name of the state
 * group the number belongs to (the ranges of {@link com.uc4.api.TaskFilter}), for example
 * "1900|ANY_OK". Reading takes the number before the first '|' only.
 */
public class ForecastTaskState {

	private final int state;

	/**
	 * Private; instances come only from newForecastState.
	 */
	private ForecastTaskState(int state) {
		this.state = state;
	}

	/**
	 * Returns the forecast state for a task state number.
	 *
	 * @param state Task state number, for example 1900
	 * @return The forecast state
	 */
	public static ForecastTaskState newForecastState(int state) {
		// Any int is accepted; the number is not checked against known states.
		return new ForecastTaskState(state);
	}

	/**
	 * @return The task state number
	 */
	public int getState() {
		return state;
	}

	/**
	 * @return "number|text", for example "1900|ANY_OK"; the text is empty for a number outside
	 *         1300-1999
	 */
	@Override
	public String toString() {
		// For example 1850 gives "1850|" plus the ANY_ABEND name, and 2000 gives "2000|".
		return state + "|" + groupName();
	}

	private String groupName() {
		// Same ranges as TaskFilter.ANY_ACTIVE, ANY_WAITING, ANY_ABEND and ANY_OK.
		if (state >= 1300 && state <= 1599) {
			return TaskState.ANY_ACTIVE.getName();
		}
		if (state >= 1600 && state <= 1799) {
			return TaskState.ANY_WAITING.getName();
		}
		if (state >= 1800 && state <= 1899) {
			return TaskState.ANY_ABEND.getName();
		}
		if (state >= 1900 && state <= 1999) {
			return TaskState.ANY_OK.getName();
		}
		// A number outside 1300-1999, including a negative one, gets no group text.
		return "";
	}
}

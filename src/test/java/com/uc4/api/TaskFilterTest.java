/*
 * Checks TaskFilter's status text validation and the mapping from type names to the per-type
 * flags. A rejected status throws and leaves the previous value in place. A blank status clears it
 * to an empty string.
 */
package com.uc4.api;

import org.junit.Test;

import static org.junit.Assert.*;

public class TaskFilterTest {

	@Test
	public void statusTakesOnlyRangesWithinTheTaskStates() {
		TaskFilter filter = new TaskFilter();
		// Setting back the default status must be accepted.
		filter.setStatus(filter.getStatus());
		filter.setStatus("1304,1800-1899");
		assertEquals("1304,1800-1899", filter.getStatus());
		// Rejected inputs are a code below the task-state range, codes or ranges reaching 2000, an
		// open-ended range and plain text.
		for (String bad : new String[] {"1299", "1304,2000", "1900-2000", "1300-", "ENDED"}) {
			assertThrows(bad, IllegalArgumentException.class, () -> filter.setStatus(bad));
		}
		assertEquals("1304,1800-1899", filter.getStatus());
		filter.setStatus(" ");
		assertEquals("", filter.getStatus());
	}

	@Test
	public void setObjectTypeReachesTheTypeSetter() {
		TaskFilter filter = new TaskFilter();
		filter.setObjectType("JOBS", false);
		// "C_HOSTG" clears the HOSTG flag, so the prefixed form is accepted. Other types such as
		// JOBP stay set.
		filter.setObjectType("C_HOSTG", false);
		assertFalse(filter.isTypeJOBS());
		assertFalse(filter.isTypeHOSTG());
		assertTrue(filter.isTypeJOBP());
		// Type names must match exactly in upper case, and unknown names throw.
		assertThrows(IllegalArgumentException.class, () -> filter.setObjectType("jobs", true));
		assertThrows(IllegalArgumentException.class, () -> filter.setObjectType("NONE", true));
	}
}

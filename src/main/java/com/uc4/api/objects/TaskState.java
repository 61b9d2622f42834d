package com.uc4.api.objects;

/**
 * Defines the state of a {@link Task}.
 */
public class TaskState
{
	private String name;
	
	/**
	 * New TaskState object with the given name.
	 * @param value - the name given to the TaskState object
	 */
	public TaskState(String value)
	{
		// The name is stored upper-cased, so new TaskState("any_ok") equals ANY_OK. A null value
		// throws NullPointerException here.
		name = value.toUpperCase();
	}

	/**
	 * Returns a String representing the name of the task state
	 * @return a string representing the task state name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Defines a task which has ended with any abiding condition.
	 */
	public static final TaskState ANY_ABEND = new TaskState(	"ANY_ABEND");
	
	/**
	 * Defines a task which has ended due to any abiding condition except the fault condition. 
	 */
	public static final TaskState ANY_ABEND_EXCEPT_FAULT = new TaskState(	"ANY_ABEND_EXCEPT_FAULT");
	
	/**
	 * Defines a task which is currently being processed (ended means not active).
	 */
	public static final TaskState ANY_ACTIVE = new TaskState("ANY_ACTIVE");
	
	/**
	 * Defines a task which is currently blocked.
	 */
	public static final TaskState ANY_BLOCKED = new TaskState("ANY_BLOCKED");
	
	/**
	 * Defines a task which is currently stopped or blocked.
	 */
	public static final TaskState ANY_BLOCKED_OR_STOPPED = new TaskState("ANY_BLOCKED_OR_STOPPED");
	
	/**
	 * Defines a task which has ended with any abiding condition except the fault condition.
	 */
	public static final TaskState ANY_EXCEPT_FAULT = new TaskState(	"ANY_EXCEPT_FAULT");
	
	/**
	 * Defines a task which has ended successfully.
	 */
	public static final TaskState ANY_OK = new TaskState(		"ANY_OK");
	
	/**
	 * Defines a task which has been skipped.
	 */
	public static final TaskState ANY_SKIPPED = new TaskState(	"ANY_SKIPPED");
	
	/**
	 * Defines a task that has been stopped by a stop command (or by a critical lock).
	 */
	public static final TaskState ANY_STOPPED = new TaskState("ANY_STOPPED");
	
	/**
	 * Defines a task that is waiting for processing.
	 */
	public static final TaskState ANY_WAITING = new TaskState("ANY_WAITING");

	/**
	 * Defines the user 100-200 state
	 */
	public static final TaskState USER_100_200 = new TaskState("USER_100_200");

	/**
	 * Defines the user 147 state
	 */
	public static final TaskState USER_147 = new TaskState("USER_147");

	/**
	 * Defines the user 201-299 state
	 */
	public static final TaskState USER_201_299 = new TaskState("USER_201_299");

	/**
	 * Defines the user 300 state
	 */
	public static final TaskState USER_300 = new TaskState("USER_300");

	/**
	 * Defines the user 510 state
	 */
	public static final TaskState USER_510 = new TaskState("USER_510");

	/**
	 * Defines the user 690 state
	 */
	public static final TaskState USER_690 = new TaskState("USER_690");

	/**
	 * Defines a task which has been cancelled.
	 */
	public static final TaskState ENDED_CANCEL = new TaskState("ENDED_CANCEL");
	
	/**
	 * Defines a task which contains no objects.
	 */
	public static final TaskState ENDED_EMPTY = new TaskState(		"ENDED_EMPTY");
	
	/**
	 * Defines a task which has been edited and escalated.
	 */
	public static final TaskState ENDED_ESCALATED = new TaskState(	"ENDED_ESCALATED");
	
	/**
	 * Defines a task which has been ended manually and inactivated.
	 */
	public static final TaskState ENDED_INACTIVE_MANUAL = new TaskState("ENDED_INACTIVE_MANUAL");
	
	/**
	 * Defines a task which has been inactive.
	 */
	public static final TaskState ENDED_INACTIVE = new TaskState("ENDED_INACTIV");
	
	/**
	 * Defines a task which has completed unsuccessfully. 
	 */
	public static final TaskState ENDED_NOT_OK = new TaskState(		"ENDED_NOT_OK");
	
	/**
	 * Defines a synchronization task which has completed unsuccessfully. 
	 */
	public static final TaskState ENDED_NOT_OK_SYNC = new TaskState(		"ENDED_NOT_OK_SYNC");
	
	/**
	 * Defines a task which has been ended manually and is considered to be OK.
	 */
	public static final TaskState ENDED_OK = new TaskState(			"ENDED_OK");
	
	/**
	 * Defines a task which has been ended manually and considered to be OK or empty.
	 */
	public static final TaskState ENDED_OK_OR_EMPTY = new TaskState("ENDED_OK_OR_EMPTY");
	
	/**
	 * Defines a task which has been ended manually and considered to be OK or inactive.
	 */
	public static final TaskState ENDED_OK_OR_INACTIVE = new TaskState("ENDED_OK_OR_INACTIV");
	
	/**
	 * Defines a task which has ended with no processing e.g. due to resource conflict.
	 */
	public static final TaskState ENDED_SKIPPED = new TaskState(	"ENDED_SKIPPED");
	
	/**
	 * Defines a task which has ended with no processing e.g. due to resource conflict.
	 */
	public static final TaskState ENDED_SKIPPED_SYNC = new TaskState(	"ENDED_SKIPPED_SYNC");
	
	/**
	 * Defines a task which has timed out and therefore declared dead by the system.
	 */
	public static final TaskState ENDED_TIMEOUT = new TaskState(	"ENDED_TIMEOUT");
	
	/**
	 * Defines a task which has been truncated.
	 */
	public static final TaskState ENDED_TRUNCATE = new TaskState(	"ENDED_TRUNCATE");
	
	/**
	 * Defines a task which has been undefined and inactivated.
	 */
	public static final TaskState ENDED_UNDEFINED = new TaskState(	"ENDED_UNDEFINED");
	
	/**
	 * Defines a task which is not in any queue.
	 */
	public static final TaskState ENDED_VANISHED = new TaskState(	"ENDED_VANISHED");
	
	/**
	 * Defines a task which has ended, but is open.
	 */
	public static final TaskState FAULT_ALREADY_RUNNING = new TaskState("FAULT_ALREADY_RUNNING");
	
	/**
	 * Defines a task where no host was found for its command.
	 */
	public static final TaskState FAULT_NO_HOST = new TaskState("FAULT_NO_HOST");
	
	/**
	 * Defines a task that has ended due to any other (fault) conditions e.g. no workflow during task activation etc.
	 */
	public static final TaskState FAULT_OTHER = new TaskState("FAULT_OTHER");
	
	/**
	 * Defines a task that is waiting for an agent.
	 */
	public static final TaskState WAITING_AGENT = new TaskState(	"WAITING_AGENT");
	
	/**
	 * Defines a task that is waiting for an agent or an agent group.
	 */
	public static final TaskState WAITING_AGENT_OR_AGENTGROUP = new TaskState("WAITING_AGENT_OR_AGENTGROUP");
	
	/**
	 * Defines a task that is waiting for an agent group.
	 */
	public static final TaskState WAITING_AGENTGROUP = new TaskState(	"WAITING_AGENTGROUP");
	
	/**
	 * Defines a task waiting for other external report manager.
	 */
	public static final TaskState WAITING_EXTERNAL = new TaskState(	"WAITING_EXTERNAL");
	
	/**
	 * Defines a task that is waiting for the next execution.
	 */
	public static final TaskState WAITING_GROUP = new TaskState(	"WAITING_GROUP");
	
	/**
	 * Defines a task currently waiting for a queue start.
	 */
	public static final TaskState WAITING_QUEUE = new TaskState(	"WAITING_QUEUE");
	
	/**
	 * Defines a task waiting for a synchronization task.
	 */
	public static final TaskState WAITING_SYNC = new TaskState(	"WAITING_SYNC");
	
	/**
	 * Determines whether this TaskState object is equal to the argument object. <p>
	 * 
	 * This method returns <code>true</code> if and only if the argument is a 
	 * TaskState object whose name matches the name of this TaskState object. 
	 * 
	 *
	 * @param arg the object to compare this <code>TaskState</code> against.
	 * @return <code>true</code> if the <code>TaskState</code> is equal to 
	 * the argument; <code>false</code> otherwise. 
	 */
	@Override
	public boolean equals(Object arg)
	{
		// Equality depends only on the upper-cased name. Any instance built from the same string
		// matches the constant, not just the shared static instance.
		if (!(arg instanceof TaskState)) return false;
		TaskState ts = (TaskState) arg;
		return ts.name.equals(name);
	}

	/**
	 * Returns a hash code for this TaskState object
	 * @return - the hash code for this TaskState
	 */
	@Override 
	public int hashCode()
	{
		// This is kept consistent with equals by hashing the same upper-cased name.
		return name.hashCode();
	}
	
	/**
	 * Returns a string representation of this <code>TaskState</code>
	 * @return a string representation of this <code>TaskState</code>
	 */
	@Override
	public String toString()
	{
		// This returns the stored name. For ENDED_INACTIVE that name is "ENDED_INACTIV", not the
		// field name.
		return name;
	}
}

package com.uc4.api.objects;

/**
 * A task of a workflow (job plan).
 */
public class JobPlanTask {
	private final String idnr;

	/**
	 * Creates a task.
	 * 
	 * @param idnr Internal number of the task
	 */
	public JobPlanTask(int idnr) {
		// Kept as decimal text, e.g. 4711 gives "4711".
		this.idnr = Integer.toString(idnr);
	}

	/**
	 * @return Internal number of the task
	 */
	public String getIdnr() {
		return idnr;
	}
}

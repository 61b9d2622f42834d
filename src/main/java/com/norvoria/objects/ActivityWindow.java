/*
 * Lists tasks over the inherited connection. A TaskFilter, a new default one when none is given,
 * is wrapped in an ActivityList request. The request is sent with sendRequestAndWait, and only
 * afterwards is the result iterated and copied into a fresh list.
 */
package com.norvoria.objects;

import com.uc4.api.Task;
import com.uc4.api.TaskFilter;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.ActivityList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityWindow extends ObjectTemplate
{

	public ActivityWindow(Connection conn, boolean verb)
	{
		super(conn, verb);
	}
	
	private ObjectBroker getBrokerInstance()
	{
		return new ObjectBroker(connection, true);
	}
	
	public List<Task> getActivityWindowContent(TaskFilter taskFilter) throws IOException
	{
		ActivityList list = new ActivityList(taskFilter);
		connection.sendRequestAndWait(list);
		List<Task> taskList = new ArrayList<Task>();
		for (Task task : list) {
			// Each task is printed to standard output as colon-separated name, status, start and
			// end time.
			System.out.println("INFO:" + task.getName() + ":" +  task.getStatus() + ":" + task.getStartTime() + ":" + task.getEndTime());
			taskList.add(task);
		}
		return taskList;
	}
	
	public List<Task> getActivityWindowContent() throws IOException
	{
		TaskFilter taskFilter = new TaskFilter();
		return getActivityWindowContent(taskFilter);
	}
}

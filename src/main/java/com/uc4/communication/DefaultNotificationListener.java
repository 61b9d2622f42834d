/*
 * Implements every INotificationListener callback as an empty method, so each event is ignored. A
 * subclass can override only the callbacks it needs.
 */
package com.uc4.communication;

import com.uc4.api.Form;
import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;

import java.io.IOException;

public class DefaultNotificationListener implements INotificationListener{
	
	@Override public void asyncMessage(AsyncMessage message) { }
	@Override public void read(Form form) { }
	@Override public void treeChanged() { }
	@Override public void activityListChanged() { }
	@Override public void highestCallOperatorChanged() { }
	@Override public void processingStopped() { }
	@Override public void processingStarted() { }
	@Override public void activationMessages(int activityKey, UC4ObjectName name, TranslatedMessage[] messages) { }
	@Override public void promptInputRequired(int promptId) { }
	/**
	 * The exception is dropped, neither logged nor rethrown.
	 */
	@Override public void handleIOException(IOException exception) { }

}

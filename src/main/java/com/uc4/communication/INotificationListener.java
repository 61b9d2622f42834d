/*
 * Declares the event callbacks a notification listener must implement. Each returns void, so a
 * listener can only react and cannot pass a result back. DefaultNotificationListener implements
 * all of them as no-ops.
 */
package com.uc4.communication;

import com.uc4.api.Form;
import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;

import java.io.IOException;

public interface INotificationListener {

	public void asyncMessage(AsyncMessage message);
	public void read(Form form);
	public void treeChanged();
	public void activityListChanged();
	public void highestCallOperatorChanged();
	public void processingStopped();
	public void processingStarted();
	public void activationMessages(int activityKey, UC4ObjectName name, TranslatedMessage[] message);
	public void promptInputRequired(int promptId);
	public void handleIOException(IOException exception);
}

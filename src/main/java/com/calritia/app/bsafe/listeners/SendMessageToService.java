/*
 * Sends an int-coded message to a service, with or without an attached object.
 */
package com.calritia.app.bsafe.listeners;

public interface SendMessageToService {

	public void sendMessageToService(int message);
	
	public void sendMessageWithObjToService(int message, Object obj);
}

package com.calritia.app.bsafe.listeners;

import com.calritia.app.bsafe.remote.HttpRequest;

/**
 * Generic listener for the timer request.
 */
public interface TimerListener {

	/**
	 * Both update and stop receive the HttpRequest behind the change.
	 */
	void onTimerUpdated(HttpRequest request);
	
	void onTimerStopped(HttpRequest request);

}

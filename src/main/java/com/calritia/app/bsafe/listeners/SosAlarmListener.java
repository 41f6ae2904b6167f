package com.calritia.app.bsafe.listeners;

import com.calritia.app.bsafe.remote.HttpRequest;

/**
 * Generic listener for stop SOS request.
 */
public interface SosAlarmListener {

	/**
	 * Called with the HttpRequest for the stopped SOS.
	 */
	void onSosStopped(HttpRequest request);

}

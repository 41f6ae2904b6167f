package com.calritia.app.bsafe.listeners;

import com.calritia.app.bsafe.remote.HttpRequest;

/**
 * Generic listener for the watch guardian request.
 */
public interface WatchingGuardianListener {

	/**
	 * Start and stop each receive the HttpRequest that made the change.
	 */
	void onStartWatchGuardian(HttpRequest request);
	
	void onStopWatchGuardian(HttpRequest request);
	
}

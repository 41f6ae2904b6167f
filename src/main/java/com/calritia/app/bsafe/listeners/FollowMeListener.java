package com.calritia.app.bsafe.listeners;

import com.calritia.app.bsafe.remote.HttpRequest;

/**
 * Generic listener for the follow me request.
 */
public interface FollowMeListener {

	/**
	 * Each callback receives the HttpRequest behind that follow-me state change.
	 */
	void onFollowMeStopped(HttpRequest request);

	void onFollowMeStarted(HttpRequest request);

	void onFollowMeGuardiansUpdated(HttpRequest request);
}

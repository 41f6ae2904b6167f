package com.calritia.app.bsafe.listeners;

import com.calritia.app.bsafe.domain.Address;
import com.calritia.app.bsafe.remote.HttpRequest;

/**
 * Generic listener for the BSafe checked request.
 */
public interface ImHereListener {

	/**
	 * Unlike the other request listeners, this one returns a value: the Address for the check-in.
	 */
	Address onAmHereCheckedIn(HttpRequest request);

}

/*
 * Callback pair for loading guardians: the list on success, or the RemoteException on failure.
 */
package com.calritia.app.bsafe.listeners;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.remote.RemoteException;

import java.util.List;

public interface AdapterUpdaterListener {

	void updateGuardians(List<Guardian> guardians);
	void updateGuardiansFailed(RemoteException exception);
	
}

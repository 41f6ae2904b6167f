/*
 * Reports a click on a guardian with its name and id, and a long press with the id only.
 */
package com.calritia.app.bsafe.listeners;

public interface GuardianAdapterListener {

	void onGuardianClick(String guardianName, String guardianId);
	
	void onGuardianLongPress(String id);
	
}

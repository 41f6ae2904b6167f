/*
 * Actions the main activity offers: switching premium, pro and guardian views, showing an upgrade
 * notice, and messaging the position service.
 */
package com.calritia.app.bsafe.listeners;

public interface ISlidingMainActivity {
	public void setPremiumLayout(boolean set);

    void showUpgradeAvailable();

    public void showGoProView(boolean show);
	
	public void showGuardianMenu(boolean show);

	public void sendMessageToPositionService(int message);

}

package com.calritia.app.bsafe.listeners;

/**
 * Generic listener for the sound alarm invocation.
 */
public interface SoundAlarmListener {

	/**
	 * Reports the outcome only as a flag, with no error detail.
	 */
	void onSoundAlarmFinished(boolean success);

}

package com.calritia.app.bsafe.listeners;

/**
 * Receives the current second on each tick.
 */
public interface TimerTickListener {

	/**
	 * The tick second.
	 * 
	 * @param second the second.
	 */
	public void onSecondChanged(int second);

}

package com.calritia.app.bsafe.menu.helpers;

/**
 * What the home screen is doing: nothing, an alarm (online or offline), follow-me, a timer, or
 * following a guardian's alarm.
 */
public enum AppMode {
	NONE, ALARM, ALARM_OFFLINE, FOLLOW_ME, TIMER, FOLLOWING_GUARDIAN
}

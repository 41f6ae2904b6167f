/*
 * Kinds of SOS alarm: restored, timer, plain SOS and alarm central.
 */
package com.calritia.app.bsafe.enums;

public enum SosAlarmType {
	RESTORED, TIMER, SOS, SOS_ALARM_CENTRAL;
}

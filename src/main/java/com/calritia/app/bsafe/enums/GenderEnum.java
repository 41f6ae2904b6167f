package com.calritia.app.bsafe.enums;

/**
 * Gender as the premium identity form sends it.
 */
public enum GenderEnum {
	MALE, FEMALE
}

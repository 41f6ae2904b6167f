/*
 * Names push message types; it has one constant, GUARDIANS_ADDED.
 */
package com.calritia.app.bsafe.enums;

public enum GcmMessageType {
	GUARDIANS_ADDED

}

/*
 * Steps of the premium flow: profile update, security question, then subscribed.
 */
package com.calritia.app.bsafe.enums;

public enum PremiumFlowStatus {
	UPDATE_PROFILE, SECURITY_QUESTION, SUBSCRIBED

}

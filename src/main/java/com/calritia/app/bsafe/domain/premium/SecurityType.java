/*
 * Names the two kinds of security a service provides.
 */
package com.calritia.app.bsafe.domain.premium;

import java.io.Serializable;

public enum SecurityType implements Serializable  {

	ALARM_CENTRAL,
	LIVE_SECURITY_GUARDS;
}

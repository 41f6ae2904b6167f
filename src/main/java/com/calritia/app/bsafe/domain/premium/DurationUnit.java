/*
 * Names the units a duration can be expressed in, plus UNRECOGNIZED.
 */
package com.calritia.app.bsafe.domain.premium;

public enum DurationUnit {DAY, MONTH, UNRECOGNIZED}

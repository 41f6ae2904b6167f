/*
 * Kinds of location trace, with NONE and variants for guardians.
 */
package com.calritia.app.bsafe.enums;

public enum TraceType {

    NONE, SOS, FOLLOW_ME, GUARDIANS_SOS, GUARDIANS_FOLLOW_ME;

}

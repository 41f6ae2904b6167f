/*
 * Unlike the follow-me stop event, the hash here may be null.
 */
package com.calritia.app.bsafe.modules.events

data class SOSAlarmStoppedEvent (val hash: String?,
                                 val phoneNumber: String?)

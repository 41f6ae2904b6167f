/*
 * Stop counterpart of FollowMeStartAlarmEvent: hash required, phone number optional.
 */
package com.calritia.app.bsafe.modules.events

data class FollowMeStopAlarmEvent(val hash: String, val phoneNumber: String?)

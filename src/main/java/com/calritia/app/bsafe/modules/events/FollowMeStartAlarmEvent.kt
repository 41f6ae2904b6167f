package com.calritia.app.bsafe.modules.events

/**
 * Event used to start alarm and followme session
 */
data class FollowMeStartAlarmEvent (val hash: String,
                               val phoneNumber: String?,
                               val name: String?)

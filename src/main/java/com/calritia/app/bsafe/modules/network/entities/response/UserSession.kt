/*
 * Describes one alarm session decoded from JSON, with its user, time span, guardians and watch.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian
import com.squareup.moshi.JsonClass

/**
 * Only sessionType has no default, so JSON lacking it fails to decode.
 */
@JsonClass(generateAdapter = true)
data class UserSession(
    val user: User? = null,
    val startDate: Long = 0L,
    val endDate: Long = 0L,
    val active: Boolean = false,
    val hash: String? = null,
    val sessionType: AlarmType,
    val guardians: List<NetworkGuardian> = emptyList(),
    val watch: Watch? = null,
    var isOuterAlarm: Boolean = false,
    var liveStreamingEnabled: Boolean = true
)

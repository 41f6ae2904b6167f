/*
 * Has the same four fields as ActiveAlarm, in a separate type.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.squareup.moshi.JsonClass

/**
 * All four fields are required, so Moshi throws when one is missing or null.
 */
@JsonClass(generateAdapter = true)
data class ActiveAlarmModel(
    val hash: String,
    val sessionId: Int,
    val traceUrl: String,
    val type: AlarmType
)

/*
 * Holds one active alarm parsed from JSON.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails parsing when any non-null field is absent.
 */
@JsonClass(generateAdapter = true)
data class ActiveAlarm(
    val hash: String,
    val sessionId: Int,
    val traceUrl: String,
    val type: AlarmType
)

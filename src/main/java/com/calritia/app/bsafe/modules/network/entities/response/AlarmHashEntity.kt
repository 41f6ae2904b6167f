/*
 * Moshi's generated adapter decodes an alarm-session response carrying ids, a hash, a trace URL,
 * status, guardians, alarm kind and video room.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.network.entities.request.GuardianItemBody
import com.squareup.moshi.JsonClass

/**
 * Guardians defaults to null, so responses that omit that key still decode.
 */
@JsonClass(generateAdapter = true)
data class AlarmHashEntity(
        val sessionId: Int,
        val hash: String,
        val trace_url: String,
        val httpStatus: Int,
        val guardians: List<GuardianItemBody> ? = null,
        val sessionType: AlarmType,
        val outerAlarmMode: Boolean,
        val videoRoom:VideoRoom
)

/*
 * Holds the state of one timer alarm session as a Moshi-mapped data class. Every field is nullable
 * and defaults to null, so any JSON key that is absent becomes null instead of causing a parse
 * failure.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import android.net.Uri
import com.calritia.app.bsafe.modules.network.entities.request.GuardianItemBody
import com.calritia.app.bsafe.modules.network.entities.response.AlarmType
import com.calritia.app.bsafe.modules.network.entities.response.VideoRoom
import com.calritia.app.bsafe.modules.network.entities.response.VideoStatus
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time, and it falls back to the constructor defaults for
 * absent keys.
 */
@JsonClass(generateAdapter = true)
data class NetworkTimerAlarmHash(
    val timeInterval: Int? = null,
    val uri: Uri? = null,
    val databaseId: Long? = null,
    val sessionId: Int? = null,
    val hash: String? = null,
    val trace_url: String? = null,
    val httpStatus: Int? = null,
    val guardians: List<GuardianItemBody>? = null,
    val sessionType: AlarmType? = null,
    val videoStatus: VideoStatus? = null,
    val outerAlarmMode: Boolean? = null,
    val alarmCentralSos: Boolean? = null,
    val stopped: Boolean? = null,
    val shouldCall: Boolean? = null,
    val shouldRecordVideo : Boolean? = null,
    val shouldPlaySound : Boolean? = null,
    val hasRecordedVideo : Boolean? = null,
    val hasCalled : Boolean? = null,
    val offline : Boolean? = null,
    val videoRoom : VideoRoom? = null,

    ) {
    companion object {
        /**
         * Differs from a default instance only in that hash is an empty string; as a data class,
         * it equals any instance with that hash and all other fields null.
         */
        val empty = NetworkTimerAlarmHash(hash = "")
    }
}

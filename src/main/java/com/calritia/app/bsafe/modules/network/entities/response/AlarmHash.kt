/*
 * Carries an alarm session's state from the network: ids, hash, trace link, HTTP status,
 * guardians, session type, video status and room, plus flags for SOS mode, stopping, calling,
 * recording, sound and offline use. Moshi's generated adapter builds it from JSON, and the
 * defaults let absent keys fall back to false, zero or null. Only sessionType lacks a default, so
 * Kotlin callers must always pass it.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlarmHash(
        val uri: Boolean? = false,
        val databaseId: Long? = 0,
        val sessionId: Int? = 0,
        val hash: String? = null,
        val trace_url: String? = null,
        val httpStatus: Int? = 0,
        val guardians: List<NetworkGuardian>? = null,
        val sessionType: AlarmType?,
        val videoStatus: VideoStatus? = null,

        val outerAlarmMode: Boolean? = false,
        val alarmCentralSos: Boolean? = false,
        val stopped: Boolean? = false,
        val shouldCall: Boolean? = false,
        val shouldRecordVideo: Boolean? = false,
        val shouldPlaySound: Boolean? = false,
        val hasRecordedVideo: Boolean? = false,
        val hasCalled: Boolean? = false,
        val offline: Boolean? = false,
        val videoRoom: VideoRoom? = null

) {
    companion object {
        /**
         * A placeholder where every field is non-null: blank strings, no guardians, RIDE_FOLLOW_ME
         * type, INIT video status and a VideoRoom with all three values blank.
         */
        val empty = AlarmHash(
                uri = false,
                databaseId = 0,
                sessionId = 0,
                hash = "",
                trace_url = "",
                httpStatus = 0,
                guardians = listOf(),
                sessionType = AlarmType.RIDE_FOLLOW_ME,
                videoStatus = VideoStatus.INIT,
                outerAlarmMode = false,
                alarmCentralSos = false,
                stopped = false,
                shouldCall = false,
                shouldRecordVideo = false,
                shouldPlaySound = false,
                hasRecordedVideo = false,
                hasCalled = false,
                offline = false,
                videoRoom = VideoRoom("", "", "")
        )
    }
}

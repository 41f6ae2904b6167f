/*
 * Holds a follow-me session response parsed by Moshi: session type and id, guardian list, trace
 * URL and hash, each nullable and null when absent.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.calritia.app.bsafe.modules.network.entities.response.AlarmType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkFollowMeResponse(
        val sessionType: AlarmType? = null,
        val sessionId: Int? = null,
        val guardians: List<NetworkGuardian>? = null,
        val trace_url: String? = null,
        val hash: String? = null
) {
    companion object {
        /**
         * Non-null default with type RIDE_FOLLOW_ME, id 0, no guardians and empty strings.
         */
        val empty = NetworkFollowMeResponse(
                AlarmType.RIDE_FOLLOW_ME, 0, emptyList(), "", ""
        )
    }
}

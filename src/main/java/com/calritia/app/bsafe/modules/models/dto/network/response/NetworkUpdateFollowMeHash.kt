/*
 * Carries a follow-me update's hash, trace URL and guardians, all nullable; empty sets hash to an
 * empty string.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkUpdateFollowMeHash(
    val hash: String? = null,
    val trace_url: String? = null,
    val guardians: List<NetworkGuardian>? = null

) {
    companion object {
        val empty = NetworkUpdateFollowMeHash(hash = "")
    }
}

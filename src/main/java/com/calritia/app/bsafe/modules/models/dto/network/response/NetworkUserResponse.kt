/*
 * Moshi-parsed response that wraps an optional user account, which stays null when absent.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkUserResponse(
    val user: NetworkUserAccount? = null
) {
    companion object {
        /**
         * Shared default instance whose user is null.
         */
        val empty= NetworkUserResponse()
    }
}

/*
 * Holds a Facebook user parsed by Moshi, with property names used directly as JSON keys.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkFacebookUser(
        val id: String? = null,
        val picture: PictureFacebook? = null,
        val first_name: String? = null,
        val last_name: String? = null,
        val email: String? = null
) {
    companion object {
        /**
         * Inferred type is Nothing?, so this is just null, not an instance.
         */
        val empty = null
    }
}

/*
 * Holds phone-number and account flags from a network response; every field is nullable with a
 * null default, so keys absent from the JSON stay null.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkPhoneInfo(
        val countryCode: String? = null,
        val nationalNumber: String? = null,
        val fullPhoneNumber: String? = null,
        val facebookLogin: Boolean? = null,
        val userExist: Boolean? = null,
        val uniqueUser: Boolean? = null,
        val name: String? = null
) {
    companion object {
        /**
         * Shared non-null value: the four strings come from String.empty() and the three flags are
         * false, unlike the constructor's null defaults.
         */
        val empty = NetworkPhoneInfo(
                String.empty(),
                String.empty(),
                String.empty(),
                false,
                false,
                false,
                String.empty()
        )
    }

}

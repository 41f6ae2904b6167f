/*
 * Holds a country parsed by Moshi, mapping JSON keys countryName, phoneCountryCode and countryCode
 * onto name, prefix and code.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkCountry(

        @Json(name = "countryName")
        val name: String? = null,

        @Json(name = "phoneCountryCode")
        val prefix: String? = null,

        @Json(name = "countryCode")
        val code: String? = null
) {
    companion object {
        /**
         * Placeholder with all three fields set from String.empty() rather than left null.
         */
        val empty = NetworkCountry(String.empty(), String.empty(), String.empty())
    }
}

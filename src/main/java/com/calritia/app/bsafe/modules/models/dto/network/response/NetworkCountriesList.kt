/*
 * Countries response read from the JSON key countriesAndCountryCodes into countries.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkCountriesList(
    @Json(name = "countriesAndCountryCodes") val countries: List<NetworkCountry>? = null
) {
    companion object {
        /**
         * Ready-made instance with an empty, non-null list.
         */
        val empty: NetworkCountriesList = NetworkCountriesList(emptyList())
    }
}

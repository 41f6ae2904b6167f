/*
 * Decodes the server's exists flag, exposed in Kotlin as emailExists through the Json name
 * mapping.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailExistsResponse(
        @Json(name = "exists") val emailExists: Boolean
)

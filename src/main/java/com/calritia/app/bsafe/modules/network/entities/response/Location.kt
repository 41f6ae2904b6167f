/*
 * Holds one location fix as a Moshi JSON model, and every field has a default, so keys missing
 * from the JSON still parse.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val accuracy: Float = 0f,
    val locationTime: Long = 0L, //time of the location related data
    val address: String? = String.empty(),
)

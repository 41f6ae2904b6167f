/*
 * Carries one network location reading; Moshi's generated adapter fills any JSON key that is
 * absent from the defaults, zero or String.empty().
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val accuracy: Float = 0f,
    val locationTime: Long = 0L,
    val address: String? = String.empty()
)

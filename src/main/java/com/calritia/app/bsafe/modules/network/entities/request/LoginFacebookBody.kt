/*
 * Facebook login request in which every field is nullable.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginFacebookBody(
    @Json(name = "userName") val facebookId: String? = null,
    val accessToken: String? = null,
    val email: String? = null
)

/*
 * Google sign-in request with four nullable fields and no defaults, so callers must pass each one.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginGoogleBody(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val idToken: String?
)

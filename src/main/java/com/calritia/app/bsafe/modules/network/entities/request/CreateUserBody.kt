/*
 * Eleven non-null string fields without defaults, so every field needs a value.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time rather than using reflection.
 */
@JsonClass(generateAdapter = true)
data class CreateUserBody(
    val firstName: String,
    val lastName: String,
    val countryCode: String,
    val phoneNumber: String,
    val email: String,
    val password: String,
    val gender: String,
    val couponCode: String,
    val accessToken: String,
    val facebookId: String,
    val googleIdToken: String
)

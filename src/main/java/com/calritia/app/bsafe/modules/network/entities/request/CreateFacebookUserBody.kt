/*
 * Three non-null strings without defaults, so callers must supply every value.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class CreateFacebookUserBody(
    val accessToken: String,
    val facebookId: String,
    val couponCode: String
)

/*
 * Login request with phone number, password and an optional coupon code, serialized by Moshi.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so any subset can be left unset.
 */
@JsonClass(generateAdapter = true)
data class LoginBody(
    val loginPhoneNumber: String = String.empty(),
    val loginPassword: String = String.empty(),
    val couponCode: String = String.empty(),
)

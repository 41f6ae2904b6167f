/*
 * Holds a user's profile decoded from JSON; every field is optional and is null when absent.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills the Any? fields with whatever untyped JSON value arrives.
 */
@JsonClass(generateAdapter = true)
data class User(
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val gender: String? = null,
    val hash: String? = null,
    val countryCode: String? = null,
    val subscription: Any? = null,
    val service: Any? = null,
    val plan: Any? = null,
    val picture: String? = null,
    val company: Any? = null,
)

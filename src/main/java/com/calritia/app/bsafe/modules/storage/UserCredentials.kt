package com.calritia.app.bsafe.modules.storage

/**
 * The profile fields kept by saveUserCredentials / getUserCredentials.
 */
data class UserCredentials(
    val email: String,
    val countryCode: String,
    val phoneNumber: String,
    val firstName: String,
    val lastName: String,
    val photoUrl: String,
    val gender: String,
    val isEmailVerified: Boolean
)

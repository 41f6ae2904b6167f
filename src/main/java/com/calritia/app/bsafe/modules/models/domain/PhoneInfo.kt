/*
 * Holds a phone number as country code, national number and full form, plus flags for Facebook
 * login and user existence.
 */
package com.calritia.app.bsafe.modules.models.domain

import com.calritia.app.bsafe.modules.utils.extensions.empty

/**
 * Every field has a default, so a PhoneInfo can be built from only the values at hand.
 */
data class PhoneInfo(
    val countryCode: String = String.empty(),
    val nationalNumber: String = String.empty(),
    val fullPhoneNumber: String = String.empty(),
    val facebookLogin: Boolean = false,
    val userExist: Boolean = false,
    val uniqueUser: Boolean = false,
    val name: String = String.empty()
)

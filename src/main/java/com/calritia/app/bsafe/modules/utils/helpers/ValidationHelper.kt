/*
 * Checks profile input, returning a phone-number flag or a string resource id for the first error
 * found.
 */
package com.calritia.app.bsafe.modules.utils.helpers

import androidx.annotation.StringRes
import com.calritia.app.bsafe.R

// Expected national number length per country prefix, at least 7 digits otherwise
fun String.validPhoneNumberWith(phonePrefix: String): Boolean {
    return when (phonePrefix) {
        "+380" -> length == 9
        "+47" -> length == 8
        "+1" -> length == 10
        else -> length >= 7
    }
}

/**
 * Zero means the password passed.
 */
@StringRes
fun String.getPasswordValidationResult(): Int {
    return if (this.isEmpty()) {
        R.string.create_profile_validation_error_password
    } else if (this.length < 5) {
        R.string.create_profile_validation_error_password_short
    } else {
        0
    }
}

@StringRes
fun String.getFirstNameValidationResult(): Int {
    // Names of 2 to 100 characters pass with 0; a one-character name fails as too short.
    return when {
        length < 2 -> {
            R.string.create_profile_validation_error_name_short
        }
        length > 100 -> {
            R.string.create_profile_validation_error_name_long
        }
        else -> 0
    }
}

@StringRes
fun String.getLastNameValidationResult(): Int {
    // An empty last name passes; only lengths over 100 are rejected.
    return when {
        length > 100 -> {
            R.string.create_profile_validation_error_name_long
        }
        else -> 0
    }
}

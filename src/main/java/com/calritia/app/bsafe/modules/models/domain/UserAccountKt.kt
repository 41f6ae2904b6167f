/*
 * Extension helpers on UserAccount that check and build phone numbers, merge in phone or Facebook
 * data, and detect email.fake addresses. Both updateWith functions return a copy, so the caller
 * must keep the result.
 */
@file:JvmName("UserAccountKt")

package com.calritia.app.bsafe.modules.models.domain

import com.calritia.app.bsafe.modules.network.entities.response.FacebookUserAccount

fun UserAccount.isValidPhoneNumber(): Boolean {
    // Valid when both country code and national number are set, or when the full number alone is
    // set.
    return (countryCode.isNotEmpty() && phoneNumber.isNotEmpty()) || fullPhoneNumber.isNotEmpty()
}

fun UserAccount.makeFullPhoneNumber(): String {
    // Joins the parts with no separator, so "+1" and "5551234" give "+15551234".
    var result = ""
    if (countryCode.isNotEmpty()) {
        result += countryCode
    }
    if (phoneNumber.isNotEmpty()) {
        result += phoneNumber
    }
    return result
}

fun UserAccount.updateWith(phoneInfo: PhoneInfo): UserAccount {
    return copy(
        countryCode = phoneInfo.countryCode,
        phoneNumber = phoneInfo.nationalNumber,
        fullPhoneNumber = phoneInfo.fullPhoneNumber
    )
}

fun UserAccount.updateWith(facebookUserAccount: FacebookUserAccount): UserAccount {
    // Null Facebook fields become "" because the copied account fields are non-null.
    return copy(
        facebookId = facebookUserAccount.facebookId ?: "",
        accessToken = facebookUserAccount.accessToken ?: "",
        firstName = facebookUserAccount.firstName ?: "",
        lastName = facebookUserAccount.lastName ?: "",
        email = facebookUserAccount.email ?: ""
    )
}

fun UserAccount.hasFakeEmail(): Boolean {
    val emailParts = this.email.split("@")
    return if (emailParts.size > 1) emailParts[1] == "email.fake" else false
}

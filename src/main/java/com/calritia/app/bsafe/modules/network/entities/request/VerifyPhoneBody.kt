/*
 * Pairs a phone number with a verification code in one request body.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class VerifyPhoneBody (
    val phoneNumber:String,
    val verificationCode:String
)

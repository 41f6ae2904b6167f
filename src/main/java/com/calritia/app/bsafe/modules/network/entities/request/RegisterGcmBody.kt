/*
 * Push-token registration request, whose platform field defaults to ANDROID_FCM.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class RegisterGcmBody(
    val phoneNumber: String,
    val regId: String?,
    val platform: String = "ANDROID_FCM"
)

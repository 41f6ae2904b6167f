package com.calritia.app.bsafe.modules.network.entities.response.tested

/**
 * Class describes Response with change password result
 */
data class ChangePasswordResponse (
    val phoneNumber: String,
    val success: String
)

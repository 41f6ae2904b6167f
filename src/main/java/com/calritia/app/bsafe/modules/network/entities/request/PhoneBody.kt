package com.calritia.app.bsafe.modules.network.entities.request

/**
 * Request body holding a full phone number.
 */
data class PhoneBody(
    val phoneNumber: String
)

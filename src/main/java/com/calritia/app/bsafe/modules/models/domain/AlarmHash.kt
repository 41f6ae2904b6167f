package com.calritia.app.bsafe.modules.models.domain

/**
 * Identifies a running alarm session by its hash, with the phone number of the user it belongs to
 * when known.
 */
data class AlarmHash(
    val hash: String,
    val phoneNumber: String? = null
)

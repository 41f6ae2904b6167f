package com.calritia.app.bsafe.modules.network.entities

/**
 * One phone number of a phone-book contact. connected is true when the number already belongs to
 * a guardian.
 */
data class PhonebookContact(
    val id: String,
    val type: Int,
    val name: String,
    val photo: String,
    val connected: Boolean,
    val phoneNumber: String
)

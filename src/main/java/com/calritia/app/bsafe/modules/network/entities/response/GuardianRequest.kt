/*
 * Carries a guardian request: contact name and number, request date, and SMS or call flags.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class GuardianRequest(
    val name: String,
    val phoneNumber: String,
    val requestDate: Date,
    val isSMS: Boolean,
    val isCall: Boolean
)

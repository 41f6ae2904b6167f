/*
 * Request body entry pairing a guardian contact with call and SMS flags.
 */
package com.calritia.app.bsafe.modules.models.dto.network.request

import com.calritia.app.bsafe.modules.network.entities.request.ShortGuardianInfoBody
import com.squareup.moshi.JsonClass

/**
 * Only shouldCall has a default.
 */
@JsonClass(generateAdapter = true)
data class BodyFollowMeGuardian(
    val contact: ShortGuardianInfoBody,
    val shouldCall: Boolean = false,
    val shouldSendSms: Boolean
)

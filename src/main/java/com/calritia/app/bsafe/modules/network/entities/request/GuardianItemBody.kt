/*
 * Request entry for one guardian, with its contact info, an optional id, call and SMS flags, and a
 * required StatusType status.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.squareup.moshi.JsonClass

/**
 * When the flags are omitted in the constructor, shouldCall and shouldSendSms default to false,
 * not null.
 */
@JsonClass(generateAdapter = true)
data class GuardianItemBody(
    val contact: ShortGuardianInfoBody,
    val id: Int? = null,
    val shouldCall: Boolean? = false,
    val shouldSendSms: Boolean? = false,
    val status: StatusType,
)

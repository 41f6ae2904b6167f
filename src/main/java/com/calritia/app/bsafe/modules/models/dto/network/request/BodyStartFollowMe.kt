/*
 * Request body that starts follow-me for the given guardians.
 */
package com.calritia.app.bsafe.modules.models.dto.network.request

import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.getCurrentDate
import com.squareup.moshi.JsonClass

/**
 * timestamp is taken at construction unless passed; sendSmsFromServer defaults to false.
 */
@JsonClass(generateAdapter = true)
data class BodyStartFollowMe(
    val guardians: List<BodyFollowMeGuardian>,
    val timestamp: String = getCurrentDate(DateFormat.ISO_8601_ZONE),
    val sendSmsFromServer: Boolean = false
)

/*
 * Holds an account status reply as a Moshi JSON model, and every field has a default, so absent
 * keys parse.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserInformation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkUserAccountStatus(
    val guardiansLastUpdate: Long = 0L,
    val myService: Any? = null,
    val service: Any? = null,
    val alarmSessions: List<UserSession>? = null,
    val guardianAlarmSessions: List<UserSession>? = null,
    val userInformation: NetworkUserInformation? = null,
)

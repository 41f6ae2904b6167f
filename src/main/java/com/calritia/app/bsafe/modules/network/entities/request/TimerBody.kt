/*
 * Timer request listing the guardians, a timestamp string and a timeout in seconds.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimerBody(
    val guardians: List<GuardianItemBody>,
    val timestamp: String,
    val timeOutInSeconds: Int,
    val sendSmsFromServer: Boolean = false
)

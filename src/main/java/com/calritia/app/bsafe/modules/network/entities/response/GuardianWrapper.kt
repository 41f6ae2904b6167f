/*
 * Describes one guardian with a status, an optional alarm, location and image, and a watching-you
 * list.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuardianWrapper(
    val name: String,
    val phoneNumber: String,
    val activeSession: ActiveAlarm? = null,
    val location: Location? = null,
    val watchingYouList: List<WatchingYou>,
    val profileImageUrl: String? = null,
    val status: String
)

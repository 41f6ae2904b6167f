/*
 * Carries untyped coordinates, a start date that defaults to null, four boolean flags and a nested
 * MessagesResponse.
 */
package com.calritia.app.bsafe.modules.network.entities.response.tested

data class UserTraceResponse(
    val coordinates: List<Any>,
    val active: Boolean,
    val inaccurate: Boolean,
    val liveStreamingEnabled: Boolean,
    val startDate: Any? = null,
    val positions: Boolean,
    val messages: MessagesResponse
)

/*
 * Carries coordinates and a trace URL for the listed guardians, with sendSmsFromServer defaulting
 * to false.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class ImHereBody(
    val guardians: List<GuardianContactBody>,
    val coordinates: LocationBody,
    val sendSmsFromServer: Boolean = false,
    val traceUrl: String,
)

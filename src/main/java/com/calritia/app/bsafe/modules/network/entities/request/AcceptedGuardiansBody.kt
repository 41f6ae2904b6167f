/*
 * Holds guardians, a timestamp string and two flags, with liveStreamingEnabled defaulting to true
 * when callers omit it.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.calritia.app.bsafe.modules.models.domain.Guardian

data class AcceptedGuardiansBody(
    val guardians: List<Guardian>,
    val timestamp: String,
    val sendSmsFromServer: Boolean,
    val liveStreamingEnabled: Boolean = true
)

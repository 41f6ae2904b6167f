/*
 * Moshi decodes this response into a non-null list of GuardianWrapper entries, so a missing
 * guardians key fails decoding.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.calritia.app.bsafe.modules.network.entities.response.GuardianWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkGuardiansPosition(
    val guardians: List<GuardianWrapper>
)

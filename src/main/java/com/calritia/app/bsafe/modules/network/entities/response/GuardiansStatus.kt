/*
 * Decodes one guardian's status entry, where the session, location and watching-you list are all
 * optional.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkLocation
import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses these defaults for absent fields, so only status must appear in the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class GuardiansStatus(
        val name: String = String.empty(),
        val phoneNumber: String = String.empty(),
        val activeSession: UserSession? = null,
        val location: NetworkLocation? = null,
        val watchingYouList: List<ActiveAlarmModel>? = null,
        val profileImageUrl: String? = null,
        val status: String
)

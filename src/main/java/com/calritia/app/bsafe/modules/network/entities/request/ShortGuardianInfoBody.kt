/*
 * Name and phone number of one guardian, encoded to JSON by a Moshi-generated adapter.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortGuardianInfoBody(
    val name: String = String.empty(),
    val phoneNumber: String = String.empty()
)

/*
 * Request body holding an optional email or Facebook id, both null by default.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailExistsBody(
    val email: String? = null,
    val facebookId: String? = null,
)

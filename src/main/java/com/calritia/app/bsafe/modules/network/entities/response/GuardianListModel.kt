/*
 * Wraps the list of guardian status entries returned in one response.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuardianListModel(
        val guardians :List<GuardiansStatus>)

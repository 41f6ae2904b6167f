/*
 * Moshi-generated envelope that nests a ProfileImage under profileImage; either level may be null.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileImageWrapper(
    var profileImage: ProfileImage? = null,
)

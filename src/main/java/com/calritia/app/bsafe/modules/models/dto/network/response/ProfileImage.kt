/*
 * Moshi-generated model for one image URL, which is mutable and null when missing.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileImage(
    var imageUrl: String? = null)

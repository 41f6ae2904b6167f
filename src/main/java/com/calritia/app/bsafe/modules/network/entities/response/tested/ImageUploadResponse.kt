/*
 * Wraps one nullable status string; the annotation makes Moshi generate its JSON adapter.
 */
package com.calritia.app.bsafe.modules.network.entities.response.tested

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageUploadResponse(
    val status: String?
)

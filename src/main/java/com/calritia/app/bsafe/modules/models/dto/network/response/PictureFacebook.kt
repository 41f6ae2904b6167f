/*
 * Holds an optional data payload that defaults to null; unlike the other models here, it has no
 * Moshi generated-adapter annotation.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

data class PictureFacebook(
    val data: DataFacebook? = null
)

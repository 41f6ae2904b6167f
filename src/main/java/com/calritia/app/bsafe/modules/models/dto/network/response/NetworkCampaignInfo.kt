/*
 * Campaign response holding brand, coupon and image references at several sizes, plus cache and
 * full-screen variants.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to null, so Moshi's generated adapter tolerates missing
 * keys.
 */
@JsonClass(generateAdapter = true)
data class NetworkCampaignInfo(
    val brandId: String? = null,
    val couponCode: String? = null,
    val imageName: String? = null,
    val imageUrlSmall: String? = null,
    val imageUrlLarge: String? = null,
    val fullScreenImageUrlSmall: String? = null,
    val fullScreenImageUrlMedium: String? = null,
    val fullScreenImageUrlLarge: String? = null,
    val fullScreenImageUrlXtraLarge: String? = null,
    val imageCacheSmall: String? = null,
    val imageCacheLarge: String? = null,
    val imageCacheFullScreen: String? = null,
    val hasFullscreenSplashLogo: Boolean? = null
)

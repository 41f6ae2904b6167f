/*
 * Every field defaults to an empty string or false, so an account without campaign data needs no
 * nulls.
 */
package com.calritia.app.bsafe.modules.models.domain

/**
 * Campaign (partner brand) data attached to a user account.
 */
data class CampaignInfo(
    val brandId: String = "",
    val couponCode: String = "",
    val imageName: String = "",
    val imageUrlSmall: String = "",
    val imageUrlLarge: String = "",
    val fullScreenImageUrlSmall: String = "",
    val fullScreenImageUrlMedium: String = "",
    val fullScreenImageUrlLarge: String = "",
    val fullScreenImageUrlXtraLarge: String = "",
    val imageCacheSmall: String = "",
    val imageCacheLarge: String = "",
    val imageCacheFullScreen: String = "",
    val hasFullscreenSplashLogo: Boolean = false
) {
    /**
     * Equal to any CampaignInfo() built with defaults, since data class equality compares fields.
     */
    companion object {
        val empty = CampaignInfo()
    }
}

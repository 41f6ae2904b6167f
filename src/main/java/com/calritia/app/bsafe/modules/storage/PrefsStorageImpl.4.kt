package com.calritia.app.bsafe.modules.storage

import android.content.SharedPreferences
import com.calritia.app.bsafe.modules.models.domain.CampaignInfo

/**
 * Each CampaignInfo field is kept under its own SharedPreferences key, so a campaign is read back
 * field by field rather than as one serialized object.
 */
class PrefsStorageImpl constructor(
    private val prefs: SharedPreferences
) : PrefsStorage {
    /**
     * The string values are the keys already saved on devices. Changing one leaves the old data
     * unread under its previous key, while the constant names can be renamed freely.
     */
    companion object {
        const val PRES_USER_CAMPAIN_BRAND_ID = "pres_user_campain_brand_id"
        const val PRES_USER_CAMPAIN_COUPON_CODE = "pres_user_campain_coupon_code"
        const val PRES_USER_CAMPAIN_IMG_URL_LARGE = "pres_user_campain_image_url_large"
        const val PRES_USER_CAMPAIN_IMG_URL_SMALL = "pres_user_campain_image_url_small"
        const val PRES_USER_CAMPAIN_IMG_CACHE_LARGE = "pres_user_campain_image_cache_large"
        const val PRES_USER_CAMPAIN_IMG_CACHE_SMALL = "pres_user_campain_image_cache_small"
        const val PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_SMALL = "pres_user_campain_fullscreen_image_url_small"
        const val PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_MEDIUM = "pres_user_campain_fullscreen_image_url_medium"
        const val PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_LARGE = "pres_user_campain_fullscreen_image_url_large"
        const val PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_XLARGE = "pres_user_campain_fullscreen_image_url_xlarge"
        const val PRES_USER_CAMPAIN_IMG_FULLSCREEN_CACHE = "pres_user_campain_fullscreen_image_cache"
        /**
         * This is the only boolean key. It must keep being written and read as a boolean, because
         * SharedPreferences rejects reading a value stored as another type.
         */
        const val PRES_USER_CAMPAIN_IMG_IS_FULLSCREEN = "pres_user_campain_image_is_fullscreen"
    }

    // Reads the stored campaign fields; cost keeps the constructor default.
    private fun buildCampaignInfo() = CampaignInfo(
        brand_id = prefs[PRES_USER_CAMPAIN_BRAND_ID, ""],
        coupon_code = prefs[PRES_USER_CAMPAIN_COUPON_CODE, ""],
        image_url_small = prefs[PRES_USER_CAMPAIN_IMG_URL_SMALL, ""],
        image_url_large = prefs[PRES_USER_CAMPAIN_IMG_URL_LARGE, ""],
        fullscreen_image_url_small = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_SMALL, ""],
        fullscreen_image_url_medium = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_MEDIUM, ""],
        fullscreen_image_url_large = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_LARGE, ""],
        fullscreen_image_url_xlarge = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_XLARGE, ""],
        image_cache_small = prefs[PRES_USER_CAMPAIN_IMG_CACHE_SMALL, ""],
        image_cache_large = prefs[PRES_USER_CAMPAIN_IMG_CACHE_LARGE, ""],
        fullscreen_image_cache = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_CACHE, ""],
        image_is_fullscreen = prefs[PRES_USER_CAMPAIN_IMG_IS_FULLSCREEN, false],
    )
}

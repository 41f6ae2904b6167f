package com.calritia.app.bsafe.modules.storage

/**
 * Name of the preferences file. Changing it reads from a different, empty file, so all previously
 * saved values stop being found.
 */
const val sharedPrefsName = "bsafe-user-prefs"

/**
 * Each string below is the stored key, so a value is found only under the exact spelling it was
 * saved with. Editing a string makes saved data unreachable, and two constants with equal strings
 * would overwrite each other. The constant names can change freely.
 */
private const val keyVaThresholder = "vaThresholder"
private const val keyAlarmSoundEnabled = "alarm_sound_enabled"
private const val keyRecordingEnabled = "recording_enabled"
private const val keyStreamingEnabled = "streaming_enabled"
private const val keyLocation = "location"
private const val keyMapMode = "map_mode"
private const val keyKeyPhrase = "keyPhrase"
private const val keyUserId = "prefs_user_id"
private const val keyUserHash = "prefs_user_hash"
private const val keyUserName = "prefs_user_name"
private const val keyUserFirstName = "prefs_user_first_name"
private const val keyUserLastName = "prefs_user_last_name"
private const val keyUserFullPhoneNumber = "prefs_user_full_phone_number"
private const val keyUserPhoneNumber ="prefs_user_phone_number"
private const val keyUserTimeUpdated = "prefs_user_time_updated"
private const val keyUserPassword = "prefs_user_password"
private const val keyUserEmail = "prefs_user_email"
private const val keyUserDisplayName = "prefs_user_display_name"
private const val keyUserGender = "prefs_user_gender"
private const val keyUserAccountType = "prefs_user_account_type"
private const val keyUserImage = "prefs_user_image"
private const val keyUserSecureQuestion = "prefs_user_secure_question"
private const val keyFacebookToken = "prefs_facebook_token"
private const val keyFacebookId = "prefs_facebook_id"
private const val keyGoogleToken = "prefs_google_token"
private const val keyGoogleId = "prefs_google_id"
private const val keyTimerArgs = "timerargs"
private const val keyTimerAlarmHash = "timerhash"
private const val keyFirstStart = "is_first_start"
private const val keyUserFirstTimeFbLogin = "prefs_user_first_time_fb_login"
/**
 * The "pres_" spelling is part of the stored key and must stay unchanged for existing data to
 * load.
 */
private const val keyUserLoginValid = "pres_user_login_valid"
private const val keyIsBSafePremium = "is_b_safe_premium"
/**
 * Only the string is persisted. The constant name can be renamed without touching stored data.
 */
private const val keyBsafePlusEndTime = "b_safe_plus_start_time"
private const val keyIsSubsCanceled = "is_subs_canceled"
private const val keyIsTrialUsed = "is_trial_used"
private const val keyFollowMeCache = "follow_me_cache"
private const val keyGuardians = "key_guardians"
private const val followMeGuardians = "key_follow_me_guardians"
private const val keyIsisGoogleSubscription = "is_b_google_subscription"
private const val keyPurchaseProductId = "key_subs_product_id"
private const val keySubscriptionType = "key_monthly_subscription"
private const val keyAlarmDelay = "alarm_delay"
private const val keySessionIdCookie = "prefs_session_id_cookie"
private const val keyJwtToken = "prefs_user_jwt_token"
private const val keyStartUpCoupon = "key_startup_coupon_code"
private const val keyUserCountryCode = "prefs_user_country_code"
private const val keyCouponCode = "key_coupon_code"
private const val keyCouponBuyer = "key_coupon_buyer"
/**
 * The campaign keys share the "pres_user_campain_" prefix as stored. Any new campaign key must not
 * reuse one of these strings.
 */
private const val keyUserCampaignImageUrlSmall = "pres_user_campain_image_url_small"
private const val keyUserCampaignImageUrlLarge = "pres_user_campain_image_url_large"
private const val keyUserCampaignImageCacheSmall = "pres_user_campain_image_cache_small"
private const val keyUserCampaignImageCacheLarge = "pres_user_campain_image_cache_large"
private const val keyUserCampaignFullScreenImageUrlSmall =
    "pres_user_campain_fullscreen_image_url_small"
private const val keyUserCampaignFullScreenImageUrlMedium =
    "pres_user_campain_fullscreen_image_url_medium"
private const val keyUserCampaignFullScreenImageUrlLarge =
    "pres_user_campain_fullscreen_image_url_large"
private const val keyUserCampaignFullScreenImageUrlXLarge =
    "pres_user_campain_fullscreen_image_url_xlarge"
private const val keyUserCampaignFullScreenImageCache = "pres_user_campain_fullscreen_image_cache"
private const val keyUserCampaignFullScreenImageIsFullScreen =
    "pres_user_campain_image_is_fullscreen"
private const val keyUserCampaignBrandId = "pres_user_campain_brand_id"
private const val keyUserCampaignCouponCode = "pres_user_campain_coupon_code"
private const val keyShowWelcomeDialog = "prefs_db_welcome_dialog_status"
private const val keyReferrerPhone = "key_referrer_phone"
private const val keyAnalyticsVoucherCode = "key_analytics_voucher_code"
private const val keyAnalyticsOrganization = "key_analytics_organization"
private const val keyOnboardingSalesScreenSeen = "onboarding_sales_screen_seen"
private const val keyOperator = "prefs_operator"
private const val keyOperatorUrl = "prefs_operator_url"
private const val keySendingPaymentReceipt = "sending_payment_receipt"
private const val keyOsInfoVersion = "os_info_version"
private const val isPremiumTutorialsOn = "is_premium_tutorials_on"
private const val seed = "YOUR_PREFS_SEED"

package com.calritia.app.bsafe.modules.storage

import android.content.Context
import android.content.SharedPreferences

// Reads and writes the app's settings through SharedPreferences.
class PrefsStorageImpl(
    context: Context,
    private val prefs: SharedPreferences
) : PrefsStorage {

    override var affiliateCode by StringPreference(
        KEY_AFFILIATE_CODE, "", prefs
    )

    /**
     * The default of "" means a missing key reads as an empty string rather than null.
     */
    override var referrerPhone: String
        get() = prefs.getString(KEY_REFERRER_PHONE, "") as String
        set(value) {
            prefs.edit().putString(KEY_REFERRER_PHONE, value).commit()
        }

    override var isBSafePremium: Boolean
        get() = prefs.getBoolean(KEY_IS_B_SAFE_PREMIUM, false)
        set(value) {
            prefs.edit().putBoolean(KEY_IS_B_SAFE_PREMIUM, value).commit()
        }

    override var isGoogleSubscription: Boolean
        get() = prefs.getBoolean(KEY_IS_B_GOOGLE_SUBSCRIPTION, false)
        set(value) {
            prefs.edit().putBoolean(KEY_IS_B_GOOGLE_SUBSCRIPTION, value).commit()
        }

    override var isPlan9PaymentSent by BooleanPreference(
        KEY_IS_PLAN9_PAYMENT_SENT, false, prefs
    )

    /**
     * Returns 0 when nothing was stored, which cannot be told apart from a stored 0.
     */
    override var referredPartnerFranchiseId by IntPreference(
        KEY_REFERRED_PARTNER_FRANCHISE_ID, 0, prefs
    )

    override var isPremiumShieldEnabled: Boolean by BooleanPreference(
        KEY_IS_PREMIUM_SHIELD_ENABLED, false, prefs
    )

    /**
     * Uses the same key that saveTrialData writes, so both paths change one stored flag.
     */
    override var isTrialUsed: Boolean by BooleanPreference(
        KEY_IS_PREMIUM_TRIAL_USED, false, prefs
    )

    override var isPremiumTrail: Boolean by BooleanPreference(
        KEY_IS_PREMIUM_TRIAL, false, prefs
    )

    override var isContactTutorialOn by BooleanPreference(
        KEY_IS_CONTACT_TUTORIALS_ON, false, prefs
    )

    override var isLocationTutorialOn by BooleanPreference(
        KEY_IS_LOCATION_TUTORIALS_ON, false, prefs
    )

    override var isBSafeTutorialOn by BooleanPreference(
        KEY_IS_B_SAFE_TUTORIALS_ON, false, prefs
    )

    override var pillBoxTutorialOn by BooleanPreference(
        KEY_PILL_BOX_TUTORIALS_ON, false, prefs
    )

    override var premiumTutorialOn by BooleanPreference(
        KEY_IS_PREMIUM_TUTORIALS_ON, false, prefs
    )

    override var isMyCircleCardHelpRequestSeen by BooleanPreference(
        KEY_IS_MY_CIRCLE_CARD_HELP_REQUEST_SEEN, false, prefs
    )

    override var isMyCircleCardSendMessageSeen by BooleanPreference(
        KEY_IS_MY_CIRCLE_CARD_SEND_MESSAGE_SEEN, false, prefs
    )

    override var isMyCircleCardTrustedContactSeen by BooleanPreference(
        KEY_IS_MY_CIRCLE_CARD_TRUSTED_CONTACT_SEEN, false, prefs
    )

    override var myCircleMeCardScrollCount by IntPreference(
        KEY_MY_CIRCLE_ME_CARD_SCROLL_COUNT, 0, prefs
    )

    override val isAnyTutorialOn: Boolean
        get() = isContactTutorialOn && isLocationTutorialOn && isBSafeTutorialOn

    /**
     * Each field goes through its own edit() and commit(), which writes to disk before returning.
     * The eight writes are separate, so another reader can see some fields new and others old.
     */
    override fun saveUserCredentials(credentials: UserCredentials) {
        prefs.edit().putString(KEY_USER_EMAIL, credentials.email).commit()
        prefs.edit().putString(KEY_USER_COUNTRY_CODE, credentials.countryCode).commit()
        prefs.edit().putString(KEY_USER_PHONE_NUMBER, credentials.phoneNumber).commit()
        prefs.edit().putString(KEY_USER_FIRST_NAME, credentials.firstName).commit()
        prefs.edit().putString(KEY_USER_LAST_NAME, credentials.lastName).commit()
        prefs.edit().putString(KEY_USER_PHOTO_URL, credentials.photoUrl).commit()
        prefs.edit().putString(KEY_USER_GENDER, credentials.gender).commit()
        prefs.edit().putBoolean(KEY_USER_IS_EMAIL_VERIFIED, credentials.isEmailVerified).commit()
    }

    /**
     * orEmpty() covers getString's nullable return type, so every field is non-null and absent
     * keys read as "".
     */
    override fun getUserCredentials(): UserCredentials = UserCredentials(
        email = prefs.getString(KEY_USER_EMAIL, "").orEmpty(),
        countryCode = prefs.getString(KEY_USER_COUNTRY_CODE, "").orEmpty(),
        phoneNumber = prefs.getString(KEY_USER_PHONE_NUMBER, "").orEmpty(),
        firstName = prefs.getString(KEY_USER_FIRST_NAME, "").orEmpty(),
        lastName = prefs.getString(KEY_USER_LAST_NAME, "").orEmpty(),
        photoUrl = prefs.getString(KEY_USER_PHOTO_URL, "").orEmpty(),
        gender = prefs.getString(KEY_USER_GENDER, "").orEmpty(),
        isEmailVerified = prefs.getBoolean(KEY_USER_IS_EMAIL_VERIFIED, false)
    )

    /**
     * Writes empty strings and false instead of removing the keys, so getUserCredentials
     * afterwards returns the same values as on a fresh install, and areUserCredentialsPresent
     * becomes false.
     */
    override fun deleteUserCredentials() {
        prefs.edit().putString(KEY_USER_EMAIL, "").commit()
        prefs.edit().putString(KEY_USER_COUNTRY_CODE, "").commit()
        prefs.edit().putString(KEY_USER_PHONE_NUMBER, "").commit()
        prefs.edit().putString(KEY_USER_FIRST_NAME, "").commit()
        prefs.edit().putString(KEY_USER_LAST_NAME, "").commit()
        prefs.edit().putString(KEY_USER_PHOTO_URL, "").commit()
        prefs.edit().putString(KEY_USER_GENDER, "").commit()
        prefs.edit().putBoolean(KEY_USER_IS_EMAIL_VERIFIED, false).commit()
    }

    // Only the first name decides the result; the other fields are read but not checked.
    override val areUserCredentialsPresent: Boolean
        get() = with(prefs) {
            if ((getString(KEY_USER_EMAIL, "") as String).isNotEmpty()) {
                (getString(KEY_USER_COUNTRY_CODE, "") as String).isNotEmpty()
            }
            (getString(KEY_USER_PHONE_NUMBER, "") as String).isNotEmpty()
            (getString(KEY_USER_FIRST_NAME, "") as String).isNotEmpty()
        }

    /**
     * Stored under a key without the "prefs_user_" prefix, so deleteUserCredentials leaves it in
     * place.
     */
    override var encryptedPassword by StringPreference(
        KEY_USER_ENCRYPTED_PASSWORD, "", prefs
    )

    /**
     * Marking the trial as used also switches the premium tutorial off. Passing false leaves the
     * tutorial flag unchanged.
     */
    override fun saveTrialData(isFreeTrialUsed: Boolean) {
        prefs.edit().putBoolean(KEY_IS_PREMIUM_TRIAL_USED, isFreeTrialUsed).commit()
        if (isFreeTrialUsed) {
            prefs.edit().putBoolean(KEY_IS_PREMIUM_TUTORIALS_ON, false).commit()
        }
    }
}

/**
 * These strings are the stored keys. Renaming one makes existing installs read the default for
 * that setting.
 */
private const val KEY_AFFILIATE_CODE = "affiliate_code"
private const val KEY_REFERRER_PHONE = "key_referrer_phone"
private const val KEY_IS_B_SAFE_PREMIUM = "is_b_safe_premium"
private const val KEY_IS_B_GOOGLE_SUBSCRIPTION = "is_b_google_subscription"
private const val KEY_IS_PLAN9_PAYMENT_SENT = "is_plan9_payment_sent"
private const val KEY_REFERRED_PARTNER_FRANCHISE_ID = "referred_partner_franchise_id"
private const val KEY_IS_PREMIUM_TRIAL_USED = "is_trial_used"
private const val KEY_IS_PREMIUM_TRIAL = "is_premium_trial"
private const val KEY_IS_PREMIUM_SHIELD_ENABLED = "is_premium_shield_enabled"
private const val KEY_IS_CONTACT_TUTORIALS_ON = "is_contact_tutorials_on"
private const val KEY_IS_LOCATION_TUTORIALS_ON = "is_location_tutorials_on"
private const val KEY_IS_B_SAFE_TUTORIALS_ON = "is_b_safe_tutorials_on"
private const val KEY_PILL_BOX_TUTORIALS_ON = "is_pill_box_tutorials_on"
private const val KEY_IS_PREMIUM_TUTORIALS_ON = "is_premium_tutorials_on"
private const val KEY_IS_MY_CIRCLE_CARD_HELP_REQUEST_SEEN = "is_my_circle_card_help_request_seen"
private const val KEY_IS_MY_CIRCLE_CARD_SEND_MESSAGE_SEEN = "is_my_circle_card_send_message_seen"
private const val KEY_IS_MY_CIRCLE_CARD_TRUSTED_CONTACT_SEEN = "is_my_circle_card_trusted_contact_seen"
private const val KEY_MY_CIRCLE_ME_CARD_SCROLL_COUNT = "my_circle_me_card_scroll_count"

private const val KEY_USER_EMAIL = "prefs_user_email"
private const val KEY_USER_COUNTRY_CODE = "prefs_user_country_code"
private const val KEY_USER_PHONE_NUMBER = "prefs_user_phone_number"
private const val KEY_USER_FIRST_NAME = "prefs_user_first_name"
private const val KEY_USER_LAST_NAME = "prefs_user_last_name"
private const val KEY_USER_PHOTO_URL = "prefs_user_photo_url"
private const val KEY_USER_GENDER = "prefs_user_gender"
private const val KEY_USER_IS_EMAIL_VERIFIED = "prefs_user_is_email_verified"
private const val KEY_USER_ENCRYPTED_PASSWORD = "encrypted_password"

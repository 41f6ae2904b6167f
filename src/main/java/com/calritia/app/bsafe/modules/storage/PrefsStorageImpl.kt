/*
 * Keeps the user's account, social sign-in ids, campaign artwork, subscription state, app settings
 * and assorted flags in one private SharedPreferences file, behind the PrefsStorage properties and
 * methods. Most properties are a getter and setter over a single key with a fixed default. The
 * account and the campaign are spread over many keys: saveUserAccount and saveCampaignInfo write
 * them, and buildUserAccount and buildCampaignInfo put them back together on every read, with the
 * password passing through SimpleCrypto. Location, timer and guardian lists are stored as JSON
 * through jsonAdapter, and the private get and put extensions at the end pick the
 * SharedPreferences call from the value's type. Several constant groups hold the same key strings,
 * so separate properties often read and write one shared stored value.
 */
package com.calritia.app.bsafe.modules.storage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import com.calritia.app.bsafe.modules.mapper.base.JsonAdapter
import com.calritia.app.bsafe.modules.models.domain.CampaignInfo
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.storage.TimerCache
import com.calritia.app.bsafe.modules.network.entities.response.AccountType
import com.calritia.app.bsafe.modules.network.entities.response.Location
import com.calritia.app.bsafe.modules.screen.setting.MapMode
import com.calritia.app.bsafe.modules.subscription.SalesViewModel
import com.calritia.app.bsafe.modules.utils.crypto.SimpleCrypto
import com.calritia.app.bsafe.modules.utils.extensions.empty
import timber.log.Timber

/**
 * SharedPreferences-backed store of the user account, campaign info, session, subscription and
 * settings values, all in the one private file named by sharedPrefsName.
 */
class PrefsStorageImpl(
        private val jsonAdapter: JsonAdapter,
        context: Context) : PrefsStorage {

    /**
     * Keys used by saveUserAccount, the campaign methods and the settings properties. Many of
     * these strings also appear among the file-level constants. For example USER_EMAIL_PREFS,
     * keyUserEmail and KEY_USER_EMAIL are all "prefs_user_email", so the email property,
     * saveUserAccount and saveUserCredentials overwrite one another's value.
     */
    companion object {
        private const val USER_ID_PREFS = "prefs_user_id"
        private const val USER_IMAGE_PREFS = "prefs_user_image"
        private const val USERNAME_PREFS = "prefs_user_name"
        private const val USER_HASH_PREFS = "prefs_user_hash"
        private const val USER_FIRST_NAME_PREFS = "prefs_user_first_name"
        private const val USER_LAST_NAME_PREFS = "prefs_user_last_name"
        private const val USER_DISPLAY_NAME_PREFS = "prefs_user_display_name"
        private const val USER_EMAIL_PREFS = "prefs_user_email"
        private const val USER_PHONE_NUMBER_PREFS = "prefs_user_phone_number"
        private const val USER_FULL_PHONE_NUMBER_PREFS = "prefs_user_full_phone_number"
        private const val USER_COUNTRY_CODE_PREFS = "prefs_user_country_code"
        private const val ACCOUNT_TYPE_PREFS = "prefs_user_account_type"
        private const val USER_SECURE_QUESTION_PREFS = "prefs_user_secure_question"
        private const val USER_GENDER_PREFS = "prefs_user_gender"
        private const val USER_TIME_UPDATED_PREFS = "prefs_user_time_updated"
        /**
         * GOOGLE_TOKEN_PREFS through FACEBOOK_ACCESS_TOKEN_PREFS hold the same strings as the
         * PREFS_GOOGLE_* and PREFS_FACEBOOK_* keys below, so clearGoogleInfo and clearFacebookInfo
         * remove exactly what saveUserAccount wrote.
         */
        private const val GOOGLE_TOKEN_PREFS = "prefs_google_token"
        private const val GOOGLE_USER_ID_PREFS = "prefs_google_id"
        private const val FACEBOOK_USER_ID_PREFS = "prefs_facebook_id"
        private const val FACEBOOK_ACCESS_TOKEN_PREFS = "prefs_facebook_token"

        /*
         * The campaign fields are each kept under their own key, so a campaign is read back field
         * by field rather than as one serialized object. The string values are the keys already
         * saved on devices.
         */
        const val PRES_USER_CAMPAIN_BRAND_ID = "pres_user_campain_brand_id"
        /**
         * These campaign keys have no private modifier, so code outside this class can use them to
         * read or remove single campaign fields.
         */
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
        const val PRES_USER_CAMPAIN_IMG_IS_FULLSCREEN = "pres_user_campain_image_is_fullscreen"

        /**
         * Same string as keyShowWelcomeDialog; showWelcomeDialog reads it with a default of false.
         */
        private const val PREFS_DB_WELCOME_DIALOG_STATUS = "prefs_db_welcome_dialog_status"
        private const val PREFS_FACEBOOK_ID = "prefs_facebook_id"
        private const val PREFS_FACEBOOK_TOKEN = "prefs_facebook_token"
        private const val PREFS_GOOGLE_ID = "prefs_google_id"
        private const val PREFS_GOOGLE_TOKEN = "prefs_google_token"

        /**
         * The defaults for these settings live in their getters, not here: sound off, delay 3, map
         * mode ordinal 0, and streaming and recording on.
         */
        private const val ALARM_SOUND_ENABLED = "alarm_sound_enabled"
        private const val ALARM_DELAY = "alarm_delay"
        private const val MAP_MODE = "map_mode"
        private const val STREAMING_ENABLED = "streaming_enabled"
        private const val RECORDING_ENABLED = "recording_enabled"
        private const val PREFS_FACEBOOK_USER_LOGIN = "prefs_user_first_time_fb_login"

        /**
         * Keys for the delegated properties further down; PREFS_FLIC_IS_ALARM_BEEP_ENABLED backs
         * isLocalNotificationEnabled.
         */
        private const val PREFS_FLIC_IS_ALARM_BEEP_ENABLED = "prefs_is_alarm_beep_enabled"
        private const val PREFS_FLIC_IS_FIRST_TIME_PAIR_FLIC = "prefs_is_first_time_pair_flic"
        private const val PREFS_FLIC_IS_FLIC_BUTTON_RESET_TIME = "prefs_is_flic_button_reset_time"
        private const val PREFS_FLIC_IS_PUSH_REGISTERED = "prefs_is_push_registered"
        private const val PREFS_FLIC_IS_PUSH_TOKEN_UPDATE_REQUIRED =
            "prefs_is_push_token_update_required"
        private const val PREFS_FLIC_IS_PUSH_UNREGISTERED = "prefs_is_push_unregistered"
        private const val PREFS_FLIC_IS_SILENCE_AUDIO_PLAYBACK_SHOWN =
            "prefs_is_silence_audio_playback_shown"
        private const val PREFS_FLIC_LAST_QUEUE_EXECUTION = "prefs_last_queue_execution"
        private const val PREFS_FLIC_PUSH_TOKEN = "prefs_push_token"
        private const val PREFS_LAST_CURRENT_LOCATION_LAT = "prefs_last_current_location_lat"
        private const val PREFS_LAST_CURRENT_LOCATION_LONG = "prefs_last_current_location_long"
        private const val PREFS_LAST_PAIR_FLIC_MAC = "prefs_last_pair_flic"
        private const val PREFS_LOCATION_SETTING_URL = "prefs_location_setting_url"
        private const val PREFS_NOTIFICATION_SETTING_URL = "prefs_notification_setting_url"
        /**
         * KEY_MONTHLY_SUBCRIPTION holds a SubscriptionType constant name, whatever the plan is,
         * and reads as YEAR when unset.
         */
        private const val KEY_ONBOARDING_SALES_SCREEN_SEEN = "onboarding_sales_screen_seen"
        private const val KEY_MONTHLY_SUBCRIPTION = "key_monthly_subscription"
        private const val KEY_LIQPAY_SENDING_RECEIPT = "sending_payment_receipt"
        private const val KEY_SESSION_ID_COOKIE = "prefs_session_id_cookie"
        private const val IS_SUBS_CANCELED = "is_subs_canceled"
    }

    /**
     * Declared first: the delegated properties below are built with it at construction.
     * MODE_PRIVATE limits this file to the app's own user id.
     */
    internal val prefs: SharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)

    /**
     * The getter never returns null. An absent key passes an empty string to deserialize, and a
     * null result is replaced by a new Location().
     */
    override var lastLocation: Location?
        get() {
            val locationStr = prefs.getString(keyLocation, "") as String
            val location = jsonAdapter.deserialize<Location>(locationStr, Location::class.java)
            return location ?: Location()
        }
        set(value) {
            // apply() updates the in-memory map at once and writes to disk in the background,
            // unlike the commit() used by most setters here.
            prefs.edit().putString(keyLocation, jsonAdapter.serialize(value)).apply()
        }

    /**
     * Each read rebuilds a new UserAccount from about twenty keys, so changing the returned object
     * stores nothing until it is assigned back.
     */
    override var userAccount: UserAccount
        get() = buildUserAccount()
        set(value) = saveUserAccount(value)

    /**
     * Assigning null writes the fields of CampaignInfo.empty instead of removing keys. The getter
     * therefore always returns an object built from whatever values are stored.
     */
    override var campaignInfo: CampaignInfo?
        get() = buildCampaignInfo()
        set(value) = saveCampaignInfo(value ?: CampaignInfo.empty)

    /**
     * Only the id decides the result. The literal is the same key as FACEBOOK_USER_ID_PREFS, so a
     * stored token with an empty id still counts as no Facebook info.
     */
    override fun hasFacebookInfo() = !TextUtils.isEmpty(prefs.getString("prefs_facebook_id", ""))

    /**
     * Either a Google id or a Google token is enough, unlike the Facebook check, which needs the
     * id.
     */
    override fun hasGoogleInfo() =
            !TextUtils.isEmpty(prefs.getString("prefs_google_id", ""))
                    || !TextUtils.isEmpty(prefs.getString("prefs_google_token", ""))

    /**
     * Reads true until something stores false.
     */
    override var isFirstStart: Boolean
        get() = prefs.get(keyFirstStart, true)
        set(value) = prefs.put(keyFirstStart, value)

    /**
     * The timer in progress, kept as JSON; null when none is stored.
     */
    override var timerCache: TimerCache?
        get() {
            // An empty string marks "nothing stored", because the setter removes the key instead
            // of writing a placeholder.
            val json = prefs.getString(keyTimerArgs, "") as String
            if (json.isEmpty()) return null
            return jsonAdapter.deserialize<TimerCache>(json, TimerCache::class.java)
        }
        set(value) {
            if (value == null) {
                // Removing the key makes the next read take the empty-string path and return null.
                prefs.edit().remove(keyTimerArgs).apply()
            } else {
                prefs.edit().putString(keyTimerArgs, jsonAdapter.serialize(value)).apply()
            }
        }

    /**
     * The TypeToken subclass provides the full List<Guardian> type to deserialize. The setter goes
     * through put, so it commits synchronously.
     */
    override var guardians: List<Guardian>
        get() = readGuardians(keyGuardians, GuardiansTypeToken())
        set(value) = prefs.put(keyGuardians, jsonAdapter.serialize(value))

    override var followMeGuardians: List<Guardian>
        get() = readGuardians(keyFollowMeGuardians, FollowMeGuardiansTypeToken())
        set(value) = prefs.put(keyFollowMeGuardians, jsonAdapter.serialize(value))

    /**
     * Stored under "b_safe_plus_start_time", and 0 when nothing has been set.
     */
    override var bSafePlusEndTime: Long
        get() = prefs.get(keyBsafePlusEndTime, 0L)
        set(value) = prefs.put(keyBsafePlusEndTime, value)

    override var purchaseProductId: String
        get() = prefs.get(keyPurchaseProductId, String.empty())
        set(value) = prefs.put(keyPurchaseProductId, value)

    /**
     * Key "pres_user_login_valid"; reads false until set.
     */
    override var validLogin: Boolean
        get() = prefs.get(keyUserLoginValid, false)
        set(value) = prefs.put(keyUserLoginValid, value)

    override var jwtToken: String
        get() = prefs.get(keyJwtToken, String.empty())
        set(value) = prefs.put(keyJwtToken, value)

    /**
     * Same key as USER_COUNTRY_CODE_PREFS and KEY_USER_COUNTRY_CODE, so assigning here changes
     * what userAccount and getUserCredentials return.
     */
    override var countryCode: String
        get() = prefs.get(keyUserCountryCode, String.empty())
        set(value) = prefs.put(keyUserCountryCode, value)

    override var couponCode: String
        get() = prefs.get(keyCouponCode, String.empty())
        set(value) = prefs.put(keyCouponCode, value)

    /**
     * SharedPreferences treats putString with null as a removal, so setting null makes the next
     * read return the getter's default.
     */
    override var couponBuyer: String?
        get() = prefs.getString(keyCouponBuyer, String.empty())
        set(value) = prefs.edit(commit = true) { putString(keyCouponBuyer, value) }

    /**
     * Defaults to null, not empty. A null setter removes the key, so unset and cleared read the
     * same.
     */
    override var alarmHash: String?
        get() = prefs.getString(keyTimerAlarmHash, null)
        set(value) = prefs.edit(commit = true) { putString(keyTimerAlarmHash, value) }

    override var followMeHash: String
        get() = prefs.get(keyFollowMeCache, String.empty())
        set(value) = prefs.put(keyFollowMeCache, value)

    override var operatorUrl: String
        get() = prefs.get(keyOperatorUrl, String.empty())
        set(value) = prefs.put(keyOperatorUrl, value)

    /**
     * Key "prefs_operator", which buildUserAccount also reads into UserAccount.operator.
     * saveUserAccount does not write it, so only this setter changes it.
     */
    override var operator: String?
        get() = prefs.getString(keyOperator, String.empty())
        set(value) = prefs.edit(commit = true) { putString(keyOperator, value) }

    /**
     * Same key as USERNAME_PREFS, so this is the name userAccount returns.
     */
    override var name: String
        get() = prefs.get(keyUserName, String.empty())
        set(value) = prefs.put(keyUserName, value)

    /**
     * Same key as USER_PHONE_NUMBER_PREFS and KEY_USER_PHONE_NUMBER.
     */
    override var phoneNumber: String
        get() = prefs.get(keyUserPhoneNumber, String.empty())
        set(value) = prefs.put(keyUserPhoneNumber, value)

    /**
     * firstName and lastName share keys with saveUserAccount and saveUserCredentials.
     */
    override var firstName: String
        get() = prefs.get(keyUserFirstName, String.empty())
        set(value) = prefs.put(keyUserFirstName, value)

    override var lastName: String
        get() = prefs.get(keyUserLastName, String.empty())
        set(value) = prefs.put(keyUserLastName, value)

    /**
     * Same key as USER_EMAIL_PREFS; a null value removes the key.
     */
    override var email: String?
        get() = prefs.getString(keyUserEmail, String.empty())
        set(value) = prefs.edit(commit = true) { putString(keyUserEmail, value) }

    override var analyticsVoucherCode: String
        get() = prefs.get(keyAnalyticsVoucherCode, String.empty())
        set(value) = prefs.put(keyAnalyticsVoucherCode, value)

    override var analyticsOrganization: String
        get() = prefs.get(keyAnalyticsOrganization, String.empty())
        set(value) = prefs.put(keyAnalyticsOrganization, value)

    override var startUpCoupon: String
        get() = prefs.get(keyStartUpCoupon, String.empty())
        set(value) = prefs.put(keyStartUpCoupon, value)

    /**
     * Reads 0 when unset.
     */
    override var vaThresholder: Int
        get() = prefs.get(keyVaThresholder, 0)
        set(value) = prefs.put(keyVaThresholder, value)

    override var osInfoVersion: String
        get() = prefs.get(keyOsInfoVersion, String.empty())
        set(value) = prefs.put(keyOsInfoVersion, value)

    /**
     * Key "keyPhrase"; reads null when unset, and assigning null removes it.
     */
    override var voiceActivationKeyPhrase: String?
        get() = prefs.getString(keyKeyPhrase, null)
        set(value) = prefs.edit(commit = true) { putString(keyKeyPhrase, value) }

    /**
     * Writes the key buildUserAccount reads as imageUrl, so the next userAccount read returns this
     * value. saveUserAccount overwrites it too.
     */
    override fun saveAvatar(imageUrl: String) {
        prefs.edit(commit = true) { putString(keyUserImage, imageUrl) }
    }

    // A missing or unreadable list reads as empty.
    private fun readGuardians(key: String, typeToken: com.google.gson.reflect.TypeToken<List<Guardian>>): List<Guardian> {
        // The non-null default makes the cast safe for a missing key.
        val json = prefs.getString(key, "") as String
        if (json.isEmpty()) return emptyList()
        // A null from deserialize is turned into an empty list, so callers never get null.
        return jsonAdapter.deserialize<List<Guardian>>(json, typeToken.type) ?: emptyList()
    }

    /**
     * Every put is committed on its own, which makes about twenty separate synchronous disk
     * writes. Keys absent from UserAccount, such as the operator, keep their previous values.
     */
    private fun saveUserAccount(userAccount: UserAccount) {
        Timber.d("*** USER ACC TO STORE: ${userAccount.userId}")
        // A userId of 0 leaves the stored id as it is. Saving an account with id 0 after one with
        // id 42 still reads back 42.
        if (userAccount.userId != 0) {
            prefs.edit().putInt(USER_ID_PREFS, userAccount.userId).commit()
        }
        prefs.edit().putString(USER_IMAGE_PREFS, userAccount.imageUrl).commit()
        prefs.edit().putString(USERNAME_PREFS, userAccount.name).commit()
        prefs.edit().putString(USER_HASH_PREFS, userAccount.hash).commit()
        prefs.edit().putString(USER_FIRST_NAME_PREFS, userAccount.firstName).commit()
        prefs.edit().putString(USER_LAST_NAME_PREFS, userAccount.lastName).commit()
        prefs.edit().putString(USER_DISPLAY_NAME_PREFS, userAccount.displayName).commit()
        prefs.edit().putString(USER_EMAIL_PREFS, userAccount.email).commit()
        prefs.edit().putString(USER_PHONE_NUMBER_PREFS, userAccount.phoneNumber).commit()
        prefs.edit().putString(USER_FULL_PHONE_NUMBER_PREFS, userAccount.fullPhoneNumber).commit()
        prefs.edit().putString(USER_COUNTRY_CODE_PREFS, userAccount.countryCode).commit()
        // Stored as the enum constant name; buildUserAccount turns it back with
        // AccountType.getType.
        prefs.edit().putString(ACCOUNT_TYPE_PREFS, userAccount.accountType.name).commit()
        prefs.edit().putString(USER_SECURE_QUESTION_PREFS, userAccount.securityQuestion).commit()
        // Writes the account's own gender value under this key.
        prefs.edit().putString(USER_GENDER_PREFS, userAccount.gender).commit()
        // The only Long among the account fields; it reads back as 0 when never saved.
        prefs.edit().putLong(USER_TIME_UPDATED_PREFS, userAccount.updated).commit()

        //OAuth pref
        prefs.edit().putString(GOOGLE_TOKEN_PREFS, userAccount.googleToken).commit()
        prefs.edit().putString(GOOGLE_USER_ID_PREFS, userAccount.googleUserId).commit()
        prefs.edit().putString(FACEBOOK_USER_ID_PREFS, userAccount.facebookId).commit()
        prefs.edit().putString(FACEBOOK_ACCESS_TOKEN_PREFS, userAccount.accessToken).commit()

        // The password and campaign are written last, each through its own helper. The campaign
        // goes to the same keys the campaignInfo property uses.
        savePassword(userAccount.password)
        saveCampaignInfo(userAccount.campainInfo)
    }

    /**
     * The password is stored encrypted; buildUserAccount decrypts it with the same seed.
     */
    private fun savePassword(password: String) {
        // An empty password is stored as an empty string instead of being encrypted, so
        // buildUserAccount's isEmpty check skips decryption and returns "".
        val passwordEnc = if (password.isEmpty()) "" else SimpleCrypto.encrypt("SIMPLE_CRYPTO_KEY_PLACEHOLDER", password)
        // keyUserPassword is the "prefs_user_password" key that buildUserAccount reads by literal.
        prefs.edit().putString(keyUserPassword, passwordEnc).commit()
    }

    // Reads the stored profile fields and assembles them into a UserAccount.
    private fun buildUserAccount(): UserAccount {
        // Facebook id and token are read only when the id is non-empty. With a stored id "" and
        // token "t", both come back empty.
        var facebookId = ""
        var facebookToken = ""
        if (hasFacebookInfo()) {
            facebookId = prefs.getString("prefs_facebook_id", "")!!
            facebookToken = prefs.getString("prefs_facebook_token", "")!!
        }
        var googleId = ""
        var googleToken = ""
        // Google id and token are read together once either one is non-empty, so a stored token
        // with an empty id still returns the token.
        if (hasGoogleInfo()) {
            googleId = prefs.getString("prefs_google_id", "")!!
            googleToken = prefs.getString("prefs_google_token", "")!!
        }
        var password = ""
        val passwordEnc = prefs.getString("prefs_user_password", "")!!
        if (!TextUtils.isEmpty(passwordEnc)) {
            try {
                // If decryption fails, the error is logged and password stays "", so the rest of
                // the account is still built.
                password = SimpleCrypto.decrypt("SIMPLE_CRYPTO_KEY_PLACEHOLDER", passwordEnc)
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
        // 0 when no id has been stored, which matches the id that saveUserAccount skips writing.
        val userId = prefs.getInt("prefs_user_id", 0)
        val hash = prefs.getString("prefs_user_hash", "")!!
        val firstName = prefs.getString("prefs_user_first_name", "")!!
        val lastName = prefs.getString("prefs_user_last_name", "")!!
        val displayName = prefs.getString("prefs_user_display_name", "")!!
        val email = prefs.getString("prefs_user_email", "")!!
        val countryCode = prefs.getString("prefs_user_country_code", "")!!
        val phoneNumber = prefs.getString("prefs_user_phone_number", "")!!
        val fullPhoneNumber = prefs.getString("prefs_user_full_phone_number", "")!!
        val accountType = AccountType.getType(prefs.getString("prefs_user_account_type", "")!!)
        val userName = prefs.getString("prefs_user_name", "")!!
        val timeUpdated: Long = prefs.getLong("prefs_user_time_updated", 0L)
        // Gender is the only field with a non-empty default, "MALE", used only while the key is
        // absent. deleteUserCredentials writes "" to this same key, after which gender reads as
        // "".
        val gender = prefs.getString("prefs_user_gender", "MALE")!!
        val secureQuestion = prefs.getString("prefs_user_secure_question", "")!!
        val campaignInfo = buildCampaignInfo()
        // This key belongs to the operator property, which is the only code here that writes it.
        val operator = prefs.getString("prefs_operator", "")!!
        val avatarRawBase64 = prefs.getString("prefs_user_image", "")!!

        // The account is returned as a new object and nothing is cached, so later writes to any of
        // these keys show up in the next read.
        return UserAccount(userId = userId, hash = hash, name = userName, firstName = firstName, lastName = lastName, displayName = displayName,
                email = email, countryCode = countryCode, phoneNumber = phoneNumber, fullPhoneNumber = fullPhoneNumber,
                googleToken = googleToken, googleUserId = googleId, facebookId = facebookId, accessToken = facebookToken,
                password = password, securityQuestion = secureQuestion, campainInfo = campaignInfo, gender = gender,
                updated = timeUpdated, accountType = accountType, operator = operator, imageUrl = avatarRawBase64)

    }

    // Reads the stored campaign fields; imageName has no key and keeps the constructor default.
    private fun buildCampaignInfo() = CampaignInfo(
        brandId = prefs[PRES_USER_CAMPAIN_BRAND_ID, ""],
        couponCode = prefs[PRES_USER_CAMPAIN_COUPON_CODE, ""],
        imageUrlSmall = prefs[PRES_USER_CAMPAIN_IMG_URL_SMALL, ""],
        imageUrlLarge = prefs[PRES_USER_CAMPAIN_IMG_URL_LARGE, ""],
        fullScreenImageUrlSmall = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_SMALL, ""],
        fullScreenImageUrlMedium = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_MEDIUM, ""],
        fullScreenImageUrlLarge = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_LARGE, ""],
        fullScreenImageUrlXtraLarge = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_XLARGE, ""],
        imageCacheSmall = prefs[PRES_USER_CAMPAIN_IMG_CACHE_SMALL, ""],
        imageCacheLarge = prefs[PRES_USER_CAMPAIN_IMG_CACHE_LARGE, ""],
        imageCacheFullScreen = prefs[PRES_USER_CAMPAIN_IMG_FULLSCREEN_CACHE, ""],
        hasFullscreenSplashLogo = prefs[PRES_USER_CAMPAIN_IMG_IS_FULLSCREEN, false],
    )

    // Writes each campaign field under the key buildCampaignInfo reads it from.
    private fun saveCampaignInfo(campaignInfo: CampaignInfo) {
        // All campaign fields go into one editor and are committed together in one synchronous
        // write, so a read never sees some fields from one campaign and some from another.
        prefs.edit(commit = true) {
            putString(PRES_USER_CAMPAIN_BRAND_ID, campaignInfo.brandId)
            putString(PRES_USER_CAMPAIN_COUPON_CODE, campaignInfo.couponCode)
            putString(PRES_USER_CAMPAIN_IMG_URL_SMALL, campaignInfo.imageUrlSmall)
            putString(PRES_USER_CAMPAIN_IMG_URL_LARGE, campaignInfo.imageUrlLarge)
            putString(PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_SMALL, campaignInfo.fullScreenImageUrlSmall)
            putString(PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_MEDIUM, campaignInfo.fullScreenImageUrlMedium)
            putString(PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_LARGE, campaignInfo.fullScreenImageUrlLarge)
            putString(PRES_USER_CAMPAIN_IMG_FULLSCREEN_URL_XLARGE, campaignInfo.fullScreenImageUrlXtraLarge)
            putString(PRES_USER_CAMPAIN_IMG_CACHE_SMALL, campaignInfo.imageCacheSmall)
            putString(PRES_USER_CAMPAIN_IMG_CACHE_LARGE, campaignInfo.imageCacheLarge)
            putString(PRES_USER_CAMPAIN_IMG_FULLSCREEN_CACHE, campaignInfo.imageCacheFullScreen)
            putBoolean(PRES_USER_CAMPAIN_IMG_IS_FULLSCREEN, campaignInfo.hasFullscreenSplashLogo)
        }
    }


    /**
     * Not part of the PrefsStorage overrides, so it is reachable only through this concrete class;
     * the delegate is given the key, the "" default and prefs.
     */
    var affiliateCode by StringPreference(
        KEY_AFFILIATE_CODE, "", prefs
    )

    /**
     * Reads "" when unset; written with a synchronous commit.
     */
    override var referrerPhone: String
        get() = prefs.getString(KEY_REFERRER_PHONE, "") as String
        set(value) {
            prefs.edit().putString(KEY_REFERRER_PHONE, value).commit()
        }

    /**
     * Same key as keyIsBSafePremium; reads false until set.
     */
    override var isBSafePremium: Boolean
        get() = prefs.getBoolean(KEY_IS_B_SAFE_PREMIUM, false)
        set(value) {
            prefs.edit().putBoolean(KEY_IS_B_SAFE_PREMIUM, value).commit()
        }

    /**
     * Key "is_b_google_subscription", which keyIsisGoogleSubscription also names.
     */
    override var isGoogleSubscription: Boolean
        get() = prefs.getBoolean(KEY_IS_B_GOOGLE_SUBSCRIPTION, false)
        set(value) {
            prefs.edit().putBoolean(KEY_IS_B_GOOGLE_SUBSCRIPTION, value).commit()
        }

    var isPlan9PaymentSent by BooleanPreference(
        KEY_IS_PLAN9_PAYMENT_SENT, false, prefs
    )

    var referredPartnerFranchiseId by IntPreference(
        KEY_REFERRED_PARTNER_FRANCHISE_ID, 0, prefs
    )

    /**
     * The delegated flags from here on take their key, a default of false or 0, and prefs.
     */
    var isPremiumShieldEnabled: Boolean by BooleanPreference(
        KEY_IS_PREMIUM_SHIELD_ENABLED, false, prefs
    )

    /**
     * Same key that saveTrialData writes, so both paths change one stored flag.
     */
    var isTrialUsed: Boolean by BooleanPreference(
        KEY_IS_PREMIUM_TRIAL_USED, false, prefs
    )

    /**
     * isPremiumTrail uses KEY_IS_PREMIUM_TRIAL, which is a different key from the isTrialUsed
     * flag.
     */
    var isPremiumTrail: Boolean by BooleanPreference(
        KEY_IS_PREMIUM_TRIAL, false, prefs
    )

    var isContactTutorialOn by BooleanPreference(
        KEY_IS_CONTACT_TUTORIALS_ON, false, prefs
    )

    var isLocationTutorialOn by BooleanPreference(
        KEY_IS_LOCATION_TUTORIALS_ON, false, prefs
    )

    var isBSafeTutorialOn by BooleanPreference(
        KEY_IS_B_SAFE_TUTORIALS_ON, false, prefs
    )

    var pillBoxTutorialOn by BooleanPreference(
        KEY_PILL_BOX_TUTORIALS_ON, false, prefs
    )

    /**
     * saveTrialData(true) also writes false to this key.
     */
    var premiumTutorialOn by BooleanPreference(
        KEY_IS_PREMIUM_TUTORIALS_ON, false, prefs
    )

    var isMyCircleCardHelpRequestSeen by BooleanPreference(
        KEY_IS_MY_CIRCLE_CARD_HELP_REQUEST_SEEN, false, prefs
    )

    var isMyCircleCardSendMessageSeen by BooleanPreference(
        KEY_IS_MY_CIRCLE_CARD_SEND_MESSAGE_SEEN, false, prefs
    )

    var isMyCircleCardTrustedContactSeen by BooleanPreference(
        KEY_IS_MY_CIRCLE_CARD_TRUSTED_CONTACT_SEEN, false, prefs
    )

    /**
     * A counter that reads 0 until first written.
     */
    var myCircleMeCardScrollCount by IntPreference(
        KEY_MY_CIRCLE_ME_CARD_SCROLL_COUNT, 0, prefs
    )

    /**
     * Only the contact, location and b-safe tutorial flags count; pillBoxTutorialOn and
     * premiumTutorialOn do not affect the result.
     */
    val isAnyTutorialOn: Boolean
        get() = isContactTutorialOn || isLocationTutorialOn || isBSafeTutorialOn

    /**
     * Six of these eight keys are the same strings saveUserAccount writes (email, country code,
     * phone, first name, last name, gender). Saving credentials therefore changes the next
     * userAccount read. Photo URL and the email-verified flag have keys of their own.
     */
    fun saveUserCredentials(credentials: UserCredentials) {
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
     * orEmpty covers a null from getString, so every field is non-null.
     */
    fun getUserCredentials(): UserCredentials = UserCredentials(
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
     * Writes empty values instead of removing keys. Because the keys are shared, userAccount then
     * reads these fields as empty too, and gender as "" instead of its "MALE" default.
     */
    fun deleteUserCredentials() {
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
     * Key "encrypted_password", separate from the "prefs_user_password" value written by
     * savePassword.
     */
    var encryptedPassword by StringPreference(
        KEY_USER_ENCRYPTED_PASSWORD, "", prefs
    )

    /**
     * true records the trial as used and turns the premium tutorial off. false only records the
     * flag and leaves the tutorial flag as it is.
     */
    override fun saveTrialData(isFreeTrialUsed: Boolean) {
        prefs.edit().putBoolean(KEY_IS_PREMIUM_TRIAL_USED, isFreeTrialUsed).commit()
        if (isFreeTrialUsed) {
            prefs.edit().putBoolean(KEY_IS_PREMIUM_TUTORIALS_ON, false).commit()
        }
    }

    /**
     * Reads false until set.
     */
    override var showWelcomeDialog: Boolean
        get() = prefs.getBoolean(PREFS_DB_WELCOME_DIALOG_STATUS, false)
        set(value) {
            prefs.edit(commit = true) { putBoolean(PREFS_DB_WELCOME_DIALOG_STATUS, value) }
        }

    /**
     * The Facebook pair is cleared only when the built account has an access token, and
     * buildUserAccount supplies one only when the Facebook id is non-empty. With id "" and token
     * "t", nothing is cleared. The values are set to "" rather than removed, which is enough for
     * hasFacebookInfo to report false. PREFS_FACEBOOK_USER_LOGIN is left untouched.
     */
    override fun clearSocialInfoIfExists() {
        // The local copy means the account is built once for both checks.
        val userAccount = userAccount
        if (userAccount.accessToken.isNotEmpty()) {
            prefs.edit(commit = true) { putString(PREFS_FACEBOOK_ID, "") }
            prefs.edit(commit = true) { putString(PREFS_FACEBOOK_TOKEN, "") }
        }
        if (userAccount.googleToken.isNotEmpty()) {
            prefs.edit(commit = true) { putString(PREFS_GOOGLE_TOKEN, "") }
            prefs.edit(commit = true) { putString(PREFS_GOOGLE_ID, "") }
        }
    }

    /**
     * Clears the values for the key [PREFS_FACEBOOK_ID] , [PREFS_FACEBOOK_TOKEN] , [PREFS_FACEBOOK_USER_LOGIN]
     */
    override fun clearFacebookInfo() {
        // The three removals go through one editor with apply, so the disk write happens in the
        // background. These keys are the ones saveUserAccount writes, so the next userAccount read
        // has empty Facebook fields.
        with(prefs.edit()) {
            remove(PREFS_FACEBOOK_ID)
            remove(PREFS_FACEBOOK_TOKEN)
            remove(PREFS_FACEBOOK_USER_LOGIN)
            apply()
        }
    }

    /**
     * Clears the values for the key [PREFS_GOOGLE_ID] and [PREFS_GOOGLE_TOKEN]
     */
    override fun clearGoogleInfo() {
        // Same single-editor, asynchronous removal. hasGoogleInfo reports false afterwards, since
        // both of its keys are gone.
        with(prefs.edit()) {
            remove(PREFS_GOOGLE_ID)
            remove(PREFS_GOOGLE_TOKEN)
            apply()
        }
    }

    /**
     * Sound is off until set.
     */
    override var alarmSoundEnabled: Boolean
        get() = prefs.getBoolean(ALARM_SOUND_ENABLED, false)
        set(value) {
            prefs.edit(commit = true) { putBoolean(ALARM_SOUND_ENABLED, value) }
        }

    /**
     * Reads 3 when unset.
     */
    override var alarmDelay: Int
        get() = prefs.getInt(ALARM_DELAY, 3)
        set(value) {
            prefs.edit(commit = true) { putInt(ALARM_DELAY, value) }
        }

    /**
     * Ordinal 0 is the default. A stored int outside the enum's range would throw from the array
     * lookup.
     */
    override var mapMode: MapMode
        get() = MapMode.values()[prefs.getInt(MAP_MODE, 0)]
        // Stored by ordinal, which must stay in step with the lookup in the getter.
        set(value) {
            prefs.edit(commit = true) { putInt(MAP_MODE, value.ordinal) }
        }

    /**
     * Streaming is on until set to false.
     */
    override var videoStreamingEnabled: Boolean
        get() = prefs.getBoolean(STREAMING_ENABLED, true)
        set(value) {
            prefs.edit(commit = true) { putBoolean(STREAMING_ENABLED, value) }
        }

    /**
     * Recording is on until set to false.
     */
    override var videoRecordingEnabled: Boolean
        get() = prefs.getBoolean(RECORDING_ENABLED, true)
        set(value) {
            prefs.edit(commit = true) { putBoolean(RECORDING_ENABLED, value) }
        }


    var isLocalNotificationEnabled by PreferencesIntDelegate(PREFS_FLIC_IS_ALARM_BEEP_ENABLED)



    var isFirstTimePairFlic by PreferencesBooleanDelegate(PREFS_FLIC_IS_FIRST_TIME_PAIR_FLIC)

    var isFlicButtonResetTime by PreferencesBooleanDelegate(PREFS_FLIC_IS_FLIC_BUTTON_RESET_TIME)
    var isPushRegistered by PreferencesBooleanDelegate(PREFS_FLIC_IS_PUSH_REGISTERED)
    var isPushTokenUpdateRequired by PreferencesBooleanDelegate(PREFS_FLIC_IS_PUSH_TOKEN_UPDATE_REQUIRED)
    var isPushUnregistered by PreferencesBooleanDelegate(PREFS_FLIC_IS_PUSH_UNREGISTERED)

    var isSilenceAudioPlaybackShown by PreferencesBooleanDelegate(PREFS_FLIC_IS_SILENCE_AUDIO_PLAYBACK_SHOWN)
    /**
     * Same key string as keyIsSubsCanceled; reads false until set.
     */
    override var isSubsCanceled: Boolean
        get() = prefs.get(IS_SUBS_CANCELED, false)
        set(value) = prefs.put(IS_SUBS_CANCELED, value)

    var lastQueueExecution by PreferencesLongDelegate(PREFS_FLIC_LAST_QUEUE_EXECUTION)

    var pushToken by PreferencesStringDelegate(PREFS_FLIC_PUSH_TOKEN)

    var lastLocationSettingsUrl by PreferencesStringDelegate(PREFS_LOCATION_SETTING_URL)
    var lastNotificationSettingsUrl by PreferencesStringDelegate(PREFS_NOTIFICATION_SETTING_URL)
    var lastPairFlicMac by PreferencesStringDelegate(PREFS_LAST_PAIR_FLIC_MAC)

    var lastCurrentLocationLatitude by PreferencesStringDelegate(PREFS_LAST_CURRENT_LOCATION_LAT)

    var lastCurrentLocationLongitude by PreferencesStringDelegate(PREFS_LAST_CURRENT_LOCATION_LONG)
    /**
     * Reads false until set.
     */
    override var isOnboardingSalesScreenSeen: Boolean
        get() = prefs.get(KEY_ONBOARDING_SALES_SCREEN_SEEN, false)
        set(value) = prefs.put(KEY_ONBOARDING_SALES_SCREEN_SEEN, value)

    override var flicAlarmSoundEnabled: Boolean
        get() = false
        set(value) {}

    // Stored by constant name: get and put keep only the SharedPreferences types.
    override var subscriptionType: SalesViewModel.SubscriptionType
        get() = SalesViewModel.SubscriptionType.valueOf(prefs.get(KEY_MONTHLY_SUBCRIPTION, SalesViewModel.SubscriptionType.YEAR.name))
        set(value) = prefs.put(KEY_MONTHLY_SUBCRIPTION, value.name)

    /**
     * Reads false until set.
     */
    override var isSendingPaymentReceipt: Boolean
        get() = prefs.get(KEY_LIQPAY_SENDING_RECEIPT, false)
        set(value) = prefs.put(KEY_LIQPAY_SENDING_RECEIPT, value)

    /**
     * Same key as USER_FULL_PHONE_NUMBER_PREFS, so saveUserAccount also sets it.
     */
    override var fullPhoneNumber: String
        get() = prefs.get(keyUserFullPhoneNumber, String.empty())
        set(value) = prefs.put(keyUserFullPhoneNumber, value)

    /**
     * A null assignment is stored as the empty value, so after setting null the getter returns the
     * same thing as when nothing was ever set.
     */
    override var sessionIdCookie: String?
        get() = prefs.get(KEY_SESSION_ID_COOKIE, String.empty())
        set(value) = prefs.put(KEY_SESSION_ID_COOKIE, value ?: String.empty())

    /**
     * Wipes every key in the file, including account, password, campaign and settings, in a
     * background write. Afterwards the getters return their defaults, for example isFirstStart
     * true, alarmDelay 3 and video streaming on.
     */
    override fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Takes any raw key string, including the public campaign keys.
     */
    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}

// Reads a value by its reified type; types other than Boolean, Float, Int, Long, String
// and string sets fall back to the default value.
@Suppress("UNCHECKED_CAST")
private inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T): T {
    // The branch follows the static type of the default. For example, prefs.get(key, 0L) calls
    // getLong and prefs.get(key, 0) calls getInt. SharedPreferences throws ClassCastException when
    // the stored value has a different type, so a Long key read with an Int default fails.
    var value = defaultValue
    when (T::class) {
        Boolean::class -> value = getBoolean(key, defaultValue as Boolean) as T
        Float::class -> value = getFloat(key, defaultValue as Float) as T
        Int::class -> value = getInt(key, defaultValue as Int) as T
        Long::class -> value = getLong(key, defaultValue as Long) as T
        // The default is non-null here, so a missing key returns it and the cast yields a non-null
        // String.
        String::class -> value = getString(key, defaultValue as String) as T
        else -> if (defaultValue is Set<*>) {
            value = getStringSet(key, defaultValue as Set<String>) as T
        }
    }
    return value
}

// Writes a value by its reified type and commits; unsupported types are not stored.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> SharedPreferences.put(key: String, value: T) {
    // Every put commits synchronously on the calling thread, unlike the apply() calls in
    // lastLocation, timerCache, clear and remove.
    val editor = edit()
    when (T::class) {
        Boolean::class -> editor.putBoolean(key, value as Boolean)
        Float::class -> editor.putFloat(key, value as Float)
        Int::class -> editor.putInt(key, value as Int)
        Long::class -> editor.putLong(key, value as Long)
        String::class -> editor.putString(key, value as String)
        else -> if (value is Set<*>) {
            editor.putStringSet(key, value as Set<String>)
        }
    }
    // The Boolean result of commit is discarded, so callers get no sign of a failed write.
    editor.commit()
}

/**
 * File-level keys used by the delegated properties and by the referrer, premium and subscription
 * properties. KEY_IS_PREMIUM_TRIAL_USED holds the same string as keyIsTrialUsed.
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

/**
 * Credential keys. All but the photo URL, email-verified and encrypted-password keys are the same
 * strings as the account keys in the companion object.
 */
private const val KEY_USER_EMAIL = "prefs_user_email"
private const val KEY_USER_COUNTRY_CODE = "prefs_user_country_code"
private const val KEY_USER_PHONE_NUMBER = "prefs_user_phone_number"
private const val KEY_USER_FIRST_NAME = "prefs_user_first_name"
private const val KEY_USER_LAST_NAME = "prefs_user_last_name"
private const val KEY_USER_PHOTO_URL = "prefs_user_photo_url"
private const val KEY_USER_GENDER = "prefs_user_gender"
private const val KEY_USER_IS_EMAIL_VERIFIED = "prefs_user_is_email_verified"
private const val KEY_USER_ENCRYPTED_PASSWORD = "encrypted_password"

/**
 * The file name given to getSharedPreferences. A different name would open a separate, empty file,
 * so nothing stored under this one would be found.
 */
const val sharedPrefsName = "bsafe-user-prefs"

/**
 * A further set of key constants. Many repeat strings from the companion object, and the
 * properties above use the names listed here, such as keyLocation, keyTimerArgs, keyUserPassword
 * and keyGuardians.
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
/**
 * keyTimerArgs backs timerCache and keyTimerAlarmHash backs alarmHash; the two values are stored
 * separately.
 */
private const val keyTimerArgs = "timerargs"
private const val keyTimerAlarmHash = "timerhash"
private const val keyFirstStart = "is_first_start"
private const val keyUserFirstTimeFbLogin = "prefs_user_first_time_fb_login"
private const val keyUserLoginValid = "pres_user_login_valid"
private const val keyIsBSafePremium = "is_b_safe_premium"
/**
 * Despite the "start_time" in its string, this key stores the value of bSafePlusEndTime.
 */
private const val keyBsafePlusEndTime = "b_safe_plus_start_time"
private const val keyIsSubsCanceled = "is_subs_canceled"
private const val keyIsTrialUsed = "is_trial_used"
private const val keyFollowMeCache = "follow_me_cache"
/**
 * The guardian and follow-me guardian lists use separate keys, so assigning one list does not
 * change the other.
 */
private const val keyGuardians = "key_guardians"
private const val keyFollowMeGuardians = "key_follow_me_guardians"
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

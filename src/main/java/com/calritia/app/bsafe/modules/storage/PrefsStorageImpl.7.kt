package com.calritia.app.bsafe.modules.storage

import android.content.SharedPreferences
import com.calritia.app.bsafe.modules.subscription.SalesViewModel
import com.calritia.app.bsafe.modules.utils.extensions.empty

class PrefsStorageImpl(
    private val prefs: SharedPreferences
) : PrefsStorage {


    /**
     * These strings are the keys persisted on the device. Changing one leaves the old value unread
     * under its previous key.
     */
    companion object {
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
        private const val KEY_ONBOARDING_SALES_SCREEN_SEEN = "onboarding_sales_screen_seen"
        private const val KEY_MONTHLY_SUBCRIPTION = "key_monthly_subscription"
        private const val KEY_LIQPAY_SENDING_RECEIPT = "sending_payment_receipt"
        private const val KEY_SESSION_ID_COOKIE = "prefs_session_id_cookie"
        private const val IS_SUBS_CANCELED = "is_subs_canceled"
    }

    /**
     * The stored key says "alarm_beep" although the property is named for local notifications.
     * Keep the string to preserve existing values.
     */
    override var isLocalNotificationEnabled by PreferencesIntDelegate(PREFS_FLIC_IS_ALARM_BEEP_ENABLED)



    override var isFirstTimePairFlic by PreferencesBooleanDelegate(PREFS_FLIC_IS_FIRST_TIME_PAIR_FLIC)

    override var isFlicButtonResetTime by PreferencesBooleanDelegate(PREFS_FLIC_IS_FLIC_BUTTON_RESET_TIME)
    override var isPushRegistered by PreferencesBooleanDelegate(PREFS_FLIC_IS_PUSH_REGISTERED)
    override var isPushTokenUpdateRequired by PreferencesBooleanDelegate(PREFS_FLIC_IS_PUSH_TOKEN_UPDATE_REQUIRED)
    override var isPushUnregistered by PreferencesBooleanDelegate(PREFS_FLIC_IS_PUSH_UNREGISTERED)

    override var isSilenceAudioPlaybackShown by PreferencesBooleanDelegate(PREFS_FLIC_IS_SILENCE_AUDIO_PLAYBACK_SHOWN)
    override var isSubsCanceled: Boolean
        get() = prefs.get(IS_SUBS_CANCELED, false)
        set(value) = prefs.put(IS_SUBS_CANCELED, value)

    override var lastQueueExecution by PreferencesLongDelegate(PREFS_FLIC_LAST_QUEUE_EXECUTION)

    override var pushToken by PreferencesStringDelegate(PREFS_FLIC_PUSH_TOKEN)

    override var lastLocationSettingsUrl by PreferencesStringDelegate(PREFS_LOCATION_SETTING_URL)
    override var lastNotificationSettingsUrl by PreferencesStringDelegate(PREFS_NOTIFICATION_SETTING_URL)
    override var lastPairFlicMac by PreferencesStringDelegate(PREFS_LAST_PAIR_FLIC_MAC)

    override var lastCurrentLocationLatitude by PreferencesStringDelegate(PREFS_LAST_CURRENT_LOCATION_LAT)

    override var lastCurrentLocationLongitude by PreferencesStringDelegate(PREFS_LAST_CURRENT_LOCATION_LONG)
    override var isOnboardingSalesScreenSeen: Boolean
        get() = prefs.get(KEY_ONBOARDING_SALES_SCREEN_SEEN, false)
        set(value) = prefs.put(KEY_ONBOARDING_SALES_SCREEN_SEEN, value)

    override var flicAlarmSoundEnabled: Boolean
        get() = false
        set(value) {}

    override var subscriptionType: SalesViewModel.SubscriptionType
        get() = prefs.get(KEY_MONTHLY_SUBCRIPTION, SalesViewModel.SubscriptionType.YEAR)
        set(value) = prefs.put(KEY_MONTHLY_SUBCRIPTION, value)

    override var isSendingPaymentReceipt: Boolean
        get() = prefs.get(KEY_LIQPAY_SENDING_RECEIPT, false)
        set(value) = prefs.put(KEY_LIQPAY_SENDING_RECEIPT, value)

    override var fullPhoneNumber: String
        get() = TODO("Not yet implemented")
        set(_) {}

    /**
     * An absent key reads as String.empty().
     */
    override var sessionIdCookie: String
        get() = prefs.get(KEY_SESSION_ID_COOKIE, String.empty())
        set(value) = prefs.put(KEY_SESSION_ID_COOKIE, value)

    /**
     * Wipes every entry in this preferences file, the session cookie and subscription flags
     * included. Like remove, it uses apply, so the disk write runs in the background while
     * in-memory reads see the change at once.
     */
    override fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * The key must be the exact stored string, such as "prefs_session_id_cookie", because the
     * constants here are private.
     */
    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}

// Reads a value by its reified type; types other than Boolean, Float, Int, Long, String
// and string sets fall back to the default value.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T): T {
    var value = defaultValue
    when (T::class) {
        Boolean::class -> value = getBoolean(key, defaultValue as Boolean) as T
        Float::class -> value = getFloat(key, defaultValue as Float) as T
        Int::class -> value = getInt(key, defaultValue as Int) as T
        Long::class -> value = getLong(key, defaultValue as Long) as T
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
    // commit writes synchronously and its Boolean result is ignored, so a failed disk write goes
    // unnoticed here.
    editor.commit()
}

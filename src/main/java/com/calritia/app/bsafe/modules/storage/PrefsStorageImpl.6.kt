package com.calritia.app.bsafe.modules.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.calritia.app.bsafe.modules.screen.setting.MapMode
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads and writes the app settings through SharedPreferences.
 */
@Singleton
class PrefsStorageImpl @Inject constructor(context: Context) : PrefsStorage {
    companion object {
        private const val PREFS_GOOGLE_SUBSCRIPTION = "is_b_google_subscription"
        private const val PREFS_DB_WELCOME_DIALOG_STATUS = "prefs_db_welcome_dialog_status"
        private const val PREFS_FACEBOOK_ID = "prefs_facebook_id"
        private const val PREFS_FACEBOOK_TOKEN = "prefs_facebook_token"
        private const val PREFS_GOOGLE_ID = "prefs_google_id"
        private const val PREFS_GOOGLE_TOKEN = "prefs_google_token"

        private const val ALARM_SOUND_ENABLED = "alarm_sound_enabled"
        private const val ALARM_DELAY = "alarm_delay"
        private const val MAP_MODE = "map_mode"
        private const val STREAMING_ENABLED = "streaming_enabled"
        private const val RECORDING_ENABLED = "recording_enabled"
        private const val PREFS_FACEBOOK_USER_LOGIN = "prefs_user_first_time_fb_login"
    }

    /**
     * Changing this file name or any key string leaves previously saved values unread.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("PrefsStorageImpl", Context.MODE_PRIVATE)

    override fun setGoogleSubscription(value: Boolean) {
        // commit = true writes to disk on the calling thread before returning.
        prefs.edit(commit = true) {
            putBoolean(PREFS_GOOGLE_SUBSCRIPTION, value)
        }
    }

    override fun getShowWelcomeDialog(): Boolean {
        return prefs.getBoolean(PREFS_DB_WELCOME_DIALOG_STATUS, false)
    }

    override fun setShowWelcomeDialog(value: Boolean) {
        prefs.edit(commit = true) { putBoolean(PREFS_DB_WELCOME_DIALOG_STATUS, value) }
    }


    override fun clearSocialInfoIfExists() {
        val userAccount = getUserAccount()
        // Facebook fields are cleared only when the access token is non-empty, Google fields only
        // when the Google token is. The keys stay present with empty strings, each written in its
        // own synchronous commit.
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
        // Removes the keys in one batch, written asynchronously with apply, unlike the committed
        // setters.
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
        with(prefs.edit()) {
            remove(PREFS_GOOGLE_ID)
            remove(PREFS_GOOGLE_TOKEN)
            apply()
        }
    }


    override fun getFlicAlarmSoundEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getAlarmSoundEnabled(): Boolean {
        return prefs.getBoolean(ALARM_SOUND_ENABLED, false)
    }

    override fun setAlarmSoundEnabled(value: Boolean) {
        prefs.edit(commit = true) { putBoolean(ALARM_SOUND_ENABLED, value) }
    }


    override fun getAlarmDelay(): Int {
        // Three when no delay has been saved.
        return prefs.getInt(ALARM_DELAY, 3)
    }

    override fun setAlarmDelay(value: Int) {
        prefs.edit(commit = true) { putInt(ALARM_DELAY, value) }
    }

    override fun getMapMode(): MapMode {
        // The int indexes MapMode.values(), so reordering or removing constants changes or
        // invalidates saved modes. A missing key gives the first constant.
        return MapMode.values()[prefs.getInt(MAP_MODE, 0)]
    }

    override fun setMapMode(value: MapMode) {
        // Stored by ordinal, which must stay in step with the lookup in getMapMode.
        prefs.edit(commit = true) { putInt(MAP_MODE, value.ordinal) }
    }

    override fun getVideoStreamingEnabled(): Boolean {
        // Streaming and recording count as enabled until set.
        return prefs.getBoolean(STREAMING_ENABLED, true)
    }

    override fun setVideoStreamingEnabled(value: Boolean) {
        prefs.edit(commit = true) { putBoolean(STREAMING_ENABLED, value) }
    }


    override fun getVideoRecordingEnabled(): Boolean {
        return prefs.getBoolean(RECORDING_ENABLED, true)
    }

}

package com.calritia.app.bsafe.modules.storage

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import timber.log.Timber

// This file is an excerpt of PrefsStorageImpl. It holds the routine that writes the fields of a
// user account into shared preferences. Members declared in other parts that this code uses:
//   private fun saveCampaignInfo(campaignInfo: CampaignInfo)
//   private fun savePassword(password: String)
class PrefsStorageImpl(private val context: Context) : PrefsStorage {

    /**
     * These key strings are what sits on disk; changing one orphans the value already stored under
     * it.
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
        private const val GOOGLE_TOKEN_PREFS = "prefs_google_token"
        private const val GOOGLE_USER_ID_PREFS = "prefs_google_id"
        private const val FACEBOOK_USER_ID_PREFS = "prefs_facebook_id"
        private const val FACEBOOK_ACCESS_TOKEN_PREFS = "prefs_facebook_token"
    }

    /**
     * MODE_PRIVATE limits this file to the app's own user id.
     */
    private val prefs = context.getSharedPreferences("privates", MODE_PRIVATE)

    /**
     * Each field is committed in its own edit, so every key is written to disk synchronously
     * before the next; if the process stops partway, the keys written so far stay stored.
     */
    private fun saveUserAccount(userAccount: UserAccount) {
        Timber.d("*** USER ACC TO STORE: ${userAccount.userId}")
        // An id of 0 is skipped, so any id stored earlier is kept.
        if (userAccount.userId != 0) {
            prefs.edit().putInt(USER_ID_PREFS, userAccount.userId).commit()
        }
        // A null value passed to putString removes the key instead of storing a null.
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
        // The enum constant's name is stored, so renaming a constant leaves earlier stored values
        // unmatched when read back.
        prefs.edit().putString(ACCOUNT_TYPE_PREFS, userAccount.accountType.name).commit()
        prefs.edit().putString(USER_SECURE_QUESTION_PREFS, userAccount.securityQuestion).commit()
        // Always writes "MALE"; nothing from userAccount is read for this key.
        prefs.edit().putString(USER_GENDER_PREFS, "MALE").commit()
        prefs.edit().putLong(USER_TIME_UPDATED_PREFS, userAccount.updated).commit()

        //OAuth pref
        prefs.edit().putString(GOOGLE_TOKEN_PREFS, userAccount.googleToken).commit()
        prefs.edit().putString(GOOGLE_USER_ID_PREFS, userAccount.googleUserId).commit()
        prefs.edit().putString(FACEBOOK_USER_ID_PREFS, userAccount.facebookId).commit()
        prefs.edit().putString(FACEBOOK_ACCESS_TOKEN_PREFS, userAccount.accessToken).commit()

        savePassword(userAccount.password)
        saveCampaignInfo(userAccount.campainInfo)
    }
}

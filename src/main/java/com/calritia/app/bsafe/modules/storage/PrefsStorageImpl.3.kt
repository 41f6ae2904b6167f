package com.calritia.app.bsafe.modules.storage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.network.entities.response.AccountType
import com.calritia.app.bsafe.modules.utils.crypto.SimpleCrypto
import timber.log.Timber

class PrefsStorageImpl(context: Context) : PrefsStorage {
    private val prefs: SharedPreferences

    // Reads the stored profile fields and assembles them into a UserAccount.
    private fun buildUserAccount(): UserAccount {
        var facebookId = ""
        var facebookToken = ""
        // The Facebook id and token are read only when hasFacebookInfo() is true; otherwise both
        // stay empty strings.
        if (hasFacebookInfo()) {
            facebookId = prefs.getString("prefs_facebook_id", "")!!
            facebookToken = prefs.getString("prefs_facebook_token", "")!!
        }
        var googleId = ""
        var googleToken = ""
        // The Google id and token are read only when hasGoogleInfo() is true; otherwise both stay
        // empty.
        if (hasGoogleInfo()) {
            googleId = prefs.getString("prefs_google_id", "")!!
            googleToken = prefs.getString("prefs_google_token", "")!!
        }
        var password = ""
        val passwordEnc = prefs.getString("prefs_user_password", "")!!
        // An empty stored value means no password was saved, so decryption is skipped and the
        // password stays an empty string.
        if (!TextUtils.isEmpty(passwordEnc)) {
            // A failed decryption is only logged, so the account is still built, with an empty
            // password.
            try {
                password = SimpleCrypto.decrypt("SIMPLE_CRYPTO_KEY_PLACEHOLDER", passwordEnc)
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
        val firstName = prefs.getString("prefs_user_first_name", "")!!
        val lastName = prefs.getString("prefs_user_last_name", "")!!
        val displayName = prefs.getString("prefs_user_display_name", "")!!
        val email = prefs.getString("prefs_user_email", "")!!
        val countryCode = prefs.getString("prefs_user_country_code", "")!!
        val phoneNumber = prefs.getString("prefs_user_phone_number", "")!!
        val fullPhoneNumber = prefs.getString("prefs_user_full_phone_number", "")!!
        // A missing account type reaches AccountType.getType as an empty string.
        val accountType = AccountType.getType(prefs.getString("prefs_user_account_type", "")!!)
        val userName = prefs.getString("prefs_user_name", "")!!
        // Zero means no update time was ever stored.
        val timeUpdated: Long = prefs.getLong("prefs_user_time_updated", 0L)
        // Gender falls back to "MALE", not to the empty string used by the other text fields.
        val gender = prefs.getString("prefs_user_gender", "MALE")!!
        val secureQuestion = prefs.getString("prefs_user_secure_question", "")!!
        val campaignInfo = buildCampaignInfo()
        val operator = prefs.getString("prefs_operator", "")!!
        val avatarRawBase64 = prefs.getString("prefs_user_image", "")!!

        return UserAccount(userName = userName, firstName = firstName, lastName = lastName, displayName = displayName,
                email = email, countryCode = countryCode, phoneNumber = phoneNumber, fullPhoneNumber = fullPhoneNumber,
                googleToken = googleToken, googleId = googleId, facebookId = facebookId, facebookToken = facebookToken,
                password = password, secureQuestion = secureQuestion, campaignInfo = campaignInfo, gender = gender,
                timeUpdated = timeUpdated, accountType = accountType, operator = operator, avatarRawBase64 = avatarRawBase64)

    }

}

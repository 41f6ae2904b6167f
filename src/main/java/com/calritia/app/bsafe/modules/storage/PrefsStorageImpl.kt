package com.calritia.app.bsafe.modules.storage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.calritia.app.bsafe.modules.mapper.base.JsonAdapter
import com.calritia.app.bsafe.modules.models.domain.CampaignInfo
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.network.entities.response.Location

/**
 * SharedPreferences-backed store for the last location, user account, campaign info
 * and the social sign-in checks.
 */
class PrefsStorageImpl(
        private val jsonAdapter: JsonAdapter,
        context: Context) : PrefsStorage {

    override var lastLocation: Location
        get() {
            val locationStr = prefs.getString("location", "") as String
            val location = jsonAdapter.deserialize(locationStr, Location::class.java)
            // A null result from deserialization falls back to a fresh Location, so callers never
            // receive null.
            return location ?: Location()
        }
        set(value) {
            // apply() writes asynchronously, while the in-memory value is visible to the next read
            // immediately.
            prefs.edit().putString("location", jsonAdapter.serialize(value)).apply()
        }

    override var userAccount: UserAccount
        get() = buildUserAccount()
        set(value) = saveUserAccount(value)

    override var campaignInfo: CampaignInfo
        get() = buildCampaignInfo()
        set(value) = saveCampaignInfo(value)

    override fun hasFacebookInfo() = !TextUtils.isEmpty(prefs.getString("prefs_facebook_id", ""))

    /**
     * Either a stored Google id or a stored token alone is enough to count as Google info.
     */
    override fun hasGoogleInfo() =
            !TextUtils.isEmpty(prefs.getString("prefs_google_id", ""))
                    || !TextUtils.isEmpty(prefs.getString("prefs_google_token", ""))

    /**
     * Declared last but still safe: the getters above have no backing fields and only run after
     * construction.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("bsafe-user-prefs", Context.MODE_PRIVATE)

}

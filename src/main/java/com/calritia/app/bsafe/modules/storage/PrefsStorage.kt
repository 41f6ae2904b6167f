/*
 * Declares the app's main persisted state as read-write properties. These cover the account and
 * login token, subscription and coupon data, guardian lists, alarm and media settings, location,
 * analytics values and social-login details. Properties with nullable types may read back as null,
 * while the others always give a value. Besides the properties, the contract offers removal of one
 * raw key, a full clear, saving of the trial flag, and checks and clears for Google and Facebook
 * login info.
 */
package com.calritia.app.bsafe.modules.storage

import com.calritia.app.bsafe.modules.models.domain.CampaignInfo
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.storage.TimerCache
import com.calritia.app.bsafe.modules.network.entities.response.Location
import com.calritia.app.bsafe.modules.screen.setting.MapMode
import com.calritia.app.bsafe.modules.subscription.SalesViewModel

interface PrefsStorage {

    var isFirstStart: Boolean

    var userAccount: UserAccount

    var timerCache: TimerCache?

    var guardians: List<Guardian>

    var isBSafePremium: Boolean

    var bSafePlusEndTime: Long

    var purchaseProductId: String

    var validLogin: Boolean

    var jwtToken: String

    var countryCode: String

    var isSubsCanceled: Boolean

    var couponCode: String

    var couponBuyer: String?

    var alarmHash: String?

    var followMeHash: String

    var followMeGuardians: List<Guardian>

    var isOnboardingSalesScreenSeen: Boolean

    var operatorUrl: String

    var alarmSoundEnabled: Boolean

    var flicAlarmSoundEnabled: Boolean

    var alarmDelay: Int

    var name: String

    var isSendingPaymentReceipt: Boolean

    /**
     * This type is nested in SalesViewModel, so the storage contract depends on that class.
     */
    var subscriptionType: SalesViewModel.SubscriptionType

    var mapMode: MapMode

    var lastLocation: Location?

    var referrerPhone: String

    var sessionIdCookie: String?

    var phoneNumber: String

    var fullPhoneNumber: String

    var firstName: String

    var lastName: String

    var email: String?

    var videoRecordingEnabled: Boolean

    var analyticsVoucherCode: String

    var analyticsOrganization: String

    var isGoogleSubscription: Boolean

    var operator: String?

    var startUpCoupon: String

    var vaThresholder: Int

    var showWelcomeDialog: Boolean

    var osInfoVersion: String

    var campaignInfo: CampaignInfo?

    var videoStreamingEnabled: Boolean

    var voiceActivationKeyPhrase: String?

    val areUserCredentialsPresent: Boolean

    fun saveAvatar(imageUrl: String)

    /**
     * The key is a raw string, so callers must pass exactly the key that the implementation stores
     * under.
     */
    fun remove(key: String)

    fun clear()

    fun saveTrialData(isFreeTrialUsed: Boolean)

    fun clearGoogleInfo()

    fun clearFacebookInfo()

    fun clearSocialInfoIfExists()

    fun hasGoogleInfo(): Boolean

    fun hasFacebookInfo(): Boolean
}

/*
 * Drives the subscription sales screen. storeBundles runs when the screen opens: it logs an
 * analytics event chosen by the calling screen, sets the stored subscription type to yearly and
 * marks the onboarding sales screen as seen. It also emits one-shot events for button text and
 * coupon errors. The link methods post view intents through the base class's activity event, and
 * sendOrder forwards a billing purchase to the repository.
 */
package com.calritia.app.bsafe.modules.subscription

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.network.entities.request.InAppPaymentsBody
import com.calritia.app.bsafe.modules.repository.SubscriptionRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.Event

import kotlinx.coroutines.launch

class SalesViewModel(
    private val analyticsUtils: AnalyticsUtils,
    private val prefsStorage: PrefsStorage,
    private val subscriptionRepository: SubscriptionRepository
) : BaseViewModel() {

    private val FROM_ONBOARDING = "from_onboarding"
    private val FROM_MENU = "from_menu"
    private val FROM_FACEBOOK = "from_facebook"
    private val FROM_VA = "from_voice_activation"

    private val _initGetPremiumBtnText = MutableLiveData<Event<Int>>()
    val initGetPremiumBtnText: LiveData<Event<Int>> get() = _initGetPremiumBtnText

    private val _showCouponError = MutableLiveData<Event<String>>()
    val showCouponError: LiveData<Event<String>> get() = _showCouponError

    private val termOfUseLink = "https://app-vendor.example/terms-of-use/"
    private val privacyPolicyLink = "https://app-vendor.example/privacy-policy/"

    /**
     * The seen flag is read before it is set to true below, so the onboarding event fires only on
     * the first visit. An unrecognised fromScreen value logs nothing.
     */
    fun storeBundles(fromScreen: String, couponError: String) {
        when (fromScreen) {
            FROM_ONBOARDING -> {
                if (!prefsStorage.isOnboardingSalesScreenSeen) {
                    analyticsUtils.sendOnBoardingSubscriptionLoadEvent()
                }
            }

            FROM_MENU, FROM_FACEBOOK, FROM_VA -> analyticsUtils.sendPremiumSubscriptionLoadEvent(fromScreen)
        }

        // Yearly is the default for every caller; the other SubscriptionType values are never set
        // here.
        prefsStorage.subscriptionType = SubscriptionType.YEAR
        prefsStorage.isOnboardingSalesScreenSeen = true

        // A pending receipt send, kept in storage, switches the premium button to the
        // resend-receipt string.
        if (prefsStorage.isSendingPaymentReceipt) {
            _initGetPremiumBtnText.value = Event(R.string.sending_payment_internet_error_resend_receipt)
        }

        // An empty string means no coupon error, so no event is emitted.
        if (couponError.isNotEmpty()) {
            _showCouponError.value = Event(couponError)
        }
    }

    fun getTermOfUseLink() {
        _openActivityFromIntent.value = Event(Intent(Intent.ACTION_VIEW, Uri.parse(termOfUseLink)))
    }

    fun getPrivacyPolicyLink() {
        _openActivityFromIntent.value = Event(Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyLink)))
    }

    /**
     * callback runs only when the backend accepts the purchase, and any other reply goes to
     * onError.
     */
    fun sendOrder(purchase: Purchase, callback: () -> Unit) {
        performRequest(true) {
            viewModelScope.launch {
                // The request is keyed by the stored account's full phone number. The two account
                // identifier fields are null when the purchase has no accountIdentifiers.
                val purchaseResponse = subscriptionRepository.inAppPayments(
                    prefsStorage.userAccount.fullPhoneNumber, InAppPaymentsBody(
                        purchase.purchaseToken,
                        purchase.signature,
                        purchase.developerPayload,
                        purchase.orderId,
                        purchase.packageName,
                        purchase.purchaseState,
                        purchase.purchaseTime,
                        purchase.accountIdentifiers?.obfuscatedAccountId,
                        purchase.accountIdentifiers?.obfuscatedProfileId
                    )
                )

                // Only 200 and 204 count as success. For example, a 201 reply goes to onError with
                // the response's status message.
                if (purchaseResponse.code() == 204 || purchaseResponse.code() == 200) {
                    callback()
                } else {
                    onError(purchaseResponse.message())
                }
            }
        }
    }

    enum class SubscriptionType {
        WEEK, MONTH, YEAR
    }
}

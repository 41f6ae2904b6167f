/*
 * Sends named events to both Firebase Analytics and Facebook app events. Each event carries a
 * bundle built from the organization and voucher values kept in preferences storage. The companion
 * build takes the two loggers and the storage from a Context. Every public method writes a debug
 * log line first. Only when isProd() returns true does it build a fresh bundle, add at most one
 * extra parameter, and pass that same bundle to both services. Outside prod, nothing is sent to
 * either service.
 */
package com.calritia.app.bsafe.modules.utils

import android.content.Context
import android.os.Bundle

import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.helpers.isProd
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class AnalyticsUtils(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookAnalytics: AppEventsLogger,
    private val analyticsStorage: PrefsStorage
) {
    companion object {
        /**
         * Creates a new Facebook logger and a new preferences storage on each call.
         * FirebaseAnalytics.getInstance returns the library's shared instance for the process.
         */
        fun build(context: Context): AnalyticsUtils {
            val preferences = PrefsStorageFactory.build(context)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val facebookAnalytic = AppEventsLogger.newLogger(context)
            return AnalyticsUtils(firebaseAnalytics, facebookAnalytic, preferences)
        }
    }

    fun logVoucherEvent(event: String) {
        Timber.d("event $eventOnboardingWelcomeLoad")
        if (isProd()) {
            val bundle = buildVoucherInfo()
            firebaseAnalytics.logEvent(event, bundle)
            facebookAnalytics.logEvent(event, bundle)
        }
    }

    fun logTimerStartEvent(minutes: Int) {
        Timber.d("event $eventTimerStart")
        Timber.d("minutes $minutes")
        if (isProd()) {
            // The time key goes on top of any voucher keys. For example, 15 minutes with no stored
            // organization sends a bundle holding only time=15.
            val bundle = buildVoucherInfo().apply {
                putInt("time", minutes)
            }
            firebaseAnalytics.logEvent(eventTimerStart, bundle)
            facebookAnalytics.logEvent(eventTimerStart, bundle)
        }
    }

    fun logTimerStopEvent() {
        Timber.d("event $eventTimerStop")
        if (isProd()) {
            val bundle = buildVoucherInfo()
            firebaseAnalytics.logEvent(eventTimerStop, bundle)
            facebookAnalytics.logEvent(eventTimerStop, bundle)
        }
    }

    fun sendOnBoardingSubscriptionLoadEvent() {
        Timber.d("event $eventOnboardingSubscriptionLoad")
        if (isProd()) {
            val bundle = buildVoucherInfo()
            firebaseAnalytics.logEvent(eventOnboardingSubscriptionLoad, bundle)
            facebookAnalytics.logEvent(eventOnboardingSubscriptionLoad, bundle)
        }
    }

    fun sendPremiumSubscriptionLoadEvent(screenId: String) {
        Timber.d("event $eventPremiumSubscriptionLoad")
        if (isProd()) {
            // The screen id is sent as given, so an empty string is logged as an empty parameter
            // rather than left out.
            val bundle = buildVoucherInfo().apply {
                putString("screen_id", screenId)
            }
            firebaseAnalytics.logEvent(eventPremiumSubscriptionLoad, bundle)
            facebookAnalytics.logEvent(eventPremiumSubscriptionLoad, bundle)
        }
    }

    /**
     * Takes any event name and logs it as is; the other methods pass fixed names from
     * AnalyticsUtilsKt.
     */
    fun logEvent(event: String) {
        Timber.d("Analytics event $event")
        if (isProd()) {
            val bundle = buildVoucherInfo()
            firebaseAnalytics.logEvent(event, bundle)
            facebookAnalytics.logEvent(event, bundle)
        }
    }

    /**
     * Adds organization and voucher_code together, and only when the stored organization is
     * non-empty. The voucher code is copied even if it is empty. With no organization the bundle
     * is empty, and events still go out with no parameters.
     */
    private fun buildVoucherInfo(): Bundle {
        val bundle = Bundle()
        analyticsStorage.run {
            if (analyticsOrganization.isNotEmpty()) {
                bundle.putString("organization", analyticsOrganization)
                bundle.putString("voucher_code", analyticsVoucherCode)
            }
        }
        return bundle
    }
}

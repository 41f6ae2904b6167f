/*
 * The tests check the app's analytics events through FirebaseAnalytics and AppEventsLogger classes
 * that keep the events they log. One test creates an account on the backend, sets the network
 * country, enters the national number on the auth screen and expects the same three onboarding
 * events, in order, in both logs. The other test calls AnalyticsUtils directly and checks event
 * bundles: the timer length appears as "time". The organization and voucher fields appear only
 * once the prefs hold them.
 */
package com.calritia.app.bsafe.modules.utils

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Pair
import android.widget.EditText
import android.widget.Spinner
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.auth.AuthActivity
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AnalyticsTest : AppTest() {

    /**
     * Both logs are read through their classes and outlive a test, so they are cleared on both
     * sides. Otherwise events from earlier work would land in the exact lists compared here.
     */
    @Before
    @After
    fun forgetEvents() {
        FirebaseAnalytics.clearLoggedEvents()
        AppEventsLogger.clearLoggedEvents()
    }

    /**
     * Only event names are compared; in each android.util.Pair, first is the name and second is
     * the parameter bundle.
     */
    private fun names(events: List<Pair<String, Bundle>>) = events.map { it.first }

    @Test
    fun onboardingEventsReachBothAnalyticsServices() {
        val national = newNationalNumber()
        // The account for this number must exist before the auth screen starts, because Continue
        // is expected to lead to enterPasswordFragment.
        com.calritia.backend.BackendClient(backend.baseUrl()).signUp("46", national, "secret12", "Known", "User")
        // The network country is set to se, the country of calling code 46 used for the account
        // above, before the auth screen is created.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("se")
        val auth = startUpInto(AuthActivity::class.java)
        // The test waits for the country spinner to have entries; the ?. chain counts a missing
        // view or adapter as zero entries.
        idleUntil { (auth.findViewById<Spinner>(R.id.phone_number_spinner)?.adapter?.count ?: 0) > 0 }
        auth.findViewById<EditText>(R.id.enter_number_et).setText(national)
        clickText(auth, app.getString(R.string.button_continue))
        idleUntil { currentDestination(auth) == "enterPasswordFragment" }

        // List equality compares element by element, so each service must have exactly these three
        // events in this order, with no extras.
        val expected = listOf(eventOnboardingLaunchPhone, eventOnboardingWelcomeLoad, eventOnboardingWelcomeNext)
        assertEquals(expected, names(FirebaseAnalytics.getLoggedEvents()))
        assertEquals(expected, names(AppEventsLogger.getLoggedEvents()))
    }

    @Test
    fun eventsCarryTheVoucherFieldsOnlyWithAnOrganizationAndTheTimerLength() {
        val prefs = PrefsStorageFactory.build(app)
        val analytics = AnalyticsUtils.build(app)
        analytics.logTimerStartEvent(15)
        // 15 is stored as the int "time". With no organization in the prefs, the bundle has no
        // "organization" key, so getString returns null.
        FirebaseAnalytics.getLoggedEvents().last().second.let {
            assertEquals(15, it.getInt("time"))
            assertNull(it.getString("organization"))
        }
        // After both values are stored, the next event carries them, checked here on the stop
        // event's name and bundle in the AppEventsLogger log.
        prefs.analyticsOrganization = "Acme"
        prefs.analyticsVoucherCode = "SPRING"
        analytics.logTimerStopEvent()
        val (name, bundle) = AppEventsLogger.getLoggedEvents().last().let { it.first to it.second }
        assertEquals(eventTimerStop, name)
        assertEquals("Acme", bundle.getString("organization"))
        assertEquals("SPRING", bundle.getString("voucher_code"))
    }
}

/*
 * The tests cover the subscription screen reached from the drawer menu. For a buyer, the test
 * reads the renewal date from the backend's subscription record. It then checks the premium status
 * line and the charge date, that Get premium is absent, that Manage subscription starts an
 * ACTION_VIEW intent for the store's subscriptions page, and that Use voucher opens
 * couponFragment. For an unpaid user, the test checks that Manage subscription is hidden and that
 * Get premium leads to salesFragment.
 */
package com.calritia.app.bsafe.modules.subscription

import android.content.Intent
import android.net.Uri
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.backend.BackendClient
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** Job 31: the subscription screen (drawer), its status and its buttons. */
@RunWith(AndroidJUnit4::class)
class SubscriptionTest : AppTest() {

    private fun openSubscription(main: MainActivity) {
        // performIdentifierAction runs the menu item's action without opening the drawer; the test
        // then waits for the navigation to land.
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.subscriptionFragment, 0)
        idleUntil { currentDestination(main) == "subscriptionFragment" }
    }

    @Test
    fun aPayingUserSeesStatusAndRenewalDateAndManagesInTheStoreOrUsesACoupon() {
        val main = signedInMain()
        buyPremium(main)
        val account = LoginUtils.create(app).preferences.userAccount
        // The expected date comes from the backend's own record, fetched as the signed-in user, so
        // the test compares against what the server stored rather than a computed term. endDate is
        // epoch milliseconds, which Date takes directly.
        val endDate = BackendClient(backend.baseUrl()).run {
            login(account.fullPhoneNumber, "secret12")
            get("/subscriptionmanagement/${account.fullPhoneNumber}").json()["endDate"].asLong
        }
        openSubscription(main)
        val texts = visibleTexts(main)
        assertTrue(texts.contains(app.getString(R.string.premium_account_type)))
        // SimpleDateFormat here uses the default locale and time zone, so the full month name and
        // two-digit day must match the app's own formatting on the same device settings.
        assertTrue(texts.contains(app.getString(R.string.premium_s_will_be_charged_on_s,
            SimpleDateFormat("MMMM dd yyyy").format(Date(endDate)))))
        assertFalse(texts.contains(app.getString(R.string.get_premium)))

        clickText(main, app.getString(R.string.manage_subscription))
        // Robolectric's nextStartedActivity takes the oldest intent the activity started that has
        // not yet been read, which here is the one launched by the Manage click.
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), store.data)

        clickText(main, app.getString(R.string.use_voucher))
        idleUntil { currentDestination(main) == "couponFragment" }
    }

    @Test
    fun anUnpaidUserIsOfferedPremiumThroughTheSalesScreen() {
        val main = signedInMain()
        // The test waits for the unpaid gate state first, so the subscription screen is read only
        // after the status has settled.
        awaitGate(main, premium = false)
        openSubscription(main)
        assertFalse(visibleTexts(main).contains(app.getString(R.string.manage_subscription)))
        clickText(main, app.getString(R.string.get_premium))
        idleUntil { currentDestination(main) == "salesFragment" }
    }
}

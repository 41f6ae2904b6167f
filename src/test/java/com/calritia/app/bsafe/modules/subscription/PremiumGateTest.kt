/*
 * Checks the premium gate on the main screen and the coupon stored for start-up. awaitGate waits
 * until both the shared view model's event and the main fragment agree on the premium state. For
 * an unpaid user, each of five gated buttons opens the sales screen and closeAction returns to
 * main. A refused start-up coupon must clear the stored coupon and leave a free user gated. A
 * refused coupon must not hide a purchase already recorded at the backend.
 */
package com.calritia.app.bsafe.modules.subscription

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.repository.factories.GeneralPrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.backend.BackendClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Job 29: the premium check at the main screen, its gate, and the start-up coupon. */
@RunWith(AndroidJUnit4::class)
class PremiumGateTest : AppTest() {

    @Test
    fun aNewUserIsUnpaidSoEveryGatedButtonOpensTheSalesScreen() {
        val main = signedInMain()
        // Clicks are made only after the gate is known to be closed.
        awaitGate(main, premium = false)
        // Each button must open the sales screen, and closing must come back to main before the
        // next button is tried.
        for (button in listOf(R.id.mainSosBtn, R.id.timerBtn, R.id.followMeBtn, R.id.imHereBtn, R.id.fakeCallBtn)) {
            main.findViewById<View>(button).performClick()
            idleUntil { currentDestination(main) == "salesFragment" }
            main.findViewById<View>(R.id.closeAction).performClick()
            idleUntil { currentDestination(main) == "mainFragment" }
        }
    }

    /** A user who has seen the first-start notice, so the main screen stays while the coupon is answered. */
    @Test
    fun theStartUpCouponIsPostedAndRefusedLeavingTheUserUnpaid() {
        val national = storedAccount()
        GeneralPrefsStorageFactory.build(app).voiceActivationRemoveAcknowledged = true
        val prefs = LoginUtils.create(app).preferences
        // The coupon is stored before start-up, so start-up posts it.
        prefs.startUpCoupon = "WELCOME3"
        val main = startUpInto(MainActivity::class.java)
        idleUntil { ShadowToast.getTextOfLatestToast() == "The coupon code WELCOME3 is not valid" }
        // After the refusal, the stored coupon is set to the empty string.
        assertEquals("", prefs.startUpCoupon)
        assertEquals("FREEMIUM", backend.findUser(fullNumber(national))!!["userStatus"])
        // The user is still unpaid, so SOS leads to the sales screen.
        main.findViewById<View>(R.id.mainSosBtn).performClick()
        idleUntil { currentDestination(main) == "salesFragment" }
    }

    /** A refused start-up coupon still lets the subscription check find a paying user paid. */
    @Test
    fun aPayingUserStaysPaidWhenTheStartUpCouponIsRefused() {
        val national = storedAccount()
        // A separate BackendClient logs in as the stored account and buys with a token built from
        // the national number, so the user is paid before the app starts.
        BackendClient(backend.baseUrl()).apply { login(fullNumber(national), "secret12") }.buy("paid-$national")
        GeneralPrefsStorageFactory.build(app).voiceActivationRemoveAcknowledged = true
        LoginUtils.create(app).preferences.startUpCoupon = "WELCOME3"
        val main = startUpInto(MainActivity::class.java)
        idleUntil { ShadowToast.getTextOfLatestToast() == "The coupon code WELCOME3 is not valid" }
        // The subscription check must still set the gate open despite the refused coupon.
        awaitGate(main, premium = true)
    }
}

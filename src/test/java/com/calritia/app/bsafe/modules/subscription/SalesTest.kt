/*
 * The tests drive the signed-in main screen through the premium gate. One test buys premium and
 * checks that the backend records the user as BSAFE_PLUS and that each of four feature buttons
 * opens its screen. The other lets the store flow end without a purchase and checks that the user
 * stays FREEMIUM and that SOS keeps leading to the sales screen. The @After step resets
 * StoreBuyer.approves, so one test's store setting cannot carry into the next.
 */
package com.calritia.app.bsafe.modules.subscription

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.billingclient.api.StoreBuyer
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.utils.LoginUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 30: buying the subscription through the sales screen and the store. */
@RunWith(AndroidJUnit4::class)
class SalesTest : AppTest() {

    /**
     * This is the full phone number of the signed-in account, read from the app's stored
     * preferences; backend.findUser looks the user up by it.
     */
    private fun myNumber() = LoginUtils.create(app).preferences.userAccount.fullPhoneNumber

    /**
     * StoreBuyer.approves is read through the class, so its value outlives a single test;
     * resetting it after each test returns the store to unpaid answers.
     */
    @After
    fun storeAnswersUnpaid() {
        StoreBuyer.approves = false
    }

    @Test
    fun aPurchaseIsPostedAndOpensTheGatedScreens() {
        val main = signedInMain()
        buyPremium(main)
        assertEquals("BSAFE_PLUS", backend.findUser(myNumber())!!["userStatus"])
        // Each pair maps a button to the destination it must open. After every screen, Back must
        // return to mainFragment before the next click, so all four screens are reached from the
        // same starting point.
        val screens = mapOf(R.id.timerBtn to "timerFragment", R.id.followMeBtn to "chooseFollowMeGuardiansFragment",
            R.id.imHereBtn to "shareLocationFragment", R.id.fakeCallBtn to "fakeCallChooseDelayFragment")
        for ((button, screen) in screens) {
            main.findViewById<View>(button).performClick()
            idleUntil { currentDestination(main) == screen }
            main.onBackPressedDispatcher.onBackPressed()
            idleUntil { currentDestination(main) == "mainFragment" }
        }
    }

    @Test
    fun aCancelledPurchaseLeavesTheGateClosed() {
        val main = signedInMain()
        main.findViewById<View>(R.id.mainSosBtn).performClick()
        idleUntil { currentDestination(main) == "salesFragment" }
        // Waiting for the store's US$1.00 price with its yearly suffix makes sure the products are
        // loaded before the buy button is clicked.
        idleUntil { main.findViewById<TextView>(R.id.premiumYearPrice).text == "US$1.00/yr" }
        clickText(main, app.getString(R.string.get_premium))
        // A cancelled flow gives no navigation to wait for, so the test idles for one second. It
        // then checks that both the destination and the backend status are unchanged.
        val settled = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > settled }
        assertEquals("salesFragment", currentDestination(main))
        assertEquals("FREEMIUM", backend.findUser(myNumber())!!["userStatus"])
        // Closing the sales screen must leave the gate closed, so pressing SOS again must lead
        // back to salesFragment.
        main.findViewById<View>(R.id.closeAction).performClick()
        awaitGate(main, premium = false)
        main.findViewById<View>(R.id.mainSosBtn).performClick()
        idleUntil { currentDestination(main) == "salesFragment" }
    }
}

/*
 * Both tests open the coupon screen through the drawer, the subscription screen and the
 * use-voucher text. The first posts a code and expects the server's refusal as a toast naming the
 * code, with the user left FREEMIUM in the backend and the screen unchanged. The second applies an
 * empty field and expects no toast and no navigation within one second.
 */
package com.calritia.app.bsafe.modules.subscription

import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Job 32: the coupon screen, reached from the subscription screen. */
@RunWith(AndroidJUnit4::class)
class CouponTest : AppTest() {

    private fun openCoupon(): MainActivity {
        val main = signedInMain()
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.subscriptionFragment, 0)
        idleUntil { currentDestination(main) == "subscriptionFragment" }
        clickText(main, app.getString(R.string.use_voucher))
        idleUntil { currentDestination(main) == "couponFragment" }
        return main
    }

    @Test
    fun aCodeIsPostedAndTheServersRefusalIsShown() {
        val main = openCoupon()
        // The backend refuses this code, and the toast repeats it.
        main.findViewById<EditText>(R.id.inputCoupon).setText("SPRING24")
        clickText(main, app.getString(R.string.coupon_apply))
        idleUntil { ShadowToast.getTextOfLatestToast() == "The coupon code SPRING24 is not valid" }
        assertEquals("couponFragment", currentDestination(main))
        val me = LoginUtils.create(app).preferences.userAccount.fullPhoneNumber
        // findUser returns the backend's record, and !! fails the test if the user is missing.
        assertEquals("FREEMIUM", backend.findUser(me)!!["userStatus"])
    }

    @Test
    fun anEmptyCodeIsNotSent() {
        val main = openCoupon()
        // Toasts from signing in are cleared, so any toast seen afterwards comes from the apply
        // click.
        ShadowToast.reset()
        clickText(main, app.getString(R.string.coupon_apply))
        // The test waits one second of wall-clock time, not simulated time.
        val settled = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > settled }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("couponFragment", currentDestination(main))
    }
}

/*
 * Tests a follow-me session end to end against the backend. After permissions, sign-in, two
 * guardians and premium, it checks four things in order. A start with no guardian chosen is
 * refused. Starting with one guardian opens the banner fragment, creates the backend session and
 * pushes a start notice. Simulated GPS fixes reach the backend while the banner shows. Adding a
 * guardian pushes to them, and stopping removes the banner, marks the session inactive and pushes
 * a stop notice to both. freshWorkManager runs once before the class so its workers use this
 * test's app.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.impl.WorkManagerImpl
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.acceptedGuardian
import com.calritia.app.bsafe.modules.screen.clickRow
import com.calritia.app.bsafe.modules.screen.myPhone
import com.calritia.app.bsafe.modules.screen.pushed
import com.calritia.app.bsafe.modules.subscription.buyPremium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class FollowMeTest : AppTest() {

    companion object {
        /**
         * WorkManagerImpl keeps its first instance (sDefaultInstance, bound to the first test's
         * app) and AppBsafe's initialize reuses it; SendLocationWorker must run with this test's
         * app, whose LocationManager the test sets, so this class's app makes a new one.
         */
        @JvmStatic
        @BeforeClass
        fun freshWorkManager() {
            // Both the delegate and the cached default instance are cleared. With them null, the
            // next initialization creates a WorkManager for this class's app.
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun followMeStartsWithTheChosenGuardiansTakesMoreAndStops() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val main = signedInMain()
        val bo = acceptedGuardian("Bo")
        val cy = acceptedGuardian("Cy")
        buyPremium(main)
        main.findViewById<View>(R.id.followMeBtn).performClick()
        idleUntil { currentDestination(main) == "chooseFollowMeGuardiansFragment" }

        // No guardian chosen: refused with a notice, nothing started.
        main.findViewById<View>(R.id.buttonLocation).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.im_here_no_guardians_selected) }
        // The refusal started no session on the backend.
        assertTrue(backend.sessionsOf(myPhone()).isEmpty())

        clickRow(main.window.decorView, "Bo")
        main.findViewById<View>(R.id.buttonLocation).performClick()
        // The banner fragment being resumed marks the session as started on the screen.
        idleUntil { main.supportFragmentManager.findFragmentByTag("FollowMeToolbarFragment")?.isResumed == true }
        // Exactly one session, whose guardian list holds only the chosen guardian.
        assertEquals(listOf(bo.phone()), backend.sessionsOf(myPhone()).single()["guardians"])
        assertTrue(pushed(bo.phone(), "FOLLOW_ME_STARTED"))

        // While the banner shows, SendLocationWorker posts the device's fixes.
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // A fresh fix is posted on each pass, with the current time. Fixes sent before the worker
        // listens are lost, so posting repeats until the backend's last position shows latitude
        // 59.1.
        idleUntil {
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 59.1; longitude = 18.1; time = System.currentTimeMillis()
            })
            backend.lastPosition(myPhone())?.get("latitude") == 59.1
        }

        main.findViewById<View>(R.id.follow_me_add_guardians_btn).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The add-guardians dialog lists the guardians; picking Cy and confirming adds him to the
        // running session.
        clickRow(dialog.window!!.decorView, "Cy")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { pushed(cy.phone(), "FOLLOW_ME_STARTED") }

        main.findViewById<View>(R.id.follow_me_stop_btn).performClick()
        // The stop removes the banner fragment.
        idleUntil { main.supportFragmentManager.findFragmentByTag("FollowMeToolbarFragment") == null }
        // The same single session remains on the backend, now marked inactive, and both guardians
        // got the stop notice.
        assertEquals(false, backend.sessionsOf(myPhone()).single()["active"])
        assertTrue(pushed(bo.phone(), "FOLLOW_ME_STOPPED") && pushed(cy.phone(), "FOLLOW_ME_STOPPED"))
    }
}

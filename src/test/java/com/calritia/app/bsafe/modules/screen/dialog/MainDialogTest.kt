/*
 * Checks logging out from the drawer's dialog. Confirming it must clear the stored account and
 * start StartUpActivity. That activity, built from the started intent, must then route on to
 * AuthActivity.
 */
package com.calritia.app.bsafe.modules.screen.dialog

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.auth.AuthActivity
import com.calritia.app.bsafe.modules.screen.guardians.lastStarted
import com.calritia.app.bsafe.modules.screen.guardians.me
import com.calritia.app.bsafe.modules.screen.startup.StartUpActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainDialogTest : AppTest() {

    @Test
    fun logOutClearsTheStoredAccountAndTheStartScreenComesBack() {
        val main = signedInMain()
        // Opens the log-out dialog through the drawer item's action, without opening the drawer.
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.mainDialogFragment, 0)
        idleUntil { currentDestination(main) == "mainDialogFragment" }
        lastStarted(main)
        main.findViewById<View>(R.id.fragment_dialog_custom_positive_button).performClick()
        idleUntil { true }
        assertEquals("", me)
        // The activity started by the positive button.
        val next = lastStarted(main)!!
        assertEquals(StartUpActivity::class.java.name, next.component?.className)
        // Built from the logout's own intent; with no stored account the start-up screen goes on
        // to the auth screen.
        val startUp = Robolectric.buildActivity(StartUpActivity::class.java, next).setup().get()
        idleUntil { shadowOf(startUp).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, lastStarted(startUp)!!.component?.className)
    }
}

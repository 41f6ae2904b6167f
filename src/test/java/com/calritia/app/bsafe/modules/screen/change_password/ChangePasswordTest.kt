/*
 * Checks the change-password screen reached from the profile. openChangePassword goes drawer, then
 * profile, then the password field, waiting for each navigation destination in turn. enter fills
 * both fields and taps the button. A matching pair must change the password on the backend, and a
 * later app start must log in with it. A mismatching pair must be refused with an error and leave
 * the backend password as it was.
 */
package com.calritia.app.bsafe.modules.screen.change_password

import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.backend.BackendClient
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ChangePasswordTest : AppTest() {

    /** Profile through the drawer, then its password field, as a person taps them. */
    private fun openChangePassword(main: MainActivity) {
        // Performs the drawer menu item's action directly instead of opening the drawer first.
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.profileFragment, 0)
        idleUntil { currentDestination(main) == "profileFragment" }
        main.findViewById<EditText>(R.id.passwordEt).performClick()
        idleUntil { currentDestination(main) == "changePasswordFragment" }
    }

    private fun enter(main: MainActivity, password: String, confirmation: String) {
        // The new password and its confirmation are set in order, then the single button submits
        // both.
        main.findViewById<EditText>(R.id.change_password_password_et).setText(password)
        main.findViewById<EditText>(R.id.change_password_confirm_et).setText(confirmation)
        main.findViewById<android.view.View>(R.id.changePasswordBtn).performClick()
    }

    @Test
    fun theNewPasswordIsSetAndTheNextLoginTakesIt() {
        val main = signedInMain()
        val phone = PrefsStorageFactory.build(app).userAccount.fullPhoneNumber
        openChangePassword(main)
        enter(main, "newSecret34", "newSecret34")
        idleUntil { currentDestination(main) == "profileFragment" }
        // The backend now holds the new password, and the second check shows the old one no longer
        // logs in.
        assertEquals("newSecret34", backend.findUser(phone)!!["password"])
        assertTrue(BackendClient(backend.baseUrl()).login(phone, "newSecret34").ok())
        assertFalse(BackendClient(backend.baseUrl()).login(phone, "secret12").ok())

        // The next start logs in with the stored (new) password.
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities()
        // A fresh start through the start-up screen uses the stored account, so reaching
        // mainFragment shows the stored password was updated too.
        val again = startUpInto(MainActivity::class.java)
        idleUntil { currentDestination(again) == "mainFragment" }
    }

    @Test
    fun twoDifferentEntriesAreRefused() {
        val main = signedInMain()
        val phone = PrefsStorageFactory.build(app).userAccount.fullPhoneNumber
        openChangePassword(main)
        enter(main, "newSecret34", "otherSecret56")
        // The refusal is reported as the confirmation field's error, so the wait is on that error
        // being set.
        idleUntil { main.findViewById<EditText>(R.id.change_password_confirm_et).error != null }
        assertEquals(app.getString(R.string.create_profile_validation_error_password_no_match),
            main.findViewById<EditText>(R.id.change_password_confirm_et).error.toString())
        assertEquals("changePasswordFragment", currentDestination(main))
        // The backend still holds the password the signed-in account started with.
        assertEquals("secret12", backend.findUser(phone)!!["password"])
    }
}

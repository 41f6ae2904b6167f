/*
 * Tests the profile screen reached from the left drawer in three ways: deleting the account after
 * confirming, saving names, email and a photo so they return after a restart, and refusing a
 * malformed email. Each test signs in, opens the profile and waits until the form holds the loaded
 * first name. Saved values are then read back from the backend under the number kept in
 * preferences. The photo goes through PickImageDialog, whose result is set with pickNext before
 * the button is clicked.
 */
package com.calritia.app.bsafe.modules.screen.profile

import android.Manifest
import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.screen.startup.StartUpActivity
import com.google.android.material.navigation.NavigationView
import com.vansuita.pickimage.dialog.PickImageDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(AndroidJUnit4::class)
class ProfileTest : AppTest() {

    /**
     * Runs after every test with null, so a pick set by one test cannot answer the next.
     */
    @After
    fun noPick() = PickImageDialog.pickNext(null)

    private fun openProfile(main: MainActivity) {
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.profileFragment, 0)
        // A non-empty first name shows that the profile has been loaded into the form.
        idleUntil { currentDestination(main) == "profileFragment" && main.findViewById<EditText>(R.id.firstNameEt)?.text?.isNotEmpty() == true }
    }

    private fun phone() = PrefsStorageFactory.build(app).userAccount.fullPhoneNumber

    @Test
    fun deleteAfterConfirmRemovesTheAccountAndShowsTheStartScreen() {
        val main = signedInMain()
        val phone = phone()
        openProfile(main)
        clickText(main, app.getString(R.string.profile_delete_account))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { backend.findUser(phone) == null }
        // Each poll takes one intent off the queue, so intents ahead of StartUpActivity are
        // skipped until it comes up.
        idleUntil { shadowOf(main).nextStartedActivity?.component?.className == StartUpActivity::class.java.name }
        // requests still out for the deleted account answer here, not in the next test
        settle(1000)
    }

    @Test
    fun editedNamesEmailAndPhotoAreSavedAndShownAfterARestart() {
        val main = signedInMain()
        val phone = phone()
        openProfile(main)
        main.findViewById<EditText>(R.id.firstNameEt).setText("Anna")
        main.findViewById<EditText>(R.id.lastNameEt).setText("Berg")
        main.findViewById<EditText>(R.id.emailEt).setText("anna.berg@example.com")
        clickText(main, app.getString(R.string.profile_save))
        // The wait is on the email; the names, sent in the same save, are then checked directly.
        idleUntil { backend.findUser(phone)!!["email"] == "anna.berg@example.com" }
        assertEquals("Anna", backend.findUser(phone)!!["firstName"])
        assertEquals("Berg", backend.findUser(phone)!!["lastName"])

        // A 4 by 4 PNG in the cache dir serves as the picked photo.
        val image = File(app.cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // CAMERA is granted before the picker is opened.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PickImageDialog.pickNext(Uri.fromFile(image))
        main.findViewById<android.view.View>(R.id.plusBtn).performClick()
        idleUntil { backend.findUser(phone)!!["hasProfileImage"] == true }
        // The stored image url must begin with the backend's base url, then the phone, then
        // images.
        idleUntil { PrefsStorageFactory.build(app).userAccount.imageUrl.startsWith("${backend.baseUrl()}/$phone/images") }

        // Clears the intents from the first start before starting again.
        shadowOf(app).clearNextStartedActivities()
        val again = startUpInto(MainActivity::class.java)
        idleUntil { currentDestination(again) == "mainFragment" }
        openProfile(again)
        // The restarted screen loads the saved values.
        assertEquals("Anna", again.findViewById<EditText>(R.id.firstNameEt).text.toString())
        assertEquals("Berg", again.findViewById<EditText>(R.id.lastNameEt).text.toString())
        assertEquals("anna.berg@example.com", again.findViewById<EditText>(R.id.emailEt).text.toString())
    }

    @Test
    fun anInvalidEmailIsRefused() {
        val main = signedInMain()
        // The email stored before the failed save, used below to show it stays unchanged.
        val before = backend.findUser(phone())!!["email"]
        openProfile(main)
        val email = main.findViewById<EditText>(R.id.emailEt)
        email.setText("not-an-email")
        clickText(main, app.getString(R.string.profile_save))
        // The field's error is set when the check fails, and the backend keeps the old value.
        idleUntil { email.error != null }
        assertEquals(app.getString(R.string.create_profile_validation_error_email), email.error.toString())
        assertEquals(before, backend.findUser(phone())!!["email"])

        // to the change-password screen and back: the form now on screen is the one checked
        main.findViewById<EditText>(R.id.passwordEt).performClick()
        idleUntil { currentDestination(main) == "changePasswordFragment" }
        main.onBackPressedDispatcher.onBackPressed()
        // Back on the profile the view is rebuilt, so the wait is for a new email field, not the
        // old reference.
        idleUntil { currentDestination(main) == "profileFragment" && main.findViewById<EditText>(R.id.emailEt) !== email }
        // A valid address built from the phone's last six digits, so a number ending 123456 gives
        // fixed123456 before the domain.
        main.findViewById<EditText>(R.id.emailEt).setText("fixed${phone().takeLast(6)}@example.com")
        clickText(main, app.getString(R.string.profile_save))
        idleUntil { backend.findUser(phone())!!["email"] == "fixed${phone().takeLast(6)}@example.com" }
    }
}

/*
 * Checks phone sign-up on the finish-registration screen. A too-short first name must stop the
 * flow before any SMS code is asked for. A valid name then goes through the SMS confirmation to
 * the main screen and creates the backend user with the typed fields.
 */
package com.calritia.app.bsafe.modules.screen.auth.finish_registration

import android.text.InputType
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.auth.AuthScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FinishRegistrationTest : AuthScreens() {

    @Test
    fun phoneSignUpChecksTheSmsCodeAndCreatesTheAccount() {
        val national = newNationalNumber()
        val auth = loginTour()
        continueWithPhone(auth, national)
        waitFor(auth, "finishRegistrationFragment")

        // An empty first name fails the short-name validation; last name and password are valid,
        // so only that error is expected.
        type(auth, R.id.firstNameEt, "")
        type(auth, R.id.lastNameEt, "Berg")
        type(auth, R.id.enter_pass_et, "secret12")
        // One tap on the eye shows the typed password.
        click(auth, R.id.see_password)
        assertEquals(InputType.TYPE_CLASS_TEXT, auth.findViewById<EditText>(R.id.enter_pass_et).inputType)
        click(auth, R.id.next_btn)
        idleUntil { shownText(auth, R.id.first_name_error) == app.getString(R.string.create_profile_validation_error_name_short) }
        // Validation failing means no verification-code field is shown yet, so shownText finds no
        // text.
        assertNull(shownText(auth, R.id.verification_code_et))

        type(auth, R.id.firstNameEt, "Anna")
        confirmWithSmsCode(auth, fullNumber(national))
        mainScreen(nextStarted(auth))
        // The backend record proves the account was created from the form, with the typed name and
        // password.
        val user = backend.findUser(fullNumber(national))!!
        assertEquals("Anna", user["firstName"])
        assertEquals("secret12", user["password"])
        assertTrue(prefs.validLogin)
    }
}

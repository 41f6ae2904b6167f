/*
 * Drives the password step of the auth flow against the in-process backend. passwordScreen walks a
 * registered number through the login tour until navigation lands on the password destination.
 * Each test then types, taps and waits with the helpers inherited from AuthScreens. One test
 * checks that a wrong password keeps the screen and the right one opens the main screen and stores
 * the account. The other checks that the forgot-password tap leaves an SMS in the backend's
 * outbox.
 */
package com.calritia.app.bsafe.modules.screen.auth.enter_password

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.auth.AuthActivity
import com.calritia.app.bsafe.modules.screen.auth.AuthScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class EnterPasswordTest : AuthScreens() {

    /**
     * Returns the same AuthActivity the tour was started in, so later taps and waits act on the
     * password fragment it now hosts.
     */
    private fun passwordScreen(national: String): AuthActivity =
        loginTour().also {
            continueWithPhone(it, national)
            waitFor(it, "enterPasswordFragment")
        }

    @Test
    fun rightPasswordOpensTheMainScreenWrongOneIsRefused() {
        val national = registeredUser("secret12")
        val auth = passwordScreen(national)

        type(auth, R.id.enter_pass_et, "secret99")
        click(auth, R.id.enter_password_continue_btn)
        // A refused password shows the not-authenticated text in the screen's own error view
        // instead of navigating; the next assertion confirms nothing moved.
        idleUntil { shownText(auth, R.id.password_error_tv) == app.getString(R.string.login_not_authenticated_toast) }
        assertEquals("enterPasswordFragment", currentDestination(auth))

        type(auth, R.id.enter_pass_et, "secret12")
        click(auth, R.id.enter_password_continue_btn)
        mainScreen(nextStarted(auth))
        assertEquals(fullNumber(national), prefs.userAccount.fullPhoneNumber)
        assertEquals("secret12", prefs.userAccount.password)
        assertTrue(prefs.validLogin)
    }

    @Test
    fun forgotPasswordAsksTheBackendToSendIt() {
        val national = registeredUser("secret12")
        val auth = passwordScreen(national)

        click(auth, R.id.enter_password_forgot_pass_tv)
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.forgot_password_sms_sent) }
        // (State.Outgoing is package-private to Kotlin: its fields are read by name)
        val sent = (backend.javaClass.getMethod("outbox").invoke(backend) as List<*>).map { out ->
            listOf("channel", "to", "text").map { out!!.javaClass.getField(it).apply { isAccessible = true }.get(out) }
        }
        assertTrue(sent.contains(listOf("sms", fullNumber(national), "Your password: secret12")))
    }
}

/*
 * Covers the first auth screen, the login tour. It checks country and number validation and
 * routing by whether the number is known. It covers Google and Facebook sign-up and then sign-in,
 * and Branch deep links for invitations and vouchers that arrive through StartUpActivity. Sign-in
 * providers are primed through static setters before the tour is opened, and resetSignIns clears
 * them after each test. Deep-link tests build StartUpActivity with a VIEW intent, then build
 * AuthActivity from the intent StartUpActivity started, so the link data reaches the tour as the
 * app passes it on.
 */
package com.calritia.app.bsafe.modules.screen.auth.login_tour

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Spinner
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.auth.AuthActivity
import com.calritia.app.bsafe.modules.screen.auth.AuthScreens
import com.calritia.app.bsafe.modules.screen.adapters.PrefixAdapter
import com.calritia.app.bsafe.modules.repository.factories.GeneralPrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.startup.StartUpActivity
import com.calritia.backend.BackendClient
import com.facebook.FacebookUsers
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class LoginTourTest : AuthScreens() {

    /**
     * The next Google account and Facebook user are static, so clearing them keeps one test's
     * sign-in from answering the next test's button tap.
     */
    @After
    fun resetSignIns() {
        GoogleSignIn.setNextAccount(null)
        FacebookUsers.setNextUser(null)
    }

    @Test
    fun phoneNumberIsCheckedAndRouted() {
        val known = registeredUser()
        val auth = loginTour()
        // The country count is read straight from the backend's dictionary, so the spinner check
        // follows whatever the dictionary holds.
        val dictionary = BackendClient(backend.baseUrl()).get("/dictionaries/supported-countries-and-codes")
            .json().getAsJsonArray("countriesAndCountryCodes").size()
        // the placeholder, then the dictionary's countries
        assertEquals(dictionary + 1, screen(auth).findViewById<Spinner>(R.id.phone_number_spinner).adapter.count)

        // no SIM country: the list opens on its "Select" row, and Continue asks for a country
        type(auth, R.id.enter_number_et, newNationalNumber())
        click(auth, R.id.next_btn)
        idleUntil { shownText(auth, R.id.textView_phone_title_error) == app.getString(R.string.create_profile_validation_error_country_code) }

        // "12" is below the minimum length, so the number error replaces the country error and the
        // tour stays.
        continueWithPhone(auth, "12")
        idleUntil { shownText(auth, R.id.textView_phone_title_error) == app.getString(R.string.create_profile_validation_error_phonenumber_short) }
        assertEquals("loginTourFragment", currentDestination(auth))

        continueWithPhone(auth, newNationalNumber())
        waitFor(auth, "finishRegistrationFragment")

        // Back from finish-registration returns to the tour, where the countries are awaited again
        // before the known number is entered.
        auth.onBackPressedDispatcher.onBackPressed()
        waitFor(auth, "loginTourFragment")
        waitForCountries(auth)
        // A number the backend already has routes to the password step rather than to
        // registration.
        continueWithPhone(auth, known)
        waitFor(auth, "enterPasswordFragment")
    }

    @Test
    fun googleSignsUpAnUnknownUserThenSignsHimIn() {
        val national = newNationalNumber()
        // The account the Google picker will answer with; its number is still unknown to the
        // backend, so sign-up follows.
        GoogleSignIn.setNextAccount(GoogleSignInAccount.create("g-$national", "greta$national@example.com", "Greta", "Gust"))
        val auth = loginTour()
        signInWithGoogle(auth)
        waitFor(auth, "finishRegistrationFragment")
        waitForCountries(auth)
        pickSweden(auth)
        type(auth, R.id.enter_number_et, national)
        confirmWithSmsCode(auth, fullNumber(national))
        mainScreen(nextStarted(auth))
        val user = backend.findUser(fullNumber(national))!!
        assertEquals("greta$national@example.com", user["email"])
        assertTrue((user["googleUserId"] as String).isNotEmpty())

        // A second, fresh AuthActivity: the same Google account now matches the created user, so
        // the tour goes straight to the main screen.
        val again = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        waitForCountries(again)
        signInWithGoogle(again)
        mainScreen(nextStarted(again))
        assertEquals(fullNumber(national), prefs.userAccount.fullPhoneNumber)
        assertTrue(prefs.validLogin)
    }

    @Test
    fun aGoogleSignInWithNoAccountChosenIsReportedAndTheTourStays() {
        // No next account was set, so the picker result carries none and the sign-in failure toast
        // is expected.
        val auth = loginTour()
        signInWithGoogle(auth)
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Google sign in failed") == true }
        assertEquals("loginTourFragment", currentDestination(auth))
    }

    @Test
    fun facebookSignsUpAnUnknownUserThenSignsHimIn() {
        val national = newNationalNumber()
        FacebookUsers.setNextUser(FacebookUsers.User("fb-$national", "Frida", "Falk", "frida$national@example.com"))
        val tour = loginTour()
        click(tour, R.id.facebook_login_btn)
        waitFor(tour, "finishRegistrationFragment")
        waitForCountries(tour)
        // The device is turned: the screen is made again from what it had loaded.
        val auth = controller.recreate().get() as AuthActivity
        waitFor(auth, "finishRegistrationFragment")
        waitForCountries(auth)
        pickSweden(auth)
        type(auth, R.id.enter_number_et, national)
        confirmWithSmsCode(auth, fullNumber(national))
        mainScreen(nextStarted(auth))
        // The backend stores the Facebook id on the user created through the SMS confirmation.
        assertEquals("fb-$national", backend.findUser(fullNumber(national))!!["facebookId"])

        val again = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        waitForCountries(again)
        click(again, R.id.facebook_login_btn)
        mainScreen(nextStarted(again))
        assertEquals(fullNumber(national), prefs.userAccount.fullPhoneNumber)
        assertTrue(prefs.validLogin)
    }

    /**
     * Builds a Branch short link carrying the given control parameters. The URL comes back in a
     * callback, so idleUntil runs the loopers until the callback has set it.
     */
    private fun linkWith(vararg params: Pair<String, String>): String {
        var link: String? = null
        BranchUniversalObject().setTitle("bSafe").generateShortUrl(app, LinkProperties().apply {
            params.forEach { (key, value) -> addControlParameter(key, value) }
        }) { url, _ -> link = url }
        idleUntil { link != null }
        return link!!
    }

    /** A new install opened from a guardian invitation: the invite shows, the invited number is filled in. */
    @Test
    fun anInvitationLinkFillsInTheInvitedNumber() {
        val national = newNationalNumber()
        // The invited number and country code 46 are the values the tour is expected to fill in;
        // the referrer's phone is another unused number.
        val link = linkWith("Type" to "invite_guardian_type", "referrer_name" to "Ines",
            "referrer_phone" to fullNumber(newNationalNumber()), "referrer_hash" to "h1",
            "invited_users_phone_number" to national, "invited_users_country_code" to "46")
        val startUp = Robolectric.buildActivity(StartUpActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        var next: Intent? = null
        // The first activity StartUpActivity starts is captured, and its intent carries the link
        // data into the AuthActivity built next.
        idleUntil { shadowOf(startUp).nextStartedActivity?.also { next = it } != null }
        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
        waitForCountries(auth)
        idleUntil { shownText(auth, R.id.enter_number_et) == national }
        assertEquals(app.getString(R.string.welcome_screen_guardian_invitation_text, "Ines", "Ines"),
            shownText(auth, R.id.inviteDescriptionTxt))
        val spinner = screen(auth).findViewById<Spinner>(R.id.phone_number_spinner)
        // The spinner's selected prefix comes from invited_users_country_code, so "46" becomes
        // "+46".
        assertEquals("+46", (spinner.adapter as PrefixAdapter).getPrefix(spinner.selectedItemPosition))
    }

    /** A new install opened from a voucher link: the tour shows it, and after sign-up it is used. */
    @Test
    fun voucherLinkIsStoredAndShownOnTheLoginTour() {
        // A voucher link: code, referrer name and a six-month length, the last two shown in the
        // tour's description.
        val link = linkWith("Type" to "voucher_code_type", "voucher_code" to "SPRING24",
            "referrer_name" to "Vera", "subscription_length_months" to "6")

        val startUp = Robolectric.buildActivity(StartUpActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // the link's session has answered; the start-up check (one second later) has not run yet
        assertEquals("SPRING24", prefs.startUpCoupon)

        var next: Intent? = null
        idleUntil { shadowOf(startUp).nextStartedActivity?.also { next = it } != null }
        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
        idleUntil { shownText(auth, R.id.inviteDescriptionTxt) != null }
        // The coupon text takes the referrer name and the months from the link, as Vera and 6.
        assertEquals(app.getString(R.string.welcome_screen_received_coupon_text, "Vera", "6"),
            shownText(auth, R.id.inviteDescriptionTxt))
        // By the time the tour shows, the start-up coupon has also been stored as the coupon code.
        assertEquals("SPRING24", prefs.couponCode)

        val national = newNationalNumber()
        // Set before sign-up so the flag is already stored when the main screen opens.
        GeneralPrefsStorageFactory.build(app).voiceActivationRemoveAcknowledged = true
        continueWithPhone(auth, national)
        waitFor(auth, "finishRegistrationFragment")
        type(auth, R.id.firstNameEt, "Anna")
        type(auth, R.id.lastNameEt, "Berg")
        type(auth, R.id.enter_pass_et, "secret12")
        confirmWithSmsCode(auth, fullNumber(national))
        mainScreen(nextStarted(auth))
        // After sign-up the stored coupon is sent to the backend, which refuses it, and that
        // refusal is shown as a toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == "The coupon code SPRING24 is not valid" }
    }

    /** Google's button, then the account picker answers with the account chosen. */
    private fun signInWithGoogle(auth: AuthActivity) {
        // The button starts the account picker for a result.
        click(auth, R.id.googleLoginBtn)
        val picker = shadowOf(auth).nextStartedActivityForResult
        // Cleared so the activity started after sign-in is the next one found, not the picker.
        shadowOf(auth).clearNextStartedActivities()
        // An empty OK result; the account handed back is the one set through
        // GoogleSignIn.setNextAccount, or none.
        shadowOf(auth).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
    }
}

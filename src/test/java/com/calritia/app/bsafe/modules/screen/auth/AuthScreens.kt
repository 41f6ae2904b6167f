package com.calritia.app.bsafe.modules.screen.auth

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.adapters.PrefixAdapter
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.backend.BackendClient
import com.google.firebase.auth.PhoneAuthProvider
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The steps a person takes on the sign-in screens, shared by the sign-in and sign-up tests. */
abstract class AuthScreens : AppTest() {

    val prefs: PrefsStorage get() = PrefsStorageFactory.build(app)

    /** A user that exists on the backend replacement, with nothing stored here: its national number. */
    fun registeredUser(password: String = "secret12"): String =
        newNationalNumber().also { BackendClient(backend.baseUrl()).signUp("46", it, password, "Test", "User") }

    /** A first start: StartUpActivity opens the login tour, whose country list has arrived. */
    fun loginTour(): AuthActivity = startUpInto(AuthActivity::class.java).also { waitForCountries(it) }

    fun waitForCountries(auth: AuthActivity) =
        idleUntil { (screen(auth).findViewById<Spinner>(R.id.phone_number_spinner).adapter?.count ?: 0) > 1 }

    /** The view of the auth screen now shown. */
    fun screen(auth: AuthActivity): View =
        auth.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    fun type(auth: AuthActivity, id: Int, text: String) =
        screen(auth).findViewById<EditText>(id).setText(text)

    fun click(auth: AuthActivity, id: Int) {
        screen(auth).findViewById<View>(id).performClick()
    }

    fun shownText(auth: AuthActivity, id: Int): String? =
        screen(auth).findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()

    /** Picks Sweden in the country list of the screen shown. */
    fun pickSweden(auth: AuthActivity) {
        val spinner = screen(auth).findViewById<Spinner>(R.id.phone_number_spinner)
        spinner.setSelection((spinner.adapter as PrefixAdapter).findPositionByPrefix("+46"))
    }

    /** On the login tour: Sweden, the national number, Continue. */
    fun continueWithPhone(auth: AuthActivity, national: String) {
        pickSweden(auth)
        type(auth, R.id.enter_number_et, national)
        click(auth, R.id.next_btn)
    }

    fun waitFor(auth: AuthActivity, destination: String) =
        idleUntil { currentDestination(auth) == destination }

    /**
     * On the registration screen after the details are filled in: Continue asks Firebase for the
     * SMS code, the code the phone received is typed, and Continue again signs up.
     */
    fun confirmWithSmsCode(auth: AuthActivity, fullNumber: String) {
        click(auth, R.id.next_btn)
        idleUntil { shownText(auth, R.id.verification_code_et) != null && PhoneAuthProvider.getLastCodeSentTo(fullNumber) != null }
        type(auth, R.id.verification_code_et, PhoneAuthProvider.getLastCodeSentTo(fullNumber)!!)
        click(auth, R.id.next_btn)
    }

    /** The activity the screen started next, waited for. */
    fun nextStarted(auth: AuthActivity): Intent {
        var next: Intent? = null
        idleUntil { shadowOf(auth).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Follows a start of MainActivity until it shows its first screen. */
    fun mainScreen(intent: Intent): MainActivity {
        assertEquals(intent.toString(), MainActivity::class.java.name, intent.component?.className)
        assertEquals(NEW_AND_CLEARED_TASK, intent.flags and NEW_AND_CLEARED_TASK)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idleUntil { currentDestination(main) in setOf("voiceActivationRemoveNotifyFragment", "mainFragment") }
        // what the main screen starts itself (its permission requests) is not the auth screen's
        shadowOf(main).clearNextStartedActivities()
        return main
    }
}

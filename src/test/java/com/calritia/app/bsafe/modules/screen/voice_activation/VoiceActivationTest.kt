/*
 * Two voice-activation behaviours are covered. The first test picks the second key phrase from the
 * select dialog and checks that it is stored in prefs. It then runs SphinxVoiceService and feeds
 * utterances with SpeechRecognizer.hear, expecting MainActivity to be started only for utterances
 * that contain the phrase, and again for a later one. The second test starts the app three times
 * on a stored account: the removal notice shows on the first two starts, OK is pressed on the
 * second, and the third start lands on the main screen and stays there.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.clickRow
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.google.android.material.navigation.NavigationView
import edu.cmu.pocketsphinx.SpeechRecognizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class VoiceActivationTest : AppTest() {

    @Test
    fun theChosenKeyPhraseIsStoredAndTheRecogniserReactsToIt() {
        val main = signedInMain()
        // The destination is opened through the drawer menu's action, not by direct navigation.
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.voiceActivationFragment, 0)
        idleUntil { currentDestination(main) == "voiceActivationFragment" }
        // The visible screen is the nav host's primary navigation fragment.
        val screen = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as VoiceActivationFragment

        // The select button lists the phrases; the second one is tapped.
        val phrase = app.resources.getStringArray(R.array.voice_activation_key_phrases)[1]
        screen.requireView().findViewById<View>(R.id.button_select).performClick()
        clickRow(ShadowDialog.getLatestDialog().window!!.decorView, phrase)
        assertEquals(phrase, PrefsStorageFactory.build(app).voiceActivationKeyPhrase)

        // The service is created and given one start command by hand.
        val service = Robolectric.buildService(SphinxVoiceService::class.java).create().startCommand(0, 1)
        try {
            // Earlier started activities are cleared, so the checks below see only what the
            // recogniser starts.
            shadowOf(app).clearNextStartedActivities()
            SpeechRecognizer.hear("good morning")
            // The condition is already true, so this only lets idleUntil idle once before the
            // no-activity check.
            idleUntil { true }
            assertNull(shadowOf(app).nextStartedActivity)
            // The phrase inside a longer utterance still triggers.
            SpeechRecognizer.hear("please $phrase now")
            idleUntil { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
            // After the utterance the recogniser listens again.
            SpeechRecognizer.hear(phrase)
            idleUntil { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        } finally {
            // destroy runs even when a check fails.
            service.destroy()
        }
    }

    @Test
    fun theRemoveNoticeIsShownOnEachStartUntilAcknowledged() {
        // The account is stored without acknowledging the notice, so the notice is still due.
        storedAccount()
        val first = startUpInto(MainActivity::class.java)
        idleUntil { currentDestination(first) == "voiceActivationRemoveNotifyFragment" }

        // Clears activities queued by the first start before the next one.
        shadowOf(app).clearNextStartedActivities()
        val second = startUpInto(MainActivity::class.java)
        idleUntil { currentDestination(second) == "voiceActivationRemoveNotifyFragment" }
        clickText(second, app.getString(R.string.ok))
        idleUntil { currentDestination(second) == "mainFragment" }

        shadowOf(app).clearNextStartedActivities()
        val third = startUpInto(MainActivity::class.java)
        idleUntil { currentDestination(third) == "mainFragment" }
        // After two more seconds the third start must still be on the main screen, so the notice
        // did not come back.
        settle(2000)
        assertEquals("mainFragment", currentDestination(third))
    }
}

/*
 * Checks the fake call. The first test schedules a one-second call named "Mom" through the delay
 * screen after buying premium, then waits for the timer to bring the ringing screen with that
 * name. The second test drives FakeCallChooseDelayViewModel directly, with no name, and checks the
 * delay and caller name it emits.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.network.entities.FakeCallArgs
import com.calritia.app.bsafe.modules.subscription.buyPremium
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowMediaPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FakeCallTest : AppTest() {

    @Test
    fun aScheduledCallRingsWithTheChosenName() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Any media source gets default media info, so the ringing screen's player can prepare
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = signedInMain()
        buyPremium(main)
        main.findViewById<View>(R.id.fakeCallBtn).performClick()
        idleUntil { currentDestination(main) == "fakeCallChooseDelayFragment" }

        main.findViewById<EditText>(R.id.fake_call_et_name).setText("Mom")
        val seconds = main.findViewById<NumberPicker>(R.id.pickerSeconds)
        // Setting the value in code does not notify NumberPicker's listener, so the change from 0
        // to 1 is delivered by hand.
        seconds.value = 1
        shadowOf(seconds).onValueChangeListener.onValueChange(seconds, 0, 1)
        main.findViewById<View>(R.id.buttonSchedule).performClick()
        // Scheduling returns to the main screen before the call rings.
        idleUntil { currentDestination(main) == "mainFragment" }

        // FakeCallTimerWorker waits the second, then the call screen rings with that name.
        idleUntil { currentDestination(main) == "fakeCallDialFragment" }
        assertTrue(visibleTexts(main).contains("Mom"))
        // The dial screen must be the resumed top entry, not only present on the back stack.
        assertEquals(Lifecycle.State.RESUMED, main.navController.currentBackStackEntry!!.lifecycle.currentState)
    }

    @Test
    fun withoutANameTheCallerIsUnknownAndTheDelayAddsUpHoursMinutesAndSeconds() {
        val choice = FakeCallChooseDelayViewModel().apply {
            saveHoursDelayTime(1); saveMinutesDelayTime(2); saveSecondsDelayTime(3)
            onDelayChosen()
        }
        idleUntil { choice.startFakeCallTimerEvent.value != null }
        // With no name the caller is "Unknown". The delay is 1 h 2 min 3 s: 3,600,000 + 120,000 +
        // 3,000 = 3,723,000 ms.
        assertEquals(FakeCallArgs("Unknown", 3_723_000L), choice.startFakeCallTimerEvent.value!!.peekContent())
    }
}

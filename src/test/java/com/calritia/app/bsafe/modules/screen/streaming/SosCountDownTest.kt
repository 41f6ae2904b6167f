/*
 * Each branch here is judged by the same evidence: the backend sessions of this user, the
 * navigation destination and the set of RingtoneWorker work ids. The first test cancels a
 * countdown and sees nothing start. It then stores an alarm delay of 0 and shows that SOS goes
 * straight to streaming, that no countdown dialog is ever attached and that no new ringtone work
 * is queued. The second test stops the activity while the countdown runs and expects the alarm
 * screen once it is resumed.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.Manifest
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkManager
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.RingtoneWorker
import com.calritia.app.bsafe.modules.screen.main.myNumber
import com.calritia.app.bsafe.modules.subscription.buyPremium
import com.calritia.app.bsafe.modules.subscription.mainFragment
import com.calritia.app.bsafe.modules.utils.LoginUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The SOS countdown's branches: cancelled, it starts no alarm; with no delay set there is none;
 * ended in the background, the alarm opens on return.
 */
@RunWith(AndroidJUnit4::class)
class SosCountDownTest : AppTest() {

    /**
     * Only the ids are kept, so two calls can be compared as plain lists.
     */
    private fun ringtones() =
        WorkManager.getInstance(app).getWorkInfosByTag(RingtoneWorker::class.java.name).get().map { it.id }

    @Test
    fun aCancelledCountdownStartsNoAlarmAndWithoutDelayTheAlarmStartsAtOnceSilently() {
        val main = signedInMain()
        buyPremium(main)
        val me = myNumber()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        main.findViewById<View>(R.id.mainSosBtn).performClick()
        idleUntil { mainFragment(main)?.childFragmentManager?.findFragmentByTag("SosCountDownDialog") != null }
        val countdown = mainFragment(main)!!.childFragmentManager.findFragmentByTag("SosCountDownDialog") as SosCountDownDialog
        countdown.requireView().findViewById<View>(R.id.alarm_dialog_cancel_button).performClick()
        // Four seconds pass after the cancel before the screen and the backend are checked.
        settle(4000)
        assertEquals("mainFragment", currentDestination(main))
        assertTrue(backend.sessionsOf(me).isEmpty())

        // Stored before the second press, so this press reads a delay of zero.
        LoginUtils.create(app).preferences.alarmDelay = 0
        var counted = false
        // With recursive set to false, only fragments attached directly to the main fragment's
        // child manager are seen. counted stays true once any SosCountDownDialog attaches.
        mainFragment(main)!!.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    counted = counted || f is SosCountDownDialog
                }
            }, false)
        val ringtonesBefore = ringtones()
        main.findViewById<View>(R.id.mainSosBtn).performClick()
        idleUntil { currentDestination(main) == "streamingFragment" }
        assertFalse(counted)
        assertEquals(true, backend.sessionsOf(me).single()["active"])
        // After one more second, the ringtone work ids must equal those from before this press,
        // meaning this alarm queued no ringtone.
        settle(1000)
        assertEquals(ringtonesBefore, ringtones())
    }

    @Test
    fun aCountdownThatEndsWhileTheAppIsInTheBackgroundOpensTheAlarmOnReturn() {
        val main = signedInMain()
        buyPremium(main)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        main.findViewById<View>(R.id.mainSosBtn).performClick()
        idleUntil { mainFragment(main)?.childFragmentManager?.findFragmentByTag("SosCountDownDialog") != null }
        // The activity is paused and stopped while the countdown dialog is showing, so the
        // countdown ends with the app in the background.
        controller.pause().stop()
        settle(4000)
        // On start and resume, the ended countdown must lead into the streaming destination with
        // an active session.
        controller.start().resume()
        idleUntil { currentDestination(main) == "streamingFragment" }
        assertEquals(true, backend.sessionsOf(myNumber()).single()["active"])
    }
}

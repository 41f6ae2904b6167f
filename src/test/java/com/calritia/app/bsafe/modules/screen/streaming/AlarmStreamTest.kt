/*
 * Each step of the alarm shows in a different place. The countdown dialog appears in the main
 * fragment's child fragments. The alarm session and the guardian's push appear in the backend. The
 * ringtone appears in WorkManager work tagged with RingtoneWorker's class name. The test first
 * sets up a fake back camera and a media player that prepares at once, so the stream screen can
 * start under Robolectric. It then triggers SOS, follows the countdown into the streaming
 * destination and turns the alarm off, checking that the backend session ends up inactive.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.Manifest
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.RingtoneWorker
import com.calritia.app.bsafe.modules.screen.map.MapFragment
import com.calritia.app.bsafe.modules.screen.main.myNumber
import com.calritia.app.bsafe.modules.screen.main.signedInMainLinkedTo
import com.calritia.app.bsafe.modules.subscription.buyPremium
import com.calritia.app.bsafe.modules.subscription.mainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** Job 20: the SOS alarm from the main screen, its countdown, video stream and turning it off. */
@RunWith(AndroidJUnit4::class)
class AlarmStreamTest : AppTest() {

    @After
    fun forgetMedia() {
        // Clears the media-info provider set in the test, so later test classes do not inherit it.
        ShadowMediaPlayer.resetStaticState()
    }

    /**
     * get() blocks until WorkManager answers. The result holds every RingtoneWorker-tagged work,
     * including work from earlier in the same test.
     */
    private fun ringtones() =
        WorkManager.getInstance(app).getWorkInfosByTag(RingtoneWorker::class.java.name).get()

    @Test
    fun sosCountsDownStartsTheAlarmForTheGuardiansStreamsAndTurnsOff() {
        val guardian = secondPhone("Guard")
        val main = signedInMainLinkedTo(guardian)
        buyPremium(main)
        val me = myNumber()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // This registers camera "0" as back-facing, which the camera manager lists from then on.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
        // Every media source reports a 1000 ms duration and a zero preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // These ids are captured before the alarm, so the later check counts only ringtone work
        // enqueued by this alarm.
        val ringtonesBefore = ringtones().map { it.id }
        // Taps the sound_alarm option before SOS is pressed.
        clickText(main, app.getString(R.string.sound_alarm))

        main.findViewById<View>(R.id.mainSosBtn).performClick()
        idleUntil { mainFragment(main)?.childFragmentManager?.findFragmentByTag("SosCountDownDialog") != null }
        // While the countdown dialog is up, the backend has no session yet.
        assertTrue(backend.sessionsOf(me).isEmpty())
        idleUntil { currentDestination(main) == "streamingFragment" }

        // single() fails if the countdown produced no session or more than one.
        val alarm = backend.sessionsOf(me).single()
        assertEquals(listOf(guardian.phone()), alarm["guardians"])
        assertTrue(backend.pushesFor(guardian.phone())
            .any { it["gcmType"] == "SOS_ALARM_STARTED" && it["traceHash"] == alarm["hash"] })
        idleUntil { ShadowToast.getTextOfLatestToast() == "Started alarm stream" }
        // The stream fragment sits inside the single NavHostFragment, and the map fragment sits in
        // the stream fragment's own child manager.
        val stream = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<AlarmStreamFragment>().single()
        assertTrue(stream.childFragmentManager.findFragmentById(R.id.main_mapfragment) is MapFragment)
        idleUntil { ringtones().any { it.id !in ringtonesBefore && it.state == WorkInfo.State.SUCCEEDED } }

        main.findViewById<View>(R.id.sos_button_turn_off).performClick()
        idleUntil { currentDestination(main) == "mainFragment" }
        // Turning off keeps the same single session but marks it inactive.
        assertEquals(false, backend.sessionsOf(me).single()["active"])
    }
}

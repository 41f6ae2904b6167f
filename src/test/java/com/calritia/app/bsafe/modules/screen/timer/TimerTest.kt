/*
 * Covers the timer from start to end. startOneMinuteTimer leaves a signed-in premium user with a
 * one-minute timer whose banner has ticked at least once, and returns the activity with the
 * backend timer's hash. The tests then cancel from the banner, fail a stop while the base URL
 * points elsewhere, and force expiry through the backend and a direct TimerTickWorker run. The
 * last test drives MainFragmentViewModel alone against a cached TimerCache, with no activity.
 */
package com.calritia.app.bsafe.modules.screen.timer

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.storage.TimerCache
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.screen.main.MainFragmentViewModel
import com.calritia.app.bsafe.modules.screen.main.MainFragmentViewModelFactory
import com.calritia.app.bsafe.modules.screen.myPhone
import com.calritia.app.bsafe.modules.screen.service.SendLocationService
import com.calritia.app.bsafe.modules.screen.service.TimerTickWorker
import com.calritia.app.bsafe.modules.subscription.buyPremium
import com.calritia.app.bsafe.modules.utils.eventTimerStop
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class TimerTest : AppTest() {

    /**
     * Found by tag in the activity's own fragment manager, so this is null once the banner is
     * removed.
     */
    private fun banner(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("CountDownTimerFragment")

    /** Signed in and premium, picks one minute and starts; returns the timer's hash once the banner ticks. */
    private fun startOneMinuteTimer(): Pair<MainActivity, String> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val main = signedInMain()
        buyPremium(main)
        main.findViewById<View>(R.id.timerBtn).performClick()
        idleUntil { currentDestination(main) == "timerFragment" }
        // Sets the picker to one minute before start reads it.
        main.findViewById<NumberPicker>(R.id.pickerMinutes).value = 1
        main.findViewById<View>(R.id.button_start).performClick()
        idleUntil { currentDestination(main) == "mainFragment" && banner(main)?.isResumed == true }
        val text = { banner(main)!!.requireView().findViewById<TextView>(R.id.description).text.toString() }
        // The banner text is compared with the resource formatted with "00:5", so the shown time
        // must begin with 00:5.
        idleUntil { text().startsWith(app.getString(R.string.scheduled_alarm_will_start_in_s, "00:5")) }
        val first = text()
        // A change of text shows that at least one tick happened.
        idleUntil { text() != first }
        // single() fails unless starting created exactly one session.
        val timer = backend.sessionsOf(myPhone()).single()
        assertEquals(true, timer["active"])
        return main to timer["hash"] as String
    }

    @Test
    fun aRunningTimerCountsDownAndIsCancelledFromItsBanner() {
        val (main, _) = startOneMinuteTimer()
        banner(main)!!.requireView().findViewById<View>(R.id.stopTimerBtn).performClick()
        idleUntil { banner(main) == null }
        assertEquals(false, backend.sessionsOf(myPhone()).single()["active"])
        // The last logged Firebase event's name must be the timer-stop event.
        assertEquals(eventTimerStop, FirebaseAnalytics.getLoggedEvents().last().first)
    }

    @Test
    fun aStopThatDoesNotReachTheServerLeavesTheTimerRunningOnScreen() {
        startOneMinuteTimer()
        // The device goes offline and is turned: the main screen is made again with its banner.
        System.setProperty(RetrofitSingleton.BASE_URL_PROPERTY, "http://127.0.0.1:9")
        val main: MainActivity
        try {
            freshRestService()
            main = controller.recreate().get() as MainActivity
            idleUntil { banner(main)?.isResumed == true }
            // After two seconds the toasts are cleared, so the next check sees only the toast
            // raised by the stop click.
            settle(2000)
            ShadowToast.reset()
            banner(main)!!.requireView().findViewById<View>(R.id.stopTimerBtn).performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "Please check your internet connection" }
        } finally {
            System.setProperty(RetrofitSingleton.BASE_URL_PROPERTY, backend.baseUrl())
            freshRestService()
        }
        val text = { banner(main)!!.requireView().findViewById<TextView>(R.id.description).text.toString() }
        val shown = text()
        // The banner keeps ticking after the failed stop.
        idleUntil { text() != shown }
        // The server's timer was never stopped.
        assertEquals(true, backend.sessionsOf(myPhone()).single()["active"])
    }

    @Test
    fun whenTheTimeRunsOutTheLocationIsSentAndTheAlarmScreenOpens() {
        val (main, hash) = startOneMinuteTimer()
        // The minute passes: the backend fires the timer as an SOS alarm, and the tick worker
        // (run here with the last second left instead of the enqueued one) runs out.
        WorkManager.getInstance(app).cancelAllWorkByTag(TimerTickWorker::class.java.name)
        backend.expireTimerNow(hash)
        runBlocking {
            TestListenableWorkerBuilder<TimerTickWorker>(app)
                .setInputData(workDataOf("timerHashArgs" to hash, "timerTimeArgs" to 1000L)).build().doWork()
        }
        // Both conditions must hold: the alarm screen is shown and the banner has been removed.
        idleUntil { currentDestination(main) == "activeAlarmFragment" && banner(main) == null }

        // Drains every started service until null and keeps the last SendLocationService intent.
        // last throws if none was started.
        val sender = generateSequence { shadowOf(app).nextStartedService }
            .last { it.component?.className == SendLocationService::class.java.name }
        assertEquals(hash, sender.getStringExtra("hash"))
        // Robolectric does not run started services by itself, so the service is built from that
        // intent and given one start command.
        Robolectric.buildService(SendLocationService::class.java, sender).create().startCommand(0, 1)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.2; longitude = 18.2; time = System.currentTimeMillis()
        })
        // The simulated fix at 59.2 must reach the backend as this user's last position.
        idleUntil { backend.lastPosition(myPhone())?.get("latitude") == 59.2 }
    }

    @Test
    fun aCachedTimerComesBackAtStartOnlyWhileItIsStillRunning() {
        val prefs = PrefsStorageFactory.build(app)
        // The view model is built straight from its factory, with no activity or fragment.
        val main = MainFragmentViewModelFactory(app).create(MainFragmentViewModel::class.java)
        // The end time lies 60 s ahead, so the check must emit the cached hash "running".
        prefs.timerCache = TimerCache(System.currentTimeMillis() + 60_000, "running")
        main.checkIsTimerRun()
        idleUntil { main.showCountDownTimerEvent.value?.peekContent() == "running" }

        prefs.timerCache = TimerCache(System.currentTimeMillis() - 1_000, "over")
        main.checkIsTimerRun()
        // This is checked right after the call with no idling, so an expired cache is cleared on
        // the calling thread.
        assertNull(prefs.timerCache)
    }
}

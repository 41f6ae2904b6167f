/*
 * The push path for watching a guardian's alarm is driven from a second phone, "Friend", through
 * the backend. Friend buys premium, starts an alarm naming this user, and the push moves the main
 * screen to alarmWatcherFragment while the backend records this user as the only watcher. The
 * watch ends in one of two ways: Friend stops the alarm, or this user taps turn-off. Either way
 * the app returns to the main screen and the backend watcher list becomes empty.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.Manifest
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.myNumber
import com.calritia.app.bsafe.modules.screen.main.signedInMainLinkedTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 22: watching a guardian's SOS alarm, opened by its push and closed by the stop push. */
@RunWith(AndroidJUnit4::class)
class WatchStreamTest : AppTest() {

    @Test
    fun aGuardiansSosOpensTheWatchScreenUntilTheAlarmStops() {
        val friend = secondPhone("Friend")
        // The purchase token includes Friend's phone number, so it differs for each second phone.
        friend.buy("friend-${friend.phone()}")
        val main = signedInMainLinkedTo(friend)
        val me = myNumber()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // The hash comes from the start response's JSON, and stopAlarm needs it later.
        val hash = friend.startAlarm(me).json()["hash"].asString
        idleUntil { currentDestination(main) == "alarmWatcherFragment" }
        assertTrue(visibleTexts(main).contains("Friend Phone"))
        // The session lists exactly one watcher, this user.
        assertEquals(listOf(me), backend.sessionsOf(friend.phone()).single()["watchers"])

        friend.stopAlarm(hash)
        idleUntil { currentDestination(main) == "mainFragment" }
        assertEquals(emptyList<String>(), backend.sessionsOf(friend.phone()).single()["watchers"])
    }

    @Test
    fun stopWatchingDropsThisUserAsWatcherAndReturnsToTheMainScreen() {
        val friend = secondPhone("Friend")
        friend.buy("friend-${friend.phone()}")
        val main = signedInMainLinkedTo(friend)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        friend.startAlarm(myNumber())
        idleUntil { currentDestination(main) == "alarmWatcherFragment" }

        // The watch screen uses the same sos_button_turn_off id as the alarm stream screen. Here
        // it removes this user as a watcher without stopping Friend's alarm.
        main.findViewById<android.view.View>(R.id.sos_button_turn_off).performClick()
        idleUntil { currentDestination(main) == "mainFragment" }
        assertEquals(emptyList<String>(), backend.sessionsOf(friend.phone()).single()["watchers"])
    }
}

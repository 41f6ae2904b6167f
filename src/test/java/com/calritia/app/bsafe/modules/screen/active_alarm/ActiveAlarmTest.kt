/*
 * Starts an alarm through a separate backend client logged in as the same user, then opens a fresh
 * MainActivity. That activity must navigate to the active alarm screen by itself, and turning the
 * alarm off there must mark the backend session inactive.
 */
package com.calritia.app.bsafe.modules.screen.active_alarm

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.screen.main.myNumber
import com.calritia.app.bsafe.modules.subscription.buyPremium
import com.calritia.backend.BackendClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 21: an own alarm still running on the backend reopens at the next start and is stopped there. */
@RunWith(AndroidJUnit4::class)
class ActiveAlarmTest : AppTest() {

    @Test
    fun aRunningAlarmOpensAtTheNextStartAndItsTurnOffStopsTheSession() {
        // Premium is bought first, and the alarm is started only after that.
        val first = signedInMain()
        buyPremium(first)
        val me = myNumber()
        // The hash identifies the session that is checked at the end.
        val hash = BackendClient(backend.baseUrl()).run {
            login(me, "secret12")
            startAlarm().json()["hash"].asString
        }
        // Finishing the first activity lets the next start behave as a new launch.
        first.finish()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The destination changes only after the app has read the running alarm, hence the wait.
        idleUntil { currentDestination(main) == "activeAlarmFragment" }
        main.findViewById<View>(R.id.sos_button_turn_off).performClick()
        idleUntil { currentDestination(main) == "mainFragment" }
        // single fails if the backend holds zero sessions or more than one with this hash.
        assertEquals(false, backend.sessionsOf(me).single { it["hash"] == hash }["active"])
    }
}

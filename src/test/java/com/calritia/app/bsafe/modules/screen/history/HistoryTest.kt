package com.calritia.app.bsafe.modules.screen.history

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.backend.BackendClient
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HistoryTest : AppTest() {

    @Test
    fun theHistoryListsWhatTheBackendRecordedForThisUser() {
        val me = fullNumber(storedAccount())
        val mine = BackendClient(backend.baseUrl()).apply { login(me, "secret12") }
        // This user's own action over HTTP: a guardian request to a third phone.
        mine.guardian(secondPhone("Third").phone(), "Third", "PENDING")
        // A second phone whose guardian this user is starts and stops an SOS alarm.
        val friend = secondPhone("Friend")
        friend.guardian(me, "Me", "PENDING")
        mine.guardian(friend.phone(), "Friend", "ACCEPTED")
        friend.buy("history-test")
        val hash = friend.startAlarm(me).json()["hash"].asString
        friend.stopAlarm(hash)

        val main = startUpInto(MainActivity::class.java)
        idleUntil { currentDestination(main) == "voiceActivationRemoveNotifyFragment" }
        clickText(main, app.getString(android.R.string.ok))
        idleUntil { currentDestination(main) == "mainFragment" }
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.historyFragment, 0)
        idleUntil { currentDestination(main) == "historyFragment" && main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 2 }

        val texts = visibleTexts(main)
        assertEquals(1, texts.count { it == app.getString(R.string.history_alarm_received) })
        assertEquals(1, texts.count { it == app.getString(R.string.history_add_guardians) })
        // The list stays at what the backend holds (no page is added twice).
        settle(1500)
        assertEquals(2, main.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // Pulled down, the list is loaded again from its first page, which now holds one more.
        mine.guardian(secondPhone("Fourth").phone(), "Fourth", "PENDING")
        ((main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HistoryToolbarFragment).onRefresh()
        idleUntil { main.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 3 }
        // The emptied list's layout starts no second load of the first page.
        settle(1500)
        assertEquals(3, main.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun scrollingToTheEndLoadsEveryPage() {
        val me = fullNumber(storedAccount())
        val mine = BackendClient(backend.baseUrl()).apply { login(me, "secret12") }
        // 45 entries: three pages of the backend's 20.
        repeat(45) { mine.guardian(secondPhone("P$it").phone(), "P$it", "PENDING") }

        val main = startUpInto(MainActivity::class.java)
        idleUntil { currentDestination(main) == "voiceActivationRemoveNotifyFragment" }
        clickText(main, app.getString(android.R.string.ok))
        idleUntil { currentDestination(main) == "mainFragment" }
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.historyFragment, 0)
        idleUntil { currentDestination(main) == "historyFragment" }
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil {
            list.scrollBy(0, 10000)
            list.adapter?.itemCount == 45
        }
    }
}

/*
 * A linked friend starts follow-me for the signed-in user. The app's dialog must name the friend
 * and their number, and accepting it opens the active alarm screen and records the user as a
 * watcher. The friend's stop then returns the app to its main screen.
 */
package com.calritia.app.bsafe.modules.screen.active_alarm

import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.myNumber
import com.calritia.app.bsafe.modules.screen.main.signedInMainLinkedTo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 23: a guardian's follow-me: the push's dialog, watching on the map, closed by the stop push. */
@RunWith(AndroidJUnit4::class)
class FollowMeWatchTest : AppTest() {

    @Test
    fun aGuardiansFollowMeIsOfferedWatchedAndClosedWhenItStops() {
        // The friend buys premium, with a purchase token derived from its own phone, before it is
        // linked.
        val friend = secondPhone("Friend")
        friend.buy("friend-${friend.phone()}")
        val main = signedInMainLinkedTo(friend)
        val me = myNumber()

        // The hash is kept for the stop call at the end.
        val hash = friend.startFollowMe(me).json()["hash"].asString
        // The dialog appears only after the backend's push reaches the app, so the test waits for
        // it.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.dialog_watch_guardian_follow_me_header),
            dialog.findViewById<TextView>(R.id.fragment_dialog_custom_tv_header).text.toString())
        // The message is formatted with the friend's display name and phone.
        assertEquals(app.getString(R.string.dialog_watch_guardian_follow_me_text, "Friend Phone", friend.phone()),
            dialog.findViewById<TextView>(R.id.fragment_dialog_custom_tv_message).text.toString())
        // The positive button accepts watching.
        dialog.findViewById<TextView>(R.id.fragment_dialog_custom_positive_button).performClick()

        idleUntil { currentDestination(main) == "activeAlarmFragment" }
        // The session must list exactly one watcher, the signed-in user.
        assertEquals(listOf(me), backend.sessionsOf(friend.phone()).single()["watchers"])

        friend.stopFollowMe(hash)
        // The stop push alone must bring the app back to the main screen.
        idleUntil { currentDestination(main) == "mainFragment" }
    }
}

/*
 * Checks two things the main screen does once signed in. At start it registers the Firebase push
 * token and reports device info to the backend. The drawer's share item starts a chooser over a
 * plain-text message that carries a link.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.content.Intent
import android.os.Build
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.guardians.lastStarted
import com.calritia.app.bsafe.modules.screen.guardians.me
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest : AppTest() {

    @Test
    fun theStartRegistersThePushTokenAndSendsTheDeviceInfo() {
        signedInMain()
        val token = FirebaseMessaging.getInstance().token.result
        // Waits until the backend holds exactly this one token and the device info has arrived.
        idleUntil { backend.pushTokens(me) == listOf(token) && backend.deviceInfo(me) != null }
        // The OS field is android followed by the API level, so API 34 gives "android 34".
        assertEquals("android ${Build.VERSION.SDK_INT}", backend.deviceInfo(me)!!["userOsInformation"])
    }

    @Test
    fun theDrawersShareItemSendsTheAppThroughAChooser() {
        val main = signedInMain()
        // Empties the queue so the chooser is the last started intent.
        lastStarted(main)
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.shareFragment, 0)
        val chooser = lastStarted(main)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(app.getString(R.string.hi_i_ve_come_across_a_personal_safety_app_and_i_think_you_might_find_it_useful_too)))
        assertTrue(text, text.contains("too: https://"))
        // Sharing leaves the navigation where it was.
        assertEquals("mainFragment", currentDestination(main))
    }
}

package com.calritia.app.bsafe.modules.screen.main

import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.backend.BackendClient

/** The signed-in user's own number (E.164). */
fun AppTest.myNumber(): String = LoginUtils.create(app).preferences.userAccount.fullPhoneNumber

/**
 * A signed-in start (first-start notice acknowledged) of a user whose guardian link with [other]
 * (the user invites, [other] accepts, over HTTP) exists before the app loads its guardians; waits
 * until the app has registered its push token.
 */
fun AppTest.signedInMainLinkedTo(other: BackendClient): MainActivity {
    val me = fullNumber(storedAccount())
    BackendClient(AppTest.backend.baseUrl()).apply { login(me, "secret12") }.guardian(other.phone(), "Guard", "PENDING")
    other.guardian(me, "Test", "ACCEPTED")
    val main = startUpInto(MainActivity::class.java)
    idleUntil { currentDestination(main) == "voiceActivationRemoveNotifyFragment" }
    clickText(main, app.getString(android.R.string.ok))
    idleUntil { currentDestination(main) == "mainFragment" && AppTest.backend.pushTokens(me).isNotEmpty() }
    return main
}

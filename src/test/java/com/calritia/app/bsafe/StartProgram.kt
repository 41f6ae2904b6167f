package com.calritia.app.bsafe

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.modules.screen.auth.AuthActivity
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The README's start command (not one of the tests: surefire runs it only when named with
 * -Dtest=StartProgram): starts the backend replacement, launches StartUpActivity, the launcher, as
 * a fresh install under Robolectric, and prints what the screen then shows.
 */
@RunWith(AndroidJUnit4::class)
class StartProgram : AppTest() {

    @Test
    fun start() {
        println("backend replacement: ${backend.baseUrl()}")
        val screen = startUpInto(AuthActivity::class.java)
        idleUntil { visibleTexts(screen).isNotEmpty() }
        println("screen: ${screen.javaClass.simpleName}, destination: ${currentDestination(screen)}")
        visibleTexts(screen).forEach { println("  | $it") }
    }
}

/*
 * Checks where start-up lands in three cases. With no stored account it lands on the login tour in
 * AuthActivity. With a stored account it lands on the main screen. With a stored account whose
 * password has been overwritten, start-up is run into AuthActivity.
 */
package com.calritia.app.bsafe.modules.screen.startup

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartUpTest : AppTest() {

    @Test
    fun withoutStoredAccountTheLoginTourOpens() {
        val auth = startUpInto(AuthActivity::class.java)
        assertEquals("loginTourFragment", currentDestination(auth))
    }

    @Test
    fun storedAccountLogsInAndOpensTheMainScreen() {
        val main = signedInMain()
        assertEquals("mainFragment", currentDestination(main))
    }

    @Test
    fun storedAccountWithAWrongPasswordOpensTheAuthScreen() {
        val national = storedAccount()
        backend.findUser(fullNumber(national))
        // copy replaces only the password and keeps every other field of the stored account.
        com.calritia.app.bsafe.modules.utils.LoginUtils.create(app).preferences.userAccount =
            com.calritia.app.bsafe.modules.utils.LoginUtils.create(app).preferences.userAccount.copy(password = "wrong-one")
        // AuthActivity is the activity class startUpInto is told to expect for this start-up.
        startUpInto(AuthActivity::class.java)
    }
}

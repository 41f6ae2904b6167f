package com.calritia.app.bsafe.modules.screen.auth

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.modules.network.BsafeApiEngine
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.network.entities.request.LoginBody
import com.calritia.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/**
 * The app's REST client (RetrofitSingleton.service) is built once per process, i.e. by the first
 * test's app of this JVM, so its authenticator holds that app's context and preferences. This test
 * therefore builds the client for its own app as AppBsafe's RetrofitSingleton.init does
 * (buildRetrofit: the same OkHttp chain with LoginAuthenticator and SessionRefresherImpl).
 */
@RunWith(AndroidJUnit4::class)
class SessionRefreshTest : AuthScreens() {

    /** The backend replacement forgets every session cookie, as after a server restart. */
    private fun backendForgetsSessions() {
        fun field(owner: Any, name: String) =
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        val state = field(backend, "state")
        synchronized(field(backend, "lock")) { (field(state, "cookieSessions") as MutableMap<*, *>).clear() }
    }

    @Test
    fun lostSessionLogsInAgainAndAFailedReloginOpensTheAuthScreen() {
        val national = storedAccount("secret12")
        val full = fullNumber(national)
        val engine = RetrofitSingleton.buildRetrofit(app).create(BsafeApiEngine::class.java)
        runBlocking { engine.login(LoginBody(full, "secret12")) }

        backendForgetsSessions()
        runBlocking { engine.getGuardians(full) }

        prefs.userAccount = prefs.userAccount.copy(password = "changed-elsewhere")
        backendForgetsSessions()
        val refused = runCatching { runBlocking { engine.getGuardians(full) } }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
        idleUntil { true }
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertFalse(prefs.validLogin)
        assertEquals("", prefs.userAccount.phoneNumber)
    }
}

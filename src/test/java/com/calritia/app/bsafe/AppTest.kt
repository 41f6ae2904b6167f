package com.calritia.app.bsafe

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.network.BsafeApiEngine
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.screen.startup.StartUpActivity
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.app.bsafe.modules.repository.AccountRepositoryImpl
import com.calritia.backend.BackendClient
import com.calritia.backend.BackendServer
import com.google.firebase.messaging.PushDelivery
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the job tests: one backend replacement per test JVM on a free port of 127.0.0.1 (the
 * app's REST client is built once per process, as on a phone), the app pointed at it through its
 * URL settings before AppBsafe starts, and its pushes handed to this test's app.
 */
abstract class AppTest {

    companion object {
        val backend: BackendServer by lazy {
            BackendServer.start().also {
                System.setProperty(RetrofitSingleton.BASE_URL_PROPERTY, it.baseUrl())
                System.setProperty(AccountRepositoryImpl.IMAGE_UPLOAD_URL_PROPERTY, it.baseUrl())
            }
        }
        private val numbers = AtomicInteger(1000)
        const val NEW_AND_CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend
        }
    }

    val app: AppBsafe get() = ApplicationProvider.getApplicationContext()

    @Before
    fun wirePushes() {
        backend.setPushSink(PushDelivery.hook(app))
        // as the system does at start for the manifest's providers (Robolectric makes them lazily)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
    }

    /**
     * RetrofitSingleton keeps the service it built first for the life of the process; each test's
     * AppBsafe is a new process, so its service is built anew on this app's client (its session
     * refresher reads this app's stored account).
     */
    @Before
    fun freshRestService() {
        val lazyService = RetrofitSingleton::class.java.getDeclaredField("service\$delegate")
            .apply { isAccessible = true }.get(RetrofitSingleton)
        lazyService.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(lazyService, RetrofitSingleton.buildRetrofit(app).create(BsafeApiEngine::class.java))
    }

    /**
     * WorkManager is one per process; each test's AppBsafe starts it anew, as a new process would.
     */
    @After
    fun stopWorkManager() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** A Swedish mobile number no other test uses: national form and full form. */
    fun newNationalNumber(): String = "70${numbers.incrementAndGet()}${(100..999).random()}"

    fun fullNumber(national: String) = "+46$national"

    /** A second phone: a user that exists on the backend replacement, signed in over HTTP. */
    fun secondPhone(first: String = "Second", password: String = "secret12"): BackendClient {
        val national = newNationalNumber()
        return BackendClient(backend.baseUrl()).apply {
            signUp("46", national, password, first, "Phone")
            login(fullNumber(national), password)
        }
    }

    /**
     * A user signed up on the backend replacement whose account is stored as a login stores it
     * (LoginUtils.storeCredentials), so that the next start logs in by itself. Returns the
     * national number.
     */
    fun storedAccount(password: String = "secret12", first: String = "Test"): String {
        val national = newNationalNumber()
        BackendClient(backend.baseUrl()).signUp("46", national, password, first, "User")
        val email = backend.findUser(fullNumber(national))["email"].toString()
        LoginUtils.create(app).storeCredentials(
            UserAccount(firstName = first, lastName = "User", email = email, countryCode = "46",
                phoneNumber = national, fullPhoneNumber = fullNumber(national)), password)
        return national
    }

    /** The last activity that startUpInto started, to stop, restart or recreate it. */
    lateinit var controller: ActivityController<out Activity>

    /** The program's start: StartUpActivity, then the activity it opens, started as it asks. */
    fun <T : Activity> startUpInto(type: Class<T>): T {
        val startUp = Robolectric.buildActivity(StartUpActivity::class.java).setup().get()
        var next: Intent? = null
        idleUntil { shadowOf(startUp).nextStartedActivity?.also { next = it } != null }
        assertEquals(type.name, next!!.component?.className)
        // The next screen replaces the start screen in a cleared task, so Back doesn't return to it.
        assertEquals(NEW_AND_CLEARED_TASK, next!!.flags and NEW_AND_CLEARED_TASK)
        return Robolectric.buildActivity(type, next).setup().also { controller = it }.get()
    }

    /**
     * A signed-in start: a stored account, StartUpActivity's login, then the main screen (its
     * first-start notice about voice activation acknowledged with its OK button).
     */
    fun signedInMain(password: String = "secret12"): MainActivity {
        storedAccount(password)
        val main = startUpInto(MainActivity::class.java)
        idleUntil { currentDestination(main) == "voiceActivationRemoveNotifyFragment" }
        clickText(main, app.getString(android.R.string.ok))
        idleUntil { currentDestination(main) == "mainFragment" }
        return main
    }

    /** Clicks the shown view whose text is [text]. */
    fun clickText(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        checkNotNull(find(activity.window.decorView)) { "no \"$text\" on screen" }.performClick()
    }

    /**
     * Runs the main looper, its clock moving on with real time, until [done] holds; REST calls
     * answer on other threads meanwhile.
     */
    fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for [ms] of real time, as idleUntil does. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() > end }
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** The label of the current destination of the activity's nav host, if any. */
    fun currentDestination(activity: FragmentActivity): String? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.navController?.currentDestination?.let { app.resources.getResourceEntryName(it.id) }
}

package com.calritia.app.bsafe

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.AccountRepositoryImpl
import com.calritia.backend.BackendClient
import com.calritia.backend.BackendServer
import com.google.firebase.messaging.PushDelivery
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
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

    /** Runs the main looper until [done] holds; REST calls answer on other threads meanwhile. */
    fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(25)
        }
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

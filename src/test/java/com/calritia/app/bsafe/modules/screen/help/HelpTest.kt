/*
 * Opens help from the left drawer and clicks each item in turn, checking the intent each one
 * starts. For the FAQ item, it checks the in-app web page that the item navigates to instead.
 * Intents are read from the application's started-activity queue, which is cleared after the
 * navigation, so each nextStartedActivity call returns the intent of the click just made.
 */
package com.calritia.app.bsafe.modules.screen.help

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class HelpTest : AppTest() {

    @Test
    fun helpItemsOpenMailTheStorePageAndTheFaqPage() {
        val main = signedInMain()
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.helpFragment, 0)
        idleUntil { currentDestination(main) == "helpFragment" }
        shadowOf(app).clearNextStartedActivities()

        clickText(main, app.getString(R.string.help_feedback))
        val feedback = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, feedback.action)
        // The mail intents carry the RFC 822 message type, so only mail apps are offered to handle
        // them.
        assertEquals("message/rfc822", feedback.type)
        assertArrayEquals(arrayOf("help@app.example"), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(app.getString(R.string.feedback_email_subj), feedback.getStringExtra(Intent.EXTRA_SUBJECT))

        clickText(main, app.getString(R.string.help_tell_your_story))
        val story = shadowOf(app).nextStartedActivity
        // The story mail is wrapped in a chooser, and the mail itself is the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, story.action)
        val storyMail = story.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("stories@app.example"), storyMail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        clickText(main, app.getString(R.string.help_rate_us))
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is addressed by this app's package name.
        assertEquals("market://details?id=${app.packageName}", store.dataString)

        clickText(main, app.getString(R.string.help_faq))
        idleUntil { currentDestination(main) == "webViewFragment" }
        // The page shown is the nav host's primary navigation fragment.
        val page = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        // The web page's toolbar takes the title of the help menu item.
        assertEquals(app.getString(R.string.menu_item_help), page.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://app.example/faq", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}

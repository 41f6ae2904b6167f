package com.calritia.app.bsafe.modules.screen.share_location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.acceptedGuardian
import com.calritia.app.bsafe.modules.screen.clickRow
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.subscription.buyPremium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The shadows list applies OneStreet to every test in this class, and the qualifiers fix the
 * simulated screen at 411 by 891 dp.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ImHereTest.OneStreet::class], qualifiers = "w411dp-h891dp")
class ImHereTest : AppTest() {

    /** The device's geocoder: every position lies on one street. */
    @Implements(Geocoder::class)
    class OneStreet {
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.getDefault()).apply { setAddressLine(0, "Drottninggatan 1, Stockholm") })
    }

    @Test
    fun imHereSendsTheMapLinkOfTheCurrentPositionToTheChosenGuardians() {
        // These are granted before signedInMain, so the main screen already holds them when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val main = signedInMain()
        val bo = acceptedGuardian("Bo")
        buyPremium(main)

        // A fix centres the map there.
        val mapPosition = ViewModelProvider(main)[SharedViewModel::class.java].onMapPositionChanged
        // simulateLocation on the shadow hands this Location to the listeners the app registered
        // with the LocationManager.
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.33; longitude = 18.06; time = System.currentTimeMillis()
        })
        // peekContent reads the event without consuming it, which leaves it for the app's own
        // observer.
        idleUntil { mapPosition.value?.peekContent()?.latitude == 59.33 }

        main.findViewById<View>(R.id.imHereBtn).performClick()
        idleUntil { currentDestination(main) == "shareLocationFragment" }
        // No guardian chosen: a notice, and the screen stays.
        main.findViewById<View>(R.id.button_start).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.im_here_no_guardians_selected) }
        assertEquals("shareLocationFragment", currentDestination(main))
        // clickRow finds and clicks Bo's row anywhere under the activity's decor view.
        clickRow(main.window.decorView, "Bo")
        main.findViewById<View>(R.id.button_start).performClick()
        idleUntil { currentDestination(main) == "imHereFragment" }
        assertEquals("Drottninggatan 1, Stockholm",
            main.findViewById<TextView>(R.id.fragment_im_here_address_tv).text.toString())

        main.findViewById<View>(R.id.send).performClick()
        val sms = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // Only the last eight digits of Bo's phone are matched, so the check holds whatever prefix
        // the number carries in the smsto URI.
        assertTrue(sms.dataString!!.startsWith("smsto:") && sms.dataString!!.contains(bo.phone().takeLast(8)))
        // The link is built from the fix at 59.33, 18.06, so the body must end with q=59.33,18.06.
        assertTrue(sms.getStringExtra("sms_body")!!.endsWith(" http://maps.google.com/maps?q=59.33,18.06"))
        // After the send intent is started, the app goes back to the main screen by itself.
        idleUntil { currentDestination(main) == "mainFragment" }
    }
}

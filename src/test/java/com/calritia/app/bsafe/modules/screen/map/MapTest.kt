/*
 * Drives the main screen's map through three steps. A simulated GPS fix must be posted to the
 * backend. The one-minute poll must bring accepted guardians' last positions as markers titled
 * with their names. Fixes must still be posted after the activity goes to the background and
 * returns. The map helper walks the nested fragments down to the SupportMapFragment and waits for
 * its asynchronous map.
 */
package com.calritia.app.bsafe.modules.screen.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.calritia.app.bsafe.modules.screen.acceptedGuardian
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class MapTest : AppTest() {

    private fun map(main: MainActivity): GoogleMap {
        // From the nav host to its current destination, then to the map container inside it.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val mapFragment = host.childFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.findFragmentById(R.id.main_map_container)!!
        var map: GoogleMap? = null
        (mapFragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // getMapAsync may call back later, so the wait ends once map is set.
        idleUntil { map != null }
        return map!!
    }

    @Test
    fun aFixIsPostedAndTheGuardiansLastPositionsShowAsMarkers() {
        // Granted before the start, so the app finds location, audio and notification permissions
        // already given.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val main = signedInMain()
        val me = LoginUtils.create(app).preferences.userAccount.fullPhoneNumber

        // An accepted guardian who has sent a position.
        val guardian = acceptedGuardian("Bo")
        guardian.postPosition(57.7, 11.97)
        // A guardian with no posted position must get no marker.
        acceptedGuardian("Cy") // has sent no position

        // The device's fix goes to /position/user.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.33; longitude = 18.06; accuracy = 5f; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        // The fix counts as posted once the backend's last position for this user has its
        // latitude.
        idleUntil { backend.lastPosition(me)?.get("latitude") == 59.33 }

        // The next poll (every 60 s) brings the guardian's last position as a marker.
        val map = map(main)
        // Advances the clock past the 60 s poll interval so that a poll runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { map.markers.any { it.position.latitude == 57.7 } }
        // The marker is titled with the guardian's name.
        assertEquals("Bo", map.markers.first { it.position.latitude == 57.7 }.title)
        assertTrue(map.markers.none { it.title == "Cy" })

        // Back from the background, the device's fixes are still posted.
        controller.pause().stop()
        controller.start().resume()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 59.44; longitude = 18.06; accuracy = 5f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        idleUntil { backend.lastPosition(me)?.get("latitude") == 59.44 }
    }
}

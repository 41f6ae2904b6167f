/*
 * Sets the SOS delay and the satellite map mode in settings, then goes back to the main screen.
 * There it checks that the map uses the hybrid type and that the SOS countdown dialog receives the
 * delay. The countdown is opened through the main fragment's view model, not through a button.
 */
package com.calritia.app.bsafe.modules.screen.setting

import android.Manifest
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.screen.main.MainFragment
import com.calritia.app.bsafe.modules.screen.streaming.SosCountDownDialog
import com.calritia.app.bsafe.modules.utils.addSecondsText
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SettingsTest : AppTest() {

    /**
     * Casts the nav host's primary fragment, so it throws while any other destination is on top.
     */
    private fun mainFragment(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MainFragment

    @Test
    fun theChosenDelayAndMapModeReachTheCountdownAndTheMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val main = signedInMain()
        main.findViewById<NavigationView>(R.id.left_menu).menu.performIdentifierAction(R.id.settingsFragment, 0)
        idleUntil { currentDestination(main) == "settingsFragment" }

        val seekBar = main.findViewById<SeekBar>(R.id.settingsSeekBar1)
        seekBar.progress = 7
        // Setting progress in code fires no drag, so the listener's end-of-drag call is made by
        // hand; the label then shows 7 in addSecondsText form.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(7.addSecondsText(main), main.findViewById<TextView>(R.id.settingsSeekBarTvValue).text.toString())
        // This button selects the mode that is checked below as MAP_TYPE_HYBRID.
        main.findViewById<TextView>(R.id.settingsAlarmMapSatelliteBtn).performClick()

        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { currentDestination(main) == "mainFragment" }
        val home = mainFragment(main)

        // The map shown on the main screen uses the chosen mode.
        var mapType = -1
        // Each pass looks up the map fragment again, since it may not exist yet, and asks for the
        // map; the callback can set mapType on a later pass.
        idleUntil {
            val map = home.childFragmentManager.findFragmentById(R.id.main_map_container)
                ?.childFragmentManager?.findFragmentById(R.id.map) as SupportMapFragment?
            map?.getMapAsync { mapType = it.mapType }
            mapType == GoogleMap.MAP_TYPE_HYBRID
        }

        // The SOS countdown (the step the premium-gated SOS button takes) gets the chosen delay.
        home.viewModel.openAlarmStream()
        var dialog: SosCountDownDialog? = null
        idleUntil { (home.childFragmentManager.findFragmentByTag("SosCountDownDialog") as SosCountDownDialog?)?.also { dialog = it } != null }
        // A delay of 7 arrives as 7000 under ARG_COUNT_SEC.
        assertEquals(7000L, dialog!!.requireArguments().getLong(SosCountDownDialog.ARG_COUNT_SEC))
        // Closed so the dialog does not stay open past the test.
        dialog!!.dismissAllowingStateLoss()
    }
}

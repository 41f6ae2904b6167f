/*
 * Contract for location sources: register or unregister a LocationResult callback, or request the
 * last known Location.
 */
package com.calritia.app.bsafe.modules.utils

import android.location.Location

import com.google.android.gms.location.LocationResult

interface LocationEngine {

    fun registerLocationObserver(locationResultCallback: (LocationResult) -> Unit)

    fun unregisterLocationObserver()

    fun getLastLocation(locationCallback: (Location) -> Unit)
}

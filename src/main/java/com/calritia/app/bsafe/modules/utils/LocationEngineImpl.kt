/*
 * Wraps the fused location provider to give a one-time last known location and a stream of
 * periodic updates. Both paths go ahead only when fine or coarse location permission is held.
 * registerLocationObserver stores the caller's lambda and then starts updates through one shared
 * LocationCallback, which forwards each LocationResult to that lambda on the main looper.
 * unregisterLocationObserver removes that same callback. The request settings from
 * createLocationRequest are also used by getUserLocationSettings, which only logs the device's
 * location settings states.
 */
package com.calritia.app.bsafe.modules.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import timber.log.Timber

class LocationEngineImpl(private val context: Context) : LocationEngine {

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Assigned by registerLocationObserver; reading it before that throws
     * UninitializedPropertyAccessException, which is why updates are only requested after the
     * assignment.
     */
    private lateinit var locationResultCallback: ((LocationResult) -> Unit)
    /**
     * Created once for the instance's lifetime, so removeLocationUpdates receives the same object
     * that requestLocationUpdates was given.
     */
    private val locationRetrieveCallback: LocationCallback = createLocationCallback()

    @SuppressLint("MissingPermission")
    override fun getLastLocation(locationCallback: (Location) -> Unit) {

        // Continues if either permission is granted; only when both are denied does it return, and
        // then the callback is never called.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // TODO: Consider calling
            //    ActivityCompat#requestPermissions
            // here to request the missing permissions, and then overriding
            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
            //                                          int[] grantResults)
            // to handle the case where the user grants the permission. See the documentation
            // for ActivityCompat#requestPermissions for more details.
            return
        }

        // The result arrives later through the task listeners. The callback runs only for a
        // non-null location; a null location or a failure is only logged, so the caller hears
        // nothing in those cases.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { it: Location? ->
                // Got last known location. In some rare situations this can be null.
                if (it != null) {
                    Timber.d("Last location: %s %s", it.latitude, it.longitude)
                    locationCallback.invoke(it)
                } else {
                    Timber.d("Last location is null")
                }
            }
            .addOnFailureListener {
                Timber.d("Get User Last Location Failure")
            }
    }

    @SuppressLint("MissingPermission")
    override fun registerLocationObserver(locationResultCallback: (LocationResult) -> Unit) {

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // TODO: Consider calling
            //    ActivityCompat#requestPermissions
            // here to request the missing permissions, and then overriding
            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
            //                                          int[] grantResults)
            // to handle the case where the user grants the permission. See the documentation
            // for ActivityCompat#requestPermissions for more details.
            
            return
        }

        // Stored before updates are requested so the shared callback has a target when the first
        // result arrives; a later registration replaces the earlier lambda.
        this.locationResultCallback = locationResultCallback

        // Passing the main looper means onLocationResult, and so the caller's lambda, runs on the
        // UI thread.
        fusedLocationClient.requestLocationUpdates(
            createLocationRequest(), locationRetrieveCallback, Looper.getMainLooper()
        )
    }

    override fun unregisterLocationObserver() {
        // Stops delivery to the stored lambda; the lambda itself stays assigned.
        fusedLocationClient.removeLocationUpdates(locationRetrieveCallback)
    }

    private fun createLocationRequest(): LocationRequest {

        // Asks for high-accuracy updates about every 10000 ms (10 s), never more often than every
        // 5000 ms, without waiting for an accurate first fix.
        return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(5000)
            .setMaxUpdateDelayMillis(1000)
            .build()
    }

    private fun createLocationCallback(): LocationCallback {

        return object : LocationCallback() {

            /**
             * Passes the whole result, which can hold several locations, to whichever lambda was
             * registered last.
             */
            override fun onLocationResult(locationResult: LocationResult) {
                locationResultCallback.invoke(locationResult)
            }
        }
    }

    /**
     * Checks the device settings against the same request used for updates. It returns nothing and
     * acts on nothing: each state is only logged, read through ?. so a missing
     * locationSettingsStates logs null.
     */
    fun getUserLocationSettings() {

        val builder: LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest())

        val client: SettingsClient = LocationServices.getSettingsClient(context)

        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener { s ->

            Timber.d("isBlePresent ${s.locationSettingsStates?.isBlePresent}")
            Timber.d("isBleUsable ${s.locationSettingsStates?.isBleUsable}")
            Timber.d("isGpsPresent ${s.locationSettingsStates?.isGpsPresent}")
            Timber.d("isGpsUsable ${s.locationSettingsStates?.isGpsUsable}")
            Timber.d("isLocationPresent ${s.locationSettingsStates?.isLocationPresent}")
            Timber.d("isLocationUsable ${s.locationSettingsStates?.isLocationUsable}")
            Timber.d("isNetworkLocationPresent ${s.locationSettingsStates?.isNetworkLocationPresent}")
            Timber.d("isNetworkLocationUsable ${s.locationSettingsStates?.isNetworkLocationUsable}")

        }.addOnFailureListener {
            // The task also fails when the current settings don't satisfy the request; only the
            // exception message is logged.
            Timber.d("Get User Location Settings Failure ${it.message}")
        }
    }
}

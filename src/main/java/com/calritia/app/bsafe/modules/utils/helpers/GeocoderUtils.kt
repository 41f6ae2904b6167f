/*
 * Wraps a device Geocoder, built with the default locale, to turn coordinates into a readable
 * address line.
 */
package com.calritia.app.bsafe.modules.utils.helpers

import android.content.Context
import android.location.Geocoder
import com.calritia.app.bsafe.R
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class GeocoderUtils(private val context: Context) {
    private val geocoder = Geocoder(context, Locale.getDefault())

    fun getStringAddressFromLatLng(latLng: LatLng): String {
        return try {
            // Asks for at most one result and takes the first line of its address.
            val geocoder =
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()?.getAddressLine(0)
            // An empty string means no address was found.
            geocoder ?: ""
        } catch (e: Exception) {
            context.resources.getString(R.string.im_here_check_in_getting_address_failed)
        }
    }
}

/*
 * String helpers for appending coordinates, joining guardian phone numbers and producing an empty
 * string.
 */
package com.calritia.app.bsafe.modules.utils.extensions

import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian
import com.google.android.gms.maps.model.LatLng

fun String.concatLocation(latLng: LatLng): String {
    // Coordinates are appended straight after the receiver with no separator before the latitude.
    return this + latLng.latitude + "," + latLng.longitude
}

/**
 * The receiver string is not used; the output holds only the numbers, each followed by the
 * splitter.
 */
fun String.splitGuardiansPhoneNumbersWith(
    guardians: Array<NetworkGuardian>,
    splitter: String,
): String {
    val builder = StringBuilder()
    guardians.forEach {
        builder.append(it.phoneNumber + splitter)
    }
    return builder.toString()
}

fun String.Companion.empty() = ""

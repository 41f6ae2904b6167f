/*
 * Moshi uses the annotated pair, toString on write and Uri.parse on read, so a Uri round-trips as
 * a JSON string.
 */
package com.calritia.app.bsafe.modules.network.adapters

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Uris travel as their string form.
 */
class UriMoshiAdapter {

    @ToJson
    fun toJson(value: Uri): String = value.toString()

    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)
}

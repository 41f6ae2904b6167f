/*
 * Moshi adapter that converts Date to and from strings in the ISO_8601_ZONE format, writing
 * through the millisecond time value.
 */
package com.calritia.app.bsafe.modules.network.adapters

import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.format
import com.calritia.app.bsafe.getSimpleDateFormat
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class DateMoshiAdapter {

    @ToJson
    fun toJson(value: Date): String {
        return value.time.format(DateFormat.ISO_8601_ZONE)
    }

    @FromJson
    fun fromJson(value: String): Date? {
        // A new formatter is created on each call, so no formatter instance is shared between
        // threads.
        val dateFormat = DateFormat.ISO_8601_ZONE.getSimpleDateFormat()
        val parsedDate = dateFormat.parse(value)
        return Date(parsedDate.time)
    }
}

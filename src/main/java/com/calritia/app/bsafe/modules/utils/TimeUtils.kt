/*
 * Holds shared time helpers: a live system-clock reading, a UTC zone, and two date-pattern
 * strings, plus an instance method returning the current date from the default calendar.
 */
package com.calritia.app.bsafe.modules.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TimeUtils {
    companion object {
        private const val TAG = "TimeUtils"
        val nowSystemMilliseconds: Long
            get() {
                // Evaluated on every read, so each access returns a fresh clock value rather than
                // one cached at load.
                return System.currentTimeMillis()
            }

        val UTC: TimeZone = TimeZone.getTimeZone("Etc/UTC")
        const val DATE_FORMAT = "dd.MM.yyyy HH:mm:ss"
        const val SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mmZ"
    }

    fun getNow(): Date {
        return Calendar.getInstance().time
    }
}

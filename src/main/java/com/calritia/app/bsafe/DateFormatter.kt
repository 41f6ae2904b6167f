package com.calritia.app.bsafe

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

const val minuteInMs = 60000L
const val secondInMs = 1000L
const val hourInMs = 3600000L
const val dayInMs = 86400000L
const val weekInMs = 604800000L

const val tickTimeFormat = "%02d:%02d"

fun format(timeInMillis: Long, format: DateFormat): String{
    return getSimpleDateFormat(format).format(Date(timeInMillis))
}

fun parse(date: String, formatFrom: DateFormat, formatTo: DateFormat): String {
    // Throws ParseException if date does not match formatFrom. Both formats use the locale that
    // getSimpleDateFormat picks and the default time zone.
    val dateF = getSimpleDateFormat(formatFrom).parse(date)!!.time

    return getSimpleDateFormat(formatTo).format(Date(dateF))
}

fun getSimpleDateFormat(format: DateFormat): SimpleDateFormat{
    // A new instance is created per call because SimpleDateFormat is not thread-safe. Month and
    // weekday names follow the device locale; the server's format keeps ASCII digits.
    return SimpleDateFormat(format.format, if (format == DateFormat.ISO_8601_ZONE) Locale.US else Locale.getDefault())
}

fun getCurrentDate(dateFormat: DateFormat): String {
    return getSimpleDateFormat(dateFormat).format(Date())
}

/**
 * Example: sumTime(30, 2, 1) = 30000 + 120000 + 3600000 = 3750000 ms.
 */
fun sumTime(seconds: Int = 0,minutes: Int = 0, hours: Int = 0): Long{
    return TimeUnit.SECONDS.toMillis(seconds.toLong())+
            TimeUnit.MINUTES.toMillis(minutes.toLong())+
            TimeUnit.HOURS.toMillis(hours.toLong())
}

/**
 * Shows elapsed time as mm:ss. For example, max 90000 with 15000 left gives 75000 ms, shown as
 * "01:15". Minutes are not capped at 59.
 */
fun formatMillisecondsToTickTime(maxMillis: Long, millisUntilFinished: Long): String{
    val withOut = maxMillis - millisUntilFinished
    return String.format(tickTimeFormat,
        TimeUnit.MILLISECONDS.toMinutes(withOut),
        TimeUnit.MILLISECONDS.toSeconds(withOut) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(withOut))
    )
}

/**
 * Shows the remaining time directly. For example, 125000 ms is shown as "02:05".
 */
fun formatMillisecondsToTickTimeReverse(millisUntilFinished: Long): String {
    return String.format(tickTimeFormat,
        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
    )
}

/**
 * Receiver forms of format, getSimpleDateFormat and formatMillisecondsToTickTimeReverse, for
 * callers that write `millis.format(DateFormat.X)`, `DateFormat.X.getSimpleDateFormat()` and
 * `millis.formatMillisecondsToTickTimeReverse()`.
 */
@JvmName("formatMillis")
fun Long.format(dateFormat: DateFormat): String = format(this, dateFormat)

@JvmName("simpleDateFormatOf")
fun DateFormat.getSimpleDateFormat(): SimpleDateFormat = getSimpleDateFormat(this)

@JvmName("tickTimeReverseOf")
fun Long.formatMillisecondsToTickTimeReverse(): String = formatMillisecondsToTickTimeReverse(this)

/*
 * Names the SimpleDateFormat patterns the app uses. getSimpleDateFormat builds a formatter from
 * each constant's string, so editing one pattern changes every parse and output that uses it.
 * ISO_8601_ROUND prints seconds and milliseconds as fixed zeros.
 */
package com.calritia.app.bsafe

enum class DateFormat(val format: String) {
    ISO_8601_SHORT("yyyy-MM-dd'T'HH:mm"),
    ISO_8601_ZONE("yyyy-MM-dd'T'HH:mmZ"),
    ISO_8601_ROUND("yyyy-MM-dd'T'HH:mm:00.000"),
    ISO_8601("yyyy-MM-dd'T'HH:mm:ss.SSS"),
    TIME_AM_PM("hh:mm a"),
    FULL_DATE("EEE, dd MMM hh:mm a"),
    DATE("MMMM dd yyyy"),
    DATE_BIRTH("yyyy.MM.dd"),
    DATE_BIRTH_PROFILE("dd.MM.yyyy"),
    HOUR_ROUND("hh:00 a"),
    RESULT("MMMM dd, hh:mm a"),
    TIME_ZONE("ZZZZZ"),
    ISO_8601_LOCAL("yyyy-MM-dd'T'HH:mm:ss.SSSX"),
    ISO_DATE("yyyy-MM-dd"),
    HISTORY_DATE("dd MMM yyyy HH:mm")
}

/*
 * Supplies the current time through an abstract getCurrentDateTime and builds Calendars and date
 * formats from it, in UTC by default. A subclass decides where the time comes from, so code that
 * reads time through these methods can be given any clock.
 */
package com.calritia.app.bsafe.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class TimeService {

    public static final TimeZone UTC = TimeZone.getTimeZone("Etc/UTC");
    public static final TimeZone PST = TimeZone.getTimeZone("America/Los_Angeles");

    public abstract Date getCurrentDateTime();

    public Calendar getCurrentDateTimeAsCalendar(TimeZone timeZone) {
        // Each call builds a new Calendar, so callers may change it freely.
        Calendar calc = GregorianCalendar.getInstance(timeZone);
        calc.setTime(getCurrentDateTime());
        return calc;
    }

    public Calendar getCurrentDateTimeAsCalendar() {
        Calendar calc = getCurrentDateTimeAsCalendar(UTC);
        // getCurrentDateTime is read a second time here, so the Calendar holds the later of the
        // two readings.
        calc.setTime(getCurrentDateTime());
        return calc;
    }

    public SimpleDateFormat simpleDateFormatBuilder(String pattern) {
        // The default locale controls names such as months, but formatting and parsing always use
        // UTC, whatever the device time zone is.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(UTC);
        return sdf;
    }

    /**
     * Same as simpleDateFormatBuilder, but needs no TimeService instance.
     */
    public static SimpleDateFormat simpleDateFormatBuilderStatic(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(UTC);
        return sdf;
    }
}

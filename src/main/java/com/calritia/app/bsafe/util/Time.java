/*
 * Gives UTC-based clock helpers whose notion of now switches to fixed values when Environment
 * reports testing mode. The static getNow returns a fixed instant in testing mode, and
 * getNowSystemMilliseconds returns a fixed millisecond count. Instance methods keep a separately
 * stored time in now: resetCurrentTime sets it, and the add methods shift it through a UTC
 * Calendar. The plus...WithoutChangingNowTime methods ignore the stored time and offset from
 * getNow instead. Every Calendar and SimpleDateFormat built here uses UTC, except the formatter in
 * getTimeFormat.
 */
package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.remote.clients.Environment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class Time {

	public static final TimeZone UTC = TimeZone.getTimeZone("Etc/UTC");
	public static final String DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";
	
	public static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mmZ";
	
	private final static String TAG = Time.class.getSimpleName();

	/**
	 * Stored time stays null until resetCurrentTime or setCurrentTime runs; until then each add
	 * method starts from getNow.
	 */
	private Date now;
	
	public static Date getNow() {
		Date date = new Date();
		if (Environment.isInTestingMode()) {
			// 01.01.2012 12:00:00 UTC
			long testTime = 1325419200000L;
			date = new Date(testTime);
		}
		return date;
	}
	
	public static long getNowSystemMilliseconds() {
		long now2 = System.currentTimeMillis();
		if (Environment.isInTestingMode()) {
			// In testing mode the returned value is the same fixed count on every call, so
			// elapsed-time differences computed from it are zero.
			now2 = 123456;
		} 
		return now2;
	}
	
	public void resetCurrentTime() {
		// The formatter is set to UTC, so the stored time is 12:00 UTC regardless of the device
		// zone; a ParseException is rethrown as IllegalArgumentException.
		SimpleDateFormat format = simpleDateFormatBuilder(DATE_FORMAT); // UTC
		try {
			now = format.parse("01.01.2012 12:00:00");
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void addYear(int years) {
		Calendar calc = getStoredTimeAsCalendar();
		calc.add(Calendar.YEAR, years);
		setCurrentTime(calc.getTime());
	}

	/**
	 * Calendar.add clamps the day of month, so a stored 31.01.2012 plus one month gives
	 * 29.02.2012, and adding one more month then gives 29.03, not 31.03.
	 */
	public void addMonths(int months) {
		Calendar calc = getStoredTimeAsCalendar();
		calc.add(Calendar.MONTH, months);
		setCurrentTime(calc.getTime());
	}

	public void addDay(int days) {
		Calendar calc = getStoredTimeAsCalendar();
		// Adding days past the year end carries over, so 31.12.2012 plus 1 becomes 01.01.2013.
		calc.add(Calendar.DAY_OF_YEAR, days);
		setCurrentTime(calc.getTime());
	}
	
	public void addSeconds(int seconds) {
		Calendar calc = getStoredTimeAsCalendar();
		calc.add(Calendar.SECOND, seconds);
		setCurrentTime(calc.getTime());
	}

	public void setCurrentTime(Date now) {
		this.now = now;
	}

	private Calendar getStoredTimeAsCalendar() {
		Calendar calc = getCurrentDateTimeAsCalendar();
		if (now != null) {
			calc.setTime(now);
		}
		return calc;
	}

	/**
	 * Unlike the add methods, this reads neither the stored time nor any instance state, so it can
	 * be static.
	 */
	public static Date plusDaysWithoutChangingNowTime(int days) {
		Calendar calc = getCurrentDateTimeAsCalendar();
		calc.add(Calendar.DAY_OF_YEAR, days);
		return calc.getTime();
	}
	
	public Date plusMonthsWithoutChangingNowTime(int months) {
		Calendar calc = getCurrentDateTimeAsCalendar();
		calc.add(Calendar.MONTH, months);
		return calc.getTime();
	}
	
	public Date plusYearsWithoutChangingNowTime(int years) {
		Calendar calc = getCurrentDateTimeAsCalendar();
		calc.add(Calendar.YEAR, years);
		return calc.getTime();
	}
	
	public static Calendar getCurrentDateTimeAsCalendar() {
		// The overload already sets the time from getNow; setting it again here does not change
		// the result.
		Calendar calc = getCurrentDateTimeAsCalendar(Time.UTC);
		calc.setTime(Time.getNow());
		return calc;
	}

	public static Calendar getCurrentDateTimeAsCalendar(TimeZone timeZone) {
		Calendar calc = GregorianCalendar.getInstance(timeZone);
		calc.setTime(Time.getNow());
		return calc;
	}

	public static SimpleDateFormat simpleDateFormatBuilder(String datePattern) {
		// The locale follows the device default for month names and digits, while the zone is
		// fixed to UTC.
		SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.getDefault());
		sdf.setTimeZone(UTC);
		return sdf;
	}
	
	public static String getTimeFormat() {
        // No zone is set on this formatter, so it uses the JVM default zone; the Z pattern writes
        // that zone's offset, for example +0000 when the default is UTC.
        SimpleDateFormat df = new SimpleDateFormat(Time.SERVER_TIME_FORMAT, Locale.US);
        return df.format(Time.getNow());
    }
}

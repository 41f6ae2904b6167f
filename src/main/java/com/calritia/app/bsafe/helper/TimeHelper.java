/*
 * Converts hours and minutes to seconds or milliseconds, and only positive parts count. For
 * example, 1 h 30 min gives 5400 s and 5,400,000 ms, and -2 h 10 min gives 600 s.
 */
package com.calritia.app.bsafe.helper;

public class TimeHelper {

    public static int toSeconds(int hours, int mins) {
        int result = 0;
        if (hours > 0)
            result += (hours * 60 * 60);
        if (mins > 0)
            result += (mins * 60);
        return result;
    }

    public static long toMillis(int hours, int mins) {
        int result = toSeconds(hours, mins);
        if (result > 0)
            return result * 1000;
        else
            return result;
    }
}

/*
 * Shared values for the alarm flow: durations and timeouts, integer command codes, string keys and
 * result codes. The interface holds only fields, which Java makes public, static and final. The
 * long durations read as milliseconds, which matches their trailing comments.
 */
package com.calritia.app.bsafe.constants;

public interface AlarmConstants {

	//Location constants:
    static final float MIN_LOCATION_ACCURACY_FIRST_FIX = 100.0f; // 100 meter
    static final float MIN_LOCATION_ACCURACY_GPS = 5f; // 5 meter
    static final long LOCATION_FIRST_FIX_TIMEOUT = 10000;
    static final long LOCATION_BETTER_GPS_FIX_WAIT = 20000; // 20 sec 
    /**
     * Unlike the durations around it, this is an int, and its comment counts it in seconds rather
     * than milliseconds. Using it alongside the long values therefore needs a factor of 1000.
     */
    static final int LOCATION_MAX_AGE = 140; // 140 sec
    static final long LOCATION_WAIT_ALARM_STARTED = 6000; // 6 sec
    static final long LOCATION_MAX_WAIT_TIMEOUT = 180000; // 3 min
    
    static final long ALARM_COUNT_DOWN_START_VALUE = 3000; // 3 sec

    static final long END_CALL_DELAY = 7000; // 7 sec
    static final long ALARM_SOUND_DURATION = 18000; // 18 sec

    static final long VIDEO_RECORDING_DURATION = 10000;
 
    static final long SERVER_LOCATION_UPDATE_INTERVAL = 10000; // 10 sec
    /**
     * 60000 / 6 is worked out at compile time and gives 10000 ms. That is the same 10 seconds as
     * SERVER_LOCATION_UPDATE_INTERVAL.
     */
    static final long SERVER_ALARM_START_TIMEOUT = 60000 / 6; // 10 sec
    
    
    /**
     * The command codes are listed out of numeric order. Each of the 17 values between 1 and 18 is
     * distinct, so a new command needs a number that none of these uses.
     */
    static final int CMD_ALARM_OUTGOING_CALL = 1;
    static final int CMD_WAIT_FOR_BETTER_GPS_FIX = 6;
    static final int CMD_WAIT_FOR_ALARM_START = 8;
    static final int CMD_LOCATION_WAIT_TIMEOUT = 7;
    static final int CMD_ENSURE_CALL_IS_ENDED = 2;
    static final int CMD_HANDLE_ALARM_CALL_ENDED = 3;
    static final int CMD_WAIT_FOR_FIRST_FIX = 5;
    static final int CMD_REMOTE_ALARM_START_FAILED = 12;
    static final int CMD_REMOTE_ALARM_STOP_FAILED = 13;
    static final int CMD_REMOTE_ALARM_START_SECCSESS = 14;
    static final int CMD_REMOTE_ALARM_STOP_SECCSESS = 15;
    static final int CMD_REMOTE_ALARM_START_SOME_GUARDIANS_FAILED = 18;
    static final int CMD_REMOTE_ALARM_START_ALL_GUARDIANS_FAILED = 17;
    static final int CMD_REMOTE_ALARM_START_TIMEOUT = 16;
    static final int CMD_UPDATE_MAP_POSITION = 4;
    static final int CMD_SEND_LOCATION_TO_SERVER = 11;
    static final int CMD_UPDATE_UI_ON_ALARM_ENDED = 10;
    
    /**
     * Each key string is distinct, so a value stored under one key never overwrites a value stored
     * under another.
     */
    static final String KEY_CALL_IN_PROGRESS = "callinprogress";
    static final String KEY_CURRENT_NUMBER = "currentnumber";
    static final String KEY_LAST_LOCATION = "lastlocation";
    static final String KEY_ALARM_STARTED = "alarmstarted";
    static final String KEY_CALL_ENDED = "callended";
    static final String KEY_STARTED_FROM_SERVICE = "startedfromservice";
    static final String KEY_STARTED_FROM_MAPMODE = "startedfrommapmode";
    static final String KEY_CALL_STARTED = "callstarted";
    static final String KEY_PRIMARY_CONTACT = "primarycontact";;
    static final String KEY_NUMBER = "number";
    
    static final int RESULT_SHOW_CALLSCREEN = 1;
    static final int RESULT_FROM_DAILER = 2;
    static final int RESULT_FROM_LOCKSCREEN = 3;
    
}

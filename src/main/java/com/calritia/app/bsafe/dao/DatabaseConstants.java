/*
 * Holds the SQLite file name, the column names that DatabaseHelper uses to build and migrate its
 * tables, and arrays of columns used as query projections. As interface fields these are
 * implicitly public, static and final, and DatabaseHelper implements the interface so it can use
 * the names without qualifying them.
 */
package com.calritia.app.bsafe.dao;

public interface DatabaseConstants {

    /**
     * The file name passed to SQLiteOpenHelper, so changing it makes the app open a new, empty
     * database.
     */
    String DATABASE_NAME = "bsafe.db";
    
    /**
     * Matches DatabaseHelper._ID, the autoincrement primary key of the contacts table.
     */
    String COLUMN_BASIC_CONTACTS_CONTACTS_DB_ID = "_id";
    String COLUMN_BASIC_CONTACTS_PHONE_NUMBER = "phonenumber";
    String COLUMN_BASIC_CONTACTS_CONTACTS_CONTENT_URI_ID = "contacts_content_uri_id";
    String COLUMN_BASIC_CONTACTS_DISPLAY_NAME = "displayname";
    String COLUMN_BASIC_CONTACTS_SORTORDER = "sortorder";
    String COLUMN_BASIC_CONTACTS_PROTECTOR_TYPE = "protector_type";
    String COLUMN_BASIC_CONTACTS_PROTECTOR_STATUS = "protector_status";
    String COLUMN_BASIC_CONTACTS_FILE_PATH = "filepath";
    String COLUMN_BASIC_CONTACTS_GUARDIAN_SERVER_ID = "server_id";
    
    /**
     * When this array is passed as a query projection, each cursor column index follows its
     * position here, so _id is 0 and server_id is 1. Inserting or reordering entries shifts every
     * later index.
     */
    String[] GUARDIAN_TABLE_PROJECTIONS = {
            COLUMN_BASIC_CONTACTS_CONTACTS_DB_ID,
            COLUMN_BASIC_CONTACTS_GUARDIAN_SERVER_ID,
            COLUMN_BASIC_CONTACTS_CONTACTS_CONTENT_URI_ID,
            COLUMN_BASIC_CONTACTS_PHONE_NUMBER,
            COLUMN_BASIC_CONTACTS_DISPLAY_NAME, 
            COLUMN_BASIC_CONTACTS_SORTORDER,
            COLUMN_BASIC_CONTACTS_PROTECTOR_TYPE, 
            COLUMN_BASIC_CONTACTS_FILE_PATH,
            COLUMN_BASIC_CONTACTS_PROTECTOR_STATUS};
    /**
     * SOS logging
     */
    String COLUMN_BASIC_LOG_NUMBER = "number";
    /**
     * Added by the upgrade from version 6 or lower, which fills it from the numeric number column
     * for rows that already exist.
     */
    String COLUMN_BASIC_LOG_NUMBER_TEXT = "number_text";
    String COLUMN_BASIC_LOG_DATE = "date";
    String COLUMN_LOCATION_ID = "id";
    /**
     * Has the same text as the contacts phone number column. That is fine because the two live in
     * different tables.
     */
    String COLUMN_LOCATION_PHONENUMBER = "phonenumber";
    String COLUMN_LOCATION_LATITIDE = "latitude";
    String COLUMN_LOCATION_LONGITUDE = "longitude";
    String COLUMN_LOCATION_ACCURACY = "accuracy";
    String COLUMN_LOCATION_HASH = "hash";
    String COLUMN_LOCATION_STATUSCODE = "statuscode";
    String COLUMN_LOCATION_ALARMTYPE = "alarmtype";
    //Safety mode
    String COLUMN_SAFETYMODESESSION_HASH = "hash";
    String COLUMN_SAFETYMODESESSION_ALARM_TYPE = "alarm_type";
    String COLUMN_SAFETYMODESESSION_SHOULD_PLAY_SOUND = "shouldplaysound";
    String COLUMN_SAFETYMODESESSION_SHOULD_RECORD_VIDEO = "shouldrecordvideo";
    String COLUMN_SAFETYMODESESSION_SHOULD_CALL = "shouldcall";
    String COLUMN_SAFETYMODESESSION_STOPPED = "stopped";
    String COLUMN_SAFETYMODESESSION_IS_ALARM_CENTRAL_SOS = "is_alarmcentral_sos";
    String COLUMN_SAFETYMODESESSION_HAS_STARTED = "has_started";
    String COLUMN_SAFETYMODESESSION_GUARDIANS = "guardians";
    String COLUMN_SAFETYMODESESSION_TRACE_URL = "traceurl";
    String COLUMN_SAFETYMODESESSION_IS_OFFLINE = "is_offline";
    String COLUMN_SAFETYMODESESSION_HTTP_STATUS = "http_status";
    String COLUMN_SAFETYMODESESSION_HAS_CALLED = "has_called";
    String COLUMN_SAFETYMODESESSION_HAS_RECORDED_VIDEO = "has_record_video";
    String COLUMN_SAFETYMODESESSION_VIDEO_STATUS = "video_type";
    String COLUMN_SAFETYMODESESSION_SESSION_ID = "sessionid";
    /**
     * The autoincrement primary key of the sessions table.
     */
    String COLUMN_SAFETYMODESESSION_ID = "_id";

    
    /**
     * This order differs from the order in the create statement, and any cursor built from this
     * projection follows this array, not the table layout.
     */
    String[] SAFETYMODESESSION_TABLE_PROJECTIONS = {
            COLUMN_SAFETYMODESESSION_ID,
            COLUMN_SAFETYMODESESSION_SESSION_ID,
            COLUMN_SAFETYMODESESSION_HASH,
            COLUMN_SAFETYMODESESSION_TRACE_URL,
            COLUMN_SAFETYMODESESSION_SHOULD_CALL,
            COLUMN_SAFETYMODESESSION_SHOULD_RECORD_VIDEO,
            COLUMN_SAFETYMODESESSION_SHOULD_PLAY_SOUND,
            COLUMN_SAFETYMODESESSION_HTTP_STATUS,
            COLUMN_SAFETYMODESESSION_STOPPED,
            COLUMN_SAFETYMODESESSION_IS_ALARM_CENTRAL_SOS,
            COLUMN_SAFETYMODESESSION_HAS_STARTED,
            COLUMN_SAFETYMODESESSION_GUARDIANS,
            COLUMN_SAFETYMODESESSION_IS_OFFLINE,
            COLUMN_SAFETYMODESESSION_HAS_CALLED,
            COLUMN_SAFETYMODESESSION_HAS_RECORDED_VIDEO,
            COLUMN_SAFETYMODESESSION_VIDEO_STATUS,
            COLUMN_SAFETYMODESESSION_ALARM_TYPE
            };

}

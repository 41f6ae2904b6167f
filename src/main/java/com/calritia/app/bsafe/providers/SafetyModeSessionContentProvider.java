/*
 * Exposes the safety mode session table in DatabaseHelper's SQLite database as a ContentProvider.
 * A static UriMatcher sorts URIs into a list form and a single-row form ending in a numeric id.
 * Query, update and delete on the row form add an _id condition ahead of the caller's selection,
 * while insert accepts only the list form. Insert, update and delete send change notifications,
 * and query registers the cursor for them. The nested metadata classes hold the authority, which
 * is chosen by BuildConfig.IS_LF, along with the content URI, the MIME types and the column names.
 * The projection map lists the columns that queries may request.
 */
package com.calritia.app.bsafe.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.dao.DatabaseHelper;
import com.calritia.app.bsafe.dao.Table;
import com.calritia.app.bsafe.providers.SafetyModeSessionContentProvider.SafetyModeSessionMetaData.SafetyModeSessionProviderContract;

import java.util.HashMap;

public class SafetyModeSessionContentProvider extends ContentProvider {

    /**
     * Codes that sUriMatcher returns for the list URI and for the single-row URI. Every switch
     * below branches on them.
     */
    public static final int SAFETYMODESESSION_TYPE_LIST = 1;
    public static final int SAFETYMODESESSION_TYPE_ONE = 2;

    /**
     * Assigned in onCreate. Each operation opens the database through it on demand.
     */
    private DatabaseHelper dbHelper = null;

    @Override
    public boolean onCreate() {

        // Only fetches the helper here. The database is opened later by getReadableDatabase or
        // getWritableDatabase. Returning true tells Android that the provider loaded.
        dbHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    /**
     * Query
     *
     * @see android.content.ContentProvider#query(android.net.Uri,
     * java.lang.String[], java.lang.String, java.lang.String[],
     * java.lang.String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (sUriMatcher.match(uri)) {
            case SAFETYMODESESSION_TYPE_LIST:
                qb.setTables(SafetyModeSessionProviderContract.TABLE_NAME);
                // With a projection map set, each requested column is looked up in the map. A null
                // projection selects the map's values, and a column missing from the map makes the
                // query throw.
                qb.setProjectionMap(SAFETY_MODE_SESSIONS_PROJECTION_MAP);
                break;
            case SAFETYMODESESSION_TYPE_ONE:
                qb.setTables(SafetyModeSessionProviderContract.TABLE_NAME);
                qb.setProjectionMap(SAFETY_MODE_SESSIONS_PROJECTION_MAP);
                // The matcher's # pattern accepts only digits, so segment 1 is the numeric id. For
                // .../safetymodesessions/7 the segments are [safetymodesessions, 7], and the query
                // builder combines _id = 7 with any caller selection using AND.
                qb.appendWhere(SafetyModeSessionProviderContract.ID + " = " + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // No grouping or having clause is used. The caller's selection, arguments and sort order
        // pass through unchanged.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null,
                null, sortOrder);
        // The cursor watches this URI and its descendants, so a cursor on the list URI is also
        // told about the notifications that insert sends for new row URIs.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(Uri uri) {
        // Returns the directory MIME type for the list URI and the item MIME type for a row URI.
        // Any other URI throws.
        switch (sUriMatcher.match(uri)) {
            case SAFETYMODESESSION_TYPE_LIST:
                return SafetyModeSessionMetaData.CONTENT_TYPE_SAFETYMODESESSIONS_LIST;
            case SAFETYMODESESSION_TYPE_ONE:
                return SafetyModeSessionMetaData.CONTENT_TYPE_SAFETYMODESESSIONS_ONE;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * insert
     *
     * @see android.content.ContentProvider#insert(android.net.Uri,
     * android.content.ContentValues)
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows can be inserted only through the list URI. A row URI such as
        // .../safetymodesessions/3 is rejected here.
        if (sUriMatcher.match(uri) != SAFETYMODESESSION_TYPE_LIST) {
            throw new IllegalArgumentException("[Insert](01)Unknown URI: " + uri);
        }
        // Open the database
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Execute the insert
        long id = db.insert(SafetyModeSessionProviderContract.TABLE_NAME,
                null /* nullColumnHack */, values /* values */);
        // If a new row was added
        if (id > 0) {
            // The new row's URI, for example CONTENT_URI/12 for id 12, matches the single-row
            // pattern. Callers can pass it straight back to query, update or delete. Any other
            // result from the insert, including the -1 that SQLiteDatabase.insert returns when it
            // fails, falls through to the exception below.
            Uri contactUri = ContentUris.withAppendedId(
                    SafetyModeSessionMetaData.CONTENT_URI, id);
            // Notify the content resolver - of the update.
            getContext().getContentResolver().notifyChange(contactUri, null);
            return contactUri;
        }
        throw new IllegalArgumentException("[Insert](02)Unknown URI: " + uri);
    }

    /**
     * delete
     *
     * @see android.content.ContentProvider#delete(android.net.Uri,
     * java.lang.String, java.lang.String[])
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // On the list URI, the caller's selection applies to the whole table, and a null selection
        // deletes every row. On a row URI, the id condition comes first.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
            case SAFETYMODESESSION_TYPE_LIST:
                count = db.delete(SafetyModeSessionProviderContract.TABLE_NAME, selection, selectionArgs);
                break;
            case SAFETYMODESESSION_TYPE_ONE:
                // For .../safetymodesessions/5 with the selection stopped = 1, the where clause
                // becomes _id = 5 AND (stopped = 1). The parentheses keep an OR inside the
                // selection from widening the match beyond row 5.
                String rowId = uri.getPathSegments().get(1);
                count = db
                        .delete(SafetyModeSessionProviderContract.TABLE_NAME,
                                SafetyModeSessionProviderContract.ID
                                        + " = "
                                        + rowId
                                        + (!TextUtils.isEmpty(selection) ? " AND ("
                                        + selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Notify the content resolver - of the delete
        getContext().getContentResolver().notifyChange(uri, null);

        // This is the number of rows deleted. The notification above goes out even when that
        // number is 0.
        return count;
    }

    /**
     * update
     *
     * @see android.content.ContentProvider#update(android.net.Uri,
     * android.content.ContentValues, java.lang.String,
     * java.lang.String[])
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Mirrors delete. It updates all rows matching the selection on the list URI, or only the
        // identified row on a row URI.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count;

        switch (sUriMatcher.match(uri)) {
            case SAFETYMODESESSION_TYPE_LIST:
                count = db.update(SafetyModeSessionProviderContract.TABLE_NAME,
                        values, selection, selectionArgs);
                break;
            case SAFETYMODESESSION_TYPE_ONE:
                // The where clause is built the same way as in delete: the _id condition, then the
                // caller's selection in parentheses joined with AND, with selectionArgs binding
                // only the placeholders in that selection.
                String rowId = uri.getPathSegments().get(1);
                count = db
                        .update(SafetyModeSessionProviderContract.TABLE_NAME,
                                values,
                                SafetyModeSessionProviderContract.ID
                                        + " = "
                                        + rowId
                                        + (!TextUtils.isEmpty(selection) ? " AND ("
                                        + selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Notify the content resolver - of the update.
        getContext().getContentResolver().notifyChange(uri, null);
        // This is the number of rows changed. The notification is sent even when it is 0.
        return count;
    }

    /**
     * The Safetymodesessions meta data contract
     */
    public static class SafetyModeSessionMetaData {
        /**
         * The private constructor stops this class from being instantiated, so it serves only as a
         * holder for the constants below.
         */
        private SafetyModeSessionMetaData() {
        }

		
	/* Content provider contracts */

        // The provider authority
        public static final String AUTHORITY = BuildConfig.IS_LF ? "com.calritia.app.knappen.provider.Safetymodesessions" : "com.calritia.provider.Safetymodesessions";

        // The safetymodesessions content uri
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/safetymodesessions");

        // The MIME type of a directory of items
        public static final String CONTENT_TYPE_SAFETYMODESESSIONS_LIST = ContentResolver.CURSOR_DIR_BASE_TYPE
                + "/vnd.bsafe.safetymodesessions";

        // The MIME type of a single item
        public static final String CONTENT_TYPE_SAFETYMODESESSIONS_ONE = ContentResolver.CURSOR_ITEM_BASE_TYPE
                + "/vnd.bsafe.safetymodesessions";

        /**
         * The contract definition of the database table: safetymodesessions
         */
        public static class SafetyModeSessionProviderContract implements BaseColumns {

            /**
             * Also not instantiable. It holds only column names and the table name.
             */
            private SafetyModeSessionProviderContract() {
            }

            /**
             * Aliases BaseColumns._ID. The row-URI where clauses and the projection map both use
             * it.
             */
            public static final String ID = _ID;
            /**
             * Column names in the sessions table. Any column a query may request also needs an
             * entry in SAFETY_MODE_SESSIONS_PROJECTION_MAP.
             */
            public static final String SESSION_ID = "sessionid";
            public static final String HASH = "hash";
            public static final String TRACE_URL = "traceurl";
            public static final String SHOULD_CALL = "shouldcall";

            public static final String SHOULD_RECORD_VIDEO = "shouldrecordvideo";
            public static final String SHOULD_PLAY_SOUND = "shouldplaysound";
            public static final String HTTP_STATUS = "http_status";
            public static final String IS_STOPPED = "stopped";
            public static final String IS_ALARM_CENTRAL_SOS = "is_alarmcentral_sos";
            public static final String HAS_STARTED = "has_started";
            public static final String GUARDIANS = "guardians";
            public static final String IS_OFFLINE = "is_offline";

            public static final String HAS_CALLED = "has_called";
            public static final String HAS_RECORDED_VIDEO = "has_record_video";
            public static final String ALARM_TYPE = "alarm_type";
            /**
             * The column name differs from the constant's name. Code and SQL must both go through
             * the constant.
             */
            public static final String VIDEO_STATUS = "video_type";

            // The table name
            public static final String TABLE_NAME = Table
                    .DATABASE_TABLE_SAFETY_MODE_SESSIONS.getTableName();
        }
    }

    // Maps every column to itself for query projections
    public static final HashMap<String, String> SAFETY_MODE_SESSIONS_PROJECTION_MAP;
    static {

        // Each entry maps a column to itself. A column added to the contract but not added here
        // cannot be requested by name through query.
        SAFETY_MODE_SESSIONS_PROJECTION_MAP = new HashMap<String, String>();
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(SafetyModeSessionProviderContract.ID,
                SafetyModeSessionProviderContract.ID);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.SESSION_ID,
                SafetyModeSessionProviderContract.SESSION_ID);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.HASH,
                SafetyModeSessionProviderContract.HASH);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.TRACE_URL,
                SafetyModeSessionProviderContract.TRACE_URL);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.SHOULD_CALL,
                SafetyModeSessionProviderContract.SHOULD_CALL);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.SHOULD_RECORD_VIDEO,
                SafetyModeSessionProviderContract.SHOULD_RECORD_VIDEO);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.SHOULD_PLAY_SOUND,
                SafetyModeSessionProviderContract.SHOULD_PLAY_SOUND);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.HTTP_STATUS,
                SafetyModeSessionProviderContract.HTTP_STATUS);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.IS_STOPPED,
                SafetyModeSessionProviderContract.IS_STOPPED);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.IS_ALARM_CENTRAL_SOS,
                SafetyModeSessionProviderContract.IS_ALARM_CENTRAL_SOS);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.HAS_STARTED,
                SafetyModeSessionProviderContract.HAS_STARTED);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.GUARDIANS,
                SafetyModeSessionProviderContract.GUARDIANS);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.IS_OFFLINE,
                SafetyModeSessionProviderContract.IS_OFFLINE);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.HAS_CALLED,
                SafetyModeSessionProviderContract.HAS_CALLED);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.HAS_RECORDED_VIDEO,
                SafetyModeSessionProviderContract.HAS_RECORDED_VIDEO);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.ALARM_TYPE,
                SafetyModeSessionProviderContract.ALARM_TYPE);
        SAFETY_MODE_SESSIONS_PROJECTION_MAP.put(
                SafetyModeSessionProviderContract.VIDEO_STATUS,
                SafetyModeSessionProviderContract.VIDEO_STATUS);
    }

    // Creates a UriMatcher object.
    private static final UriMatcher sUriMatcher;
    static {
        // Unmatched URIs yield NO_MATCH, which every switch sends to its default branch and an
        // IllegalArgumentException.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The bare path, with no id segment, maps to the list code.
        sUriMatcher.addURI(SafetyModeSessionMetaData.AUTHORITY,
                "safetymodesessions", SAFETYMODESESSION_TYPE_LIST);
        // The # pattern matches exactly one all-digit segment, so a non-numeric id such as
        // .../safetymodesessions/abc is rejected as unknown.
        sUriMatcher.addURI(SafetyModeSessionMetaData.AUTHORITY,
                "safetymodesessions/#", SAFETYMODESESSION_TYPE_ONE);
    }


}

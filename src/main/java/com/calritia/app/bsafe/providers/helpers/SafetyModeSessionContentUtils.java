/*
 * Wraps a ContentResolver with the lookups and updates the app runs on sessions. Lookups by row
 * URI, by hash, or for the first session not stopped all go through querySingle into an AlarmHash.
 * Sessions are marked stopped by writing 1 to IS_STOPPED with stopped(), and queryNotStoppedAlarm
 * and updateStopAll select the rest with "0".
 */
package com.calritia.app.bsafe.providers.helpers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.providers.SafetyModeSessionContentProvider.SafetyModeSessionMetaData;
import com.calritia.app.bsafe.providers.SafetyModeSessionContentProvider.SafetyModeSessionMetaData.SafetyModeSessionProviderContract;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads and writes the stored SOS sessions through SafetyModeSessionContentProvider.
 */
@Singleton
public class SafetyModeSessionContentUtils {

    private final ContentResolver mContentResolver;

    @Inject
    public SafetyModeSessionContentUtils(ContentResolver contentResolver) {
        mContentResolver = contentResolver;
    }

    public Uri insert(ContentValues values) {
        return mContentResolver.insert(SafetyModeSessionMetaData.CONTENT_URI, values);
    }

    public int update(Uri uri, ContentValues values) {
        // No selection is passed, so the URI alone decides which rows change.
        return mContentResolver.update(uri, values, null, null);
    }

    /** The session stored under that row URI, or null. */
    public AlarmHash queryByUri(Uri uri) {
        return querySingle(uri, null, null);
    }

    public AlarmHash queryByHash(String hash) {
        // The hash is bound as an argument rather than joined into the SQL, so any characters in
        // it are taken literally.
        return querySingle(SafetyModeSessionMetaData.CONTENT_URI, SafetyModeSessionProviderContract.HASH + " = ?",
                new String[]{hash});
    }

    /** The first session not stopped yet, or null. */
    public AlarmHash queryNotStoppedAlarm() {
        // With several sessions still running, only the one AlarmHash.fromCursorSingle takes from
        // the cursor is returned.
        return querySingle(SafetyModeSessionMetaData.CONTENT_URI, SafetyModeSessionProviderContract.IS_STOPPED + " = ?",
                new String[]{"0"});
    }

    public int updateByHash(String hash, ContentValues values) {
        return mContentResolver.update(SafetyModeSessionMetaData.CONTENT_URI, values,
                SafetyModeSessionProviderContract.HASH + " = ?", new String[]{hash});
    }

    public int updateStopByHash(String hash) {
        return updateByHash(hash, stopped());
    }

    /** Marks every session not stopped yet as stopped; returns how many. */
    public int updateStopAll() {
        // Returns the count the resolver reports; zero means no session was running.
        return mContentResolver.update(SafetyModeSessionMetaData.CONTENT_URI, stopped(),
                SafetyModeSessionProviderContract.IS_STOPPED + " = ?", new String[]{"0"});
    }

    private static ContentValues stopped() {
        ContentValues values = new ContentValues();
        values.put(SafetyModeSessionProviderContract.IS_STOPPED, 1);
        return values;
    }

    private AlarmHash querySingle(Uri uri, String selection, String[] args) {
        // A null cursor, as a resolver gives when the query cannot run, yields null.
        Cursor c = mContentResolver.query(uri, null, selection, args, null);
        if (c == null) {
            return null;
        }
        try {
            return AlarmHash.fromCursorSingle(c);
        } finally {
            // The cursor is closed even when fromCursorSingle throws, so no cursor leaks on bad
            // rows.
            c.close();
        }
    }
}

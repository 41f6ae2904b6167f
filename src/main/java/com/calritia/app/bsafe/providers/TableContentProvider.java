/*
 * Subclasses pass only an authority and a table name; the constructor registers both URI shapes in
 * a UriMatcher, and every operation goes through match, which throws IllegalArgumentException for
 * any other URI. Row URIs are narrowed to their _id, by appendWhere in query and by where in
 * delete and update, while insert accepts only the table URI. Query cursors watch the queried URI;
 * insert notifies on the new row's URI, and delete and update on the URI given.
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

import com.calritia.app.bsafe.dao.DatabaseHelper;

/**
 * A content provider over one table of the app's database (DatabaseHelper): content://AUTHORITY/
 * table for all rows and content://AUTHORITY/table/# for one, as SafetyModeSessionContentProvider
 * does for the sessions. Every change notifies the observers of the URI.
 */
public abstract class TableContentProvider extends ContentProvider {

    private static final int TYPE_LIST = 1;
    private static final int TYPE_ONE = 2;

    private final String mAuthority;
    private final String mTable;
    private final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private DatabaseHelper dbHelper;

    protected TableContentProvider(String authority, String table) {
        mAuthority = authority;
        mTable = table;
        // '#' matches only digits, so table/abc or a deeper path gives NO_MATCH.
        mUriMatcher.addURI(authority, table, TYPE_LIST);
        mUriMatcher.addURI(authority, table + "/#", TYPE_ONE);
    }

    @Override
    public boolean onCreate() {
        dbHelper = DatabaseHelper.getInstance(getContext());
        // Returning true reports the provider as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (mUriMatcher.match(uri)) {
            case TYPE_LIST:
                // For table basic_contacts the list type is
                // vnd.android.cursor.dir/vnd.bsafe.basic_contacts.
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.bsafe." + mTable;
            case TYPE_ONE:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.bsafe." + mTable;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(mTable);
        if (match(uri) == TYPE_ONE) {
            // SQLiteQueryBuilder ANDs this with the caller's selection, so a row URI never returns
            // other rows.
            qb.appendWhere(BaseColumns._ID + " = " + ContentUris.parseId(uri));
        }
        Cursor c = qb.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // An observer registered here also hears notifyChange on descendant row URIs, so a list
        // cursor learns of single-row edits.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != TYPE_LIST) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        long id = dbHelper.getWritableDatabase().insert(mTable, null, values);
        // SQLiteDatabase.insert returns -1 on failure; null then reaches the caller and no
        // observer is notified.
        if (id < 0) {
            return null;
        }
        Uri rowUri = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete(mTable, where(uri, selection), selectionArgs);
        // Observers are notified even when nothing matched and count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.update(mTable, values, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private int match(Uri uri) {
        int match = mUriMatcher.match(uri);
        // Throwing here means an unknown URI fails before any SQL runs.
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return match;
    }

    /** For a row URI the row's id joins the caller's selection. */
    private String where(Uri uri, String selection) {
        if (match(uri) == TYPE_LIST) {
            return selection;
        }
        // Example: .../basic_contacts/5 with selection "name = ?" gives "_id = 5 AND (name = ?)";
        // the parentheses keep an OR in the selection from widening past row 5.
        return BaseColumns._ID + " = " + ContentUris.parseId(uri)
                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
    }
}

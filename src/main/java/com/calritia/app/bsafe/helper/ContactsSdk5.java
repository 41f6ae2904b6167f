/*
 * Implements the contact lookups with ContactsContract through the phone filter URI, which matches
 * a string against contact names and numbers. searchContacts and isInContacts both use that
 * filter. They request all columns and sort by display name, then by number. The readers then find
 * their columns by name on the returned cursor. getOwnerName uses the device accounts instead of a
 * contact row.
 */
package com.calritia.app.bsafe.helper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class ContactsSdk5 extends Contacts {

    protected static final String SORT_ORDER = Phone.DISPLAY_NAME + " ASC, "
            + Phone.NUMBER;
    
    protected static final String[] PROJECTION = {
            Phone._ID,
            Phone.DISPLAY_NAME,
            Phone.NUMBER,
    };

    public ContactsSdk5(Context context) {
        super(context);
    }

    @Override
    public String getOwnerName() {
        String possibleEmail = null;
        // Returns the name of the first account whose name is not null. It returns null when there
        // are no accounts or every name is null.
        Account[] accounts = AccountManager.get(mContext).getAccounts();
        for (Account account : accounts) {
            if (account.name != null) {
                possibleEmail = account.name;
                break;
            }
        }
        return possibleEmail;
    }

    @Override
    public boolean isInContacts(String name) {
        boolean result = false;
        // The lookup goes through the filter URI, so any row the filter returns counts as present,
        // not only an exact match.
        Cursor c = getContactByName(name);
        if (c != null) {
            if (c.getCount() > 0) {
                result = true;
            }
            c.close();
        }
        return result;
    }

    /************************************************************************
     * Finds all contacts with matching name or phone string.
     */
    @Override
    public Cursor searchContacts(CharSequence constraint) {
        String query = constraint == null
                ? ""
                : constraint.toString();
        // Uri.encode escapes spaces and slashes, so "Ann Lee" becomes the single path segment
        // "Ann%20Lee".
        Uri baseUri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(query));
        Cursor c = mContentResolver.query(
                baseUri,
                null, // null returns all columns
                null,
                null,
                SORT_ORDER);
        if (c != null) {
            // getCount makes the cursor run its query before it is returned. The count itself is
            // discarded.
            c.getCount();
        }
        return c;
    }

    @Override
    public String getName(Cursor c) {
        // Columns are found by name, so any cursor that has them works. getColumnIndex returns -1
        // when a column is absent.
        int index = c.getColumnIndex(Phone.DISPLAY_NAME);
        String result = c.getString(index);
        return result;
    }

    @Override
    public String getNumber(Cursor c) {
        int index = c.getColumnIndex(Phone.NUMBER);
        String result = c.getString(index);
        return result;
    }

    @Override
    public int getContactId(Cursor c) {
        // This is the id of the phone data row, which getUriWithContactIdAppended appends to
        // Phone.CONTENT_URI.
        int index = c.getColumnIndex(Phone._ID);
        int result = c.getInt(index);
        return result;
    }

    private Cursor getContactByName(String name) {
        // The argument is appended, encoded, as a name or number filter path segment.
        Uri baseUri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(name));
        Cursor c = mContentResolver.query(
                baseUri,
                null, // null returns all columns
                null,
                null,
                SORT_ORDER);
        return c;
    }

    @Override
    public Uri getUriWithContactIdAppended(int contactId) {
        Uri uri = ContentUris.withAppendedId(Phone.CONTENT_URI, contactId);
        return uri;
    }
}

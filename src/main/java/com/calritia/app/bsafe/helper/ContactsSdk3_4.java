/*
 * Implements the contact lookups with the deprecated android.provider.Contacts API. It queries the
 * contact-methods table restricted to phone entries. searchContacts and the exact-match lookup
 * behind isInContacts share one projection and a sort by name. Because of that, getName and
 * getNumber can read fixed column positions from either cursor. getOwnerName reads the display
 * name of the special owner row under People.
 */
package com.calritia.app.bsafe.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

@SuppressWarnings("deprecation")
public class ContactsSdk3_4 extends Contacts {

    private static final String SORT_ORDER = android.provider.Contacts.PeopleColumns.NAME + " ASC";
    
    /**
     * Order matters: getName and getNumber read positions 2 and 3 of this array.
     */
    private static final String[] PROJECTION = {
            android.provider.BaseColumns._ID,
            android.provider.BaseColumns._COUNT,
            android.provider.Contacts.PeopleColumns.NAME,
            android.provider.Contacts.PhonesColumns.NUMBER,
            android.provider.Contacts.ContactMethods.PERSON_ID,
    };

    /**
     * These must match the positions of NAME and NUMBER in PROJECTION.
     */
    private static final int NAME_INDEX = 2;
    private static final int PHONENUMBER_INDEX = 3;
    
    public ContactsSdk3_4(Context context) {
        super(context);
    }

    @Override
    public String getOwnerName() {
        String result = null;
        Cursor c = null;
        // The query asks People/owner for a single display-name column, which is why the value is
        // read at index 0.
        c = mContentResolver.query(Uri
                .withAppendedPath(android.provider.Contacts.People.CONTENT_URI, "owner"),
                new String[] { android.provider.Contacts.People.DISPLAY_NAME }, null, null, null);

        if (c != null) {
            int cnt = c.getCount();
            // An empty result leaves null, the same as a query that returned no cursor.
            if (cnt > 0) {
                c.moveToFirst();
                result = c.getString(0);
            }
            c.close();
        }
        return result;
    }

    @Override
    public boolean isInContacts(String emailAddress) {
        boolean result = false;
        // The argument is compared for exact equality with the DATA column of phone-kind rows. It
        // is not compared with names.
        Cursor c = getContactByName(emailAddress);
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
        String selection;
        String[] selectionArgs;
        // A null constraint returns every phone entry.
        if (constraint == null) {
            selection = android.provider.Contacts.ContactMethodsColumns.KIND + " = "
                    + android.provider.Contacts.KIND_PHONE;
            selectionArgs = null;
        } else {
            selection = android.provider.Contacts.ContactMethodsColumns.KIND + " = "
                    + android.provider.Contacts.KIND_PHONE + " AND ("
                    + android.provider.Contacts.PeopleColumns.NAME + " LIKE ? OR "
                    + android.provider.Contacts.PeopleColumns.NAME + " LIKE ? OR "
                    + android.provider.Contacts.PeopleColumns.PHONETIC_NAME + " LIKE ? OR "
                    + android.provider.Contacts.PeopleColumns.PHONETIC_NAME + " LIKE ? OR "
                    + android.provider.Contacts.ContactMethodsColumns.DATA + " LIKE ?)";
            // For constraint "jo", str1 is "jo%", which matches a name starting with "jo". str2 is
            // "% jo%", which matches a later word starting with "jo", as in "Mary Jones".
            String str1 = constraint.toString() + "%";
            String str2 = "% " + str1;
            // The five arguments line up with the five placeholders. NAME and PHONETIC_NAME each
            // get the prefix and word-start patterns, and DATA gets only the prefix, so numbers
            // match by their leading digits.
            selectionArgs = new String[] { str1, str2, str1, str2, str1 };
        }
        Cursor c = mContentResolver.query(android.provider.Contacts.ContactMethods.CONTENT_URI,
                PROJECTION, selection, selectionArgs, SORT_ORDER);
        if (c != null) {
            // getCount makes the cursor run its query before it is returned. The count itself is
            // discarded.
            c.getCount();
        }
        return c;
    }

    @Override
    public String getName(Cursor c) {
        // The cursor must have been built with PROJECTION, as the ones from searchContacts are.
        String result = c.getString(NAME_INDEX);
        return result;
    }

    @Override
    public String getNumber(Cursor c) {
        String result = c.getString(PHONENUMBER_INDEX);
        return result;
    }

    @Override
    public int getContactId(Cursor c) {
        // Looked up by column name, so this works on any cursor that has a person id column.
        int result = c.getInt(c.getColumnIndex(android.provider.Contacts.ContactMethods.PERSON_ID));
        return result;
    }

    /**
     * This is an exact match rather than LIKE. A number stored as "555-1234" is not found by
     * "5551234".
     */
    private Cursor getContactByName(String name) {
        String selection = android.provider.Contacts.ContactMethodsColumns.KIND + " = "
                + android.provider.Contacts.KIND_PHONE + " AND "
                + android.provider.Contacts.ContactMethodsColumns.DATA + " = ?";
        String[] selectionArgs = new String[] { name };
        Cursor c = mContentResolver.query(android.provider.Contacts.ContactMethods.CONTENT_URI,
                PROJECTION, selection, selectionArgs, SORT_ORDER);
        return c;
    }

    @Override
    public Uri getUriWithContactIdAppended(int contactId) {
        // The id is appended to the People URI, which fits the person id read by getContactId.
        Uri uri = ContentUris.withAppendedId(android.provider.Contacts.People.CONTENT_URI, contactId);
        return uri;
    }
}

/*
 * Reads and writes guardian contact rows in the basic contacts table through readDb and writeDb
 * inherited from BaseDao. Rows become Guardian objects through Guardian.fromCursor or
 * Guardian.getList, and Guardian objects become rows through getContentValues. Lookups match on
 * _id, contacts_content_uri_id or phonenumber, and list queries filter on protector_status values
 * from StatusType. The accept, reject and renew methods set a pending status on the Guardian and
 * then persist it through updateContact. Write failures raise GuardianException, while lookups
 * report no match as null, -1, false or an empty list.
 */
package com.calritia.app.bsafe.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GuardianDao extends BaseDao {

    /**
     * Orders results by the sortorder column, ascending. The list queries use it to return
     * contacts in their stored order.
     */
    public final static String SORTORDER_USER_ORDERING = "sortorder ASC";
    /**
     * Orders results by display name. Used by getRequestsContacts and getByDatabaseId.
     */
    protected static final String SORTORDER_CONTACT_NAME = "displayname ASC";
    public static final String _ID = "_id";

    /**
     * The table name is read from the Table enum once, when the class loads. Every query here uses
     * it except deleteAllNonSetType, which asks Table directly.
     */
    public static String DATABASE_TABLE_BASIC_CONTACTS = Table.DATABASE_TABLE_BASIC_CONTACTS.getTableName();
    protected static String DATABASE_TABLE_I_PROTECT_CONTACTS = Table.DATABASE_TABLE_I_PROTECT_CONTACTS.getTableName();

// ------------------------------ FIELDS ------------------------------

    private final String TAG = getClass().getSimpleName();

// --------------------------- CONSTRUCTORS ---------------------------

    @Inject
    public GuardianDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

// -------------------------- DEPRECATED METHODS --------------------------

    @Deprecated
    public Guardian insertGuardian(Guardian contact) throws GuardianException {
        ContentValues cv = contact.getContentValues();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = writeDb.insert(DATABASE_TABLE_BASIC_CONTACTS, "", cv);

        if (id == -1)
            throw new GuardianException(contact);

        // Stores the new row id on the caller's object, and that same instance is returned.
        contact.setDatabaseId(id);

        return contact;
    }

    @Deprecated
    public List<Guardian> getGuardians() {
        List<Guardian> guardians = new ArrayList<>();

        // The null arguments mean all columns, no filter and no ordering, so every row is returned
        // in whatever order the table yields.
        Cursor cur = readDb.query(DATABASE_TABLE_BASIC_CONTACTS,
                null,
                null, null, null, null,
                null);

        while (cur.moveToNext()) {
            Guardian guardian = Guardian.fromCursor(cur);
            guardians.add(guardian);
        }

        cur.close();
        return guardians;
    }

    @Deprecated
    public int removeContactFromList(Guardian contact) throws GuardianException {
        // A null contact or a non-positive id is rejected before any SQL is built. The id is a
        // long concatenated into the where clause, so only a number can reach the SQL.
        if (contact == null)
            throw new GuardianException("contact == null");

        long id = contact.getDatabaseId();

        if (id <= 0)
            throw new GuardianException(String.format("contact.name = %s, contact.number = %s, database id not valid = %s",
                    contact.getName(), contact.getPhoneNumber(), id));

        String where = GuardianDao._ID + " = " + id;
        int deleted = writeDb.delete(DATABASE_TABLE_BASIC_CONTACTS, where, null);

        // A count of zero means no row had that _id. For example, a contact whose id 12 was
        // already deleted throws here.
        if (deleted == 0)
            throw new GuardianException(String.format("contact.name = %s, contact.number = %s, not deleted",
                    contact.getName(), contact.getPhoneNumber()));

        Log.d(TAG, deleted + " row(s) deleted with db id " + id);

        return deleted;
    }

    @Deprecated
    public Guardian updateContact(Guardian contact) throws GuardianException {
        // A null contact is returned as null instead of raising an exception.
        if (contact == null)
            return null;

        long id = contact.getDatabaseId();

        // Only -1 is rejected here. An id of 0 passes this check, matches no row in the update,
        // and then throws at the updated < 1 check.
        if (id == -1)
            throw new GuardianException("Not valid database id=" + id + " for=" + contact.getPhoneNumber());

        String where = GuardianDao._ID + " =?";

        ContentValues cv = contact.getContentValues();

        // Every column from getContentValues is written, keyed on _id bound as a parameter.
        int updated = writeDb.update(DATABASE_TABLE_BASIC_CONTACTS, cv, where, new String[]{String.valueOf(id)});

        if (updated < 1)
            throw new GuardianException(contact, true);

        return contact;
    }

    @Deprecated
    public List<Guardian> getSavedGuardians() {
        // Excludes both pending requests and rows marked for removal. The null projection returns
        // every column.
        Cursor c = readDb.query(DATABASE_TABLE_BASIC_CONTACTS,
                null,
                "protector_status!=? AND protector_status!=?",
                new String[]{String.valueOf(StatusType.REQUESTED.status), String.valueOf(StatusType.TO_BE_REMOVED.status)},
                null, null, SORTORDER_USER_ORDERING);

        List<Guardian> contacts = Guardian.getList(c);

        c.close();
        return contacts;

    }

    @Deprecated
    public List<Guardian> getAllButToBeRemoved() {
        // Keeps every status except TO_BE_REMOVED.
        Cursor c = readDb.query(DATABASE_TABLE_BASIC_CONTACTS,
                DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                "protector_status!=?",
                new String[]{String.valueOf(StatusType.TO_BE_REMOVED.status)},
                null, null, SORTORDER_USER_ORDERING);

        List<Guardian> contacts = Guardian.getList(c);

        c.close();
        return contacts;
    }

    /**
     * Returns only ACCEPTED guardians, in sortorder order.
     */
    public List<Guardian> getAcceptedContacts() {
        Cursor c = readDb.query(DATABASE_TABLE_BASIC_CONTACTS,
                DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                "protector_status=?",
                new String[]{String.valueOf(StatusType.ACCEPTED.status)},
                null, null, SORTORDER_USER_ORDERING);

        List<Guardian> contacts = Guardian.getList(c);

        c.close();
        return contacts;
    }

    @Deprecated
    public List<Guardian> getAllContactsWitoutRequested() {
        // Keeps every status except REQUESTED.
        Cursor c = readDb.query(DATABASE_TABLE_BASIC_CONTACTS,
                DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                "protector_status!=?",
                new String[]{String.valueOf(StatusType.REQUESTED.status)},
                null, null, SORTORDER_USER_ORDERING);

        List<Guardian> contacts = Guardian.getList(c);

        c.close();
        return contacts;
    }

    @Deprecated
    public boolean guardianExist(long databaseId) {
        boolean result = false;

        // An id of 0 returns false without querying.
        if (databaseId != 0) {
            SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
            qBuilder.setTables(DATABASE_TABLE_BASIC_CONTACTS);
            // The ? in appendWhere is bound from the selectionArgs passed to query, since the
            // query itself adds no further selection.
            qBuilder.appendWhere(GuardianDao._ID + "=?");

            Cursor c = qBuilder.query(readDb,
                    null,
                    null,
                    new String[]{String.valueOf(databaseId)},
                    null,
                    null,
                    null);

            // moveToFirst is true when at least one row matched.
            result = c.moveToFirst();
            c.close();
        }

        return result;
    }

    @Deprecated
    public boolean contactExists(long contactId) {
        boolean result;

        if (contactId == 0) {
            Log.d(TAG, "contactId == 0l");
            result = false;
        } else {
            SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
            qBuilder.setTables(DATABASE_TABLE_BASIC_CONTACTS);
            // Matches on the stored contact reference, contacts_content_uri_id, not on the table's
            // own _id.
            qBuilder.appendWhere("contacts_content_uri_id=?");

            Cursor c = qBuilder.query(readDb,
                    DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                    null,
                    new String[]{String.valueOf(contactId)},
                    null,
                    null,
                    null);

            result = c.moveToFirst();
            c.close();
        }

        return result;
    }

    /**
     * retrieves guardian by its contact id.
     *
     * @param contactId id.
     * @return Object:s <code>Guardian</code> if exists otherwise <code>null</code> is returned.
     */
    public Guardian getGuardianByContactId(long contactId) {

        Guardian contact;

        // A contactId of 0 is treated as absent and skips the query. When several rows share the
        // id, the first one the query returns is used.
        if (contactId == 0) {
            Log.d(TAG, "contactId == 0l");
            contact = null;
        } else {

            SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
            qBuilder.setTables(DATABASE_TABLE_BASIC_CONTACTS);
            qBuilder.appendWhere("contacts_content_uri_id=?");

            Cursor c = qBuilder.query(readDb,
                    DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                    null,
                    new String[]{String.valueOf(contactId)},
                    null,
                    null,
                    null);

            if (c.moveToFirst()) {
                contact = Guardian.fromCursor(c);
            } else {
                contact = null;
            }

            c.close();
        }

        return contact;
    }

    @Deprecated
    public long getGuardianDBIdbyPhone(String phoneNumber) {
        // -1 is returned when no row has this exact phone number. Otherwise the _id of the first
        // matching row is returned.
        long id = -1;

        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        qBuilder.setTables(DATABASE_TABLE_BASIC_CONTACTS);
        qBuilder.appendWhere("phonenumber=?");

        Cursor c = qBuilder.query(readDb,
                DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                null,
                new String[]{phoneNumber},
                null,
                null,
                null);

        if (c.moveToFirst())
            id = c.getLong(c.getColumnIndex(_ID));

        c.close();
        return id;
    }

    @Deprecated
    public int updateStatus(long id, Guardian guardian) throws GuardianException {

        // The row is chosen by the id argument, not by guardian.getDatabaseId(). Only these four
        // columns change.
        String where = _ID + " = " + id;

        ContentValues cv = new ContentValues();

        cv.put("protector_status", guardian.getStatus().status);
        cv.put("displayname", guardian.getDisplayName());
        cv.put("phonenumber", guardian.getPhoneNumber());
        cv.put("protector_type", guardian.getGuardianType().type);

        int updated = writeDb.update(DATABASE_TABLE_BASIC_CONTACTS,
                cv, where, null);

        // Any count other than exactly 1 is logged and raised. This covers both a missing row and
        // a duplicate _id.
        if (updated != 1) {
            Log.e(TAG, "guardian=" + guardian.getPhoneNumber() + " not updated. Updated count=" + updated);
            throw new GuardianException("guardian=" + guardian.getPhoneNumber() + " not updated. Updated count=" + updated);
        }

        return updated;
    }

    @Deprecated
    public Guardian getPrimaryContact() {
        // The filter is built from the enums' numeric values, so it returns a PRIMARY guardian
        // whose status is anything but REQUESTED. Only the first such row is read.
        String where = "protector_type=" +
                Guardian.Type.PRIMARY.type;

        where += " AND protector_status" +
                " != " + StatusType.REQUESTED.status;

        Cursor c = null;

        try {
            c = readDb.query(DATABASE_TABLE_BASIC_CONTACTS,
                    DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                    where,
                    null,
                    null,
                    null,
                    null);

            if (c.moveToFirst()) {
                return Guardian.fromCursor(c);
            }

            return null;
        } finally {
            // The finally block closes the cursor on both return paths and if fromCursor throws.
            if (c != null)
                c.close();
        }
    }

    @Deprecated
    public List<Guardian> getRequestsContacts() {
        // Returns pending requests sorted by display name rather than by sortorder.
        String where = "protector_status=" +
                StatusType.REQUESTED.status;

        Cursor c = readDb.query(DATABASE_TABLE_BASIC_CONTACTS,
                DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                where,
                null,
                null,
                null,
                SORTORDER_CONTACT_NAME);

        List<Guardian> list = Guardian.getList(c);

        c.close();
        return list;
    }

    @Deprecated
    public Guardian getByDatabaseId(long databaseId) throws GuardianException {

        // For databaseId 7 the clause is "_id = 7".
        String where = String.format("%s = %s", GuardianDao._ID, databaseId);

        Cursor c = null;

        try {
            c = readDb.query(DATABASE_TABLE_BASIC_CONTACTS,
                    DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                    where,
                    null,
                    null,
                    null,
                    SORTORDER_CONTACT_NAME);

            // Unlike findByGuardianById, a missing row throws instead of returning null.
            if (c == null || !c.moveToFirst())
                throw new GuardianException(String.format("databaseId %s not found", databaseId));

            return Guardian.fromCursor(c);
        } finally {
            if (c != null)
                c.close();
        }
    }

// -------------------------- OTHER METHODS --------------------------

    public boolean guardianExists(String phoneNumber) {
        boolean result;

        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        qBuilder.setTables(DATABASE_TABLE_BASIC_CONTACTS);
        qBuilder.appendWhere("phonenumber=?");

        Cursor c = qBuilder.query(readDb,
                DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                null,
                new String[]{phoneNumber},
                null, null, null);

        // Phone numbers match on exact string equality, so the same number stored in another
        // format is not found.
        result = c.moveToFirst();
        c.close();

        return result;
    }

    public List<Guardian> findGuardianWithExactEqualPhoneNumber(String phoneNumber) {
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        qBuilder.setTables(DATABASE_TABLE_BASIC_CONTACTS);
        qBuilder.appendWhere("phonenumber=?");

        Cursor c = null;
        List<Guardian> guardians = new ArrayList<>();

        try {
            c = qBuilder.query(readDb,
                    DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                    null,
                    new String[]{phoneNumber},
                    null,
                    null,
                    null);

            // With no rows, the empty list returns at once, and the finally block still closes the
            // cursor.
            int count = c.getCount();

            if (count == 0)
                return guardians;

            while (c.moveToNext()) {
                guardians.add(Guardian.fromCursor(c));
            }
        } finally {
            if (c != null)
                c.close();
        }
        return guardians;
    }


    /**
     * retrieves a guardian by its table id.
     *
     * @param id id.
     * @return Object:s <code>Guardian</code> if exists otherwise <code>null</code> is returned.
     */
    public Guardian findByGuardianById(long id) {
        Guardian guardian;

        // An id of 0 returns null without querying.
        if (id == 0) {
            guardian = null;

        } else {

            SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
            qBuilder.setTables(DATABASE_TABLE_BASIC_CONTACTS);
            qBuilder.appendWhere(GuardianDao._ID + "=?");

            Cursor c = null;

            try {
                c = qBuilder.query(readDb,
                        DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                        null,
                        new String[]{Long.valueOf(id).toString()},
                        null,
                        null,
                        null);

                int count = c.getCount();

                if (count == 0) {
                    guardian = null;

                } else if (count > 1) {
                    // More than one row raises an unchecked RuntimeException rather than
                    // GuardianException, so callers that catch only GuardianException will not
                    // stop it.
                    throw new RuntimeException("count should not be larger than 1 since its a primary key");

                } else {
                    //a cursor is 'by default' pointing to the element before the first element.
                    boolean movedSuccess = c.move(1);

                    if (movedSuccess) {
                        guardian = Guardian.fromCursor(c);
                    } else {
                        guardian = null;
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }

        return guardian;
    }

    @Deprecated
    public void acceptGuardian(Guardian guard) throws GuardianException {
        // The status is set on the caller's object before the update. If updateContact throws,
        // that object keeps the new status while the row stays unchanged.
        guard.setStatus(StatusType.TO_BE_ACCEPTED);
        updateContact(guard);
    }

    @Deprecated
    public Guardian rejectGuardian(Guardian guard) throws GuardianException {
        // Rejecting also clears the guardian type to NOT_SET. The row is then also eligible for
        // deleteAllNonSetType.
        guard.setStatus(StatusType.TO_BE_REMOVED);
        guard.setGuardianType(Guardian.Type.NOT_SET);

        return updateContact(guard);
    }

    @Deprecated
    public void renewGuardian(Guardian guard) throws GuardianException {
        guard.setStatus(StatusType.TO_BE_RENEWED);
        updateContact(guard);
    }

    /**
     * Deletes all guardians that has not been set.
     *
     * @return number of rows deleted.
     */
    public int deleteAllNonSetType() {
        // Deletes rows whose protector_type is neither PRIMARY nor SECONDARY, such as NOT_SET. A
        // NULL protector_type makes both comparisons NULL in SQL, so those rows are kept.
        int removed = writeDb.delete(Table.DATABASE_TABLE_BASIC_CONTACTS.getTableName(),
                "protector_type != ? and protector_type != ?",
                new String[]{String.valueOf(Guardian.Type.PRIMARY.type), String.valueOf(Guardian.Type.SECONDARY.type)});

        return removed;
    }
}

/*
 * Wraps the ContentResolver calls for the guardian table behind GuardianContentProvider: inserts,
 * updates, deletes, and queries filtered by protector_status, _id, phone number or protector_type.
 * Each query opens a cursor on CONTENT_URI with the shared projection, usually ordered by
 * sortorder ascending, and converts rows through Guardian.getList or Guardian.fromCursor. The
 * cursor is closed in a finally block, so it is released on both return and exception. Accept,
 * reject and renew set a status on the Guardian and then write it back through updateGuardian.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.calritia.app.bsafe.dao.DatabaseConstants;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.providers.GuardianContentProvider;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per object graph; it holds only the resolver, so sharing it carries no per-call
 * state.
 */
@Singleton
public class GuardianContentUtils {

    private final static String TAG = GuardianContentUtils.class.getSimpleName();
    ContentResolver mContentResolver;

    @Inject
    public GuardianContentUtils(ContentResolver aContentResolver) {
        mContentResolver = aContentResolver;
    }

    /**
     * insert a guardian to the content provider
     */
    public Uri insert(ContentValues aCv) {
        // Returns the Uri of the new row as given by the provider; callers can pass it to update.
        return mContentResolver.insert(GuardianContentProvider.GuardianMetaData.CONTENT_URI, aCv);
    }

    /**
     * update a guardian on the content provider
     */
    public int update(Uri aUri, ContentValues aCv) {
        // With a null selection the provider targets whatever rows the Uri itself identifies; the
        // result is the count of rows changed.
        return mContentResolver.update(aUri, aCv, null, null);
    }


    /**
     * True when the unfiltered query returns zero rows; the cursor is only counted, never read.
     */
    public boolean queryIsGuardiansEmpty() {
        Cursor lCursor = null;
        try {
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, null, null, "sortorder ASC");
            return lCursor.getCount() == 0;
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }

    /**
     * return guardians without the requested and to be removed from cloud
     */
    public List<Guardian> queryWithoutRequestedAndToBeRemoved() {

        Cursor lCursor = null;
        try {
            // Both placeholders compare the same column, so a row is kept only when its status
            // differs from both REQUESTED and TO_BE_REMOVED.
            lCursor = mContentResolver.query(
                    GuardianContentProvider.GuardianMetaData.CONTENT_URI,
                    DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS,
                    String.format(
                            "%s!=? AND %s!=?",
                            "protector_status",
                            "protector_status"),
                    new String[]{String.valueOf(StatusType.REQUESTED.status),
                            String.valueOf(StatusType.TO_BE_REMOVED.status)},
                    "sortorder ASC");
            return Guardian.getList(lCursor);
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }


    /**
     * return all the guardians
     */
    public List<Guardian> queryAll() {
        Cursor lCursor = null;
        try {
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, null, null, "sortorder ASC");
            return Guardian.getList(lCursor);
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }

    /**
     * return guardians without requested
     */
    public List<Guardian> queryWithoutRequested() {

        Cursor lCursor = null;
        try {
            // A single != filter keeps every status except REQUESTED, including rows marked
            // TO_BE_REMOVED.
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s!=?", "protector_status"), new String[]{String.valueOf(StatusType.REQUESTED.status)}, "sortorder ASC");
            return Guardian.getList(lCursor);
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }


    /**
     * retrieve list of guardians with ACCEPTED status only
     */
    public List<Guardian> queryAccepted() {
        Cursor lCursor = null;
        try {
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s=?", "protector_status"), new String[]{String.valueOf(StatusType.ACCEPTED.status)}, "sortorder ASC");
            return Guardian.getList(lCursor);
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }

    public List<Guardian> queryAcceptedAndPendingGuardians() {
        Cursor lCursor = null;
        try {
            // The lowercase or joins two equality tests on the same column, giving rows whose
            // status is ACCEPTED or PENDING.
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s = ? or %s = ?", "protector_status", "protector_status"), new String[]{String.valueOf(StatusType.ACCEPTED.status), String.valueOf(StatusType.PENDING.status)}, "sortorder ASC");
            return Guardian.getList(lCursor);
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }

    /**
     * With includeLoneWorker true, pending guardians are added to the accepted ones; otherwise
     * only accepted guardians are returned.
     */
    public List<Guardian> querySosGuardians(boolean includeLoneWorker) {
        if (includeLoneWorker)
            return queryAcceptedAndPendingGuardians();
        return queryAccepted();
    }

    /**
     * retrieve in list state requested guardian
     */
    public List<Guardian> queryRequested() {
        Cursor lCursor = null;
        try {
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s = ? or %s = ?", "protector_status", "protector_status"), new String[]{String.valueOf(String.valueOf(StatusType.REQUESTED.status))}, "sortorder ASC");
            return Guardian.getList(lCursor);
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }


    /**
     * find a single guardian by its database id
     * NOTE: Throws Guardian Exception when no item is found
     */
    public Guardian queryByDatabaseId(long aDatabaseId) throws GuardianException {
        Cursor lCursor = null;
        try {
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s = ?", "_id"), new String[]{String.valueOf(aDatabaseId)}, "sortorder ASC");
            // moveToFirst both checks for a row and positions the cursor on it, which fromCursor
            // relies on; a missing id becomes a GuardianException rather than null.
            if ((null == lCursor) || !(lCursor.moveToFirst())) {
                throw new GuardianException(String.format("databaseId %s not found", aDatabaseId));
            }
            return Guardian.fromCursor(lCursor);
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }

    /**
     * find a guardian by its id
     */
    public Guardian queryFindByGuardianById(long aDatabaseId) {
        // Id 0 is treated as no guardian and returns null without querying.
        if (aDatabaseId == 0) {
            return null;
        }
        Cursor lCursor = null;
        try {
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s = ?", "_id"), new String[]{Long.valueOf(aDatabaseId).toString()}, "sortorder ASC");
            final int lGruardianCount = lCursor.getCount();

            if (lGruardianCount == 0) {
                return null;
            } else if (lGruardianCount > 1) {
                // _id is the key, so more than one matching row fails with an unchecked exception
                // instead of picking one.
                throw new RuntimeException("count should not be larger than 1 since its a primary key");
            } else {
                // A fresh cursor sits before the first row at position -1, so move(1) lands on row
                // 0, the single match.
                boolean lResult = lCursor.move(1);
                if (lResult) {
                    return Guardian.fromCursor(lCursor);
                }
                return null;
            }
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }


    public int deleteGuardianFromList(Guardian aGuardian) {
        // Matches on displayname, not _id, so every row sharing that name is deleted; returns the
        // number of rows removed.
        return mContentResolver.delete(GuardianContentProvider.GuardianMetaData.CONTENT_URI, String.format("%s = ?", "displayname"), new String[]{aGuardian.getDisplayName()});
    }

    public Guardian queryIsPrimaryContact() {
        Cursor lCursor = null;
        try {
            // No sort order is given, so if several rows are PRIMARY the first in the provider's
            // default order is returned; no match gives null.
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s = ?", "protector_type"), new String[]{Integer.toString(Guardian.Type.PRIMARY.type)}, null);
            if (!(lCursor.moveToFirst())) {
                return null;
            }
            return Guardian.fromCursor(lCursor);
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }

    public boolean queryGuardianExist(long aGuardianDatabaseId) {
        Cursor lCursor = null;
        // 0 short-circuits to false, the same sentinel queryFindByGuardianById uses.
        if (aGuardianDatabaseId == 0) {
            return false;
        }

        try {
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s = ?", "_id"), new String[]{String.valueOf(aGuardianDatabaseId)}, "sortorder ASC");
            return (lCursor.moveToFirst());
        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
    }

    public long queryGuardianDBIdbyPhone(String aPhoneNumber) {
        // -1 is the not-found result; when several rows share a number, the _id of the first by
        // sortorder is returned.
        long id = -1;
        Cursor lCursor = null;
        try {
            lCursor = mContentResolver.query(GuardianContentProvider.GuardianMetaData.CONTENT_URI, DatabaseConstants.GUARDIAN_TABLE_PROJECTIONS, String.format("%s = ?", "phonenumber"), new String[]{aPhoneNumber}, "sortorder ASC");
            if (lCursor.moveToFirst()) {
                id = lCursor.getLong(lCursor.getColumnIndex("_id"));
            }

        } finally {
            if (null != lCursor) {
                lCursor.close();
            }
        }
        return id;
    }

    public int updateGuardian(Guardian guardian) throws GuardianException {
        // A database id of -1 is treated as having no stored row; the update is refused with a
        // GuardianException naming the phone number.
        if (guardian.getDatabaseId() != -1) {
            // Returns the number of rows whose _id matched, 0 if the row is gone.
            int lResult = mContentResolver.update(GuardianContentProvider.GuardianMetaData.CONTENT_URI, guardian.getContentValues(), String.format("%s = ?", "_id"), new String[]{String.valueOf(guardian.getDatabaseId())});
            return lResult;
        } else {
            throw new GuardianException("Not valid database id= " + guardian.getDatabaseId() + " for= " + guardian.getPhoneNumber());
        }
    }

    public void queryAcceptGuardian(Guardian guardian) throws GuardianException {
        // The status is set on the passed object before the write, so if updateGuardian throws,
        // the caller's Guardian still carries the new status.
        guardian.setStatus(StatusType.TO_BE_ACCEPTED);
        updateGuardian(guardian);
    }

    /**
     * Same pattern as accept, marking the guardian TO_BE_REMOVED instead of deleting its row.
     */
    public void queryRejectGuardian(Guardian guardian) throws GuardianException {
        guardian.setStatus(StatusType.TO_BE_REMOVED);
        updateGuardian(guardian);
    }

    public void queryRenewGuardian(Guardian guardian) throws GuardianException {
        guardian.setStatus(StatusType.TO_BE_RENEWED);
        updateGuardian(guardian);

    }

}

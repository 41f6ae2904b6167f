/*
 * Keeps a log of phone numbers and timestamps in the basic log table. addToLog strips separators
 * and inserts the number with the current time in milliseconds. searchForNumberInLog scans every
 * row, newest first, with a format-tolerant comparison, and numberExistsInLog wraps that search.
 * getGuardianLog passes the whole date-descending cursor to GuardianLog.from.
 */
package com.calritia.app.bsafe.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.calritia.app.bsafe.domain.GuardianLog;
import com.calritia.app.bsafe.util.Log;

import javax.inject.Inject;

public class SmsLogDao extends BaseDao {

    protected static String DATABASE_TABLE_BASIC_LOG = Table.DATABASE_TABLE_BASIC_LOG.getTableName();

// ------------------------------ FIELDS ------------------------------

    private final String TAG = getClass().getSimpleName();

// --------------------------- CONSTRUCTORS ---------------------------

    @Inject
    public SmsLogDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

// -------------------------- OTHER METHODS --------------------------

    /**
     * finds a number in log.. no matter if formatted differently. Uses PhoneNumberUtils.compare()
     *
     * @param number number to find
     * @return String:containing number if found otherwise null.
     */
    public String searchForNumberInLog(String number) {
        String retVal = null;

        // Every row is read in date DESC order, so the newest matching stored form is the one
        // returned.
        Cursor c = readDb.query(DATABASE_TABLE_BASIC_LOG, null, null, null, null, null,
                "date DESC");

        while (c.moveToNext()) {
            String numberDb = c.getString(c.getColumnIndex("number_text"));

            // PhoneNumberUtils.compare tolerates formatting differences, unlike the exact
            // phonenumber=? match in GuardianDao.
            if (PhoneNumberUtils.compare(numberDb, number)) {
                retVal = numberDb;
                break;
            }
        }
        c.close();

        return retVal;
    }

    public GuardianLog getGuardianLog() {
        Cursor c = readDb.query(DATABASE_TABLE_BASIC_LOG,
                null,
                null, null, null, null,
                "date DESC");

        // GuardianLog.from must read the cursor before the close below.
        GuardianLog log = GuardianLog.from(c);

        Log.d(TAG, "getGuardianLog, log=" + log);

        c.close();
        return log;
    }

    public boolean addToLog(String number) {

        // Separators are removed before storing, so "555-12 34" is saved as "5551234".
        number = PhoneNumberUtils.stripSeparators(number);

        ContentValues cv = new ContentValues();
        cv.put("number_text", number);
        cv.put("date", System.currentTimeMillis());

        // insert returns -1 on failure, so the > 0 check reports success only for a real row id.
        return writeDb.insert(DATABASE_TABLE_BASIC_LOG, null, cv) > 0;
    }

    public boolean numberExistsInLog(String number) {
        // A null result from the search, meaning no match, gives false.
        return !TextUtils.isEmpty(searchForNumberInLog(number));
    }
}

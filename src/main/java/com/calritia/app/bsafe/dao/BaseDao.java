/*
 * Base for the DAOs: it keeps the DatabaseHelper it is given and opens one readable and one
 * writable database handle in the constructor.
 */
package com.calritia.app.bsafe.dao;

import android.database.sqlite.SQLiteDatabase;

public class BaseDao {
    
    protected DatabaseHelper dbHelper;
    protected SQLiteDatabase writeDb;
    protected SQLiteDatabase readDb;

    public BaseDao(DatabaseHelper databaseHelper) {
        this.dbHelper = databaseHelper;
        this.readDb = dbHelper.getReadableDatabase();
        this.writeDb = dbHelper.getWritableDatabase();
    }
    
    /**
     * Wipes local database tables which contain client data.
     */
    public void clearClientDatabase(){
        // A null where clause deletes every row, and the three tables themselves remain. The
        // contacts and log table names come from the DAO classes, while the locations name comes
        // from the Table enum.
        writeDb.delete(GuardianDao.DATABASE_TABLE_BASIC_CONTACTS, null, null);
        writeDb.delete(SmsLogDao.DATABASE_TABLE_BASIC_LOG, null, null);
        writeDb.delete(Table.DATABASE_TABLE_LOCATIONS.getTableName(), null, null);
    }

}

/*
 * Singleton SQLiteOpenHelper that builds five tables from SQL strings joined from the names in
 * DatabaseConstants and the type fragments below. A new database file gets every table at once
 * through onCreate. An existing file at an older version is brought up to version 13 in onUpgrade,
 * which starts at the step for the old version and runs every later step. DAOs get the shared
 * instance through getInstance.
 */
package com.calritia.app.bsafe.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper implements DatabaseConstants{
    public static final String _ID = "_id";
    private static DatabaseHelper instance;
    private final String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version, so each raise
     * needs a matching case there.
     */
    public static final int DATABASE_VERSION = 13;
    /**
     * Each fragment ends with ", " so the next column can follow directly. The _END variants end a
     * column with no comma, and those ending in ")" close the statement.
     */
    private static final String TEXT_NOT_NULL = " text not null, ";
    private static final String TEXTNOTNULL_END = " text not null";
    private static final String INTEGER = " integer, ";
    private static final String INTEGER_END = " integer)";
    private static final String TEXT = " text, ";
    private static final String BOOLEAN = " boolean, ";
    private static final String INTEGER_UNIQUE = " integer unique, ";
    private static final String TEXT_END = " text)";
    
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Not synchronized. The Context from the first call is the one the helper keeps, and later
     * calls return that same instance.
     */
    public static DatabaseHelper getInstance(Context context){
        if(instance == null){
            instance = new DatabaseHelper(context);
        }
        return instance;
    }
    
    /**
     * Runs only when the database file does not exist yet, so it must create every table that the
     * migrations would otherwise add.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createContactsTable(db);
        createLogTable(db);
        createIProtectTable(db);
        createLocationsTable(db);
        createSafetyModeSessionTable(db);
    }
    
    private void createContactsTable(SQLiteDatabase db){
        // The joined SQL begins "create table <name> (_id integer primary key autoincrement,
        // contacts_content_uri_id integer, sortorder integer, displayname text not null,
        // phonenumber text not null, " and ends with "filepath text)".
        db.execSQL("create table "+Table.DATABASE_TABLE_BASIC_CONTACTS.getTableName()+" (" 
                + _ID + " integer primary key autoincrement, " 
                + COLUMN_BASIC_CONTACTS_CONTACTS_CONTENT_URI_ID +INTEGER
                + COLUMN_BASIC_CONTACTS_SORTORDER + INTEGER
                + COLUMN_BASIC_CONTACTS_DISPLAY_NAME + TEXTNOTNULL_END +", "
                + COLUMN_BASIC_CONTACTS_PHONE_NUMBER + TEXT_NOT_NULL
                + COLUMN_BASIC_CONTACTS_PROTECTOR_TYPE + INTEGER
                + COLUMN_BASIC_CONTACTS_PROTECTOR_STATUS + INTEGER
                + COLUMN_BASIC_CONTACTS_GUARDIAN_SERVER_ID + INTEGER
                + COLUMN_BASIC_CONTACTS_FILE_PATH + TEXT_END);
    }
    
    /**
     * Ends with INTEGER_END, whose closing parenthesis completes the statement.
     */
    private void createIProtectTable(SQLiteDatabase db) {
        db.execSQL("create table "+Table.DATABASE_TABLE_I_PROTECT_CONTACTS.getTableName()+" (" 
                + _ID + " integer primary key autoincrement, " 
                + COLUMN_BASIC_CONTACTS_CONTACTS_CONTENT_URI_ID +INTEGER
                + COLUMN_BASIC_CONTACTS_DISPLAY_NAME + TEXTNOTNULL_END +", "
                + COLUMN_BASIC_CONTACTS_SORTORDER +INTEGER
                + COLUMN_BASIC_CONTACTS_PHONE_NUMBER + TEXT_NOT_NULL
                + COLUMN_BASIC_CONTACTS_PROTECTOR_TYPE + INTEGER
                + COLUMN_BASIC_LOG_DATE + INTEGER
                + COLUMN_BASIC_CONTACTS_PROTECTOR_STATUS + INTEGER_END);
        
    }

    private void createLogTable(SQLiteDatabase db){
        db.execSQL("create table "+Table.DATABASE_TABLE_BASIC_LOG.getTableName()+" (" 
                + _ID + " integer primary key autoincrement, " 
                + COLUMN_BASIC_LOG_NUMBER + INTEGER
                + COLUMN_BASIC_LOG_NUMBER_TEXT + TEXT
                + COLUMN_BASIC_LOG_DATE + INTEGER_END);
    }
    
    private void createLocationsTable(SQLiteDatabase db){
        db.execSQL("create table "+Table.DATABASE_TABLE_LOCATIONS.getTableName()+" (" 
                + _ID + " integer primary key autoincrement, " 
                + COLUMN_LOCATION_PHONENUMBER + TEXT
                + COLUMN_LOCATION_LATITIDE + TEXT
                + COLUMN_LOCATION_ALARMTYPE + TEXT
                + COLUMN_LOCATION_LONGITUDE + TEXT
                + COLUMN_LOCATION_ACCURACY + TEXT
                + COLUMN_LOCATION_HASH + TEXT
                + COLUMN_LOCATION_STATUSCODE + INTEGER_END);
    }

    private void createSafetyModeSessionTable(SQLiteDatabase db){
        // Columns declared "boolean" get numeric affinity in SQLite, so their values are stored as
        // numbers.
        db.execSQL("create table "+Table.DATABASE_TABLE_SAFETY_MODE_SESSIONS.getTableName()+" (" 
                + _ID + " integer primary key autoincrement, "
                + COLUMN_SAFETYMODESESSION_SESSION_ID + INTEGER
                + COLUMN_SAFETYMODESESSION_HASH + TEXT
                + COLUMN_SAFETYMODESESSION_TRACE_URL + TEXT
                + COLUMN_SAFETYMODESESSION_SHOULD_CALL + BOOLEAN
                + COLUMN_SAFETYMODESESSION_SHOULD_RECORD_VIDEO + BOOLEAN
                + COLUMN_SAFETYMODESESSION_SHOULD_PLAY_SOUND + BOOLEAN
                + COLUMN_SAFETYMODESESSION_STOPPED + BOOLEAN
                + COLUMN_SAFETYMODESESSION_IS_ALARM_CENTRAL_SOS + BOOLEAN
                + COLUMN_SAFETYMODESESSION_HAS_STARTED + BOOLEAN
                + COLUMN_SAFETYMODESESSION_GUARDIANS + TEXT
                + COLUMN_SAFETYMODESESSION_IS_OFFLINE + BOOLEAN
                + COLUMN_SAFETYMODESESSION_HAS_CALLED + BOOLEAN
                + COLUMN_SAFETYMODESESSION_HAS_RECORDED_VIDEO + BOOLEAN
                + COLUMN_SAFETYMODESESSION_ALARM_TYPE + TEXT
                + COLUMN_SAFETYMODESESSION_VIDEO_STATUS + TEXT
                + COLUMN_SAFETYMODESESSION_HTTP_STATUS + INTEGER_END);
    }    
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An old version of 3, for example, runs every step from case 3 down: the status column,
        // the i-protect table, the log column, the contact cleanup, the locations table, and the
        // server id with the sessions table. An old version of 12 runs only the last step.
        Log.i(TAG, String.format("Upgrading database from version %s to %s",
            oldVersion, newVersion));
        // Each case falls through so that all later migrations are applied too
        switch (oldVersion) {
	        case 1:
	        case 2:
	        case 3:
	        	// DEFAULT 0 gives every existing contact row a protector status of 0.
	        	String addUniqueIdColumn = "ALTER TABLE " + Table.DATABASE_TABLE_BASIC_CONTACTS.getTableName()
	                    + " ADD COLUMN "
	                    +COLUMN_BASIC_CONTACTS_PROTECTOR_STATUS
	                    +" INTEGER DEFAULT 0";
	        	db.execSQL(addUniqueIdColumn);
			case 4:
				createIProtectTable(db);
			case 5:
			case 6:
				String updateLogTables = "ALTER TABLE "+Table.DATABASE_TABLE_BASIC_LOG.getTableName()
				+" ADD COLUMN "+COLUMN_BASIC_LOG_NUMBER_TEXT+" text";
				db.execSQL(updateLogTables);
				// Copies the number column into the new text column for every existing log row.
				db.execSQL("UPDATE "+Table.DATABASE_TABLE_BASIC_LOG.getTableName()
						+" SET "+COLUMN_BASIC_LOG_NUMBER_TEXT+"="+COLUMN_BASIC_LOG_NUMBER);
			case 7:
			case 8:
				//if upgraded and the iprotectcontact was not used as basic contact
				//we should remove the i protect content here.
				db.delete(Table.DATABASE_TABLE_BASIC_CONTACTS.getTableName(), "protector_type != ? and protector_type != ?", new String[]{String.valueOf(Guardian.Type.PRIMARY.type),String.valueOf(Guardian.Type.SECONDARY.type)});
			case 10:
				createLocationsTable(db);	
			case 12:
			    // The two %s placeholders are filled with the contacts table name and the server
			    // id column name.
			    String addServerId = "ALTER TABLE %s ADD COLUMN %s integer";
			    db.execSQL(String.format(addServerId, 
			            Table.DATABASE_TABLE_BASIC_CONTACTS.getTableName(), 
			            COLUMN_BASIC_CONTACTS_GUARDIAN_SERVER_ID));
			    createSafetyModeSessionTable(db);
			// Ends the chain of steps. An old version that matches no case runs no migration.
			default:			
        }
    }
    
}

/*
 * Room database for guardian contacts. getInstance creates one process-wide instance under a lock.
 * The companion keeps table-name constants that raw SQL reuses. The class defines Migration
 * objects that alter the contacts and log tables and create the protect table across successive
 * version steps. Room compares version 8 with the version stored on disk when it opens the file.
 */
package com.calritia.app.bsafe.modules.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calritia.app.bsafe.modules.database.dao.GuardianContactsDao
import com.calritia.app.bsafe.modules.database.entities.GuardianContactEntity

@Database(
    entities = [
        GuardianContactEntity::class
    ],
    version = 8,
    exportSchema = false
)
public abstract class BsafeDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: BsafeDatabase? = null

        public fun getInstance(context: Context): BsafeDatabase {
            synchronized(this) {
                if (INSTANCE == null) {
                    // fallbackToDestructiveMigration lets Room drop and recreate the tables when
                    // no migration path reaches the current version. Stored rows are lost, but the
                    // database still opens.
                    INSTANCE = Room.databaseBuilder<BsafeDatabase>(
                        context.getApplicationContext(),
                        BsafeDatabase::class.java, DATABASE_NAME
                    )
                        .fallbackToDestructiveMigration().build()
                }
                return INSTANCE!!
            }
        }

        const val DATABASE_NAME: String = "bsafe.db"
        const val DATABASE_VERSION = 1

        /**
         * These names are spliced into the migration SQL. The session and credential names equal
         * the tableName values of their entities.
         */
        const val CONTACTS_TABLE: String = "listings"
        const val PROTECT_TABLE: String = "iprotect"
        const val LOG_TABLE: String = "logtable"
        const val LOCATIONS_TABLE: String = "locations"
        const val STREAMING_CREDENTIALS_TABLE: String = "streamingCredentials"
        const val SAFETY_MODE_SESSIONS_TABLE: String = "safetymodesessions"
    }

    abstract fun guardianContactsDao(): GuardianContactsDao

    public fun provideDatabase(context: Context): BsafeDatabase {
        return Room.databaseBuilder(
            context, BsafeDatabase::class.java,
            DATABASE_NAME
        ).build()
    }

    val MIGRATION_1_3: Migration = object : Migration(1, 3) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            // DEFAULT 0 gives rows that existed before the upgrade a protector_status of 0 rather
            // than NULL.
            database.execSQL("ALTER TABLE " + CONTACTS_TABLE + " ADD COLUMN protector_status INTEGER DEFAULT 0")
        }
    }
    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS keeps this step from failing when the iprotect table is already
            // present.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS " +
                        PROTECT_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                        ", contacts_content_uri_id integer" +
                        ", displayname TEXT NOT NULL" +
                        ", sortorder INTEGER" +
                        ", phonenumber TEXT NOT NULL" +
                        ", protector_type INTEGER" +
                        ", date INTEGER" +
                        ", protector_status INTEGER)"
            )
        }
    }
    val MIGRATION_4_6: Migration = object : Migration(4, 6) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE " + LOG_TABLE + " ADD COLUMN number_text TEXT")
            // This runs after the ALTER so that the new column exists, and it copies each row's
            // number into number_text.
            database.execSQL("UPDATE " + LOG_TABLE + " SET number_text = number")
        }
    }

    val MIGRATION_6_8: Migration = object : Migration(6, 8) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            // Deletes logtable rows whose protector_type is neither 1 nor 2. For example, rows of
            // type 0 or 3 are removed, but rows with a NULL type stay, because a comparison with
            // NULL is never true.
            database.delete(
                "logtable",
                "protector_type != ? and protector_type != ?",
                arrayOf(1, 2)
            )
        }
    }

    /**
     * An empty Migration lets Room move the stored version across this step without changing any
     * table.
     */
    val MIGRATION_8_10: Migration = object : Migration(8, 10) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes in this step.
        }
    }

    val MIGRATION_10_12: Migration = object : Migration(10, 12) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes in this step.
        }
    }

    val MIGRATION_12_13: Migration = object : Migration(12, 13) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes in this step.
        }
    }

    val MIGRATION_13_14: Migration = object : Migration(13, 14) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            // The new profile_image_url column has no default, so existing contact rows read NULL.
            database.execSQL("ALTER TABLE " + CONTACTS_TABLE + " ADD COLUMN profile_image_url TEXT")
        }
    }

    val MIGRATION_14_15: Migration = object : Migration(14, 15) {
        public override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes in this step.
        }
    }
}

/*
 * Room data access interface for guardian_contacts: two ways to read every row, one as a one-shot
 * suspend call and one as a Flow that emits again on table changes, plus phone lookup, inserts and
 * batch update.
 */
package com.calritia.app.bsafe.modules.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.calritia.app.bsafe.modules.database.entities.GuardianContactEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GuardianContactsDao {

    @Query("SELECT * FROM guardian_contacts")
    suspend fun getAllGuardians(): List<GuardianContactEntity>

    @Query("SELECT * FROM guardian_contacts")
    fun getAllGuardiansObserver(): Flow<List<GuardianContactEntity>>

    /**
     * No unique index is declared on phone_number, so if several rows match, Room returns the
     * first one.
     */
    @Query("SELECT * FROM guardian_contacts WHERE phone_number =:phoneNumber ")
    suspend fun getByPhone(phoneNumber: String): GuardianContactEntity

    @Insert
    suspend fun insertGuardian(guardian: GuardianContactEntity): Long

    @Insert
    suspend fun insertGuardians(guardian: List<GuardianContactEntity>)

    /**
     * Rows are matched by uid; entities with null or unknown uid change nothing.
     */
    @Update
    suspend fun updateGuardians(guardians: List<GuardianContactEntity>)

}

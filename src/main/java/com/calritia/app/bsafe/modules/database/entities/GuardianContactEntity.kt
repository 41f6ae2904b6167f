/*
 * Defines the Room row for guardian_contacts, and the same object serves directly as a guardians
 * list adapter item. Queries must use the ColumnInfo names, such as phone_number, since these mix
 * snake_case and camelCase.
 */
package com.calritia.app.bsafe.modules.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter

/**
 * Only phoneNumber and displayName are required; a null uid on insert lets SQLite assign the key.
 */
@Entity(tableName = "guardian_contacts")
data class GuardianContactEntity(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    @ColumnInfo(name = "filePath") val filePath: String? = null,
    @ColumnInfo(name = "guardianServerId") val guardianServerId: Int? = null,
    @ColumnInfo(name = "sortOrder") val sortOrder: Int? = null,
    @ColumnInfo(name = "phone_number") val phoneNumber: String,
    @ColumnInfo(name = "display_name") val displayName: String,
    @ColumnInfo(name = "protectorType") val protectorType: Int? = null,
    @ColumnInfo(name = "protectorStatus")  val protectorStatus:String? = null,
    @ColumnInfo(name = "lastUpdate")  val lastUpdate:Int? = null,

    @ColumnInfo(name = "profileImage") val profileImage: String? = null,
    @ColumnInfo(name = "contentUriId") val contentUriId: Int? = null,
    @ColumnInfo(name = "locale_last_update") val localeLastUpdate: Int? = null
): GuardiansAdapter.ConnectionItem {

    /**
     * Every stored guardian reports adapter item type 2.
     */
    override val type: Int
        get() = 2

}

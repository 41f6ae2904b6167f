/*
 * Room DAO interface with no methods, so nothing callable is generated.
 */
package com.calritia.app.bsafe.bsafeRefactoring.modules.database.dao

import androidx.room.Dao

@Dao
interface StreamingCredentialsDao {
}

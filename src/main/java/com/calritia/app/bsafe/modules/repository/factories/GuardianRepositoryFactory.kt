/*
 * Builds a GuardianRepositoryImpl from the shared Retrofit service, the database instance for the
 * given Context, and a new GuardianMapper.
 */
package com.calritia.app.bsafe.modules.repository.factories

import android.content.Context
import com.calritia.app.bsafe.modules.database.BsafeDatabase
import com.calritia.app.bsafe.modules.mapper.guardian.GuardianMapper
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.GuardianRepositoryImpl

object GuardianRepositoryFactory {
    /**
     * Returns the concrete implementation type rather than an interface.
     */
    fun build(context: Context): GuardianRepositoryImpl {
        return GuardianRepositoryImpl(
            RetrofitSingleton.service,
            BsafeDatabase.getInstance(context),
            GuardianMapper()
        )
    }
}

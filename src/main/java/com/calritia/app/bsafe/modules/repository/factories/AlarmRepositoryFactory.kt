/*
 * Supplies the alarm repository, creating a new AlarmRepositoryImpl over the shared Retrofit
 * service on each call.
 */
package com.calritia.app.bsafe.modules.repository.factories

import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.repository.AlarmRepositoryImpl

object AlarmRepositoryFactory {
    fun build(): AlarmRepository = AlarmRepositoryImpl(RetrofitSingleton.service)
}

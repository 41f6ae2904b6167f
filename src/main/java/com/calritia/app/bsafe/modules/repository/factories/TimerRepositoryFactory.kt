/*
 * Builds a TimerRepository by wiring the shared Retrofit service to a mapper that turns network
 * alarm-hash responses into domain AlarmHash values.
 */
package com.calritia.app.bsafe.modules.repository.factories

import com.calritia.app.bsafe.modules.models.domain.AlarmHash
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkTimerAlarmHash
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.TimerRepository
import com.calritia.app.bsafe.modules.repository.TimerRepositoryImpl

object TimerRepositoryFactory {

    fun makeTimerRepository(): TimerRepository {
        return TimerRepositoryImpl(
            apiEngine = RetrofitSingleton.service,
            mapAlarmHash = makeTimerAlarmHashMapper()
        )
    }

    /**
     * A null hash becomes an empty string, so the AlarmHash passed on never carries null, matching
     * the rule in mapTimerAlarmHash.
     */
    private fun makeTimerAlarmHashMapper(): (NetworkTimerAlarmHash) -> AlarmHash = { networkTimerAlarmHash ->
        AlarmHash(
            hash = networkTimerAlarmHash.hash ?: ""
        )
    }
}

/*
 * Implements TimerRepository by delegating to BsafeApiEngine. Suspend calls come back inside a
 * ResultWrapper, while the two String-returning calls pass the engine's value through directly.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.models.domain.AlarmHash
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkTimerAlarmHash
import com.calritia.app.bsafe.modules.network.BsafeApiEngine
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.TimeIntervalBody
import com.calritia.app.bsafe.modules.network.entities.request.TimerBody
import com.calritia.app.bsafe.modules.network.entities.response.TimerAlarmStopWrapper
import com.calritia.app.bsafe.modules.network.utils.safeApiCall
import com.calritia.app.bsafe.modules.network.utils.safeApiCall2

class TimerRepositoryImpl(
    private val apiEngine: BsafeApiEngine,
    private val mapAlarmHash: (NetworkTimerAlarmHash) -> AlarmHash
) : TimerRepository {

    /**
     * Hands safeApiCall2 the injected mapper and NetworkTimerAlarmHash.empty, turning the engine's
     * NetworkTimerAlarmHash into the domain AlarmHash the interface promises.
     */
    override suspend fun startTimer(phoneNumber: String, body: TimerBody): ResultWrapper<AlarmHash> = safeApiCall2(mapAlarmHash, NetworkTimerAlarmHash.empty) { apiEngine.startTimer(phoneNumber, body) }

    override fun updateTimer(phoneNumber: String, hash: String, body: TimeIntervalBody): String =
        apiEngine.updateTimer(phoneNumber, hash, body)

    override fun stopTimerWithoutHash(phoneNumber: String): String = apiEngine.stopTimerWithoutHash(phoneNumber)

    /**
     * The return type is inferred from safeApiCall and must match the interface's
     * ResultWrapper<TimerAlarmStopWrapper>, so changing the engine's return type breaks this
     * override.
     */
    override suspend fun stopTimerWithHash(phoneNumber: String, hash: String) =
        safeApiCall { apiEngine.stopTimerWithHash(phoneNumber, hash) }


}

/*
 * Declares the timer operations against the backend, keyed by phone number. Only startTimer yields
 * an AlarmHash; updateTimer and stopTimerWithHash take a hash string, while stopTimerWithoutHash
 * needs none.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.models.domain.AlarmHash
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.TimeIntervalBody
import com.calritia.app.bsafe.modules.network.entities.request.TimerBody
import com.calritia.app.bsafe.modules.network.entities.response.TimerAlarmStopWrapper

interface TimerRepository {
    suspend fun startTimer(phoneNumber: String, body: TimerBody): ResultWrapper<AlarmHash>
    /**
     * Not suspend, so it runs on the caller's thread and returns a plain String.
     */
    fun updateTimer(phoneNumber: String, hash: String, body: TimeIntervalBody): String
    fun stopTimerWithoutHash(phoneNumber: String): String
    suspend fun stopTimerWithHash(phoneNumber: String, hash: String): ResultWrapper<TimerAlarmStopWrapper>
}

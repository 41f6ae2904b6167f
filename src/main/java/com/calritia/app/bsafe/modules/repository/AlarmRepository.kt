/*
 * Declares the suspend operations that start and stop an alarm and its watch counterpart, each
 * returning a ResultWrapper.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.AcceptedGuardiansBody
import com.calritia.app.bsafe.modules.network.entities.response.AlarmHash
import com.calritia.app.bsafe.modules.network.entities.response.AlarmHashEntity
import com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper

interface AlarmRepository {

    suspend fun startAlarm(phoneNumber: String, body: AcceptedGuardiansBody): ResultWrapper<AlarmHashEntity>

    suspend fun startWatchAlarm(phoneNumber: String, hash: String): ResultWrapper<WatchWrapper>

    /**
     * Stopping takes only the phone number and a hash, whereas startAlarm also sends an
     * AcceptedGuardiansBody.
     */
    suspend fun stopAlarm(phoneNumber: String, hash: String): ResultWrapper<AlarmHash>

    suspend fun stopWatchAlarm(phoneNumber: String, hash: String): ResultWrapper<WatchWrapper>

}

/*
 * Converts a network timer alarm hash into a domain AlarmHash, turning a null hash into an empty
 * string.
 */
package com.calritia.app.bsafe.modules.repository.mappers

import com.calritia.app.bsafe.modules.models.domain.AlarmHash
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkTimerAlarmHash

fun mapTimerAlarmHash(input : NetworkTimerAlarmHash) = AlarmHash(
        hash = input.hash ?: ""
)

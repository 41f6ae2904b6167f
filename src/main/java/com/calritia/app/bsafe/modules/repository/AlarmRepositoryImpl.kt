/*
 * Forwards alarm requests to the injected API engine. Each method passes its phone number and its
 * body or hash through unchanged. It runs the engine call inside safeApiCall, so callers receive a
 * ResultWrapper typed to that response. The class holds no state apart from the engine reference.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.network.BsafeApiEngine
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.AcceptedGuardiansBody
import com.calritia.app.bsafe.modules.network.entities.response.AlarmHash
import com.calritia.app.bsafe.modules.network.entities.response.AlarmHashEntity
import com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper
import com.calritia.app.bsafe.modules.network.utils.safeApiCall

class AlarmRepositoryImpl(private val apiEngine: BsafeApiEngine) : AlarmRepository {

	override suspend fun startAlarm(
		phoneNumber: String,
		body: AcceptedGuardiansBody
	): ResultWrapper<AlarmHashEntity> {
		return safeApiCall { apiEngine.startAlarm(phoneNumber, body) }
	}

	override suspend fun stopAlarm(
		phoneNumber: String,
		hash: String
	): ResultWrapper<AlarmHash> {
		return safeApiCall { apiEngine.stopAlarm(phoneNumber, hash) }
	}

	/**
	 * The watch variants use WatchWrapper as the response type for both start and stop, unlike the
	 * phone alarm pair.
	 */
	override suspend fun startWatchAlarm(
		phoneNumber: String,
		hash: String
	): ResultWrapper<WatchWrapper> {
		return safeApiCall { apiEngine.startWatchAlarm(phoneNumber, hash) }
	}

	override suspend fun stopWatchAlarm(
		phoneNumber: String,
		hash: String
	): ResultWrapper<WatchWrapper> {
		return safeApiCall { apiEngine.stopWatchAlarm(phoneNumber, hash) }
	}

}

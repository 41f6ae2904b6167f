/*
 * Implements follow-me by passing each method's arguments unchanged to the API engine. The suspend
 * methods run the engine call inside safeApiCall and return its ResultWrapper. The two ride
 * methods call the engine directly and hand back its string.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.models.dto.network.request.BodyStartFollowMe
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkFollowMeResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUpdateFollowMeHash
import com.calritia.app.bsafe.modules.network.BsafeApiEngine
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody
import com.calritia.app.bsafe.modules.network.utils.safeApiCall

class FollowMeRepositoryImpl(private val apiEngine: BsafeApiEngine) : FollowMeRepository {

	override suspend fun followMeStart(
		phoneNumber: String,
		body: BodyStartFollowMe
	): ResultWrapper<NetworkFollowMeResponse> {
		return safeApiCall {  apiEngine.followMeStart(phoneNumber, body)}
	}

	override suspend fun followMeStop(phoneNumber: String, hash: String): ResultWrapper<NetworkFollowMeResponse> {
		return safeApiCall { apiEngine.followMeStop(phoneNumber,hash) }
	}

	/**
	 * This method is neither suspend nor wrapped, so it runs on the caller's thread and anything
	 * the engine call throws reaches the caller.
	 */
	override fun followMeRideStart(phoneNumber: String, rideId: String): String?
		= apiEngine.followMeRideStart(phoneNumber, rideId)


	override fun followMeRideStop(phoneNumber: String, hash: String): String =
		apiEngine.followMeRideStop(phoneNumber, hash)


	override suspend fun updateFollowMeGuardians(
		phoneNumber: String,
		hash: String,
		body: GuardiansBody?
	): ResultWrapper<NetworkUpdateFollowMeHash> {
		// A null body is passed to the engine as it is.
		return safeApiCall { apiEngine.updateFollowMeGuardians(phoneNumber, hash, body) }
	}



}

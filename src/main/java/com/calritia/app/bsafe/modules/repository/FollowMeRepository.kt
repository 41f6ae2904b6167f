/*
 * Declares follow-me operations keyed by phone number. Stopping and updating guardians identify
 * the follow-me by a hash string.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.models.dto.network.request.BodyStartFollowMe
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkFollowMeResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUpdateFollowMeHash
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody

interface FollowMeRepository {

	suspend fun followMeStart(phoneNumber: String, body: BodyStartFollowMe): ResultWrapper<NetworkFollowMeResponse>

	suspend fun followMeStop(phoneNumber: String, hash: String): ResultWrapper<NetworkFollowMeResponse>

	/**
	 * The ride calls are plain functions that return a String directly; start may return null,
	 * while stop always returns a non-null String.
	 */
	fun followMeRideStart(phoneNumber: String, rideId: String): String?

	fun followMeRideStop(phoneNumber: String, hash: String): String

	suspend fun updateFollowMeGuardians(
		phoneNumber: String,
		hash: String,
		body: GuardiansBody?
	): ResultWrapper<NetworkUpdateFollowMeHash>

}

/*
 * Declares guardian operations in two styles. Calls keyed by phone number are suspend functions
 * that return a ResultWrapper. Sync and query return a Job at once and deliver their results
 * through a callback that takes a CallBack value. Insert returns only a Job.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.database.entities.GuardianContactEntity
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardiansPosition
import com.calritia.app.bsafe.modules.network.CallBack
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.PhonebookContact
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody
import com.calritia.app.bsafe.modules.network.entities.response.tested.GuardianListResponse
import kotlinx.coroutines.Job

interface GuardianRepository {

    suspend fun getGuardians(phoneNumber: String): ResultWrapper<GuardianListResponse>

    /**
     * Delete, accept and decline take a GuardiansBody and add takes a PhonebookContact, yet all
     * four return a GuardianListResponse.
     */
    suspend fun deleteGuardian(phoneNumber: String, body: GuardiansBody): ResultWrapper<GuardianListResponse>

    suspend fun addGuardians(phoneNumber: String, body: PhonebookContact): ResultWrapper<GuardianListResponse>

    suspend fun acceptGuardian(phoneNumber: String, body: GuardiansBody): ResultWrapper<GuardianListResponse>

    suspend fun declineGuardian(phoneNumber: String, body: GuardiansBody): ResultWrapper<GuardianListResponse>

    suspend fun getGuardiansWrapper(phoneNumber: String): ResultWrapper<NetworkGuardiansPosition>

    fun syncGuardiansWithServer(phoneNumber: String, resource: (CallBack<List<NetworkGuardian>>) -> Unit): Job

    /**
     * Takes no phone number and reports GuardianContactEntity values from the database entities
     * package rather than network guardians.
     */
    fun queryAllGuardians(resource: (CallBack<List<GuardianContactEntity>>) -> Unit): Job

    fun insertGuardian(): Job
}

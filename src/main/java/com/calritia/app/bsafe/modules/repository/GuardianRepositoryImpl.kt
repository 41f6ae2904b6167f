/*
 * Keeps a user's guardian contacts in step between the local database and the remote API. Adding a
 * guardian first stores a pending local row, then reads it back by phone number to get its uid,
 * and sends that uid with the contact to the server. Suspend methods return API results wrapped by
 * safeApiCall in a ResultWrapper. Callback methods launch IO jobs on GlobalScope, return the Job,
 * and report through CallBack. Sync writes the server list into the local table, and the query
 * method streams that table to its callback.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.database.BsafeDatabase
import com.calritia.app.bsafe.modules.database.entities.GuardianContactEntity
import com.calritia.app.bsafe.modules.mapper.guardian.GuardianMapper
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardiansPosition
import com.calritia.app.bsafe.modules.network.BsafeApiEngine
import com.calritia.app.bsafe.modules.network.CallBack
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.PhonebookContact
import com.calritia.app.bsafe.modules.network.entities.request.GuardianItemBody
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody
import com.calritia.app.bsafe.modules.network.entities.request.ShortGuardianInfoBody
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.network.entities.response.tested.GuardianListResponse
import com.calritia.app.bsafe.modules.network.utils.safeApiCall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class GuardianRepositoryImpl(
    private val apiEngine: BsafeApiEngine,
    private val database: BsafeDatabase,
    private val guardianMapper: GuardianMapper
) : GuardianRepository {

    override suspend fun addGuardians(
        phoneNumber: String,
        phonebookContact: PhonebookContact
    ): ResultWrapper<GuardianListResponse> =
        withContext(Dispatchers.IO) {
            // The row is created with PENDING status before any network call, so it exists locally
            // whatever the server later answers.
            val guardianContactEntity =
                GuardianContactEntity(
                    displayName = phonebookContact.name,
                    phoneNumber = phonebookContact.phoneNumber,
                    protectorStatus = StatusType.PENDING.status,
                    profileImage = phonebookContact.photo
                )

            val itemId =
                database
                    .guardianContactsDao()
                    .insertGuardian(guardianContactEntity)
            Timber.d("GUARDIAN_REPOSITORY: INSERT ID: %s", itemId.toString())
            // The uid read back here is the id sent to the server, so the server item and the
            // local row share it; this read depends on the insert above having run first.
            val guardian = database.guardianContactsDao().getByPhone(phonebookContact.phoneNumber)
            val contact =
                ShortGuardianInfoBody(name = phonebookContact.name, phoneNumber = phonebookContact.phoneNumber)
            val list = listOf(
                GuardianItemBody(contact, id = guardian.uid, status = StatusType.PENDING)
            )
            val body = GuardiansBody(list)
            // Only the API call is wrapped; the database steps above run outside safeApiCall,
            // though still on the IO dispatcher.
            safeApiCall {
                apiEngine.addGuardians(phoneNumber, body)
            }
        }

    /**
     * Unlike addGuardians, no dispatcher switch happens here, so the call runs wherever
     * safeApiCall and the caller place it.
     */
    override suspend fun getGuardiansWrapper(phoneNumber: String): ResultWrapper<NetworkGuardiansPosition> =
        safeApiCall {
            apiEngine.getGuardiansWrapper(phoneNumber)
        }

    override suspend fun getGuardians(phoneNumber: String): ResultWrapper<GuardianListResponse> =
        safeApiCall {
            apiEngine.getGuardians(phoneNumber)
        }


    /**
     * The callback gets loading first, then error on failure; success is not sent through it, as
     * new data reaches callers only through the local table.
     */
    override fun syncGuardiansWithServer(
        phoneNumber: String,
        resource: (CallBack<List<NetworkGuardian>>) -> Unit
    ): Job = GlobalScope.launch(Dispatchers.IO) {
        resource(CallBack.loading())
        try {
            // Called directly rather than through safeApiCall, so a failure throws into the catch
            // below.
            val response = apiEngine.getGuardians(phoneNumber)
            database.guardianContactsDao().updateGuardians(guardianMapper.transform(response.guardians))
        } catch (error: Exception) {
            Timber.d("ERROR: %s", error.message)
            resource(CallBack.error(error))
        }
    }


    override fun insertGuardian(): Job = GlobalScope.launch(Dispatchers.IO) {

    }

    override fun queryAllGuardians(
        resource: (CallBack<List<GuardianContactEntity>>) -> Unit
    ): Job = GlobalScope.launch(Dispatchers.IO) {
        val entities =
            database
                .guardianContactsDao()
                .getAllGuardiansObserver()

        // collect keeps the job alive for as long as the flow emits, delivering each emitted list
        // as a success, until the returned Job is cancelled.
        entities.collect { resource(CallBack.success(it)) }
    }

    /**
     * Sends the caller-built body unchanged and makes no local database change.
     */
    override suspend fun acceptGuardian(
        phoneNumber: String,
        body: GuardiansBody
    ): ResultWrapper<GuardianListResponse> = safeApiCall {
        apiEngine.addGuardians(phoneNumber, body)
    }

    /**
     * Same as acceptGuardian: the body goes to the server as given, and the local table is left
     * alone.
     */
    override suspend fun declineGuardian(
        phoneNumber: String,
        body: GuardiansBody
    ): ResultWrapper<GuardianListResponse> = safeApiCall {
        apiEngine.addGuardians(phoneNumber, body)
    }

    /**
     * The body is passed through unchanged, and no local row is removed here.
     */
    override suspend fun deleteGuardian(
        phoneNumber: String,
        body: GuardiansBody
    ): ResultWrapper<GuardianListResponse> = safeApiCall {
        apiEngine.addGuardians(phoneNumber, body)
    }
}

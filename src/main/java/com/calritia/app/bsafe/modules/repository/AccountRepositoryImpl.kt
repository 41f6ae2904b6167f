/*
 * Implements AccountRepository by forwarding every account, push, history, image, location and
 * tutorial request to BsafeApiEngine. Requests come back in three shapes. Four methods wrap the
 * engine call in safeApiCall, and getHistoryItems uses safeApiCall2, so all five return a
 * ResultWrapper. registerGcm reports its progress through a CallBack listener, and the rest return
 * the engine's value or Retrofit Response unchanged. The class keeps no mutable state, and the
 * image upload address is resolved at call time.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.models.domain.UserAccountUpdateResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.ProfileImageWrapper
import com.calritia.app.bsafe.modules.network.BsafeApiEngine
import com.calritia.app.bsafe.modules.network.CallBack
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.AppInfoBody
import com.calritia.app.bsafe.modules.network.entities.request.ChangePasswordBody
import com.calritia.app.bsafe.modules.network.entities.request.DeviceInformationBody
import com.calritia.app.bsafe.modules.network.entities.request.HashBody
import com.calritia.app.bsafe.modules.network.entities.request.RegisterGcmBody
import com.calritia.app.bsafe.modules.network.entities.request.SimpleLocation
import com.calritia.app.bsafe.modules.network.entities.request.UpdateUserAccountBody
import com.calritia.app.bsafe.modules.network.entities.response.GuardianListModel
import com.calritia.app.bsafe.modules.network.entities.response.NetworkUserAccountStatus
import com.calritia.app.bsafe.modules.network.entities.response.TutorialMediaList
import com.calritia.app.bsafe.modules.network.entities.response.tested.ChangePasswordResponse
import com.calritia.app.bsafe.modules.network.entities.response.tested.HistoryResponse
import com.calritia.app.bsafe.modules.network.entities.response.tested.ImageUploadResponse
import com.calritia.app.bsafe.modules.network.utils.safeApiCall
import com.calritia.app.bsafe.modules.network.utils.safeApiCall2
import com.calritia.app.bsafe.modules.screen.history.HistoryEntity
import com.calritia.app.bsafe.modules.storage.PrefsStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * historyMapper is injected as a function, so whoever builds the repository decides how a
 * HistoryResponse becomes HistoryEntity rows.
 */
class AccountRepositoryImpl(
    val apiEngine: BsafeApiEngine,
    private val prefsStorage: PrefsStorage,
    private val historyMapper: (HistoryResponse) -> List<HistoryEntity>
) : AccountRepository {
    /**
     * This method does not suspend and switches no dispatcher, so the engine call runs on the
     * caller's thread. The same holds for unregisterGcm, confirmPush, sendOpenAppInfo,
     * getVideoTutorials and sendMyLocationWithHash.
     */
    override fun getUserAccount(userName: String): NetworkUserResponse {
        return apiEngine.getUserAccount(userName)
    }

    override suspend fun updateUserAccount(
        phoneNumber: String,
        body: UpdateUserAccountBody
    ): ResultWrapper<UserAccountUpdateResponse> {
        // The engine call is passed as a lambda, so safeApiCall controls when it runs and returns
        // its outcome as a ResultWrapper.
        return safeApiCall {
            apiEngine.updateUserAccount(phoneNumber, body)
        }
    }

    /**
     * Reports through resource instead of a return value: loading is sent first, then success or
     * error, all on the IO dispatcher that withContext switches to.
     */
    override suspend fun registerGcm(body: RegisterGcmBody, resource: (CallBack<String>) -> Unit) =
        withContext(Dispatchers.IO) {

            resource.invoke(CallBack.loading())
            try {
                val response = apiEngine.registerGcm(body)
                // Retrofit does not throw for a non-2xx status, so the status is checked here and
                // turned into an error. On success, response.body() may be null if the body is
                // empty.
                if (response.isSuccessful)
                    resource.invoke(CallBack.success(response.body()))
                else
                    resource.invoke(CallBack.error(Exception("something wrong with registerGcm response - check it out")))
            } catch (ex: Exception) {
                // Anything thrown in the try block, such as an I/O failure in the engine call, is
                // passed on as an error instead of propagating.
                resource.invoke(CallBack.error(ex))
            }
        }

    override fun unregisterGcm(body: RegisterGcmBody): String {
        return apiEngine.unregisterGcm(body)
    }

    override fun confirmPush(body: HashBody): Int {
        return apiEngine.confirmPush(body)
    }

    override suspend fun getHistoryItems(
        phoneNumber: String,
        pageNum: Int,
        showReceived: Boolean
    ): ResultWrapper<List<HistoryEntity>> {
        // safeApiCall2 receives historyMapper and HistoryResponse.empty along with the engine
        // call, which is passed last as the lambda.
        return safeApiCall2(
            historyMapper,
            HistoryResponse.empty
        ) {
            apiEngine.getHistoryItems(phoneNumber, pageNum, showReceived)
        }
    }

    override fun sendOpenAppInfo(body: AppInfoBody): String {
        return apiEngine.sendOpenAppInfo(body)
    }

    override suspend fun getUserAccountStatus(phoneNumber: String): ResultWrapper<NetworkUserAccountStatus> {
        return safeApiCall {
            apiEngine.getUserAccountStatus(phoneNumber)
        }
    }

    override suspend fun uploadImage(
        phoneNumber: String,
        image: MultipartBody.Part
    ): Response<ImageUploadResponse> {
        return apiEngine.uploadImage("$imageUploadBaseUrl/$phoneNumber/images", image)
    }

    companion object {
        /**
         * System property that points image uploads at another server, e.g. "http://127.0.0.1:8080".
         * It is read on each upload; without it DEFAULT_IMAGE_UPLOAD_URL is used.
         */
        const val IMAGE_UPLOAD_URL_PROPERTY = "bsafe.image.url"
        const val DEFAULT_IMAGE_UPLOAD_URL = "https://service.example"

        val imageUploadBaseUrl: String
            get() = System.getProperty(IMAGE_UPLOAD_URL_PROPERTY) ?: DEFAULT_IMAGE_UPLOAD_URL
    }

    override suspend fun getImage(phoneNumber: String, width: String, height: String): ResponseBody {
        return apiEngine.getImage(phoneNumber)
    }

    override suspend fun getProfileImage(phoneNumber: String): ProfileImageWrapper {
        return apiEngine.getImageProfile(phoneNumber)
    }

    override suspend fun changePassword(
        phoneNumber: String,
        body: ChangePasswordBody
    ): ResultWrapper<ChangePasswordResponse> {
        return safeApiCall {
            apiEngine.changePassword(phoneNumber, body)
        }
    }

    override suspend fun sendDeviceInformation(
        phoneNumber: String,
        body: DeviceInformationBody
    ): Any {
        return apiEngine.sendDeviceInformation(phoneNumber, body)
    }

    /**
     * Returns the Retrofit Response itself, so the caller must check its status.
     */
    override suspend fun deleteAccount(phoneNumber: String): Response<Void> {
        return apiEngine.deleteAccount(phoneNumber)
    }

    override fun getVideoTutorials(): TutorialMediaList {
        return apiEngine.getVideoTutorials()
    }

    override suspend fun sendMyLocation(
        phoneNumber: String,
        location: SimpleLocation
    ): ResultWrapper<GuardianListModel> {
        return safeApiCall {
            apiEngine.sendMyLocation(phoneNumber, location)
        }
    }

    override fun sendMyLocationWithHash(
        phoneNumber: String,
        hash: String,
        location: SimpleLocation
    ): GuardianListModel {
        // Unlike sendMyLocation, this call is not wrapped, so any exception from the engine call
        // reaches the caller.
        return apiEngine.sendMyLocationWithHash(phoneNumber, hash, location)
    }
}

/*
 * Declares the account-related server operations: location reporting, profile and status lookup,
 * push-token registration, history paging, password change, account deletion and profile images.
 * Members differ in how they deliver results. A few are plain functions that return a value,
 * sometimes nullable. Most are suspend functions returning a ResultWrapper, a raw Retrofit
 * Response or the body type directly. registerGcm alone hands its outcome to a lambda taking a
 * CallBack instead of returning it, so callers must handle each member's own result form.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.models.domain.UserAccountUpdateResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.ProfileImageWrapper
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
import com.calritia.app.bsafe.modules.network.entities.response.tested.ImageUploadResponse
import com.calritia.app.bsafe.modules.screen.history.HistoryEntity

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

interface AccountRepository {
    /**
     * The only location call that takes a hash; unlike sendMyLocation it is not suspend and
     * reports absence as null rather than through a ResultWrapper.
     */
    fun sendMyLocationWithHash(phoneNumber: String, hash: String, location: SimpleLocation): GuardianListModel?

    fun getVideoTutorials(): TutorialMediaList

    fun getUserAccount(userName: String): NetworkUserResponse?

    fun confirmPush(body: HashBody): Int

    fun sendOpenAppInfo(body: AppInfoBody): String?

    suspend fun getImage(phoneNumber: String, width: String = "", height: String = ""): ResponseBody
    suspend fun sendMyLocation(phoneNumber: String, location: SimpleLocation): ResultWrapper<GuardianListModel>
    /**
     * The result reaches the caller through the resource lambda, not as a return value.
     */
    suspend fun registerGcm(body: RegisterGcmBody, resource: (CallBack<String>) -> Unit)
    /**
     * Unlike registerGcm, this is not suspend and returns its String result directly.
     */
    fun unregisterGcm(body: RegisterGcmBody): String
    /**
     * Returns Any?, so callers get no typed result to inspect.
     */
    suspend fun sendDeviceInformation(phoneNumber: String, body: DeviceInformationBody):
            Any?
    suspend fun getHistoryItems(
        phoneNumber: String, pageNum: Int,
        showReceived: Boolean
    ): ResultWrapper<List<HistoryEntity>>

    /**
     * Like getHistoryItems, the result comes wrapped in a ResultWrapper.
     */
    suspend fun updateUserAccount(
        phoneNumber: String, body: UpdateUserAccountBody
    ): ResultWrapper<UserAccountUpdateResponse>

    suspend fun getUserAccountStatus(
        phoneNumber: String
    ): ResultWrapper<NetworkUserAccountStatus>

    suspend fun changePassword(
        phoneNumber: String, body: ChangePasswordBody
    ): ResultWrapper<ChangePasswordResponse>

    /**
     * Returns the raw Retrofit Response with no body type, so success must be judged from its
     * status, such as isSuccessful or code.
     */
    suspend fun deleteAccount(
        phoneNumber: String
    ): Response<Void>

    /**
     * The image is sent as a single multipart part; the raw Response exposes both the status and
     * the parsed ImageUploadResponse body.
     */
    suspend fun uploadImage(phoneNumber: String, image: MultipartBody.Part): Response<ImageUploadResponse>

    /**
     * Returns the wrapper directly, with no ResultWrapper or Response around it.
     */
    suspend fun getProfileImage(phoneNumber: String): ProfileImageWrapper
}

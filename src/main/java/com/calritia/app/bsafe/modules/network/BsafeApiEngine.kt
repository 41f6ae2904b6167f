/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit builds an implementation
 * at runtime that turns each call into a request and converts the reply into the declared type.
 * Most endpoints take the user's phone number as a path segment. In the follow-me, alarm, timer
 * and watch groups, most stop calls name their session by a hash path segment. Suspend methods run
 * as coroutines and throw on a non-2xx status unless they return Response. Non-suspend methods
 * rely on the Retrofit instance's call adapter for their plain return type.
 */
package com.calritia.app.bsafe.modules.network

import com.calritia.app.bsafe.modules.models.domain.CountriesList
import com.calritia.app.bsafe.modules.models.domain.UserAccountUpdateResponse
import com.calritia.app.bsafe.modules.models.dto.network.request.BodyStartFollowMe
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkCountriesList
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkFollowMeResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardiansPosition
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkPhoneInfo
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkRetrievePasswordResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkTimerAlarmHash
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUpdateFollowMeHash
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.ProfileImageWrapper
import com.calritia.app.bsafe.modules.network.entities.request.AcceptedGuardiansBody
import com.calritia.app.bsafe.modules.network.entities.request.AppInfoBody
import com.calritia.app.bsafe.modules.network.entities.request.ChangePasswordBody
import com.calritia.app.bsafe.modules.network.entities.request.CreateUserBody
import com.calritia.app.bsafe.modules.network.entities.request.DeviceInformationBody
import com.calritia.app.bsafe.modules.network.entities.request.EmailExistsBody
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody
import com.calritia.app.bsafe.modules.network.entities.request.HashBody
import com.calritia.app.bsafe.modules.network.entities.request.ImHereBody
import com.calritia.app.bsafe.modules.network.entities.request.InAppPaymentsBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginFacebookBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginGoogleBody
import com.calritia.app.bsafe.modules.network.entities.request.PhoneBody
import com.calritia.app.bsafe.modules.network.entities.request.RegisterGcmBody
import com.calritia.app.bsafe.modules.network.entities.request.SimpleLocation
import com.calritia.app.bsafe.modules.network.entities.request.TimeIntervalBody
import com.calritia.app.bsafe.modules.network.entities.request.TimerBody
import com.calritia.app.bsafe.modules.network.entities.request.UpdateUserAccountBody
import com.calritia.app.bsafe.modules.network.entities.request.UseCouponBody
import com.calritia.app.bsafe.modules.network.entities.request.VerifyPhoneBody
import com.calritia.app.bsafe.modules.network.entities.request.VoucherCodeBody
import com.calritia.app.bsafe.modules.network.entities.response.AlarmHash
import com.calritia.app.bsafe.modules.network.entities.response.AlarmHashEntity
import com.calritia.app.bsafe.modules.network.entities.response.EmailExistsResponse
import com.calritia.app.bsafe.modules.network.entities.response.FreeTrialResponse
import com.calritia.app.bsafe.modules.network.entities.response.GuardianListModel
import com.calritia.app.bsafe.modules.network.entities.response.NetworkUserAccountStatus
import com.calritia.app.bsafe.modules.network.entities.response.RideWatch
import com.calritia.app.bsafe.modules.network.entities.response.StreamingCredentialsEntity
import com.calritia.app.bsafe.modules.network.entities.response.SubscriptionModel
import com.calritia.app.bsafe.modules.network.entities.response.TimerAlarmStopWrapper
import com.calritia.app.bsafe.modules.network.entities.response.TutorialMediaList
import com.calritia.app.bsafe.modules.network.entities.response.UseCouponResponse
import com.calritia.app.bsafe.modules.network.entities.response.VerificationPhoneResponse
import com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper
import com.calritia.app.bsafe.modules.network.entities.response.tested.ChangePasswordResponse
import com.calritia.app.bsafe.modules.network.entities.response.tested.GuardianListResponse
import com.calritia.app.bsafe.modules.network.entities.response.tested.HistoryResponse
import com.calritia.app.bsafe.modules.network.entities.response.tested.ImageUploadResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Instances come from Retrofit.create, and the annotations fix the method, path, body and headers.
 * Paths that begin with a slash resolve from the host root and discard any path in the base URL.
 */
interface BsafeApiEngine {

    /**
     * Retrofit URL-encodes the path value before substituting it. A non-2xx reply surfaces as an
     * HttpException instead of a NetworkPhoneInfo.
     */
    @GET("/user/{phoneNumber}/checkPhoneNumber")
    suspend fun checkPhoneNumber(
        @Path("phoneNumber") phoneNumber: String,
    ): NetworkPhoneInfo

    /**
     * This method is non-suspending and has a plain return type. The call adapter registered on
     * the Retrofit instance decides how the request runs and whether it blocks the caller.
     */
    @GET("/user/{userName}")
    fun getUserAccount(
        @Path("userName") userName: String
    ): NetworkUserResponse

    /**
     * With a Unit result the reply body is discarded, so a failure shows only as the HttpException
     * thrown for a non-2xx status.
     */
    @POST("/user/{phoneNumber}/sendVerificationCode")
    suspend fun checkPhoneNumberVoucher(
        @Path("phoneNumber") phoneNumber: String, @Body voucher: VoucherCodeBody
    )

    /**
     * Because the result is wrapped in Response<Void>, a non-2xx status does not throw. Callers
     * read isSuccessful or code(), and the body is always null.
     */
    @POST("/android-in-app-payments/subscribe/{phoneNumber}/v2")
    suspend fun inAppPayments(
        @Path("phoneNumber") phoneNumber: String,
        @Body body: InAppPaymentsBody
    ): Response<Void>

    @GET("/{phoneNumber}/guardiansv2")
    suspend fun getGuardians(
        @Path("phoneNumber") phoneNumber: String
    ): GuardianListResponse

    /**
     * This path is separate from getGuardians: it returns the guardians' positions as
     * NetworkGuardiansPosition rather than the guardian list.
     */
    @GET("/position/user/{phoneNumber}/guardians")
    suspend fun getGuardiansWrapper(
        @Path("phoneNumber") phoneNumber: String
    ): NetworkGuardiansPosition

    /**
     * Stop addresses the follow-me session by its hash segment, while followMeStart takes only the
     * phone number and a body.
     */
    @POST("/followme/{phoneNumber}/stop/{hash}")
    suspend fun followMeStop(
        @Path("phoneNumber") phoneNumber: String,
        @Path("hash") hash: String
    ): NetworkFollowMeResponse

    @POST("/followme/{phoneNumber}/start")
    suspend fun followMeStart(
        @Path("phoneNumber") phoneNumber: String,
        @Body body: BodyStartFollowMe
    ): NetworkFollowMeResponse

    /**
     * Retrofit rejects a null path or body value with IllegalArgumentException, so hash and body
     * must be non-null when this is called despite their nullable types.
     */
    @PUT("/followme/{phoneNumber}/addguardians/{hash}")
    suspend fun updateFollowMeGuardians(
        @Path("phoneNumber") phoneNumber: String,
        @Path("hash") hash: String?,
        @Body body: GuardiansBody?
    ): NetworkUpdateFollowMeHash

    /**
     * Add replies with the same GuardianListResponse shape as getGuardians.
     */
    @POST("/{phoneNumber}/guardiansv2/add")
    suspend fun addGuardians(
        @Path("phoneNumber") phoneNumber: String, @Body body: GuardiansBody
    ): GuardianListResponse

    /**
     * The alarm start reply converts into AlarmHashEntity, while stopAlarm replies with a
     * different type, AlarmHash.
     */
    @POST("/alarm/{phoneNumber}/start")
    suspend fun startAlarm(
        @Path("phoneNumber") phoneNumber: String, @Body body: AcceptedGuardiansBody
    ): AlarmHashEntity

    @POST("/alarm/{phoneNumber}/stop/{hash}")
    suspend fun stopAlarm(
        @Path("phoneNumber") phoneNumber: String, @Path("hash") hash: String
    ): AlarmHash

    /**
     * Timer endpoints live under timeralarmv2. Start sends a TimerBody and returns
     * NetworkTimerAlarmHash, while the stop variants reply with other types.
     */
    @POST("/timeralarmv2/{phoneNumber}/start")
    suspend fun startTimer(
        @Path("phoneNumber") phoneNumber: String, @Body body: TimerBody
    ): NetworkTimerAlarmHash

    @POST("/timeralarmv2/{phoneNumber}/stop/{hash}")
    suspend fun stopTimerWithHash(
        @Path("phoneNumber") phoneNumber: String, @Path("hash") hash: String
    ): TimerAlarmStopWrapper

    /**
     * Unlike the other start calls, watch start already takes a hash segment. Stop reuses the same
     * path with a trailing /stop.
     */
    @POST("/{phoneNumber}/iwatch/{hash}")
    suspend fun startWatchAlarm(
        @Path("phoneNumber") phoneNumber: String, @Path("hash") hash: String
    ): WatchWrapper

    @POST("/{phoneNumber}/iwatch/{hash}/stop")
    suspend fun stopWatchAlarm(
        @Path("phoneNumber") phoneNumber: String, @Path("hash") hash: String
    ): WatchWrapper

    @POST("/user/{phoneNumber}/updateOsInformation")
    suspend fun sendDeviceInformation(
        @Path("phoneNumber") phoneNumber: String, @Body body: DeviceInformationBody
    ): Any

    /**
     * Response<String> keeps the status code and lets a non-2xx reply return normally, with its
     * payload in errorBody.
     */
    @POST("/gcm/register")
    suspend fun registerGcm(
        @Body body: RegisterGcmBody
    ): Response<String>

    @POST("/{phoneNumber}/here")
    fun imHere(
        @Path("phoneNumber") phoneNumber: String, @Body body: ImHereBody
    ): String

    // Login

    @POST("/login/v3")
    suspend fun login(@Body body: LoginBody): NetworkUserResponse

    /**
     * Each login variant posts its own body type to its own path, but all three convert the reply
     * into NetworkUserResponse.
     */
    @POST("/login-google")
    suspend fun loginGoogle(@Body body: LoginGoogleBody): NetworkUserResponse

    @POST("/login-facebook")
    suspend fun loginFacebook(@Body body: LoginFacebookBody): NetworkUserResponse

    // Sign Up
    @POST("/user")
    suspend fun createUser(
        @Body body: CreateUserBody,
        @Header("Authentication") jwtToken: String
    ): NetworkUserResponse

    /**
     * Unlike createUser, the Google and Facebook sign-up calls send no Authentication header.
     */
    @POST("/user/google/v1")
    suspend fun createGoogleUser(@Body body: CreateUserBody): NetworkUserResponse

    @POST("/user/facebook/v1")
    suspend fun createFacebookUser(@Body body: CreateUserBody): NetworkUserResponse

    @PUT("/user/{phoneNumber}")
    suspend fun updateUserAccount(
        @Path("phoneNumber") phoneNumber: String,
        @Body body: UpdateUserAccountBody
    ): UserAccountUpdateResponse

    @POST("/user/exists")
    suspend fun userEmailExists(@Body body: EmailExistsBody): EmailExistsResponse

    @POST("/retrieve-password")
    suspend fun retrievePassword(@Body body: PhoneBody): NetworkRetrievePasswordResponse

    /**
     * The deletion outcome is read only from the status code of Response<Void>; no exception is
     * thrown for a 4xx or 5xx reply.
     */
    @DELETE("/user/{phoneNumber}")
    suspend fun deleteAccount(@Path("phoneNumber") phoneNumber: String): Response<Void>


    // Resources
    @GET("/getTutorialVideoList")
    fun getVideoTutorials(): TutorialMediaList

    @GET("/dictionaries/supported-countries-and-codes")
    suspend fun getSupportedCountries(): CountriesList

    /**
     * This is the same path as getSupportedCountries, but the reply converts into
     * NetworkCountriesList instead of the domain CountriesList. The converter decides how each
     * type maps the same reply.
     */
    @GET("/dictionaries/supported-countries-and-codes")
    suspend fun getSupportedCountriesNew(): NetworkCountriesList


    // Subscription
    @GET("/subscriptionmanagement/{phoneNumber}")
    suspend fun getSubscription(@Path("phoneNumber") phoneNumber: String): SubscriptionModel

    @POST("/subscriptionmanagement/{phoneNumber}/startFreeTrial")
    fun startFreeTrial(@Path("phoneNumber") phoneNumber: String): FreeTrialResponse

    @GET("/user-status-v6/{phoneNumber}")
    suspend fun getUserAccountStatus(@Path("phoneNumber") phoneNumber: String): NetworkUserAccountStatus

    @POST("/coupon/use")
    suspend fun useCoupon(
        @Body body: UseCouponBody
    ): UseCouponResponse

    // FollowMe

    @POST("position/user/{phoneNumber}/{hash}")
    fun sendMyLocationWithHash(
        @Path("phoneNumber") phoneNumber: String, @Path("hash") hash: String?,
        @Body location: SimpleLocation
    ): GuardianListModel

    /**
     * This path and the one before it have no leading slash, so they resolve relative to the base
     * URL's path. A base ending in /api/ gives .../api/position/user/{phoneNumber}, whereas
     * /position/... would drop the /api part.
     */
    @POST("position/user/{phoneNumber}")
    suspend fun sendMyLocation(
        @Path("phoneNumber") phoneNumber: String, @Body location: SimpleLocation
    ): GuardianListModel

    /**
     * Retrofit appends pageNum and the showReceived argument as query parameters after the query
     * string already fixed in the path.
     */
    @GET("/client-history/{phoneNumber}?showReceived=true")
    suspend fun getHistoryItems(
        @Path("phoneNumber") phoneNumber: String,
        @Query("pageNum") pageNum: Int,
        @Query("showReceived") showReceived: Boolean
    ): HistoryResponse

    @Multipart
    @POST
    suspend fun uploadImage(@Url endpoint: String, @Part image: MultipartBody.Part): Response<ImageUploadResponse>

    @GET("/{phoneNumber}/images/profile")
    suspend fun getImageProfile(@Path("phoneNumber") phoneNumber: String): ProfileImageWrapper

    /**
     * The reply comes back as a raw ResponseBody, which the caller must read and close.
     * getImageProfile instead converts its reply into ProfileImageWrapper.
     */
    @GET("/{phoneNumber}/images")
    suspend fun getImage(@Path("phoneNumber") phoneNumber: String): ResponseBody

    // Change password
    @POST("/change-password/{phoneNumber}")
    suspend fun changePassword(@Path("phoneNumber") phoneNumber: String, @Body body: ChangePasswordBody): ChangePasswordResponse

    // Push Messages
    @POST("/gcm/unregister")
    fun unregisterGcm(@Body body: RegisterGcmBody): String

    @POST("/gcm/message/received")
    fun confirmPush(@Body body: HashBody): Int

    // verify phone number
    @GET("/user/verifyPhoneNumber")
    fun verifyPhoneNumber(@Body body: VerifyPhoneBody): VerificationPhoneResponse

    @GET("/streamingCredentials")
    fun getStreamingCredentials(): StreamingCredentialsEntity

    /**
     * Ride start names the ride by rideId, while ride stop and the ride watch alarm name it by a
     * hash.
     */
    @POST("/followme/{phoneNumber}/ride/start/{rideId}")
    fun followMeRideStart(
        @Path("phoneNumber") phoneNumber: String, @Path("rideId") rideId: String
    ): String

    @POST("/followme/{phoneNumber}/ride/stop/{hash}")
    fun followMeRideStop(
        @Path("phoneNumber") phoneNumber: String, @Path("hash") hash: String
    ): String

    @POST("/{phoneNumber}/iwatch/ride/{hash}")
    fun startWatchRideAlarm(
        @Path("phoneNumber") phoneNumber: String, @Path("hash") hash: String
    ): RideWatch

    // Timer
    @PUT("/timeralarmv2/{phoneNumber}/update/{hash}")
    fun updateTimer(
        @Path("phoneNumber") phoneNumber: String,
        @Path("hash") hash: String,
        @Body body: TimeIntervalBody
    ): String

    /**
     * This is the counterpart to stopTimerWithHash: it stops by phone number alone, on the same
     * path without the hash segment.
     */
    @POST("/timeralarmv2/{phoneNumber}/stop")
    fun stopTimerWithoutHash(
        @Path("phoneNumber") phoneNumber: String
    ): String

    @POST("/statistic/open-app")
    fun sendOpenAppInfo(@Body body: AppInfoBody): String

}

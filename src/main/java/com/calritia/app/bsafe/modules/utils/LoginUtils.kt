/*
 * Runs login, account creation and password retrieval between stored preferences and the auth and
 * account repositories. Each network call builds its request body from the UserAccount held in
 * PrefsStorage, so that account must be stored before login, createUser or retrievePassword runs.
 * A successful creation, and credential storage with a valid phone number, write the account back
 * and set validLogin. The companion wires default dependencies and makes placeholder email
 * addresses.
 */
package com.calritia.app.bsafe.modules.utils

import android.content.Context
import android.os.Build
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.domain.isValidPhoneNumber
import com.calritia.app.bsafe.modules.models.domain.makeFullPhoneNumber
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkRetrievePasswordResponse
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.CreateUserBody
import com.calritia.app.bsafe.modules.network.entities.request.DeviceInformationBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginFacebookBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginGoogleBody
import com.calritia.app.bsafe.modules.network.entities.request.PhoneBody
import com.calritia.app.bsafe.modules.network.entities.response.LoginResult
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.AuthRepository
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.AuthRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.auth.LoginType
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import java.util.UUID

open class LoginUtils(
    val preferences: PrefsStorage,
    val authRepository: AuthRepository,
    val accountRepository: AccountRepository,
    val timeUtils: TimeUtils
) {

    /**
     * Chooses the route from stored state. A non-empty password first clears Facebook info, so the
     * Facebook route is only reachable with an empty password. Google is used for an empty
     * password with Google info, and the phone route handles everything else. Example: an empty
     * password with both Facebook and Google info stored goes to Facebook, because that branch is
     * checked first.
     */
    open suspend fun login(password: String, coupon: String): ResultWrapper<UserAccount> {

        if (password.isNotEmpty())
            preferences.clearFacebookInfo()

        val userAccount: UserAccount = preferences.userAccount

        return when {

            preferences.hasFacebookInfo() -> {

                authRepository.loginFacebook2(
                    LoginFacebookBody(
                        userAccount.facebookId,
                        userAccount.accessToken,
                        userAccount.email
                    )
                )
            }

            password.isEmpty() && preferences.hasGoogleInfo() -> {
                authRepository.loginGoogle2(
                    LoginGoogleBody(
                        userAccount.firstName,
                        userAccount.lastName,
                        userAccount.email,
                        userAccount.googleToken
                    )
                )
            }

            else -> authRepository.loginV2(
                buildLoginBody(
                    userAccount.copy(password = password), ""
                )
            )
        }
    }

    /**
     * Only the phone route sends the stored JWT token. The result is returned unchanged, and only
     * a Success is persisted with validLogin set.
     */
    open suspend fun createUser(type: LoginType): ResultWrapper<UserAccount> {

        val userAccount: UserAccount = preferences.userAccount
        val createBody = buildCreateBody(userAccount)

        val result = when (type) {

            LoginType.PHONE -> authRepository.createUser(createBody, preferences.jwtToken)
            LoginType.FACEBOOK -> authRepository.createFacebookUser(createBody)
            LoginType.GOOGLE -> authRepository.createGoogleUser(createBody)
        }

        if (result is ResultWrapper.Success)
            storeUserAccount(result.value)

        return result
    }

    /**
     * Puts the password and the current time onto a copy of the server account. The copy is stored
     * and marked valid only when its phone number passes isValidPhoneNumber, but it is returned
     * either way.
     */
    fun storeCredentials(result: UserAccount, password: String): UserAccount {

        val userAccount: UserAccount = result.copy(
            password = password,
            updated = timeUtils.getNow().time
        )

        if (userAccount.isValidPhoneNumber()) {
            preferences.userAccount = userAccount
            preferences.validLogin = true
        }

        return userAccount
    }

    private fun storeUserAccount(userAccount: UserAccount) {
        preferences.userAccount = userAccount
        preferences.validLogin = true
    }

    open suspend fun retrievePassword(): ResultWrapper<NetworkRetrievePasswordResponse> {
        // Sends the stored fullPhoneNumber as it stands, without the makeFullPhoneNumber fallback
        // that buildLoginBody uses.
        return authRepository.retrievePassword(PhoneBody(preferences.userAccount.fullPhoneNumber))
    }

    open suspend fun sendDeviceInformation(context: Context, phoneNumber: String) {

        // The OS string is "android " plus the SDK level, for example "android 33" on API 33.
        accountRepository.sendDeviceInformation(
            phoneNumber, DeviceInformationBody(
                "android " + Build.VERSION.SDK_INT, getAppVersion(context)
            )
        )
    }

    /**
     * The returned value is this package's versionName, read from PackageManager.
     */
    private fun getAppVersion(context: Context): String {

        return try {

            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.versionName
            val verCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()
            version
        } finally {
        }
    }

    fun downloadUserProfilePicture(loginResult: LoginResult) {
        // do nothing
    }

    fun persistUserAccountDetails() {
        // do nothing
    }

    fun buildLoginBody(account: UserAccount, coupon: String): LoginBody {

        // Prefers the stored full number; only an empty one is rebuilt through
        // makeFullPhoneNumber.
        val fullPhoneNumber: String = if (account.fullPhoneNumber.isNotEmpty())
            account.fullPhoneNumber
        else
            account.makeFullPhoneNumber()

        return LoginBody(fullPhoneNumber, account.password, coupon)
    }

    /**
     * Arguments are positional, so their order must match CreateUserBody's constructor.
     */
    private fun buildCreateBody(userAccount: UserAccount): CreateUserBody {
        return userAccount.run {
            CreateUserBody(
                firstName,
                lastName,
                countryCode,
                phoneNumber,
                email,
                password,
                gender,
                couponCode,
                accessToken,
                facebookId,
                googleToken
            )
        }
    }

    fun logout() {
        // Delegates to preferences.clear, so PrefsStorage decides what is removed.
        preferences.clear()
    }

    fun getRetrievePasswordMessageResId(): Int {
        return R.string.forgot_password_sms_sent
    }

    companion object {

        const val FAKE_EMAIL_DOMAIN = "@email.fake"

        /**
         * Builds an instance with the default factories; the public constructor accepts other
         * dependencies.
         */
        fun create(context: Context): LoginUtils {
            return LoginUtils(
                PrefsStorageFactory.build(context),
                AuthRepositoryFactory.build(),
                AccountRepositoryFactory.build(context),
                TimeUtils()
            )
        }

        fun generateFakeEmail(): String {
            // A random 36-character UUID followed by "@email.fake", so each call gives a different
            // address.
            return UUID.randomUUID().toString() + FAKE_EMAIL_DOMAIN
        }
    }
}

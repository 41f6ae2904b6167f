/*
 * Declares the contract for account lookup, phone verification, sign-up and login, with separate
 * paths for email, Facebook and Google accounts. Most operations are suspend functions that return
 * a ResultWrapper, so callers must run them from a coroutine and check the wrapper for the
 * outcome.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.models.domain.Country
import com.calritia.app.bsafe.modules.models.domain.PhoneInfo
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkRetrievePasswordResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserResponse
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.CreateUserBody
import com.calritia.app.bsafe.modules.network.entities.request.EmailExistsBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginFacebookBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginGoogleBody
import com.calritia.app.bsafe.modules.network.entities.request.PhoneBody
import com.calritia.app.bsafe.modules.network.entities.request.VerifyPhoneBody
import com.calritia.app.bsafe.modules.network.entities.request.VoucherCodeBody
import com.calritia.app.bsafe.modules.network.entities.response.EmailExistsResponse
import com.calritia.app.bsafe.modules.network.entities.response.VerificationPhoneResponse

interface AuthRepository {
	suspend fun getSupportedCountries(): ResultWrapper<List<Country>>

	suspend fun checkPhoneNumber(phoneNumber:String): ResultWrapper<PhoneInfo>


	/**
	 * Returns a ResultWrapper of Unit, so a success carries no data and only the outcome matters.
	 */
	suspend fun checkPhoneNumberVoucher(phoneNumber: String, body: VoucherCodeBody): ResultWrapper<Unit>

	/**
	 * Only this creation path takes a JWT token alongside the body; the Facebook and Google
	 * creation calls take the body alone.
	 */
	suspend fun createUser(body: CreateUserBody,jwtToken:String):ResultWrapper<UserAccount>

	suspend fun loginV2(body: LoginBody): ResultWrapper<UserAccount>

	/**
	 * Each social login has two forms: this one yields the raw network user response, while the
	 * numbered variant yields a domain UserAccount.
	 */
	suspend fun loginFacebook(body: LoginFacebookBody): ResultWrapper<NetworkUserResponse>

	suspend fun loginFacebook2(body: LoginFacebookBody): ResultWrapper<UserAccount>

	suspend fun loginGoogle(body: LoginGoogleBody): ResultWrapper<NetworkUserResponse>

	suspend fun loginGoogle2(body: LoginGoogleBody): ResultWrapper<UserAccount>

	suspend fun createFacebookUser(body: CreateUserBody): ResultWrapper<UserAccount>

	suspend fun createGoogleUser(body: CreateUserBody): ResultWrapper<UserAccount>

	suspend fun userEmailExists(body: EmailExistsBody): ResultWrapper<EmailExistsResponse>

	/**
	 * The only non-suspend member: it returns its response directly rather than in a
	 * ResultWrapper, and the caller has to handle a null result itself.
	 */
	fun verifyPhoneNumber(body: VerifyPhoneBody): VerificationPhoneResponse?

	suspend fun retrievePassword(body: PhoneBody): ResultWrapper<NetworkRetrievePasswordResponse>

}

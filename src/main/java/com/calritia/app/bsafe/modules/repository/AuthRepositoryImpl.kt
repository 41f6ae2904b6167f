/*
 * Implements AuthRepository by forwarding sign-in, account-creation, password, phone and country
 * requests to BsafeApiEngine. Most methods hand their engine call to safeApiCall or safeApiCall2.
 * Calls through safeApiCall2 also pass one of the three mapping functions given at construction,
 * plus the matching network type's empty value, so results come back as domain types such as
 * UserAccount, a Country list or PhoneInfo. Calls through safeApiCall keep the network response
 * type. The class keeps no state beyond the engine and the mappers.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.models.domain.Country
import com.calritia.app.bsafe.modules.models.domain.PhoneInfo
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkCountriesList
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkPhoneInfo
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkRetrievePasswordResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserResponse
import com.calritia.app.bsafe.modules.network.BsafeApiEngine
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
import com.calritia.app.bsafe.modules.network.utils.safeApiCall
import com.calritia.app.bsafe.modules.network.utils.safeApiCall2

/**
 * The mappers are taken as plain function values, so a different mapping can be supplied without
 * changing this class.
 */
internal class AuthRepositoryImpl(
	private val apiEngine: BsafeApiEngine,
	private val mapCountriesList: (NetworkCountriesList) -> (List<Country>),
	private val mapUserAccount: (NetworkUserResponse) -> (UserAccount),
	private val mapPhoneInfo: (NetworkPhoneInfo) -> (PhoneInfo),
) : AuthRepository {

	/**
	 * Maps the engine's login response through mapUserAccount, with NetworkUserResponse.empty
	 * passed alongside. The Google, Facebook and create-user variants below follow the same
	 * pattern.
	 */
	override suspend fun loginV2(body: LoginBody): ResultWrapper<UserAccount> {
		return safeApiCall2(
			mapUserAccount,
			NetworkUserResponse.empty,
		) { apiEngine.login(body) }
	}


	//------------ Google Auth + Facebook Auth ---------------
	override suspend fun loginGoogle(body: LoginGoogleBody): ResultWrapper<NetworkUserResponse> {
		// Returns the raw NetworkUserResponse without mapping it. loginGoogle2 calls the same
		// engine method but yields a UserAccount, so a caller picks a variant by the result type
		// it needs. The Facebook pair works the same way.
		return safeApiCall { apiEngine.loginGoogle(body) }
	}
	override suspend fun loginGoogle2(body: LoginGoogleBody): ResultWrapper<UserAccount> {
		return safeApiCall2(
			mapUserAccount,
			NetworkUserResponse.empty,
		) { apiEngine.loginGoogle(body) }
	}
	override suspend fun loginFacebook(body: LoginFacebookBody): ResultWrapper<NetworkUserResponse> {
		return safeApiCall { apiEngine.loginFacebook(body) }
	}
	override suspend fun loginFacebook2(body: LoginFacebookBody): ResultWrapper<UserAccount> {
		return safeApiCall2(
			mapUserAccount,
			NetworkUserResponse.empty,
		) { apiEngine.loginFacebook(body) }
	}

	/**
	 * This method is neither suspend nor wrapped. The engine's response is returned as is, and
	 * anything the engine throws reaches the caller rather than becoming a ResultWrapper.
	 */
	override fun verifyPhoneNumber(body: VerifyPhoneBody): VerificationPhoneResponse =
		apiEngine.verifyPhoneNumber(body)

	override suspend fun userEmailExists(body: EmailExistsBody): ResultWrapper<EmailExistsResponse> {
		return safeApiCall { apiEngine.userEmailExists(body) }
	}

	override suspend fun retrievePassword(body: PhoneBody): ResultWrapper<NetworkRetrievePasswordResponse> {
		return safeApiCall { apiEngine.retrievePassword(body) }
	}

	/**
	 * Calls getSupportedCountriesNew, and mapCountriesList turns the single NetworkCountriesList
	 * into a List of Country.
	 */
	override suspend fun getSupportedCountries(): ResultWrapper<List<Country>> {
		return safeApiCall2(
			mapCountriesList,
			NetworkCountriesList.empty
		) { apiEngine.getSupportedCountriesNew() }
	}

	/**
	 * Only createUser forwards a jwtToken; the Facebook and Google variants send the body alone.
	 */
	override suspend fun createUser(body: CreateUserBody, jwtToken: String): ResultWrapper<UserAccount> {
		return safeApiCall2(mapUserAccount, NetworkUserResponse.empty) { apiEngine.createUser(body, jwtToken) }
	}
	override suspend fun createFacebookUser(body: CreateUserBody): ResultWrapper<UserAccount> {
		return safeApiCall2(mapUserAccount, NetworkUserResponse.empty) { apiEngine.createFacebookUser(body) }
	}
	override suspend fun createGoogleUser(body: CreateUserBody): ResultWrapper<UserAccount> {
		return safeApiCall2(mapUserAccount, NetworkUserResponse.empty) { apiEngine.createGoogleUser(body) }
	}

	/**
	 * The number is passed to the engine as a plain string, and the result is mapped to PhoneInfo
	 * with NetworkPhoneInfo.empty as the default.
	 */
	override suspend fun checkPhoneNumber(phoneNumber: String): ResultWrapper<PhoneInfo> {
		return safeApiCall2( mapPhoneInfo, NetworkPhoneInfo.empty ) { apiEngine.checkPhoneNumber(phoneNumber) }
	}

	override suspend fun checkPhoneNumberVoucher(
		phoneNumber: String,
		body: VoucherCodeBody,
	): ResultWrapper<Unit> {
		// Returns ResultWrapper of Unit, so the caller learns only whether the voucher check
		// succeeded or failed, with no payload.
		return safeApiCall{ apiEngine.checkPhoneNumberVoucher(phoneNumber, body) }
	}

}

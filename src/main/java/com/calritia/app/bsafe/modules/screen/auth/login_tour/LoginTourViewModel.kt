/*
 * Drives the login tour screen: it validates phone input, reads Branch deep-link metadata, and
 * runs phone, Google and Facebook sign-in flows. Results go back to the view as one-shot Event
 * values in LiveData, and account and voucher data is written to PrefsStorage. Each network flow
 * runs inside performRequest from the base class, passes Success results to a handler, and sends
 * other results to onError. Handlers post a ScreenToGoTo value that the fragment turns into
 * navigation. onCreate must run first so that the country list is loaded and the Branch session
 * has put any coupon or referral data into storage before sign-in.
 */
package com.calritia.app.bsafe.modules.screen.auth.login_tour

import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.facebook.UserRequest
import com.calritia.app.bsafe.modules.models.domain.FacebookUser
import com.calritia.app.bsafe.modules.models.domain.PhoneInfo
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.domain.updateWith
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkFacebookUser
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.EmailExistsBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginFacebookBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginGoogleBody
import com.calritia.app.bsafe.modules.network.entities.response.AccountType
import com.calritia.app.bsafe.modules.network.entities.response.FacebookUserAccount
import com.calritia.app.bsafe.modules.network.entities.response.getFacebookUserAccountFrom
import com.calritia.app.bsafe.modules.repository.AuthRepository
import com.calritia.app.bsafe.modules.screen.auth.BaseRegistrationViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.app.bsafe.modules.utils.helpers.BranchType
import com.calritia.app.bsafe.modules.utils.helpers.validPhoneNumberWith
import com.facebook.GraphRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.branch.referral.Branch
import io.branch.referral.Branch.BranchUniversalReferralInitListener
import timber.log.Timber
import java.io.IOException

class LoginTourViewModel(
    private val analyticsUtils: AnalyticsUtils,
    val authRepository: AuthRepository,
    val prefsStorage: PrefsStorage,
    private val loginUtils: LoginUtils,
    private val branch: Branch
) : BaseRegistrationViewModel(authRepository, prefsStorage) {

    /**
     * Holds a string resource id for the phone or country error shown under the input.
     */
    private val _phoneError = MutableLiveData<Event<Int>>()
    /**
     * Internal and mutable so other code in the module can also push a navigation target.
     */
    internal val _goToScreen: MutableLiveData<Event<ScreenToGoTo>> = MutableLiveData()
    private val _showYouHaveVoucherOrInvite = MutableLiveData<Event<VoucherOrInviteInfo>>()

    private val _account = MutableLiveData<UserAccount>()

    val phoneError: LiveData<Event<Int>>
        get() = _phoneError

    val goToScreen: LiveData<Event<ScreenToGoTo>>
        get() = _goToScreen

    val showYouHaveInvite: LiveData<Event<VoucherOrInviteInfo>>
        get() = _showYouHaveVoucherOrInvite

    val account: LiveData<UserAccount>
        get() = _account

    /**
     * Makes the Google analytics event fire at most once for each view model instance, however
     * many taps there are.
     */
    private var isGoogleClicked = false

    /**
     * Returns true only when a country is selected, the prefix starts with '+' and has more after
     * it, and validPhoneNumberWith accepts the number. For example, position 3 with prefix "+"
     * fails as a country error. A prefix "44" without a plus also fails as a country error. A
     * prefix "+44" with a number that is too short gives the short-number error. It sets value
     * directly, so it must be called on the main thread.
     */
    fun validateAndSetPhoneError(
        selectedSpinnerPos: Int,
        prefix: String,
        phoneNumberEntered: String
    ): Boolean {
        // -1: no country selected
        if (selectedSpinnerPos == -1) {
            _phoneError.value =
                Event(R.string.create_profile_validation_error_country_code)
            return false
        } else if (prefix.firstOrNull() == '+') {
            val number = prefix.substring(1)
            if (number.isEmpty()) {
                _phoneError.value =
                    Event(R.string.create_profile_validation_error_country_code)
                return false
            }
            if (!phoneNumberEntered.validPhoneNumberWith(prefix)) {
                _phoneError.value =
                    Event(R.string.create_profile_validation_error_phonenumber_short)
                return false
            }
        } else {
            _phoneError.value = Event(R.string.create_profile_validation_error_country_code)
            return false
        }
        return true
    }

    /**
     * Loads the supported countries first and then starts the Branch session that may fill coupon
     * and referral preferences.
     */
    fun onCreate() {
        getSupportedCountries()
        initBranch()
    }

    fun onGoogleClick() {
        if (!isGoogleClicked) {
            analyticsUtils.logVoucherEvent("onboarding_launch_google")
            isGoogleClicked = true
        }
    }

    /**
     * Clears any stored coupon first, so a code from an earlier link does not carry over when this
     * session brings none.
     */
    private fun initBranch() {
        prefsStorage.couponCode = ""
        // A null object means the app was opened without a link. Links that carry an Android
        // deep-link path are only logged. All other links are handled by their metadata.
        branch.initSession(BranchUniversalReferralInitListener { branchUniversalObject, linkProperties, error ->
            if (branchUniversalObject == null) {
                Timber.i("No link")
            } else if (branchUniversalObject.contentMetadata.customMetadata.containsKey("\$android_deeplink_path")) {
                if (error != null) {
                    Timber.i("branchError $error")
                }
            } else {
                val metaData = branchUniversalObject.contentMetadata.customMetadata
                initUIbasedOnBranchType(metaData)
            }
        })
    }

    /**
     * getValue throws if "Type" or another required key is missing, so each branch depends on the
     * link supplying its keys.
     */
    private fun initUIbasedOnBranchType(metaData: HashMap<String, String>) {
        val branchType = BranchType.from(
            metaData.getValue("Type")
        )
        when (branchType) {
            BranchType.SUBSCRIPTION_ACTIVATION -> {
                _showYouHaveVoucherOrInvite.value = Event(
                    VoucherOrInviteInfo(
                        BranchType.SUBSCRIPTION_ACTIVATION,
                        R.string.disclaimer_bemobi
                    )
                )
                // A missing voucher_code leaves the coupon empty, while the product id is still
                // set to a fixed value.
                prefsStorage.couponCode = metaData.get("voucher_code") ?: ""
                prefsStorage.purchaseProductId = "904845409123"
            }
            BranchType.REFFERAL -> {
                prefsStorage.referrerPhone =
                    metaData.getValue("referrer_phone")
                // The referrer name is passed as the only format argument of the invitation text.
                initYouHaveInvite(
                    BranchType.REFFERAL,
                    metadata = metaData,
                    messageId = R.string.welcome_screen_invitation_text,
                    metaData.getValue("referrer_name")
                )
            }
            BranchType.INVITE_GUARDIAN -> {
                prefsStorage.referrerPhone = metaData.getValue("referrer_phone")
                // The referrer name is passed twice, filling both format arguments of the guardian
                // text.
                initYouHaveInvite(
                    BranchType.INVITE_GUARDIAN,
                    metadata = metaData,
                    messageId = R.string.welcome_screen_guardian_invitation_text,
                    metaData.getValue("referrer_name"),
                    metaData.getValue("referrer_name")
                )
            }
            BranchType.VOUCHER_CODE -> {
                prefsStorage.couponCode = metaData.getValue("voucher_code")
                // couponBuyer may become null here when the link has no subscription length.
                prefsStorage.couponBuyer = metaData["subscription_length_months"]
                // With no subscription_length_months key, the message arguments become
                // [referrer_name, "12"].
                val numberOfMonths = metaData["subscription_length_months"] ?: "12"
                initYouHaveInvite(
                    BranchType.VOUCHER_CODE,
                    metadata = metaData,
                    messageId = R.string.welcome_screen_received_coupon_text,
                    metaData.getValue("referrer_name"),
                    numberOfMonths
                )
            }
            BranchType.VOUCHER_ORGANIZATION -> {
                // Coupon and analytics data are stored only when apply_voucher reads as "true",
                // ignoring case. The message is shown independently of that.
                if (metaData.getValue("apply_voucher").toBoolean()) {
                    prefsStorage.couponCode =
                        metaData.getValue("voucher_code")
                    prefsStorage.couponBuyer =
                        metaData.getValue("referrer_name")

                    prefsStorage.analyticsVoucherCode =
                        metaData.getValue("voucher_code")
                    prefsStorage.analyticsOrganization =
                        metaData.getValue("referrer_name")
                }
                if(metaData.getValue("message").isNotEmpty()) {
                    _showYouHaveVoucherOrInvite.value = Event(
                        VoucherOrInviteInfo(
                            BranchType.VOUCHER_ORGANIZATION,
                            organizationMessage = metaData.getValue("message")
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Builds the banner data from optional metadata and emits it only when referrer_name is
     * non-empty. The message varargs become the format parameters.
     */
    private fun initYouHaveInvite(
        branchType: BranchType,
        metadata: Map<String, String>,
        @StringRes messageId: Int,
        vararg message: String
    ) {
        // A photo URL is built only when the link has both the referrer phone and the hash.
        // Otherwise it is null.
        val encodedImage: String? =
            if (metadata.containsKey("referrer_phone") &&
                metadata.containsKey("referrer_hash")
            ) {
                val phone = metadata["referrer_phone"]
                val hash = metadata["referrer_hash"]
                "https://images.example/${phone}/images/${hash}"
            } else null

        // Pre-fills the invited user's phone only when the link has both the country code and the
        // number.
        val invitedPhoneInfo =
            if (metadata.containsKey("invited_users_country_code") &&
                metadata.containsKey("invited_users_phone_number")
            ) {
                InvitePhoneInfo(
                    phone = metadata.getValue("invited_users_phone_number"),
                    phonePrefix = metadata.getValue("invited_users_country_code")
                )
            } else null

        if (metadata.getValue("referrer_name").isNotEmpty()){
        _showYouHaveVoucherOrInvite.value = Event(
            VoucherOrInviteInfo(
                branchType,
                messageId,
                arrayOf(*message),
                encodedImage,
                invitedPhoneInfo
            )
        )
    }
}

    /**
     * Sends a Success result to the routing below and any other result to onError.
     */
    fun checkPhoneNumber(phoneNumber: String) {
        performRequest(true) {
            val response = authRepository.checkPhoneNumber(phoneNumber)
            when (response) {
                is ResultWrapper.Success -> {
                    onPhoneNumberCheckSuccess(response.value)
                }
                else -> {

                    onError(response)
                }
            }
        }
    }

    /**
     * Logs the onboarding events, merges the phone info into the stored account, and then routes.
     * An existing unique user goes to password entry. An existing non-unique number goes to
     * NUMBER_NOT_UNIQUE. An unknown number goes to registration. Stored social sign-in data is
     * cleared afterwards.
     */
    private fun onPhoneNumberCheckSuccess(phoneInfo: PhoneInfo) {
        analyticsUtils.apply {
            logVoucherEvent("onboarding_launch_phone")
            logVoucherEvent("onboarding_welcome_load")
            logVoucherEvent("onboarding_welcome_next")
        }
        updateUserAccount(phoneInfo)

        if (phoneInfo.userExist) {

            if (phoneInfo.uniqueUser) {
                // postValue is used because this runs inside performRequest and may be off the
                // main thread.
                _goToScreen.postValue(Event(ScreenToGoTo.ENTER_PASSWORD))
            } else {
                _goToScreen.postValue(Event(ScreenToGoTo.NUMBER_NOT_UNIQUE))
            }
        } else {
            _goToScreen.postValue(Event(ScreenToGoTo.FINISH_REGISTRATION))
        }
        prefsStorage.clearSocialInfoIfExists()
    }

    /**
     * Sends the Google profile and id token to the backend.
     */
    fun loginWithGoogle(userAccount: UserAccount) {
        performRequest(true) {
            val loginGoogleBody = LoginGoogleBody(
                firstName = userAccount.firstName,
                lastName = userAccount.lastName,
                email = userAccount.email,
                idToken = userAccount.googleToken
            )
            val response = authRepository.loginGoogle2(loginGoogleBody)
            when (response) {
                is ResultWrapper.NetworkError -> onError(response)
                is ResultWrapper.GenericError -> {
                    // A 422 response keeps a copy of the Google account and continues to
                    // registration. Any other GenericError code leaves the screen unchanged with
                    // no error shown.
                    when (response.code) {
                        422 -> {
                            prefsStorage.userAccount = userAccount.copy()
                            _goToScreen.postValue(Event(ScreenToGoTo.FINISH_REGISTRATION))
                        }
                    }
                }
                is ResultWrapper.Success -> {
                    val userData = response.value
                    // The Google id and token come from the local sign-in, not from the response,
                    // and are attached before saving.
                    userData.googleUserId = userAccount.googleUserId
                    userData.googleToken = userAccount.googleToken

                    saveUserAccountData(userData)
                    _goToScreen.postValue(Event(ScreenToGoTo.MAIN_FRAGMENT))
                }
            }
        }
    }


    private fun updateUserAccount(phoneInfo: PhoneInfo) {
        prefsStorage.userAccount = prefsStorage.userAccount.updateWith(phoneInfo)
    }

    /**
     * The Graph request result arrives in callback below.
     */
    fun facebookGetUserRequest() {
        UserRequest.makeUserRequest(callback)
    }

    /**
     * Parses the raw Graph JSON with Moshi into a FacebookUser. Missing name, email or picture
     * fields become empty strings, and gender is always empty. If there is no raw response or
     * parsing yields null, user stays null and an error message is posted.
     */
    val callback = GraphRequest.Callback { response ->

        var user: FacebookUser? = null

        try {
            val moshi = Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter = moshi.adapter(NetworkFacebookUser::class.java)


            response.rawResponse?.let {

                val networkUser = jsonAdapter.fromJson(it)
                networkUser?.let {
                    user = FacebookUser(
                        id = it.id!!,
                        picture = Uri.parse(it.picture?.data?.url ?: ""),
                        firstName = it.first_name ?: "",
                        lastName = it.last_name ?: "",
                        email = it.email ?: "",
                        gender = ""
                    )
                }
            }


        } catch (ex: IOException) {
            Timber.e(ex)
        }
        onUserReceivedFromFacebook(user)
    }

    /**
     * A known email logs in directly. An unknown email merges the Facebook data into the stored
     * account and sends the user to registration.
     */
    private fun onUserReceivedFromFacebook(facebookUser: FacebookUser?) {
        facebookUser?.let { user ->

            performRequest {
                val userAccount = getFacebookUserAccountFrom(user)

                val emailExistsBody = EmailExistsBody(
                    email = userAccount.email,
                    facebookId = userAccount.facebookId
                )

                val response = authRepository.userEmailExists(emailExistsBody)

                when (response) {
                    is ResultWrapper.Success -> {
                        if (response.value.emailExists) {
                            performFacebookLogin(userAccount)
                        } else {// not registered user
                            prefsStorage.userAccount =
                                prefsStorage.userAccount.updateWith(userAccount)
                            _goToScreen.postValue(Event(ScreenToGoTo.FINISH_REGISTRATION))
                        }
                    }
                    else -> onError(response)
                }
            }
        } ?: _genericErrorMessageNew.postValue("we couldn't get your facebook user :( ")
    }

    /**
     * Stores the returned account through LoginUtils with an empty second argument and then opens
     * the main screen. Any failure goes to onError.
     */
    internal suspend fun performFacebookLogin(userAccount: FacebookUserAccount) {
        val body = LoginFacebookBody(
            facebookId = userAccount.facebookId,
            accessToken = userAccount.accessToken,
            email = userAccount.email
        )
        val response = authRepository.loginFacebook2(body)
        when (response) {
            is ResultWrapper.Success -> {
                val receivedUserAccount = response.value
                loginUtils.storeCredentials(receivedUserAccount, "")
                _goToScreen.postValue(Event(ScreenToGoTo.MAIN_FRAGMENT))
            }
            else -> onError(response)
        }
    }

    /**
     * Persists the logged-in account and its trial flag. Premium is set only for BSAFE_PLUS
     * accounts. The welcome dialog is turned off and the login is marked valid.
     */
    internal fun saveUserAccountData(receivedUserAccount: UserAccount) {
        prefsStorage.userAccount = receivedUserAccount
        prefsStorage.saveTrialData(receivedUserAccount.freeTrialUsed)
        prefsStorage.isBSafePremium =
            receivedUserAccount.accountType == AccountType.BSAFE_PLUS
        prefsStorage.showWelcomeDialog = false
        prefsStorage.validLogin = true
    }
}

private const val twelveMonths = "12"

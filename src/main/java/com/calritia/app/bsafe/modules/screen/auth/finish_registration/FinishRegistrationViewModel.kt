/*
 * Handles the last registration step. It validates the entered names, password and phone number,
 * writes them into the stored user account, and runs Firebase phone verification. After sign-in it
 * fetches a Firebase ID token and creates the user through LoginUtils. onCreate must run first,
 * because it sets loginType, which validateInputs, updateUserAccountWithInputs and createUser all
 * read. proceedRegistration is called in sequence: its first call sends the SMS, and later calls
 * combine the typed code with the verification id saved by onCodeSent. Results reach the UI as
 * one-shot Event values on LiveData, and failures go to the base class's generic error message.
 */
package com.calritia.app.bsafe.modules.screen.auth.finish_registration

import android.app.Activity
import android.os.CountDownTimer
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.CountDownTimerEvent
import com.calritia.app.bsafe.modules.models.domain.CreateUserInput
import com.calritia.app.bsafe.modules.models.domain.makeFullPhoneNumber
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.repository.AuthRepository
import com.calritia.app.bsafe.modules.screen.auth.BaseRegistrationViewModel
import com.calritia.app.bsafe.modules.screen.auth.LoginType
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.app.bsafe.modules.utils.helpers.getFirstNameValidationResult
import com.calritia.app.bsafe.modules.utils.helpers.getLastNameValidationResult
import com.calritia.app.bsafe.modules.utils.helpers.getPasswordValidationResult
import com.calritia.app.bsafe.modules.utils.helpers.validPhoneNumberWith
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import com.google.firebase.auth.PhoneAuthProvider.getCredential
import java.util.concurrent.TimeUnit
import timber.log.Timber

@Suppress("OPT_IN_IS_NOT_ENABLED")
class FinishRegistrationViewModel(
    private val authRepository: AuthRepository,
    private val analyticsUtils: AnalyticsUtils,
    private val prefsStorage: PrefsStorage,
    private val loginUtils: LoginUtils
) : BaseRegistrationViewModel(authRepository, prefsStorage) {

    /**
     * Set only in onCreate; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginType: LoginType
    private var seePasswordVisible = false
    private var sendCodeTimer: CountDownTimer? = null
    /**
     * True until the first proceedRegistration call sends the code; nothing shown sets it back, so
     * every later call goes to code authentication.
     */
    private var needCodeVerification = true
    /**
     * Empty until onCodeSent stores the id that getCredential needs.
     */
    private var verificationCodeId: String = ""
    /**
     * Null until onCodeSent runs; while it is null, resendSmsCode does nothing.
     */
    private var forceResendingCodeToken: ForceResendingToken? = null

    /**
     * Seeded from the stored account; updateUserAccountWithInputs copies its fields back into
     * prefsStorage.
     */
    var createUserInput = CreateUserInput.defaultInitWith(prefsStorage.userAccount)

    private val _socialEnter = MutableLiveData<Event<Unit>>()
    val socialEnter: LiveData<Event<Unit>>
        get() = _socialEnter

    private val _firstNameValidationResult = MutableLiveData<Event<Int>>()
    val firstNameValidationResult: LiveData<Event<Int>>
        get() = _firstNameValidationResult

    private val _lastNameValidationResult = MutableLiveData<Event<Int>>()
    val lastNameValidationResult: LiveData<Event<Int>>
        get() = _lastNameValidationResult

    private val _phoneValidationResult = MutableLiveData<Event<Int>>()
    val phoneValidationResult: LiveData<Event<Int>>
        get() = _phoneValidationResult

    private val _passwordValidationResult = MutableLiveData<Event<Int>>()
    val passwordValidationResult: LiveData<Event<Int>>
        get() = _passwordValidationResult

    private val _verificationCodeSent = MutableLiveData<Event<Unit>>()
    val verificationCodeSent: LiveData<Event<Unit>>
        get() = _verificationCodeSent

    private val _goToMainScreen = MutableLiveData<Event<Unit>>()
    val goToMainScreen: LiveData<Event<Unit>>
        get() = _goToMainScreen

    private val _sendCodeTimerEvent = MutableLiveData<Event<CountDownTimerEvent>>()
    val sendCodeTimerEvent: LiveData<Event<CountDownTimerEvent>>
        get() = _sendCodeTimerEvent

    /**
     * Shared by the first send and by resends, so either path overwrites the same verification id
     * and token.
     */
    private val verificationCallbacks: OnVerificationStateChangedCallbacks =
        object : OnVerificationStateChangedCallbacks() {
            // Firebase calls this when it verifies the number without a typed code (instant
            // verification or auto-retrieval), so sign-in starts directly.
            override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                signInWithAuthCredential(phoneAuthCredential)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                // Rate limiting and invalid credentials get their own messages; every other
                // Firebase failure falls back to a generic one.
                when (e) {
                    is FirebaseTooManyRequestsException -> {
                        _genericErrorMessageNew.postValue("Too many enter request. Try again later")
                    }
                    is FirebaseAuthInvalidCredentialsException -> {
                        _genericErrorMessageNew.postValue("Invalid phone number or code")
                    }
                    else -> {
                        _genericErrorMessageNew.postValue("Authentication error")
                    }
                }
                Timber.e(e)
            }

            override fun onCodeSent(verifyId: String, token: ForceResendingToken) {
                super.onCodeSent(verifyId, token)
                // Overwritten on each send, so a resend replaces the id used by later code entry.
                verificationCodeId = verifyId
                forceResendingCodeToken = token
            }
        }

    /**
     * Facebook info is checked before Google info, so Facebook wins if both are stored. Phone
     * login is the fallback, and only the social paths emit socialEnter and load supported
     * countries.
     */
    fun onCreate() {
        analyticsUtils.logEvent("onboarding_createProfile_load")

        if (prefsStorage.hasFacebookInfo()) {
            loginType = LoginType.FACEBOOK
            analyticsUtils.logEvent("onboarding_fb_profile_next")
            _socialEnter.postValue(Event(Unit))
            getSupportedCountries()
        } else if (prefsStorage.hasGoogleInfo()) {
            loginType = LoginType.GOOGLE
            analyticsUtils.logEvent("onboarding_google_profile_next")
            _socialEnter.postValue(Event(Unit))
            getSupportedCountries()
        } else {
            loginType = LoginType.PHONE
            analyticsUtils.logEvent("onboarding_phone_profile_next")
        }
    }

    fun changeSeePasswordState(seePasswordImage: ImageView, enterPassEt: EditText) {
        // The flag is flipped first, so the branch reads the state requested by this toggle.
        seePasswordVisible = !seePasswordVisible
        if (seePasswordVisible) {
            seePasswordImage.setImageResource(R.drawable.ic_eye_pressed)
            enterPassEt.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            seePasswordImage.setImageResource(R.drawable.ic_eye)
            enterPassEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // Changing inputType can move the cursor. Clearing the field and appending the same text
        // puts the cursor back at the end of the password.
        val currentPassword = enterPassEt.text.toString()
        enterPassEt.setText("")
        enterPassEt.append(currentPassword)
    }

    /**
     * Checks run in order and stop at the first failure, so only the results up to that point are
     * posted. A result of 0 means valid; any other value is posted for the UI. Example: valid
     * names with a short phone number post 0 twice, then the phone string resource, and return
     * false.
     */
    fun validateInputs(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        password: String
    ): Boolean {
        val firstNameValidationResult = firstName.getFirstNameValidationResult()
        _firstNameValidationResult.postValue(Event(firstNameValidationResult))
        if (firstNameValidationResult != 0) {
            return false
        }

        val lastNameValidationResult = lastName.getLastNameValidationResult()
        _lastNameValidationResult.postValue(Event(lastNameValidationResult))
        if (lastNameValidationResult != 0) {
            return false
        }

        // Only phone logins have a password to check. Social logins instead store the typed phone
        // number right away, so the phone check below reads it.
        if (loginType == LoginType.PHONE) {
            val passwordValidationResult = password.getPasswordValidationResult()
            _passwordValidationResult.postValue(Event(passwordValidationResult))
            if (passwordValidationResult != 0) {
                return false
            }
        } else {
            prefsStorage.userAccount = 
                prefsStorage.userAccount.copy(phoneNumber = phoneNumber)
            
        }

        // The phone check reads the stored account, not the phoneNumber argument, and validates it
        // against the stored country code.
        with(prefsStorage.userAccount) {
            if (this.phoneNumber.validPhoneNumberWith(countryCode).not()) {
                _phoneValidationResult.postValue(Event(R.string.create_profile_validation_error_phonenumber_short))
                return false
            }
        }

        // Inputs are written to storage only after every check has passed.
        updateUserAccountWithInputs()

        return true
    }

    /**
     * On the first call, verificationCodeSent is posted as soon as the request is started, before
     * Firebase confirms that the SMS was sent.
     */
    fun proceedRegistration(activity: Activity, code: String) {
        if (needCodeVerification) {
            verifyPhoneNumber(activity)
            _verificationCodeSent.postValue(Event(Unit))
            needCodeVerification = false
        } else {
            authenticateWithCredentials(verificationCodeId, code)
        }
    }

    private fun verifyPhoneNumber(activity: Activity) {
        // The number comes from the stored account, so it reflects whatever validateInputs and
        // updateUserAccountWithInputs last wrote.
        val fullPhoneNumber = prefsStorage.userAccount.makeFullPhoneNumber()
        // Firebase waits up to 60 seconds for auto-retrieval, and the given Activity is bound to
        // the verification flow.
        val options =
            PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(fullPhoneNumber)
                .setTimeout(60000L, TimeUnit.MILLISECONDS).setActivity(activity)
                .setCallbacks(verificationCallbacks).build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    /**
     * Does nothing until a first send has produced a token. The countdown starts only on resend,
     * never on the first send.
     */
    fun resendSmsCode(activity: Activity) {
        forceResendingCodeToken?.let { token ->
            val fullPhoneNumber = prefsStorage.userAccount.makeFullPhoneNumber()
            val options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(fullPhoneNumber)
                .setTimeout(60000L, TimeUnit.MILLISECONDS)
                .setActivity(activity)
                .setCallbacks(verificationCallbacks)
                .setForceResendingToken(token)
                .build()

            PhoneAuthProvider.verifyPhoneNumber(options)
            startSendCodeTimer()
        }
    }

    private fun startSendCodeTimer() {
        _sendCodeTimerEvent.value = Event(CountDownTimerEvent.START)
        // Runs for 60 seconds with a tick each second; each TICK carries the remaining
        // milliseconds.
        sendCodeTimer = object : CountDownTimer(60000.toLong(), 1000.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                _sendCodeTimerEvent.value = Event(CountDownTimerEvent.TICK(millisUntilFinished))
            }

            override fun onFinish() {
                _sendCodeTimerEvent.value = Event(CountDownTimerEvent.STOP)
            }
        }
        // Non-null because it was assigned just above.
        sendCodeTimer!!.start()
    }

    private fun authenticateWithCredentials(verificationCodeId: String, code: String) {
        // An empty code is ignored without posting any message.
        if (code.isEmpty()) return
        try {
            // verificationCodeId stays empty until onCodeSent runs, so credential creation can
            // throw here; the exception is caught and logged, and an error message is posted.
            val credential = getCredential(verificationCodeId, code)
            signInWithAuthCredential(credential)
        } catch (e: Exception) {
            _genericErrorMessageNew.postValue("Invalid phone number or code")
            e.printStackTrace()
        }
    }

    /**
     * On success the AuthResult is passed on for the token fetch; on failure a message is posted
     * and the error is logged.
     */
    private fun signInWithAuthCredential(credential: PhoneAuthCredential) {
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnSuccessListener {
            getJwtTokenToCreateUser(it)
        }.addOnFailureListener {
            _genericErrorMessageNew.postValue("Incorrect sms code or phone number is not valid")
            Timber.e(it)
        }
    }

    private fun getJwtTokenToCreateUser(authResult: AuthResult?) {
        // getIdToken(true) forces a fresh token. If the result or its user is null, nothing
        // happens and no error is posted.
        authResult?.user?.getIdToken(true)
            ?.addOnSuccessListener { result ->
                val firebaseJwtToken = result.token
                firebaseJwtToken?.let {
                    // The token is stored before createUser runs.
                    prefsStorage.jwtToken = it
                    createUser()
                } ?: run {
                    Timber.e("FirebaseJwtToken is null")
                    _genericErrorMessageNew.postValue("Authentication error")
                }
            }
            ?.addOnFailureListener {
                _genericErrorMessageNew.postValue("Authentication error")
                Timber.e(it)
            }
    }

    /**
     * Phone logins store the names, the password and a generated email. Social logins store only
     * the phone number from createUserInput, which replaces the number validateInputs stored
     * earlier.
     */
    fun updateUserAccountWithInputs() {
        if (loginType == LoginType.PHONE) {
            val userAccount = prefsStorage.userAccount
            val firstName = createUserInput.firstName
            val lastName = createUserInput.lastName
            val password = createUserInput.password

            val updatedUserAccount = userAccount.copy(
                firstName = firstName,
                lastName = lastName,
                email = LoginUtils.generateFakeEmail(),
                password = password
            )
            prefsStorage.userAccount = updatedUserAccount
        } else {
            val userAccount = prefsStorage.userAccount
            val updatedUserAccount = userAccount.copy(
                phoneNumber = createUserInput.phoneNumber
            )
            prefsStorage.userAccount = updatedUserAccount
        }
    }

    private fun createUser() {
        // Runs through the base class's performRequest with the spinner shown; only a Success
        // result navigates, and every other result goes to onError.
        performRequest(showSpinner = true) {
            val userResultWrapper = loginUtils.createUser(loginType)

            when (userResultWrapper) {
                is ResultWrapper.Success -> {
                    _goToMainScreen.postValue(Event(Unit))
                }
                else -> onError(userResultWrapper)
            }
        }
    }

    /**
     * Stops the countdown so it no longer posts tick events after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        sendCodeTimer?.cancel()
    }
}

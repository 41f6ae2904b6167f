/*
 * Backs a password-entry screen: it checks typed passwords, logs in, toggles password visibility
 * and asks for password retrieval. Each outcome goes to the view through read-only LiveData, while
 * the mutable copies stay private. Login and retrieval run inside performRequest and get back
 * ResultWrapper variants. Successes post Event values, and failures are either mapped here or
 * passed to onError.
 */
package com.calritia.app.bsafe.modules.screen.auth.enter_password

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.app.bsafe.modules.utils.helpers.getPasswordValidationResult

class EnterPasswordViewModel(private val loginUtils: LoginUtils, private val context: Context) : BaseViewModel() {

    private val _passwordValidationResult = MutableLiveData<Event<Int>>()
    val passwordValidationResult: LiveData<Event<Int>> = _passwordValidationResult

    private val _loginAuthenticationError = MutableLiveData<Event<Unit>>()
    val loginAuthenticationError: LiveData<Event<Unit>> = _loginAuthenticationError

    private val _showPassword = MutableLiveData(false)
    val showPassword: LiveData<Boolean> = _showPassword

    private val _retrievePasswordMessage = MutableLiveData<Event<Int>>()
    val retrievePasswordMessage: LiveData<Event<Int>> = _retrievePasswordMessage

    private val _loginSuccess = MutableLiveData<Event<Unit>>()
    val loginSuccess:LiveData<Event<Unit>> = _loginSuccess

    /**
     * Publishes the Int that getPasswordValidationResult gives for the text, with no network
     * request.
     */
    fun validatePass(password: String) {
        val result = password.getPasswordValidationResult()
        _passwordValidationResult.value = Event(result)
    }

    fun login(password: String) {
        performRequest {
            when (val result = loginUtils.login(password, "")) {
                is ResultWrapper.Success -> {
                    // store credentials
                    loginUtils.storeCredentials(result.value, password)
                    // Credentials are stored before this fires, so loginSuccess observers already
                    // see them saved.
                    _loginSuccess.postValue(Event(Unit))
                }
                else -> {
                    when (result) {
                        is ResultWrapper.GenericError -> {
                            // Falls back from error.message to error.errorMessage to fixed text,
                            // so a GenericError always posts a non-null string.
                            _genericErrorMessageNew.postValue((result.error?.message ?: result.error?.errorMessage)
                            ?: "Ooops! something went wrong")
                            // Only codes 400 and 401 also fire loginAuthenticationError; for
                            // example, code 500 posts just the message.
                            if (result.code == 401 || result.code == 400) _loginAuthenticationError.postValue(
                                Event(Unit)
                            )
                        }
                        else -> {
                            // Every other failure variant goes to the shared onError handling.
                            onError(result)
                        }
                    }
                }
            }
        }
    }

    fun onSeePasswordClicked() {
        // The flag starts false, so the first click shows the password.
        _showPassword.value = _showPassword.value!!.not()
    }

    fun retrievePassword() {
        performRequest(true) {
            val result = loginUtils.retrievePassword()
            if (result is ResultWrapper.Success) {
                // The view gets a resource id chosen by loginUtils, not text taken from the
                // result.
                _retrievePasswordMessage.value = Event(loginUtils.getRetrievePasswordMessageResId())
            }
            else onError(result)
        }
    }

}

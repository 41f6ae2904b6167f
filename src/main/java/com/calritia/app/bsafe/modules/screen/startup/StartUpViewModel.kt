/*
 * Decides at launch whether the user goes to the main screen or the auth screen, and exposes that
 * choice as two one-shot LiveData events. onStartUpWithDelay waits, then checks stored
 * credentials. When they are usable, it logs in again with the saved password. It also keeps a
 * referral coupon taken from the activity and writes it to preferences.
 */
package com.calritia.app.bsafe.modules.screen.startup

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.repository.SubscriptionRepositoryImpl
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.LoginUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartUpViewModel(
    private val prefsStorage: PrefsStorage,
    private val subscriptionRepository: SubscriptionRepositoryImpl,
    private val loginUtils: LoginUtils,
    private val context: Context
) : BaseViewModel() {

    private val _mainScreenStartUpEvent = MutableLiveData<Event<Unit>>()
    private val _authScreenStartUpEvent = MutableLiveData<Event<Unit>>()
    private var coupon: String? = null
    private var couponReferrerName: String? = null

    val mainScreenStartUpEvent: LiveData<Event<Unit>>
        get() = _mainScreenStartUpEvent

    val authScreenStartUpEvent: LiveData<Event<Unit>>
        get() = _authScreenStartUpEvent

    /**
     * Login is tried only when stored credentials are present and marked valid. Otherwise all
     * preferences are wiped and the auth event is posted.
     */
    fun onStartUp() {
        performRequest(showSpinner = true) {
            // Check user authentication
            if (prefsStorage.areUserCredentialsPresent &&
                prefsStorage.validLogin
            ) {
                authenticate()
            } else {
                prefsStorage.clear()
                _authScreenStartUpEvent.value = Event(Unit)
            }
        }
    }

    fun onStartUpWithDelay() {
        viewModelScope.launch {
            // Start-up is held back by one second before the check runs.
            delay(1000L)
            onStartUp()
        }
    }

    private fun authenticate() {
        performRequest(showSpinner = true) {

            val password = prefsStorage.userAccount.password
            // A Success posts the main-screen event and a GenericError posts the auth-screen
            // event. Any other result goes to onError and posts no navigation event, so the user
            // stays on this screen.
            when (val result = loginUtils.login(password, "")) {
                is ResultWrapper.Success<*> -> {
                    _mainScreenStartUpEvent.value = Event(Unit)
                }
                is ResultWrapper.GenericError -> {
                    _authScreenStartUpEvent.value = Event(Unit)
                }
                else -> {
                    onError(result)
                }
            }
        }
    }

    fun setCoupon(coupon: String?, referrerName: String?) {
        this.coupon = coupon
        this.couponReferrerName = referrerName
        // A null coupon is stored as an empty string, so the preference is overwritten either way.
        prefsStorage.startUpCoupon = coupon ?: ""
    }
}

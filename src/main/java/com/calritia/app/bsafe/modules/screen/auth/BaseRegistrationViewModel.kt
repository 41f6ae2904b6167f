/*
 * Base for registration screens: fetches the supported countries through the repository and
 * publishes them as observable data, and saves a chosen country code into the stored user account.
 */
package com.calritia.app.bsafe.modules.screen.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.modules.models.domain.Country
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.repository.AuthRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage

open class BaseRegistrationViewModel(private val authRepository: AuthRepository,
                                     private val prefsStorage: PrefsStorage) : BaseViewModel() {

    private val _countries = MutableLiveData<List<Country>>()

    val countries: LiveData<List<Country>> get() = _countries

    /**
     * On success the list is posted, so the write can come from a background thread; any other
     * result goes to onError and leaves the previous list unchanged.
     */
    protected fun getSupportedCountries() {
        performRequest {
            when (val result = authRepository.getSupportedCountries()) {
                is ResultWrapper.Success -> _countries.postValue(result.value)
                else -> onError(result)
            }
        }
    }

    /**
     * Copies the stored account with only the country code replaced, then writes the whole account
     * back.
     */
    fun saveCountryCode(countryCode: String) {
        val account = prefsStorage.userAccount.copy(countryCode = countryCode)
        prefsStorage.userAccount = account
    }
}

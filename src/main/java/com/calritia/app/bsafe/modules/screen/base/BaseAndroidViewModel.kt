package com.calritia.app.bsafe.modules.screen.base

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.modules.utils.Event

/**
 * The getters hand out the backing MutableLiveData itself, the same instance on every call, so
 * whatever writes through them reaches every observer of that instance.
 */
abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application),
        IBaseViewModel {
    private val _genericErrorMessage: MutableLiveData<Throwable> = MutableLiveData()
    private val _genericErrorMessageNew: MutableLiveData<String> = MutableLiveData()
    /**
     * No initial value: this reads null until something sets it.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    private val _openActivityFromIntent: MutableLiveData<Event<Intent>> = MutableLiveData()

    override fun get_genericErrorMessage(): MutableLiveData<Throwable> = _genericErrorMessage
    override fun get_genericErrorMessageNew(): MutableLiveData<String> = _genericErrorMessageNew
    override fun get_isLoading(): MutableLiveData<Boolean> = _isLoading
    override fun get_openActivityFromIntent(): MutableLiveData<Event<Intent>> =
            _openActivityFromIntent
}

/*
 * Declares the four mutable LiveData fields an implementer must supply. Each one is exposed
 * through a default getter typed as read-only LiveData, so observers can watch it but cannot set
 * it.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.modules.utils.Event

interface IBaseViewModel {

    val _genericErrorMessage: MutableLiveData<Throwable>
    val _genericErrorMessageNew: MutableLiveData<String?>
    val _isLoading: MutableLiveData<Boolean>
    val _openActivityFromIntent: MutableLiveData<Event<Intent>>

    val genericErrorMessage: LiveData<Throwable>
        get() = _genericErrorMessage
    val genericErrorMessageNew: LiveData<String?>
        get() = _genericErrorMessageNew
    val isLoading: LiveData<Boolean>
        get() = _isLoading
    val openActivityFromIntent: LiveData<Event<Intent>>
        get() = _openActivityFromIntent

}

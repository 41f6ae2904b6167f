/*
 * Owns the mutable LiveData behind IBaseViewModel and gives subclasses helpers that write to it.
 * Error results become user-facing messages, coroutine requests can toggle the loading flag, and
 * an SMS intent can be wrapped and published for opening an activity.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.utils.Event
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel(), IBaseViewModel {

    override val _genericErrorMessage: MutableLiveData<Throwable> = MutableLiveData()
    override val _genericErrorMessageNew: MutableLiveData<String?> = MutableLiveData()
    override val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    override val _openActivityFromIntent: MutableLiveData<Event<Intent>> = MutableLiveData()

    fun <T> onError(response: ResultWrapper<T>) {
        when (response) {
            is ResultWrapper.GenericError -> {
                val genericErrorResult = response.error
                // Prefers the error's message, then its errorMessage, then a fixed fallback text.
                _genericErrorMessageNew.postValue(genericErrorResult?.message ?: genericErrorResult?.errorMessage ?: "Ooops! something went wrong")
            }
            is ResultWrapper.NetworkError -> {
                _genericErrorMessageNew.postValue("Please check your internet connection")
            }
            else -> {
                _genericErrorMessageNew.postValue("Ooops! something went wrong")
            }
        }
    }

    fun onError(response: String) {
        _genericErrorMessageNew.postValue("Ooops! something went wrong")
    }

    /**
     * Runs block in viewModelScope, so it is cancelled when the ViewModel is cleared. With
     * showSpinner true, isLoading is posted true before the block and false after it completes.
     */
    protected fun performRequest(showSpinner: Boolean = false, block: suspend () -> Unit) {
        viewModelScope.launch {
            if (showSpinner) {
                _isLoading.postValue(true)
            }
            block()
            if (showSpinner) {
                _isLoading.postValue(false)
            }
        }
    }

    fun createSendSmsIntent(smsTo: String, smsBody: String) {
        val smsSendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${smsTo}"))
        smsSendIntent.putExtra("sms_body", smsBody)
        // This sets value directly rather than posting it, so it must be called on the main
        // thread.
        _openActivityFromIntent.value = Event(smsSendIntent)
    }


}

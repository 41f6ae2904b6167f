/*
 * Supplies the MutableLiveData fields that IBaseViewModel declares, so any AndroidViewModel
 * subclass gets shared error, loading and intent-launch streams, which BaseFragment observes for
 * errors.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.modules.utils.Event

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application),
        IBaseViewModel {
    /**
     * Each field is created without a value, so observers receive nothing until a subclass posts
     * to it.
     */
    override val _genericErrorMessage: MutableLiveData<Throwable> = MutableLiveData()
    override val _genericErrorMessageNew: MutableLiveData<String?> = MutableLiveData()
    override val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    override val _openActivityFromIntent: MutableLiveData<Event<Intent>> = MutableLiveData()
}

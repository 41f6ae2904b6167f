/*
 * Creates EnterPasswordViewModel for ViewModelProvider, building a fresh LoginUtils on each call
 * from prefs storage, the auth and account repositories and TimeUtils. It ignores modelClass, so
 * it must only be asked for EnterPasswordViewModel, as the cast to T is unchecked.
 */
package com.calritia.app.bsafe.modules.screen.auth.enter_password

import android.content.Context
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.AuthRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.app.bsafe.modules.utils.TimeUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EnterPasswordViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val prefsStorage = PrefsStorageFactory.build(context)
        val loginUtils = LoginUtils(
            prefsStorage,
            AuthRepositoryFactory.build(),
            AccountRepositoryFactory.build(context),
            TimeUtils()
        )
        // The view model also gets the factory's context.
        return EnterPasswordViewModel(loginUtils, context) as T
    }
}

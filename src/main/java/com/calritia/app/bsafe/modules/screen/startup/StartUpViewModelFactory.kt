/*
 * Supplies ViewModelProvider with a StartUpViewModel built from the held Context. A LoginUtils is
 * first assembled from prefs storage, the auth and account repositories and a new TimeUtils. It is
 * then passed into the view model along with a second prefs storage build and the subscription
 * repository.
 */
package com.calritia.app.bsafe.modules.screen.startup

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.AuthRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.repository.factories.SubscriptionRepositoryFactory
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.app.bsafe.modules.utils.TimeUtils

class StartUpViewModelFactory(
    private val context: Context
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so every request yields a StartUpViewModel. The unchecked cast
     * below is not verified here, so a request for an unrelated class fails only where the caller
     * uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val loginUtils = LoginUtils(
            preferences = PrefsStorageFactory.build(context),
            authRepository = AuthRepositoryFactory.build(),
            accountRepository = AccountRepositoryFactory.build(context),
            timeUtils = TimeUtils()
        )
        val viewModel = StartUpViewModel(
            prefsStorage = PrefsStorageFactory.build(context),
            subscriptionRepository = SubscriptionRepositoryFactory.build(context),
            loginUtils = loginUtils,
            context = context
        )
        return viewModel as T
    }
}

/*
 * Builds FinishRegistrationViewModel from a Context by assembling its dependencies: prefs storage,
 * analytics that wrap Firebase Analytics and the Facebook app-event logger, the auth repository
 * and LoginUtils. One prefs storage instance is shared by the analytics helper and the view model.
 * Each call builds a fresh set of dependencies.
 */
package com.calritia.app.bsafe.modules.screen.auth.finish_registration

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.repository.factories.AuthRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class FinishRegistrationViewModelFactory(private val context: Context) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val prefsStorage = PrefsStorageFactory.build(context)
        val analyticsUtils = AnalyticsUtils(
            FirebaseAnalytics.getInstance(context),
            AppEventsLogger.newLogger(context),
            prefsStorage
        )
        val authRepository = AuthRepositoryFactory.build()
        val loginUtils = LoginUtils.create(context)
        val viewModel = FinishRegistrationViewModel(
            authRepository,
            analyticsUtils,
            prefsStorage,
            loginUtils
        )

        // modelClass is not inspected, so the result is cast to whatever type was requested.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}

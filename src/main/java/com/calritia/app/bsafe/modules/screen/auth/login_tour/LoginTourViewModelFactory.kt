/*
 * Builds LoginTourViewModel by hand from a Context, wiring Firebase and Facebook analytics,
 * Gson-backed preference storage, the auth repository, LoginUtils and the Branch singleton.
 * modelClass is not checked: a LoginTourViewModel is always returned and cast to T without a
 * check. LoginUtils receives storage and repositories from its own factory calls, separate from
 * the storage instance created here.
 */
package com.calritia.app.bsafe.modules.screen.auth.login_tour

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.AuthRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.app.bsafe.modules.utils.TimeUtils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import io.branch.referral.Branch

class LoginTourViewModelFactory(val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The Gson adapter serialises the objects that PrefsStorageImpl stores.
        val jsonAdapter = GsonAdapter(Gson())
        // The same storage instance is shared by the analytics and the view model
        val prefsStorage: PrefsStorage = PrefsStorageImpl(jsonAdapter, context)

        return LoginTourViewModel(
            AnalyticsUtils(
                FirebaseAnalytics.getInstance(context),
                AppEventsLogger.newLogger(context),
                prefsStorage
            ),
            AuthRepositoryFactory.build(),
            prefsStorage,
            LoginUtils(
                PrefsStorageFactory.build(context),
                AuthRepositoryFactory.build(),
                AccountRepositoryFactory.build(context),
                TimeUtils()
            ),
            Branch.getInstance()
        ) as T
    }
}

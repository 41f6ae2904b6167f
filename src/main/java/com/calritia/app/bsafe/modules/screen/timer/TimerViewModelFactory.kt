/*
 * Builds a TimerViewModel by assembling its dependencies from the given Context on each call to
 * create. These are a Gson-backed PrefsStorage, an AnalyticsUtils over Firebase and Facebook
 * loggers, and a TimerRepository from its factory.
 */
package com.calritia.app.bsafe.modules.screen.timer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.repository.factories.TimerRepositoryFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class TimerViewModelFactory(
    val context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same PrefsStorage instance is handed to AnalyticsUtils and to the view model, so
        // both read and write through one storage object.
        val prefsStorage: PrefsStorage = PrefsStorageImpl(GsonAdapter(Gson()), context)
        val analyticsUtils = AnalyticsUtils(
            firebaseAnalytics = FirebaseAnalytics.getInstance(context),
            facebookAnalytics = AppEventsLogger.newLogger(context),
            analyticsStorage = prefsStorage
        )
        val timerRepository = TimerRepositoryFactory.makeTimerRepository()
        return TimerViewModel(
            analyticsUtils,
            timerRepository,
            prefsStorage
        ) as T
    }
}

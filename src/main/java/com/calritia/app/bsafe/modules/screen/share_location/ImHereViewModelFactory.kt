/*
 * Supplies ImHereViewModel to a ViewModelProvider. Each create call builds fresh dependencies from
 * the given context: a Gson-backed preference store, Firebase Analytics and the Facebook
 * app-events logger, all wrapped in one AnalyticsUtils.
 */
package com.calritia.app.bsafe.modules.screen.share_location

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class ImHereViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val jsonAdapter = GsonAdapter(Gson())
        val analyticsUtils = AnalyticsUtils(
            FirebaseAnalytics.getInstance(context),
            AppEventsLogger.newLogger(context),
            PrefsStorageImpl(jsonAdapter, context)
        )

        // modelClass is never checked, so this factory always returns an ImHereViewModel, whatever
        // class is requested.
        return ImHereViewModel(analyticsUtils) as T
    }
}

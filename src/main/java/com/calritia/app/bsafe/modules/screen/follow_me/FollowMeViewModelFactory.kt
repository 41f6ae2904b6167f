/*
 * Builds a FollowMeViewModel from concrete dependencies. It uses a PrefsStorageImpl that
 * serializes through a Gson-backed adapter, analytics built from the same context, and a
 * FollowMeRepositoryImpl on the shared Retrofit service.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.FollowMeRepositoryImpl
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.google.gson.Gson

class FollowMeViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked. The unchecked cast means this factory only yields
     * FollowMeViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new Gson and a new storage instance are created on every create call.
        val gson = Gson()

        return FollowMeViewModel(
            prefsStorage = PrefsStorageImpl(
                jsonAdapter = GsonAdapter(gson = gson),
                context = context
            ),
            analyticsUtils = AnalyticsUtils.build(context),
            followMeRepository = FollowMeRepositoryImpl(
                apiEngine = RetrofitSingleton.service
            )
        ) as T
    }

}

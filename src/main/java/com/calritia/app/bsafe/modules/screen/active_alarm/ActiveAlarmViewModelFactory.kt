/*
 * Builds an ActiveAlarmViewModel by wiring the shared Retrofit service into an alarm repository
 * and a Gson-backed preferences store for the given context.
 */
package com.calritia.app.bsafe.modules.screen.active_alarm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.mapper.base.JsonAdapter
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.repository.AlarmRepositoryImpl
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson

class ActiveAlarmViewModelFactory(private val context: Context): ViewModelProvider.Factory {
    /**
     * modelClass is never checked; the result is always an ActiveAlarmViewModel, cast unchecked to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val retrofitService = RetrofitSingleton.service
        val alarmRepository: AlarmRepository = AlarmRepositoryImpl(retrofitService)

        // Each create call makes a new repository, Gson and preferences wrapper; only the Retrofit
        // service is shared through the singleton.
        val gson = Gson()
        val gsonAdapter: JsonAdapter = GsonAdapter(gson)

        val prefs: PrefsStorage = PrefsStorageImpl(gsonAdapter, context)
        return ActiveAlarmViewModel(alarmRepository, prefs) as T
    }

}

/*
 * Builds a CountDownTimerViewModel with fresh dependencies on every create call. These are a
 * Gson-backed PrefsStorage over the given context, an AlarmRepositoryImpl over
 * RetrofitSingleton.service, and a timer repository from TimerRepositoryFactory.
 */
package com.calritia.app.bsafe.modules.screen.count_down_timer

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.repository.AlarmRepositoryImpl
import com.calritia.app.bsafe.modules.repository.factories.TimerRepositoryFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson

class CountDownTimerViewModelFactory(val context: Context) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val gson = Gson()
        val adapter = GsonAdapter(gson)
        val prefs: PrefsStorage = PrefsStorageImpl(adapter, context)
        val alarmRepository: AlarmRepository = AlarmRepositoryImpl(RetrofitSingleton.service)
        val timerRepository = TimerRepositoryFactory.makeTimerRepository()
        // modelClass is not checked, so the result is always a CountDownTimerViewModel cast to T.
        return CountDownTimerViewModel(alarmRepository, timerRepository, prefs) as T
    }
}

/*
 * Creates WatchStreamViewModel for a ViewModelProvider, building a new Gson-backed
 * PrefsStorageImpl from the held Context on each create call.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.repository.AlarmRepository
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson

class WatchStreamViewModelFactory(
    private val alarmRepository: AlarmRepository,
    val context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val prefsStorage = PrefsStorageImpl(GsonAdapter(Gson()), context)
        // The cast ignores modelClass, so this factory only suits requests for
        // WatchStreamViewModel.
        return WatchStreamViewModel(alarmRepository, prefsStorage) as T
    }
}

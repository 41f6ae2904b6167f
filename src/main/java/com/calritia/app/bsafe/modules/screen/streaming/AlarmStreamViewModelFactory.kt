/*
 * Gives ViewModelProvider an AlarmStreamViewModel wired to an alarm repository and a PrefsStorage.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.content.Context
import com.calritia.app.bsafe.modules.repository.factories.AlarmRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AlarmStreamViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both factories are called on each create, using the held context; a mismatched
        // modelClass fails at the caller.
        return AlarmStreamViewModel(
            AlarmRepositoryFactory.build(),
            PrefsStorageFactory.build(context)
        ) as T
    }
}

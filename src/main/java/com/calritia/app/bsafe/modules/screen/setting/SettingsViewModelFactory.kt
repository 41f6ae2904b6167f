/*
 * Builds a SettingsViewModel on the PrefsStorage it was given, whatever class the provider
 * requests.
 */
package com.calritia.app.bsafe.modules.screen.setting

import com.calritia.app.bsafe.modules.storage.PrefsStorage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingsViewModelFactory(private val settingsStorage: PrefsStorage) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Asking for any other modelClass fails with ClassCastException at the caller.
        return SettingsViewModel(settingsStorage) as T
    }
}

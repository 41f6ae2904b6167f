/*
 * Builds a VoiceActivationViewModel on the PrefsStorage passed in, for whatever class the provider
 * requests.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import com.calritia.app.bsafe.modules.storage.PrefsStorage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VoiceActivationViewModelFactory(private val settingsStorage: PrefsStorage) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other modelClass gets a ClassCastException at the caller.
        return VoiceActivationViewModel(settingsStorage) as T
    }
}

/*
 * Gives ViewModelProvider a VoiceActivationRemoveNotifyViewModel backed by general preferences
 * built from the held context.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import android.content.Context
import com.calritia.app.bsafe.modules.repository.factories.GeneralPrefsStorageFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VoiceActivationRemoveNotifyViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The storage is built on each create; asking for another class fails at the caller.
        return VoiceActivationRemoveNotifyViewModel(GeneralPrefsStorageFactory.build(context)) as T
    }
}

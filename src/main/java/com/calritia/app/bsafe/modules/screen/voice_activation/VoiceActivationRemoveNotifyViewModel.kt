/*
 * Backs the remove-notice screen: an okay click stores the acknowledgement flag in general
 * preferences, then emits a single event that the fragment observes to leave the screen.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.GeneralPrefsStorage
import com.calritia.app.bsafe.modules.utils.Event

class VoiceActivationRemoveNotifyViewModel(private val genPrefsStorage: GeneralPrefsStorage)  :
    BaseViewModel() {

    private val _okayEvent = MutableLiveData<Event<Boolean>>()
    val okayEvent: LiveData<Event<Boolean>> = _okayEvent

    fun okayClicked() {
        genPrefsStorage.voiceActivationRemoveAcknowledged = true
        // postValue hands the value to the main thread later, so this may be called from any
        // thread.
        _okayEvent.postValue(Event(true))
    }

}

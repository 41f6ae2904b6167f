/*
 * Exposes the voice activation key phrase as a property whose reads and writes go straight through
 * to the preferences storage.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage

class VoiceActivationViewModel(val settingsStorage: PrefsStorage): BaseViewModel(){

    var selectedKeyPhrase: String?
        get() = settingsStorage.voiceActivationKeyPhrase
        set(value){ settingsStorage.voiceActivationKeyPhrase = value }
}

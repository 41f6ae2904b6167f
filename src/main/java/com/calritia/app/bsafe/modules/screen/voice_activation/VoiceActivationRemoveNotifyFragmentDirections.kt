/*
 * Builds the navigation action from the remove-notice screen to the main fragment; the private
 * constructor leaves the companion object as the only way in.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R

class VoiceActivationRemoveNotifyFragmentDirections private constructor() {
  companion object {
    public fun actionVoiceActivationRemoveNotifyFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_voiceActivationRemoveNotifyFragment_to_mainFragment)
  }
}

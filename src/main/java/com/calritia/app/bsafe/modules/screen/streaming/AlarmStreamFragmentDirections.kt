/*
 * Exposes the single navigation action from the streaming screen to the main screen as
 * argument-free NavDirections. The private constructor leaves only the companion function.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calritia.app.bsafe.R

class AlarmStreamFragmentDirections private constructor() {
    companion object {
        fun actionStreamingFragmentToMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_streamingFragment_to_mainFragment)
    }
}

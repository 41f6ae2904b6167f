/*
 * Exposes the timer-to-main navigation action as argument-free NavDirections through a companion
 * function; the private constructor blocks instantiation.
 */
package com.calritia.app.bsafe.modules.screen.timer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calritia.app.bsafe.R

class TimerFragmentDirections private constructor() {
  companion object {
    fun actionTimerFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_timerFragment_to_mainFragment)
  }
}

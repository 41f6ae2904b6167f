/*
 * Offers the one navigation action from this screen to the main fragment; the private constructor
 * leaves the companion as the only way in.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R

public class WatchStreamFragmentDirections private constructor() {
  public companion object {
    public fun actionAlarmWatcherFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_alarmWatcherFragment_to_mainFragment)
  }
}

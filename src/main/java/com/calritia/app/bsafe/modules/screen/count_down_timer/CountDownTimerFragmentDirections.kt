/*
 * Builds the navigation action from the countdown screen to the active alarm screen.
 */
package com.calritia.app.bsafe.modules.screen.count_down_timer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R

class CountDownTimerFragmentDirections private constructor() {
  /**
   * The class is private, so callers only get it through the companion factory, typed as
   * NavDirections. As a data class, two actions are equal when alarmHash and phoneNumber match.
   */
  private data class ActionCountDownTimerFragmentToActiveAlarmFragment(
    val alarmHash: String,
    val phoneNumber: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_countDownTimerFragment_to_activeAlarmFragment

    /**
     * Both values are stored as strings under their own keys, and the argument names must match
     * what the destination reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("alarmHash", this.alarmHash)
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  companion object {
    fun actionCountDownTimerFragmentToActiveAlarmFragment(alarmHash: String,
        phoneNumber: String): NavDirections = ActionCountDownTimerFragmentToActiveAlarmFragment(
        alarmHash, phoneNumber)
  }
}

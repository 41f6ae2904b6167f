/*
 * Turns each navigation action that leaves the main fragment into a NavDirections value holding an
 * action id and an argument Bundle. Actions without arguments use ActionOnlyNavDirections
 * directly. Actions with arguments use private data classes whose getArguments builds a new Bundle
 * on each call, storing each value under a fixed key that the destination must read with the same
 * name. Callers reach all of them only through the companion functions.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.entities.TwilioCredentials
import com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper
import java.io.Serializable

/**
 * The private constructor means the class itself is never instantiated; only its companion
 * functions are called.
 */
class MainFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same alarmHash and phoneNumber are equal and share
   * a hash code.
   */
  private data class ActionMainFragmentToActiveAlarmFragment(
    val alarmHash: String,
    val phoneNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_activeAlarmFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // These key strings must match the argument names the destination reads, or it will not
        // find these values.
        result.putString("alarmHash", this.alarmHash)
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  private data class ActionMainFragmentToAlarmWatcherFragment(
    val watch: WatchWrapper
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_alarmWatcherFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The test is made on the class, not on the instance, so the branch is the same for every
        // call, and Parcelable wins if WatchWrapper implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(WatchWrapper::class.java)) {
          result.putParcelable("watch", this.watch as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WatchWrapper::class.java)) {
          result.putSerializable("watch", this.watch as Serializable)
        } else {
          // This is thrown only when the arguments are built, not when the direction is created by
          // the companion function.
          throw UnsupportedOperationException(WatchWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionMainFragmentToCountDownTimerFragment(
    val hash: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_countDownTimerFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("hash", this.hash)
        return result
      }
  }

  private data class ActionMainFragmentToFakeCallDialFragment(
    val callerName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_fakeCallDialFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("callerName", this.callerName)
        return result
      }
  }

  /**
   * For an Array property, the generated equals and hashCode compare the array by reference, so
   * two directions built from separate arrays with the same guardians are not equal.
   */
  private data class ActionMainFragmentToFollowMeToolbarFragment(
    val guardians: Array<Guardian>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_followMeToolbarFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // This call compiles only because Guardian is a Parcelable, so the array is stored without
        // the type test used for the other objects.
        result.putParcelableArray("guardians", this.guardians)
        return result
      }
  }

  /**
   * The default of 3 matches the companion function's default, so omitting the delay either way
   * stores 3 under "alarmDelay".
   */
  private data class ActionMainFragmentToSosCountDownDialog(
    val alarmDelay: Int = 3
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_sosCountDownDialog

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The value is stored as given, with no range check, so 0 or a negative delay passes
        // through unchanged.
        result.putInt("alarmDelay", this.alarmDelay)
        return result
      }
  }

  private data class ActionMainFragmentToStreamingFragment(
    val twilioCredentials: TwilioCredentials
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_streamingFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // As with WatchWrapper, the class decides the branch, and the throw below is reached only
        // if TwilioCredentials implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(TwilioCredentials::class.java)) {
          result.putParcelable("twilioCredentials", this.twilioCredentials as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TwilioCredentials::class.java)) {
          result.putSerializable("twilioCredentials", this.twilioCredentials as Serializable)
        } else {
          throw UnsupportedOperationException(TwilioCredentials::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each function without parameters returns an ActionOnlyNavDirections that carries just the
   * action id. The others wrap their parameters in the matching private class defined above.
   */
  companion object {
    fun actionMainFragmentToContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_To_contactsFragment)

    fun actionMainFragmentToCouponFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_To_couponFragment)

    fun actionMainFragmentToSubscriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_To_subscriptionFragment)

    fun actionMainFragmentToSalesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_To_salesFragment)

    fun actionMainFragmentToStreamingFragment(twilioCredentials: TwilioCredentials):
        NavDirections = ActionMainFragmentToStreamingFragment(twilioCredentials)

    fun actionMainFragmentToAlarmWatcherFragment(watch: WatchWrapper): NavDirections =
        ActionMainFragmentToAlarmWatcherFragment(watch)

    fun actionMainFragmentToFakeCallDialFragment(callerName: String): NavDirections =
        ActionMainFragmentToFakeCallDialFragment(callerName)

    fun actionMainFragmentToFakeCallChooseDelayFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_fakeCallChooseDelayFragment)

    fun actionMainFragmentToTimerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_timerFragment)

    fun actionMainFragmentToCountDownTimerFragment(hash: String): NavDirections =
        ActionMainFragmentToCountDownTimerFragment(hash)

    fun actionMainFragmentToActiveAlarmFragment(alarmHash: String, phoneNumber: String):
        NavDirections = ActionMainFragmentToActiveAlarmFragment(alarmHash, phoneNumber)

    fun actionMainFragmentToShareLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_shareLocationFragment)

    fun actionMainFragmentToChooseFollowMeGuardiansFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_chooseFollowMeGuardiansFragment)

    fun actionMainFragmentToFollowMeToolbarFragment(guardians: Array<Guardian>): NavDirections =
        ActionMainFragmentToFollowMeToolbarFragment(guardians)

    /**
     * A call with no argument, as in actionMainFragmentToSosCountDownDialog(), passes 3 through to
     * the class, which then stores 3 in the Bundle.
     */
    fun actionMainFragmentToSosCountDownDialog(alarmDelay: Int = 3): NavDirections =
        ActionMainFragmentToSosCountDownDialog(alarmDelay)

    fun actionMainFragmentToVoiceActivationRemoveNotifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_voiceActivationRemoveNotifyFragment)
  }
}

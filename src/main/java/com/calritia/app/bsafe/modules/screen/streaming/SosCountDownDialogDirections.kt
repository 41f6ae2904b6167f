/*
 * Builds the navigation action from the SOS countdown dialog to the streaming fragment and packs a
 * TwilioCredentials value into its argument Bundle. The outer class has a private constructor and
 * the action type is private, so callers can get the action only through the companion factory.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.network.entities.TwilioCredentials
import java.io.Serializable

class SosCountDownDialogDirections private constructor() {
    private data class ActionSosCountDownDialogToStreamingFragment(
            val twilioCredentials: TwilioCredentials
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_sosCountDownDialog_to_streamingFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // Parcelable. A type that implements neither fails only when the arguments are
            // requested, not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(TwilioCredentials::class.java)) {
                result.putParcelable("twilioCredentials", this.twilioCredentials as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TwilioCredentials::class.java)) {
                result.putSerializable("twilioCredentials", this.twilioCredentials as
                        Serializable)
            } else {
                throw UnsupportedOperationException(TwilioCredentials::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionSosCountDownDialogToStreamingFragment(twilioCredentials: TwilioCredentials):
                NavDirections = ActionSosCountDownDialogToStreamingFragment(twilioCredentials)
    }
}

package com.calritia.app.bsafe.modules.screen.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calritia.app.bsafe.R

/**
 * Holds the no-argument action from the profile to the change-password screen.
 */
class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionProfileFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_changePasswordFragment)
  }
}

/*
 * Wraps two navigation actions out of the login tour screen as NavDirections with no arguments.
 * One leads to password entry and the other to finishing registration.
 */
package com.calritia.app.bsafe.modules.screen.auth.login_tour

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calritia.app.bsafe.R

/**
 * The constructor is private, so the actions are reached only through the companion object.
 */
class LoginTourFragmentDirections private constructor() {
  companion object {
    fun actionLoginTourFragmentToEnterPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginTourFragment_To_enterPasswordFragment)

    fun actionLoginTourFragmentToFinishRegistrationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginTourFragment_to_finishRegistrationFragment)
  }
}

/*
 * Supplies the navigation action, with no arguments, from the sales screen to the main screen.
 * Only the companion factory creates it.
 */
package com.calritia.app.bsafe.modules.subscription

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R

class SalesFragmentDirections private constructor() {
  companion object {
    fun actionSalesFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_salesFragment_to_mainFragment)
  }
}

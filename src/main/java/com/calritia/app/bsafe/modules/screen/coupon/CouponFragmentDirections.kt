/*
 * Gives typed NavDirections for the coupon screen's two actions, each an ActionOnlyNavDirections
 * carrying only an action id. The private constructor leaves just the companion functions for
 * callers.
 */
package com.calritia.app.bsafe.modules.screen.coupon

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calritia.app.bsafe.R

class CouponFragmentDirections private constructor() {
  companion object {
    public fun actionCouponFragmentToSubscriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_couponFragment_to_subscriptionFragment)

    public fun actionCouponFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_couponFragment_To_mainFragment)
  }
}

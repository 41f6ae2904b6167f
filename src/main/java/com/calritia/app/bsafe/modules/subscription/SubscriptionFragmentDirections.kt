/*
 * Supplies the NavDirections for the three navigation actions that leave the subscription screen.
 * Each one wraps a generated action id and carries no arguments, and the private constructor
 * leaves the companion functions as the only way to get them.
 */
package com.calritia.app.bsafe.modules.subscription

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calritia.app.bsafe.R

class SubscriptionFragmentDirections private constructor() {
  companion object {
    fun actionSubscriptionFragmentToCouponFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionFragment_To_couponFragment)

    fun actionSubscriptionFragmentToSalesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionFragment_To_salesFragment)

    fun actionSubscriptionFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_mainFragment)
  }
}

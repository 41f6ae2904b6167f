package com.android.billingclient.api

/**
 * Test side of the billing stand-in: whether the buyer completes the purchase flow. Lives in the
 * stand-in's package (tests only), the one place its package-private switch can be set from.
 */
object StoreBuyer {
    var approves: Boolean
        get() = BillingClient.purchasesApproved
        set(value) {
            BillingClient.purchasesApproved = value
        }
}

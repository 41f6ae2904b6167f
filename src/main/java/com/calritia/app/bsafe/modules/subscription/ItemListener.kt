/*
 * Passes one Play Billing subscription offer, which may be null, to whatever implements this
 * listener.
 */
package com.calritia.app.bsafe.modules.subscription

import com.android.billingclient.api.ProductDetails

interface ItemListener {

    fun onItemUpdated(item: ProductDetails.SubscriptionOfferDetails?)
}

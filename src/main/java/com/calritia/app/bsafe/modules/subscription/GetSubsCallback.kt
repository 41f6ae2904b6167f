/*
 * Hands an implementer a list of Play Billing SkuDetails, where the list and its entries may be
 * null, plus an optional currency code.
 */
package com.calritia.app.bsafe.modules.subscription

import com.android.billingclient.api.SkuDetails

interface GetSubsCallback {

    fun setSkuDetails(prices: List<SkuDetails?>?, currencyCode: String?)
}
